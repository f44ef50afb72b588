/*
 * On click, marks the answer time over and stops the timer, so showAnswer will count any answer as
 * wrong; DelayedDismissRunnable then runs 300 ms later.
 */
package com.melvadex.syn;

import android.os.Handler;
import android.view.View;

final class StopTimerClickListener implements View.OnClickListener {
	final SherYadetNareActivity activity;

	StopTimerClickListener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void onClick(View v) {
		// A failure from cancel is ignored; the flag is set first.
		try {
			this.activity.timeOverFlag = 1;
			this.activity.timer.cancel();
		} catch (Exception e) {
		}
		// Dismiss and redraw run 300 ms later on this thread's looper.
		new Handler().postDelayed(new DelayedDismissRunnable(this), 300);
	}
}
