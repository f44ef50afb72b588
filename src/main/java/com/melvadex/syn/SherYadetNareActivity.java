/*
 * Runs the whole game on one activity, whose fields are the state that the many small listener and
 * runnable classes read and write. onCreate opens the data store and stores the device hash. It
 * then starts the device report thread and shows the menu. newGame and reload post
 * CatScreenLoader, a category click offers its songs, and selectChoice plays one until
 * SongTextOpener opens the answer screen. The answer ends in showAnswer, reached from the
 * keyboard's submit key or from the timer thread through TimeOverRunnable. The dialog field always
 * holds the latest dialog, and the listeners close it through that field.
 */
package com.melvadex.syn;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * The game: a category, then a song; when the song stops, the player types its missing line on the
 * game's keyboard before the time runs out. A right line scores and the game goes on; a wrong one
 * ends it, and the score goes into the high-score table.
 */
public class SherYadetNareActivity extends Activity implements View.OnClickListener {

	// Answer time, in timer ticks of one second.
	private static final double ANSWER_SECONDS = 30;
	// The names of the device report's figures, in the order getSoftwareStats gives them.
	private static final String[] REPORT_NAMES = { "softid", "totrun", "totplay", "score", "name" };

	/**
	 * Opened in onCreate and used from the UI thread and from the report and score threads.
	 */
	DataAdapter dataStore;
	Typeface typeface;
	Dialog dialog;
	MediaPlayer musicPlayer;
	MediaPlayer songPlayer;
	MediaPlayer trackPlayer;
	/**
	 * Either 0 or 1; switchMusic flips it with 1 - muted.
	 */
	int muted;
	/**
	 * 0 while an answer can still count; 1 once time is over or StopTimerClickListener stops it;
	 * initSongText sets it back to 0.
	 */
	int timeOverFlag;
	int levelBuilt;
	String[][] categorySongs;
	/**
	 * Rows by match slot, 1 to 19 as onClick reads them; column 1 is the song id, columns 2 and 3
	 * the button text.
	 */
	String[][] matchSongs;
	/**
	 * Indexes 1 and 2 hold the song ids of the open category dialog; index 0 stays 0.
	 */
	int[] choices;
	int songId;
	/**
	 * Index of the poem's last line, which is also the number of lines shown before it.
	 */
	Integer questionNumber;
	String lineText;
	String typedAnswer;
	int totalScore;
	Timer timer;
	double timeLeft;
	double timeMark;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataStore = new DataAdapter(this).createDatabase().open();
		// Counted once per onCreate; StartTest expects 1 after one start.
		dataStore.incrementTotRun();
		typeface = Typeface.DEFAULT;
		trackPlayer = MediaPlayer.create(getBaseContext(), R.raw.track);
		// On the UI thread runOnUiThread runs the action at once, so the hash is stored before the
		// report thread reads getImei.
		runOnUiThread(new SaveDeviceHashRunnable(this));
		// Network work stays off the UI thread; its failures are only printed.
		new SubmitDeviceInfoThread(this).start();
		showMainMenu();
	}

	void showMainMenu() {
		setContentView(R.layout.main);
		findViewById(R.id.highscore).setOnClickListener(new HighscoreListener(this));
		playSelectMusic();
	}

	/** Starts the menu music unless it is already playing. */
	void playSelectMusic() {
		// musicPlayer is null before the first start; the isPlaying check keeps a return to the
		// menu from restarting the tune.
		if (musicPlayer == null || !musicPlayer.isPlaying()) {
			runOnUiThread(new MusicRestarter(this));
		}
	}

	public void switchMusic(final View view) {
		muted = 1 - muted;
		runOnUiThread(new MusicRestarter(this));
	}

	public void exitGame(final View view) {
		openDialog(R.layout.exitdialog);
		dialog.findViewById(R.id.yes).setOnClickListener(new ExitClickListener(this));
		dialog.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(this));
	}

	public void newGame(final View view) {
		totalScore = 0;
		runOnUiThread(new CatScreenLoader(this));
	}

	/** Rebuilds the match from the play counts and wires the category buttons. */
	void buildLevelButtons(final Integer level) {
		dataStore.updateStats();
		categorySongs = dataStore.getMatchCategories();
		matchSongs = dataStore.getMatchSongs();
		final Resources resources = getResources();
		// Buttons are found by resource name; %02d gives catb01 up to catb10, and the tag holds 1
		// to 10 for onClick.
		for (int i = 1; i <= 10; i++) {
			final View button = findViewById(resources.getIdentifier(String.format("catb%02d", i), "id",
					getPackageName()));
			button.setTag(Integer.valueOf(i));
			button.setOnClickListener(this);
		}
		findViewById(R.id.catback).setOnClickListener(new ClearMemoryClickListener(this));
		levelBuilt = level.intValue();
	}

	/** A category's button: offers its songs, match slots 2k-1 and 2k (the final one only 2k-1). */
	public void onClick(final View view) {
		final int category = ((Integer) view.getTag()).intValue();
		// A new array each time, so no id from an earlier dialog stays; for category 10,
		// choices[2] stays 0.
		choices = new int[3];
		openDialog(R.layout.songs);
		final int[] buttons = { R.id.song1, R.id.song2 };
		if (category == 10) {
			dialog.findViewById(R.id.song2).setVisibility(View.GONE);
		}
		for (int i = 1; i <= (category == 10 ? 1 : 2); i++) {
			final Button song = (Button) dialog.findViewById(buttons[i - 1]);
			// Category 4 gives slots 7 and 8; category 10 loops once and gives slot 19.
			final int slot = 2 * category - 2 + i;
			choices[i] = Integer.parseInt(matchSongs[slot][1]);
			song.setTypeface(typeface);
			song.setText(TextShaper.shape(matchSongs[slot][3] + " - " + matchSongs[slot][2]));
			song.setOnClickListener(i == 1 ? new SelectSongListener(this) : new SelectSecondSongListener(this));
		}
	}

	/** Plays the song; the answer screen opens when it ends. Its last line is the question. */
	void selectChoice(final int song) {
		songId = song;
		dataStore.playSong(song);
		dataStore.incrementTotPlay();
		final Cursor poem = dataStore.getPoemCursor(song);
		// Five lines give 4, the index of the last line, which is the one to answer.
		questionNumber = Integer.valueOf(poem.getCount() - 1);
		poem.moveToLast();
		lineText = CursorHelper.getString(poem, "poem_text");
		poem.close();
		// The menu player may be null or in a state where stop throws; either way the song still
		// starts.
		try {
			musicPlayer.stop();
		} catch (final Exception e) {
		}
		// songPlayer is null before the first song; the NullPointerException is swallowed.
		try {
			songPlayer.release();
		} catch (final Exception e) {
		}
		// The raw resource is named by the id; song 12 is looked up as song12.
		songPlayer = MediaPlayer.create(getBaseContext(),
				getResources().getIdentifier("song" + song, "raw", getPackageName()));
		songPlayer.start();
		// A no-argument Handler posts to this thread's looper, here the UI one, after the song's
		// length in milliseconds.
		new Handler().postDelayed(new SongTextOpener(this), songPlayer.getDuration());
	}

	/** The answer screen: the answer field, the time and the track under it. */
	void initSongText() {
		timeOverFlag = 0;
		final EditText answer = (EditText) findViewById(R.id.answer);
		answer.setTypeface(typeface);
		answer.setOnClickListener(new InputClickListener(this));
		timeMark = ANSWER_SECONDS;
		timeLeft = timeMark;
		timer = new Timer();
		// The first tick comes after 1 s; with 30 seconds, the 30th tick brings timeLeft to 0.
		timer.schedule(new ActivityTimerTask(this), 1000, 1000);
		// A stopped MediaPlayer can't start again without prepare, so each question releases the
		// player and creates a new one.
		trackPlayer.release();
		trackPlayer = MediaPlayer.create(getBaseContext(), R.raw.track);
		trackPlayer.setLooping(true);
		trackPlayer.start();
	}

	/** Shows the first lines of the current song. */
	void showSongLines(final int lines) {
		final Cursor poem = dataStore.getPoemCursor(songId);
		final StringBuilder text = new StringBuilder();
		// Stops at the count asked for or at the end of the cursor, whichever comes first; 0 gives
		// empty text.
		for (int i = 0; i < lines && poem.moveToPosition(i); i++) {
			text.append(TextShaper.shape(CursorHelper.getString(poem, "poem_text"))).append('\n');
		}
		poem.close();
		final TextView songLines = (TextView) findViewById(R.id.songlines);
		songLines.setTypeface(typeface);
		songLines.setText(text);
	}

	/** From the answer field: opens the keyboard. From the keyboard's submit key: the answer is given. */
	void showKeyboard(final int id, final String text) {
		// The submit key passes its own id here, so no keyboard opens and the answer is judged.
		if (id == R.id.submit) {
			showAnswer();
			return;
		}
		openDialog(R.layout.keyboard);
		final EditText input = (EditText) dialog.findViewById(R.id.kbinput);
		// The answer field on the screen, which the key listeners keep in step with the dialog's
		// input.
		final EditText answer = (EditText) findViewById(id);
		input.setTypeface(typeface);
		input.setText(text);
		final LinearLayout keys = (LinearLayout) dialog.findViewById(R.id.keys);
		final String letters = getString(R.string.keys);
		LinearLayout row = null;
		for (int i = 0; i < letters.length(); i++) {
			// A new row every 9 letters, and i = 0 makes the first one, so row is never null
			// below; 20 letters give rows of 9, 9 and 2.
			if (i % 9 == 0) {
				row = new LinearLayout(this);
				keys.addView(row);
			}
			final Button key = new Button(this);
			key.setId(i + 1);
			key.setText(letters.substring(i, i + 1));
			key.setOnClickListener(new KeyPressListener(this, input, answer));
			// A width of 0 and a weight of 1 share each row equally among its keys.
			row.addView(key, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		dialog.findViewById(R.id.backspace).setOnClickListener(new BackspaceListener(this, input, answer));
		dialog.findViewById(R.id.submit).setOnClickListener(new SubmitListener(this, input));
		dialog.findViewById(R.id.kbclose).setOnClickListener(new SafeDismissListener(this));
	}

	/**
	 * Puts the last two letters in the forms that join them to the letters now beside them, from the
	 * alpha and persiankb tables: after a key, the letter before it joins the new one; after a
	 * backspace, the letter left last ends the word.
	 */
	String joinLastTwoChars(final String text) {
		final char[] chars = text.toCharArray();
		// Only the last two characters change: length 5 reshapes indexes 3 and 4, length 1 only
		// index 0.
		for (int i = Math.max(0, chars.length - 2); i < chars.length; i++) {
			final int type = joiningType(chars[i]);
			if (type == 0) {
				continue;
			}
			// Only a previous character of type 2 joins onto this one.
			final boolean joinedBefore = i > 0 && joiningType(chars[i - 1]) == 2;
			final boolean joinedAfter = type == 2 && i + 1 < chars.length && joiningType(chars[i + 1]) > 0;
			// Same offsets as TextShaper on the base form from getAlphaData(...)[2]: +1 if joined
			// before, +2 if joined after, so a letter joined on both sides gets base + 3.
			chars[i] = (char) (dataStore.getAlphaData(chars[i])[2] + (joinedBefore ? 1 : 0) + (joinedAfter ? 2 : 0));
		}
		return new String(chars);
	}

	/** 2 joins both sides, 1 only the letter before, 0 neither or not a keyboard letter. */
	private int joiningType(final char letter) {
		// Any RuntimeException from the lookups gives type 0, so such a character is left as it is
		// and breaks joining on both sides.
		try {
			return dataStore.getAlphaType(dataStore.getAlphaData(letter)[0]);
		} catch (final RuntimeException notALetter) {
			return 0;
		}
	}

	/** The three-choices help. */
	public void showChoices(final View view) {
		// Entries 1 to 3 are used, so the array needs at least four.
		final String[] lines = dataStore.getChoices(songId, questionNumber.intValue());
		final EditText answer = (EditText) findViewById(R.id.answer);
		openDialog(R.layout.choices);
		final int[] buttons = { R.id.choice1, R.id.choice2, R.id.choice3 };
		for (int i = 1; i < 4; i++) {
			final Button choice = (Button) dialog.findViewById(buttons[i - 1]);
			choice.setTypeface(typeface);
			choice.setText(TextShaper.shape(lines[i]));
			choice.setOnClickListener(new SuggestionClickListener(this, answer, lines[i]));
		}
	}

	/** Runs on the timer's thread once a second. */
	void onTimerTick() {
		// Runs on the Timer's thread, so screen changes are posted to the UI thread.
		timeLeft = timeLeft - 1;
		runOnUiThread(new ProgressUpdater(this));
		// The flag lets TimeOverRunnable be posted once only, even if another tick arrives before
		// cancel takes hold.
		if (timeLeft <= 0 && timeOverFlag == 0) {
			timeOverFlag = 1;
			timer.cancel();
			runOnUiThread(new TimeOverRunnable(this));
		}
	}

	/** Reveals the right line beside the answer. Right in time: the game goes on; else it is over. */
	void showAnswer() {
		// When time ran out the timer is already cancelled; Timer.cancel has no effect after the
		// first call.
		timer.cancel();
		dialog.dismiss();
		trackPlayer.stop();
		// trim drops leading and trailing spaces before the comparison.
		typedAnswer = ((EditText) findViewById(R.id.answer)).getText().toString().trim();
		// Both sides are shaped, so the joined forms typed on the game keyboard match the plain
		// stored line; after time is over, any answer is wrong.
		final boolean right = timeOverFlag == 0 && TextShaper.shape(typedAnswer).equals(TextShaper.shape(lineText));
		final Resources resources = getResources();
		runOnUiThread(new BlueLayoutRunnable(this, resources.getDrawable(R.drawable.dotted),
				resources.getDrawable(right ? R.drawable.right : R.drawable.wrong)));
		if (right) {
			totalScore++;
			// Two seconds later the next category screen opens with the raised score.
			new Handler().postDelayed(new ReloadRunnable(this), 2000);
			return;
		}
		openDialog(R.layout.name);
		final EditText name = (EditText) dialog.findViewById(R.id.playername);
		// The score is taken now: two right answers and then a wrong one save 2.
		dialog.findViewById(R.id.savescore).setOnClickListener(
				new SaveScoreListener(this, name, Integer.valueOf(totalScore)));
	}

	/** The next song of the game. */
	void reload() {
		runOnUiThread(new CatScreenLoader(this));
	}

	void saveEntry(final String name, final Integer score) {
		dataStore.addHighscore(name, score);
		dialog.dismiss();
	}

	/** The top five, and the rank of the last game's score. */
	public void showhighscore(final View view) {
		setContentView(R.layout.highscore);
		final String[][] scores = dataStore.getHighscores();
		final StringBuilder table = new StringBuilder();
		// Rows start at 1 and stop after five or at the first row without a name.
		for (int i = 1; i <= 5 && scores[i][1] != null; i++) {
			table.append(i).append(". ").append(scores[i][1]).append("   ").append(scores[i][2]).append('\n');
		}
		((TextView) findViewById(R.id.scores)).setText(table);
		((TextView) findViewById(R.id.rank)).setText(getString(R.string.rank,
				Integer.valueOf(dataStore.getHighscoreRank(totalScore) + 1)));
		findViewById(R.id.hsback).setOnClickListener(new ClearMemoryClickListener(this));
	}

	public void moreInfo(final View view) {
		setContentView(R.layout.moreinfo);
		findViewById(R.id.ws).setOnClickListener(new WebsiteLinkListener(this));
		findViewById(R.id.ad).setOnClickListener(new AdLinkListener(this));
		findViewById(R.id.rate).setOnClickListener(new RateAppListener(this));
		findViewById(R.id.moreback).setOnClickListener(new ClearMemoryClickListener(this));
		new Thread(new MoreInfoImageLoader(this)).start();
	}

	/**
	 * The service's score table, kept in webtext; the kept one when the service can't be reached.
	 * Runs off the UI thread and shows the table on it.
	 */
	void loadRemoteScores() {
		// The view is looked up here; only setText is posted back to the UI thread.
		final TextView webText = (TextView) findViewById(R.id.webtext);
		final DefaultHttpClient client = new DefaultHttpClient();
		String scores;
		try {
			scores = EntityUtils.toString(
					client.execute(new HttpGet(dataStore.getWsAddress())).getEntity(), "UTF-8");
			// A successful answer is stored as webtext, ready for when the service can't be
			// reached.
			dataStore.setSoftwareColumn("webtext", scores);
		} catch (final IOException e) {
			scores = dataStore.getWebText();
		}
		// Shutting the connection manager down frees the client's connections.
		client.getConnectionManager().shutdown();
		// scores is assigned on two paths, so it isn't effectively final; the lambda needs this
		// copy.
		final String shown = scores;
		runOnUiThread(() -> webText.setText(shown));
	}

	/** Sends the play figures and the device hash to the service and keeps the id it answers. */
	void submitDeviceInfo() throws IOException {
		final String[] stats = dataStore.getSoftwareStats();
		final List<NameValuePair> report = new ArrayList<NameValuePair>();
		// Each figure is paired with its name by position, so stats needs at least five entries.
		for (int i = 0; i < REPORT_NAMES.length; i++) {
			report.add(new BasicNameValuePair(REPORT_NAMES[i], stats[i]));
		}
		report.add(new BasicNameValuePair("imei", dataStore.getImei()));
		final HttpPost post = new HttpPost(dataStore.getWsAddress());
		post.setEntity(new UrlEncodedFormEntity(report, "UTF-8"));
		final String id = EntityUtils.toString(new DefaultHttpClient().execute(post).getEntity());
		// The reply is trimmed and parsed; a reply that isn't a number throws
		// NumberFormatException, which SubmitDeviceInfoThread prints.
		dataStore.setSoftId(Integer.parseInt(id.trim()));
	}

	/** Keeps a hash of the device id, not the id itself. */
	void saveDeviceHash() {
		// Needs the READ_PHONE_STATE permission, which Host grants in tests.
		final String deviceId = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
		try {
			// A null id is hashed as the text "null".
			final byte[] hash = MessageDigest.getInstance("MD5")
					.digest(String.valueOf(deviceId).getBytes(StandardCharsets.UTF_8));
			// Sign 1 keeps the number positive; leading zero digits are dropped, so the hex text
			// can be shorter than 32 digits.
			dataStore.setImei(new BigInteger(1, hash).toString(16));
		} catch (final GeneralSecurityException e) {
			e.printStackTrace();
		}
	}

	void setLayoutBackground(final int id, final int drawable) {
		findViewById(id).setBackgroundResource(drawable);
	}

	void setRelativeBackground(final int id, final int drawable) {
		setLayoutBackground(id, drawable);
	}

	/** Opens a dialog with this layout as the one open dialog. */
	private void openDialog(final int layout) {
		// Each call replaces the field, and listeners close the current dialog through it.
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(layout);
		dialog.show();
	}
}
