/*
 * Calls showAnswer on the UI thread once the time flag is already 1, so the answer counts as wrong
 * and the name dialog opens.
 */
package com.melvadex.syn;

/**
 * Posted to the UI thread from onTimerTick when the answer time is over.
 */
final class TimeOverRunnable implements Runnable {
	final SherYadetNareActivity activity;

	TimeOverRunnable(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void run() {
		this.activity.showAnswer();
	}
}
