package com.melvadex.syn;

/**
 * Started from MoreInfoImageLoader.run to load remote scores on a thread of its own.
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
