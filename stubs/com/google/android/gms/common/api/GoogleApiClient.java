// Stand-in for Google's API client: connecting reaches no Google service here.
package com.google.android.gms.common.api;

import android.content.Context;

public class GoogleApiClient {

	public static class Builder {
		public Builder(Context context) {
		}

		public Builder addApi(Object api) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient();
		}
	}

	/**
	 * This does nothing here; Google's client connects asynchronously and reports through
	 * callbacks.
	 */
	public void connect() {
	}

	public void disconnect() {
	}
}
