/*
 * Sends the device report off the UI thread, so that the network call doesn't block the screen.
 */
package com.melvadex.syn;

/**
 * Runs submitDeviceInfo on its own thread. Exceptions are only printed.
 */
final class SubmitDeviceInfoThread extends Thread {

	SubmitDeviceInfoThread(final SherYadetNareActivity sherYadetNareActivity) {
		activity = sherYadetNareActivity;
	}

	@Override
	public final void run() {
		try {
			// Any failure ends the thread after printing, whether an IOException or a
			// NumberFormatException from a reply that isn't a number.
			activity.submitDeviceInfo();
		} catch (final Exception exception) {
			exception.printStackTrace();
		}
	}

	final SherYadetNareActivity activity;
}
