/*
 * On click, stops, resets and releases both media players and closes the dialog. After a 500 ms
 * delay, ExitRunnable then shuts down the activity.
 */
package com.melvadex.syn;

import android.os.Handler;
import android.view.View;

final class ExitClickListener implements View.OnClickListener {
	final SherYadetNareActivity activity;

	ExitClickListener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void onClick(View v) {
		// Each player has its own try block, so a failure on the first player does not skip
		// cleanup of the second.
		try {
			this.activity.trackPlayer.stop();
			this.activity.trackPlayer.reset();
			this.activity.trackPlayer.release();
		} catch (Exception e) {
		}
		try {
			this.activity.musicPlayer.stop();
			this.activity.musicPlayer.reset();
			this.activity.musicPlayer.release();
		} catch (Exception e) {
		}
		this.activity.dialog.dismiss();
		// new Handler() binds to the calling thread's looper, here the thread that delivered the
		// click.
		new Handler().postDelayed(new ExitRunnable(this), 500);
	}
}
