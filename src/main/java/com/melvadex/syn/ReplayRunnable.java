/*
 * Wraps a call to showSongLines with the activity's totalScore, read at run time, so it can run
 * later.
 */
package com.melvadex.syn;

final class ReplayRunnable implements Runnable {
	final SherYadetNareActivity activity;

	ReplayRunnable(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void run() {
		this.activity.showSongLines(this.activity.totalScore);
	}
}
