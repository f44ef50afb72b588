/*
 * Starts the game service as a separate Java process on the port the software row names and checks
 * device ids, the remote table and its stored copy against it. Links are checked through the
 * intents they start, without a service.
 */
package com.melvadex.syn;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.File;
import java.net.Socket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

	@Test
	public void devicesGetTheirOwnIdsAndMoreInfoShowsTheirScoresKeptForWhenTheServiceIsDown() throws Exception {
		Process service = startService();
		try {
			SherYadetNareActivity first = Host.start("111111111111111");
			// A new start's softid begins at "0"; the loop waits until the report's answer
			// replaces it.
			String firstId = reportedId(first, "0");
			first.dataStore.addHighscore("آرش", 7);
			SherYadetNareActivity second = Host.start("222222222222222");
			// The service numbers each device it hasn't seen before, so the second device waits
			// for an id other than the first's.
			assertNotEquals(firstId, reportedId(second, firstId));

			second.findViewById(R.id.moreinfo).performClick();
			// The service is asked off the screen's thread: the table is kept before that thread runs again.
			for (int i = 0; i < 100 && second.dataStore.getWebText() == null; i++) {
				Thread.sleep(100);
			}
			assertNotNull(second.dataStore.getWebText());
			String table = shownTable(second);
			assertTrue(table, table.startsWith("آرش 7\n") && table.contains("بازیکن 0\n"));
			ImageView picture = (ImageView) second.findViewById(R.id.moreinfoiv);
			// The picture arrives on another thread and is set through the main looper, so the
			// loop idles it too.
			for (int i = 0; i < 100 && picture.getDrawable() == null; i++) {
				Thread.sleep(100);
				ShadowLooper.idleMainLooper();
			}
			assertNotNull(picture.getDrawable());

			// With the service stopped, HttpGet fails with an IOException and loadRemoteScores
			// shows the stored webtext, which the test expects to be the same table.
			service.destroy();
			service.waitFor();
			second.findViewById(R.id.moreback).performClick();
			second.findViewById(R.id.moreinfo).performClick();
			assertEquals(table, shownTable(second));
		} finally {
			service.destroy();
		}
	}

	@Test
	public void linksOpenTheAddressesOfTheSoftwareRow() {
		SherYadetNareActivity activity = Host.start("333333333333333");
		activity.findViewById(R.id.moreinfo).performClick();
		assertLink(activity, R.id.ws, "http://127.0.0.1:8090/");
		assertLink(activity, R.id.ad, "http://127.0.0.1:8090/ad");
		// The rate link is expected to carry the raw device id, not its hash.
		assertLink(activity, R.id.rate, "http://127.0.0.1:8090/rate?device=333333333333333");
	}

	private static void assertLink(SherYadetNareActivity activity, int button, String address) {
		activity.findViewById(button).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	/** The README's command for the stand-in service, on the port the software row names. */
	private static Process startService() throws Exception {
		// Runs the source file directly with the same Java installation that runs the tests.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process service = new ProcessBuilder(java, "stubs/GameService.java").inheritIO().start();
		// Polls up to 300 × 100 ms, 30 s, until the port accepts a connection.
		for (int i = 0; i < 300; i++) {
			try (Socket probe = new Socket("127.0.0.1", 8090)) {
				return service;
			} catch (java.io.IOException notYet) {
				Thread.sleep(100);
			}
		}
		service.destroy();
		throw new AssertionError("the service did not start");
	}

	/** Lets the screen's thread run until the more info screen shows a score table. */
	private static String shownTable(SherYadetNareActivity activity) throws InterruptedException {
		TextView webText = (TextView) activity.findViewById(R.id.webtext);
		// Waits up to 10 s, idling the main looper so that the posted setText runs.
		for (int i = 0; i < 100 && webText.getText().length() == 0; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}
		return webText.getText().toString();
	}

	/** Waits for the device report that the start sent to come back with an id other than before. */
	private static String reportedId(SherYadetNareActivity activity, String before) throws InterruptedException {
		// Polls up to 10 s while the stored softid still equals the earlier value.
		for (int i = 0; i < 100 && activity.dataStore.getSoftwareColumn("softid").equals(before); i++) {
			Thread.sleep(100);
		}
		return activity.dataStore.getSoftwareColumn("softid");
	}
}
