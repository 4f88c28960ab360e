// Stand-in for Google's app-indexing action: there is no indexing server here.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {
	/**
	 * All arguments are ignored; Google's Action keeps them.
	 */
	public static Action newAction(String type, String name, Uri webUrl, Uri appUri) {
		return new Action();
	}
}
