/*
 * On click, opens the activity's keyboard under the clicked view's id. The keyboard is prefilled
 * with the text of the field given at construction, not with text read from the clicked view.
 */
package com.melvadex.syn;

import android.view.View;
import android.widget.EditText;

final class SubmitListener implements View.OnClickListener {
	final SherYadetNareActivity activity;
	private final EditText inputField;

	SubmitListener(SherYadetNareActivity sherYadetNareActivity,
			EditText inputText) {
		this.activity = sherYadetNareActivity;
		this.inputField = inputText;
	}

	public final void onClick(View v) {
		this.activity.showKeyboard(v.getId(), inputField.getText().toString());
	}
}
