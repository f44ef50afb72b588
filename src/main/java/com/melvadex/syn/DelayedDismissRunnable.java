/*
 * Closes the activity's dialog through the stored StopTimerClickListener, then calls showSongLines
 * with the activity's totalScore.
 */
package com.melvadex.syn;

final class DelayedDismissRunnable implements Runnable {
	final StopTimerClickListener listener;

	DelayedDismissRunnable(StopTimerClickListener stopTimerClickListener) {
		this.listener = stopTimerClickListener;
	}

	public final void run() {
		listener.activity.dialog.dismiss();
		listener.activity.showSongLines(listener.activity.totalScore);
	}
}
