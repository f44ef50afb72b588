/*
 * Runnable that sets progressBar1 to timeLeft divided by timeMark, times 100 and truncated to int;
 * any exception, such as a missing bar, is ignored.
 */
package com.melvadex.syn;

import android.widget.ProgressBar;

final class ProgressUpdater implements Runnable {

	ProgressUpdater(final SherYadetNareActivity sherYadetNareActivity) {
		activity = sherYadetNareActivity;
	}

	public final void run() {
		int curpro = 100;
		try {
			final ProgressBar pb = (ProgressBar) activity
					.findViewById(R.id.progressBar1);
			curpro = (int) (activity.timeLeft / activity.timeMark * 100.0);
			pb.setProgress(curpro);
		} catch (final Exception ec) {
		}
	}

	final SherYadetNareActivity activity;
}
