/*
 * Bridges a java.util.Timer schedule to the activity by forwarding each tick to its onTimerTick
 * method.
 */
package com.melvadex.syn;

import java.util.TimerTask;

final class ActivityTimerTask extends TimerTask {
	final SherYadetNareActivity activity;

	ActivityTimerTask(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void run() {
		// Runs on the Timer's own background thread, not on the UI thread.
		this.activity.onTimerTick();
	}
}
