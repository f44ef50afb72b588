package com.melvadex.syn;

/**
 * Posted from MoreInfoImageLoader.run to load remote scores on that handler's thread.
 */
final class DelayedImageLoad implements Runnable {

	DelayedImageLoad(final MoreInfoImageLoader moreinfoimageloader) {
		loader = moreinfoimageloader;
	}

	@Override
	public final void run() {
		loader.activity.loadRemoteScores();
	}

	final MoreInfoImageLoader loader;
}
