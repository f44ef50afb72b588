/*
 * Wraps saveDeviceHash as a Runnable. onCreate hands it to runOnUiThread, which runs it at once
 * there, before the report thread starts.
 */
package com.melvadex.syn;

/**
 * Runs saveDeviceHash on whatever thread executes this runnable.
 */
final class SaveDeviceHashRunnable implements Runnable {

	SaveDeviceHashRunnable(final SherYadetNareActivity sherYadetNareActivity) {
		activity = sherYadetNareActivity;
	}

	@Override
	public final void run() {
		activity.saveDeviceHash();
	}

	final SherYadetNareActivity activity;
}
