/*
 * Removes the last character from the input field and writes the shortened text, passed through
 * the activity's joinLastTwoChars, into both the input and the answer field.
 */
package com.melvadex.syn;

import android.view.View;
import android.widget.EditText;

final class BackspaceListener implements View.OnClickListener {
	final SherYadetNareActivity activity;
	private final EditText inputField;

	private final EditText answerField;

	BackspaceListener(SherYadetNareActivity sherYadetNareActivity,
			EditText inputField, EditText answerField) {
		this.activity = sherYadetNareActivity;
		this.inputField = inputField;
		this.answerField = answerField;
	}

	public final void onClick(View v) {
		String inputText = this.inputField.getText().toString().trim();
		// The text is trimmed first, so a field that is blank or holds only spaces is left
		// unchanged. This also keeps substring from getting an end index of -1. Example: "ab "
		// trims to "ab" and becomes "a".
		if (inputText.length() != 0) {
			String newText = inputText.substring(0, inputText.length() - 1);
			inputField.setText(this.activity.joinLastTwoChars(newText));
			answerField.setText(this.activity.joinLastTwoChars(newText));
		}
	}
}
