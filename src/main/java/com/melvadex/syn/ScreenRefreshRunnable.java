package com.melvadex.syn;

/**
 * Runs saveDeviceHash on whatever thread executes this runnable.
 */
final class ScreenRefreshRunnable implements Runnable {

	ScreenRefreshRunnable(final SherYadetNareActivity sherYadetNareActivity) {
		activity = sherYadetNareActivity;
	}

	@Override
	public final void run() {
		activity.saveDeviceHash();
	}

	final SherYadetNareActivity activity;
}
