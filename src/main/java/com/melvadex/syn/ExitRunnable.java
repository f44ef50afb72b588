/*
 * Runs after the exit delay. It closes the activity's data store, ignoring any exception, and then
 * finishes the activity even if closing failed.
 */
package com.melvadex.syn;

final class ExitRunnable implements Runnable {
	final ExitClickListener listener;

	ExitRunnable(ExitClickListener exitClickListener) {
		this.listener = exitClickListener;
	}

	public final void run() {
		try {
			this.listener.activity.dataStore.close();
		} catch (Exception e) {
		}
		this.listener.activity.finish();
	}
}
