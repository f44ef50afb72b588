/*
 * Plays games on Robolectric through clicks: category, first song, keyboard, submit and the
 * high-score screen. Each test gets a fresh activity from Host.start with a new game opened.
 * Helpers find keys by label and advance the main looper so that delayed work, such as opening the
 * answer screen or reloading, runs. The timer test alone waits on the real Timer thread.
 */
package com.melvadex.syn;

import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	private SherYadetNareActivity activity;

	@Before
	public void start() {
		activity = Host.start();
		activity.findViewById(R.id.newgame).performClick();
	}

	@Test
	public void rightLineScoresThenWrongLineEndsTheGameIntoTheHighscores() {
		// The first category button shows the shaped text of categorySongs[1][2].
		assertEquals(TextShaper.shape(activity.categorySongs[1][2]), ((Button) activity.findViewById(R.id.catb01)).getText().toString());
		int song = listenToFirstSong(R.id.catb01);
		String line = activity.lineText;
		openKeyboard();
		// Types the line key by key; a character without a key makes key throw an AssertionError.
		for (char letter : line.toCharArray()) {
			key(String.valueOf(letter)).performClick();
		}
		// The keyboard joins letters as they are typed, so the field holds the shaped line.
		assertEquals(TextShaper.shape(line), answerField().getText().toString());
		activity.dialog.findViewById(R.id.submit).performClick();
		// The revealed line is expected with a space after it.
		assertEquals(TextShaper.shape(line + " "), ((Button) activity.findViewById(R.id.bluesongsec01)).getText().toString());
		assertRevealed(R.drawable.right);
		assertEquals(1, activity.totalScore);

		// Runs the ReloadRunnable posted with a 2000 ms delay, opening the next category screen.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		listenToFirstSong(R.id.catb01);
		openKeyboard();
		// One letter never matches the line, so the score stays at the 1 the table expects.
		key("ب").performClick();
		activity.dialog.findViewById(R.id.submit).performClick();
		assertRevealed(R.drawable.wrong);
		((EditText) activity.dialog.findViewById(R.id.playername)).setText("پویا");
		activity.dialog.findViewById(R.id.savescore).performClick();
		assertHighscores();
		activity.findViewById(R.id.hsback).performClick();
		activity.findViewById(R.id.highscore).performClick();
		assertHighscores();
		assertEquals(1, activity.dataStore.playSong(song));
	}

	@Test
	public void timeRunningOutEndsTheGame() throws InterruptedException {
		listenToFirstSong(R.id.catb05);
		openKeyboard();
		// The next tick brings timeLeft to 0; the Timer runs on a real thread, so the loop polls
		// for up to 5 s.
		activity.timeLeft = 1;
		for (int i = 0; i < 50 && activity.timeOverFlag == 0; i++) {
			Thread.sleep(100);
		}
		// Runs the TimeOverRunnable that the timer thread posted.
		ShadowLooper.idleMainLooper();
		assertRevealed(R.drawable.wrong);
		assertNotNull(activity.dialog.findViewById(R.id.playername));
	}

	@Test
	public void nextMatchPutsThePlayedCategoryFirstWithItsUnplayedSongFirst() {
		int played = listenToFirstSong(R.id.catb10);
		// Slot 19 is category 10's only song: 2 × 10 − 2 + 1.
		assertEquals(played, Integer.parseInt(activity.matchSongs[19][1]));
		activity.showMainMenu();
		activity.findViewById(R.id.newgame).performClick();
		// newGame rebuilds the match from the play counts.
		assertEquals(played, Integer.parseInt(activity.matchSongs[2][1]));
		assertNotEquals(played, Integer.parseInt(activity.matchSongs[1][1]));
		assertNotEquals(played, Integer.parseInt(activity.matchSongs[19][1]));
	}

	@Test
	public void threeChoicesHelpFillsTheAnswer() {
		listenToFirstSong(R.id.catb10);
		activity.findViewById(R.id.help).performClick();
		Button choice = activity.dialog.findViewById(R.id.choice2);
		String[] lines = activity.dataStore.getChoices(activity.songId, activity.questionNumber);
		choice.performClick();
		// Choice button 2 carries lines[2].
		assertEquals(lines[2], answerField().getText().toString());
		assertFalse(activity.dialog.isShowing());
	}

	@Test
	public void keyboardJoinsLettersAndBackspaceUnjoinsTheLast() {
		listenToFirstSong(R.id.catb02);
		openKeyboard();
		EditText input = activity.dialog.findViewById(R.id.kbinput);
		// Backspace on empty input leaves it empty.
		key("⌫").performClick();
		assertEquals("", input.getText().toString());
		for (String letter : new String[] { "پ", "ی", "ک", " ", "س", "ب", "ز" }) {
			key(letter).performClick();
		}
		// peh, yeh and keheh, which ICU leaves alone, join too; zain joins the beh before it
		assertEquals("\uFB58\uFBFF\uFB8F \uFEB3\uFE92\uFEB0", input.getText().toString());
		key("⌫").performClick();
		assertEquals("\uFB58\uFBFF\uFB8F \uFEB3\uFE90", input.getText().toString());
		assertEquals(input.getText().toString(), answerField().getText().toString());
	}

	private int listenToFirstSong(int category) {
		activity.findViewById(category).performClick();
		activity.dialog.findViewById(R.id.song1).performClick();
		// Host gives every media source 1000 ms, so one second of looper time runs SongTextOpener.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		String[] lines = ((TextView) activity.findViewById(R.id.songlines)).getText().toString().split("\n");
		// The screen shows every line but the last, so their count is questionNumber.
		assertEquals(activity.questionNumber.intValue(), lines.length);
		return activity.songId;
	}

	private void openKeyboard() {
		answerField().performClick();
	}

	private EditText answerField() {
		return activity.findViewById(R.id.answer);
	}

	/** The key with this label; "⌫" is backspace. */
	private View key(String label) {
		if (label.equals("⌫")) {
			return activity.dialog.findViewById(R.id.backspace);
		}
		ViewGroup rows = activity.dialog.findViewById(R.id.keys);
		for (int r = 0; r < rows.getChildCount(); r++) {
			ViewGroup row = (ViewGroup) rows.getChildAt(r);
			for (int k = 0; k < row.getChildCount(); k++) {
				if (((Button) row.getChildAt(k)).getText().toString().equals(label)) {
					return row.getChildAt(k);
				}
			}
		}
		throw new AssertionError("no key " + label);
	}

	private void assertRevealed(int drawable) {
		Button typed = activity.findViewById(R.id.bluesongsec02);
		// Drawables loaded from one resource share their constant state, so the background is
		// compared by that.
		assertSame(activity.getResources().getDrawable(drawable).getConstantState(), typed.getBackground().getConstantState());
	}

	private void assertHighscores() {
		assertTrue(((TextView) activity.findViewById(R.id.scores)).getText().toString().startsWith("1. پویا   1\n"));
		assertEquals("رتبه شما: 1", ((TextView) activity.findViewById(R.id.rank)).getText().toString());
	}
}
