/*
 * Second song button of a category dialog: plays choices[2], which onClick filled from match slot
 * 2k, then closes the dialog held in the activity's field.
 */
package com.melvadex.syn;

import android.view.View;

final class SelectSecondSongListener implements View.OnClickListener {
	final SherYadetNareActivity activity;

	SelectSecondSongListener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void onClick(View v) {
		// Takes the category's second song; the final category has none.
		this.activity.selectChoice(this.activity.choices[2]);
		this.activity.dialog.dismiss();
	}
}
