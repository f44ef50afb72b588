/*
 * Click handler that forwards the click to the activity's showhighscore method, passing the
 * clicked view through unchanged.
 */
package com.melvadex.syn;

import android.view.View;

final class HighscoreListener implements View.OnClickListener {
	final SherYadetNareActivity activity;

	HighscoreListener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void onClick(View view) {
		this.activity.showhighscore(view);
	}
}
