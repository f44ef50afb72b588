/*
 * Runs loadRemoteScores on the activity that the given MoreInfoImageLoader holds. That method
 * posts the table to the UI thread itself.
 */
package com.melvadex.syn;

/**
 * Started from MoreInfoImageLoader.run to load remote scores on a thread of its own.
 */
final class RemoteScoresLoader implements Runnable {

	RemoteScoresLoader(final MoreInfoImageLoader moreInfoImageLoader) {
		loader = moreInfoImageLoader;
	}

	@Override
	public final void run() {
		loader.activity.loadRemoteScores();
	}

	final MoreInfoImageLoader loader;
}
