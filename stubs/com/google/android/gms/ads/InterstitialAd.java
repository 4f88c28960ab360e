// Stand-in for Google's interstitial ad: no ad server is reached. An ad "loads" by a post to the
// main looper, as the real one answers later; showing it shows nothing and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored here; Google's InterstitialAd throws in loadAd if no ad unit id was set.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		handler.post(() -> loaded = true);
	}

	/** Whether an ad is loaded and not shown yet. */
	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the loaded ad: the user closes it at once. */
	public void show() {
		loaded = false;
		listener.onAdClosed();
	}
}
