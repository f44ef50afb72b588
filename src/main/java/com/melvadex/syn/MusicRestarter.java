/*
 * Runnable that discards the current background player, ignoring errors from one already released,
 * and starts a fresh looping background track only when the track player is not playing. If that
 * check throws, the track still starts; muted 1 starts it at zero volume.
 */
package com.melvadex.syn;

import android.media.MediaPlayer;

final class MusicRestarter implements Runnable {

	MusicRestarter(final SherYadetNareActivity sherYadetNareActivity) {
		activity = sherYadetNareActivity;
	}

	@Override
	public final void run() {
		try {
			activity.musicPlayer.stop();
			activity.musicPlayer.reset();
			activity.musicPlayer.release();
		} catch (final Exception ea) {
		}
		boolean flag = true;
		try {
			if (activity.trackPlayer.isPlaying()) {
				flag = false;
			}
		} catch (final Exception ae) {
		}

		if (flag) {
			activity.musicPlayer = MediaPlayer.create(
					activity.getBaseContext(), R.raw.background);
			activity.musicPlayer.start();
			activity.musicPlayer.setLooping(true);
			if (activity.muted == 1) {
				activity.musicPlayer.setVolume(0, 0);
			}
		}
	}

	final SherYadetNareActivity activity;
}
