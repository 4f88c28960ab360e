// Stand-in for Google's ad listener: the interstitial stand-in calls onAdClosed() when its ad is
// closed.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
