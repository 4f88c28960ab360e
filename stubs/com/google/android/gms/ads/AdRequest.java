// Stand-in for Google's ad request (no ads library is served here): carries nothing, as no ad
// server is asked.
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {
		/** Names a test device; there is no ad server here to tell it to. */
		public Builder addTestDevice(String testDeviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
