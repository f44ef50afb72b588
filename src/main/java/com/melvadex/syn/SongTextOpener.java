/*
 * Stops the song and track players and switches to the song text layout. It then initialises that
 * layout and shows the lines for the current questionNumber.
 */
package com.melvadex.syn;

final class SongTextOpener implements Runnable {
	final SherYadetNareActivity activity;

	SongTextOpener(SherYadetNareActivity sherYadetNareActivity) {
		this.activity = sherYadetNareActivity;
	}

	public final void run() {
		activity.songPlayer.stop();
		activity.trackPlayer.stop();
		this.activity.setContentView(R.layout.songtext);
		activity.initSongText();
		// questionNumber is unboxed here, so it must not be null.
		this.activity.showSongLines(activity.questionNumber.intValue());
	}
}
