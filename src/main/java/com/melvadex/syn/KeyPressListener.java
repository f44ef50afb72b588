/*
 * Appends the label of a pressed on-screen key to the input field's text. The result is passed
 * through joinLastTwoChars, then shaped by TextShaper, and the same shaped text goes into both the
 * input and the answer field.
 */
package com.melvadex.syn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class KeyPressListener implements View.OnClickListener {
	final SherYadetNareActivity activity;
	private final EditText inputField;

	private final EditText answerField;

	KeyPressListener(SherYadetNareActivity sherYadetNareActivity,
			EditText inputField, EditText answerField) {
		this.activity = sherYadetNareActivity;
		this.inputField = inputField;
		this.answerField = answerField;
	}

	public final void onClick(View v) {
		String inputText = inputField.getText().toString();
		// The key is looked up through the dialog rather than the activity, so the key buttons
		// must belong to the dialog's content.
		Button clickedButton = (Button) this.activity.dialog
				.findViewById(v.getId());
		// Example: field text "ab" plus key label "c" gives "abc" before joining and shaping.
		String textToSet = inputText + clickedButton.getText();
		// The letters are joined on raw text before shaping; both fields get the same shaped result.
		String joinedText = this.activity.joinLastTwoChars(textToSet);
		inputField.setText(TextShaper.shape(joinedText));
		answerField.setText(TextShaper.shape(joinedText));
	}
}
