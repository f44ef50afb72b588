package com.melvadex.syn;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

final class KeyPressListener implements View.OnClickListener {
	final SherYadetNareActivity activity;
	private final EditText inputField;

	private final EditText sumitAnswer;

	KeyPressListener(SherYadetNareActivity sherYadetNareActivity,
			EditText inputText, EditText editText) {
		this.activity = sherYadetNareActivity;
		this.inputField = inputText;
		this.sumitAnswer = editText;
	}

	public final void onClick(View v) {
		String inputText = inputField.getText().toString();
		// Keys live in the activity's dialog, so the button is looked up there.
		Button clickedButton = (Button) this.activity.dialog
				.findViewById(v.getId());
		String textToSet = inputText + (String) clickedButton.getText();
		// The swap is done on raw text before shaping; both fields get the same shaped result.
		String swappedText = this.activity.swapLastTwoChars(textToSet);
		inputField.setText(TextShaper.shape(swappedText));
		sumitAnswer.setText(TextShaper.shape(swappedText));
	}
}
