/*
 * Wraps the activity's reload call as a Runnable so it can be posted or scheduled to run later.
 */
package com.melvadex.syn;

final class ReloadRunnable implements Runnable {
	final SherYadetNareActivity activity;

	ReloadRunnable(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void run() {
		activity.reload();
	}
}
