/*
 * Checks the start, the music switch and the exit against a freshly started activity. JUnit makes
 * a new test instance per test, so each test gets its own activity from the field's initializer.
 */
package com.melvadex.syn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.Button;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private final SherYadetNareActivity activity = Host.start();

	@Test
	public void startShowsTheMenuWithMusicAndCountsTheRun() {
		// One start, one onCreate, so one counted run.
		assertEquals("1", activity.dataStore.getSoftwareColumn("totrun"));
		assertEquals("بازی تازه", ((Button) activity.findViewById(R.id.newgame)).getText().toString());
		assertTrue(activity.musicPlayer.isPlaying());
	}

	@Test
	public void musicSwitchSilencesThenRestoresTheMenuMusic() {
		activity.findViewById(R.id.music).performClick();
		MediaPlayer silenced = activity.musicPlayer;
		// While muted, the menu player's left volume is expected to be 0.
		assertEquals(0f, shadowOf(silenced).getLeftVolume(), 0f);
		activity.findViewById(R.id.music).performClick();
		// the silenced player is let go and a new one plays at its own volume
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(silenced).getState());
		assertTrue(activity.musicPlayer.isPlaying());
		assertEquals(0, activity.muted);
	}

	@Test
	public void exitAsksFirstThenFinishesWithTheDatabaseClosed() {
		activity.findViewById(R.id.exit).performClick();
		activity.dialog.findViewById(R.id.no).performClick();
		assertFalse(activity.dialog.isShowing());
		activity.findViewById(R.id.exit).performClick();
		activity.dialog.findViewById(R.id.yes).performClick();
		// Lets delayed exit work run before checking that the activity is finishing.
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		assertTrue(activity.isFinishing());
		// A closed database makes getRc throw IllegalStateException.
		assertThrows(IllegalStateException.class, () -> activity.dataStore.getRc());
	}
}
