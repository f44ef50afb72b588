/*
 * Click handler that applies the activity's choices entry at index 1 through selectChoice, then
 * closes the dialog.
 */
package com.melvadex.syn;

import android.view.View;

final class SelectSongListener implements View.OnClickListener {
	final SherYadetNareActivity activity;

	SelectSongListener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void onClick(View v) {
		// The index is fixed at 1, so choices must hold at least two entries.
		this.activity.selectChoice(this.activity.choices[1]);
		this.activity.dialog.dismiss();
	}
}
