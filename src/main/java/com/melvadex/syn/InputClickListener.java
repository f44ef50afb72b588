/*
 * When an input field is clicked, looks that field up again by the view's id. It then opens the
 * activity's keyboard for that id with the field's current text.
 */
package com.melvadex.syn;

import android.view.View;
import android.widget.EditText;

final class InputClickListener implements View.OnClickListener {
	final SherYadetNareActivity activity;

	InputClickListener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void onClick(View v) {
		// The id must resolve to an EditText in the activity's content view, or the cast or
		// getText fails.
		EditText inputText = (EditText) this.activity.findViewById(v.getId());
		this.activity.showKeyboard(v.getId(), inputText.getText().toString());
	}
}
