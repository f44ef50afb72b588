/*
 * Click handler that closes the activity's dialog and swallows any exception from dismiss. For
 * example, a null dialog field raises nothing further.
 */
package com.melvadex.syn;

import android.view.View;

final class DismissDialogSafeListener implements View.OnClickListener {
	final SherYadetNareActivity activity;

	DismissDialogSafeListener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void onClick(View v) {
		try {
			this.activity.dialog.dismiss();
		} catch (Exception e) {
		}
	}
}
