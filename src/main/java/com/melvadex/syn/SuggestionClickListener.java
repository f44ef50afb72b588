/*
 * Click handler that replaces the stored input field's text with a chosen suggestion string, then
 * closes the dialog.
 */
package com.melvadex.syn;

import android.view.View;
import android.widget.EditText;

final class SuggestionClickListener implements View.OnClickListener {
	final SherYadetNareActivity activity;
	private final EditText inputField;

	private final String suggestion;

	SuggestionClickListener(SherYadetNareActivity sherYadetNareActivity,
			EditText inputText, String suggestion) {
		this.activity = sherYadetNareActivity;
		this.inputField = inputText;
		this.suggestion = suggestion;
	}

	public final void onClick(View v) {
		// The suggestion is set exactly as given, without joinLastTwoChars or TextShaper, unlike
		// text typed with the keys.
		this.inputField.setText(this.suggestion);
		this.activity.dialog.dismiss();
	}
}
