/*
 * Click handler that closes the activity's current dialog. Any exception from dismiss reaches the
 * caller uncaught.
 */
package com.melvadex.syn;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
	final SherYadetNareActivity activity;

	DismissDialogListener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void onClick(View v) {
		this.activity.dialog.dismiss();
	}
}
