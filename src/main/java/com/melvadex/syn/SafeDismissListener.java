/*
 * Click handler that closes the activity's dialog and ignores any exception dismiss throws, such
 * as when the dialog field is null.
 */
package com.melvadex.syn;

import android.view.View;

final class SafeDismissListener implements View.OnClickListener {
	final SherYadetNareActivity activity;

	SafeDismissListener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void onClick(View view) {
		try {
			this.activity.dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
