/*
 * Saves the name typed in the given field together with the score fixed at construction, then
 * shows the high score list.
 */
package com.melvadex.syn;

import android.view.View;
import android.widget.EditText;

final class SaveScoreListener implements View.OnClickListener {
	final SherYadetNareActivity activity;
	private final EditText input;

	/**
	 * Captured once when the listener is built, so later changes to the activity's score do not
	 * change what is saved.
	 */
	private final Integer score;

	SaveScoreListener(SherYadetNareActivity sherYadetNareActivity,
			EditText input, Integer score) {
		this.activity = sherYadetNareActivity;
		this.input = input;
		this.score = score;
	}

	public final void onClick(View v) {
		// The name is passed as typed: it is not trimmed and may be empty.
		String playerName = this.input.getText().toString();
		this.activity.saveEntry(playerName, score);
		this.activity.showhighscore(v);
	}
}
