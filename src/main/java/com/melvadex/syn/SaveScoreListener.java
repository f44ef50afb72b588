package com.melvadex.syn;

import android.view.View;
import android.widget.EditText;

final class SaveScoreListener implements View.OnClickListener {
	final SherYadetNareActivity activity;
	private final EditText input;

	private final Integer senario;

	SaveScoreListener(SherYadetNareActivity sherYadetNareActivity,
			EditText input, Integer senario) {
		this.activity = sherYadetNareActivity;
		this.input = input;
		this.senario = senario;
	}

	public final void onClick(View v) {
		// The name is read at click time and saved before showhighscore runs.
		String playerName = this.input.getText().toString();
		this.activity.saveEntry(playerName, senario);
		this.activity.showhighscore(v);
	}
}
