// Stand-in for Google's app-indexing API: starting and ending an action reports to no server here.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {
	/** The API that GoogleApiClient.Builder.addApi takes. */
	public static final Object API = new Object();

	public static class AppIndexApi {
		/**
		 * Returns nothing here; Google's start and end return a PendingResult.
		 */
		public static void start(GoogleApiClient client, Action action) {
		}

		public static void end(GoogleApiClient client, Action action) {
		}
	}
}
