/*
 * Sets up what the activity needs from a device under Robolectric, then builds and starts it.
 */
package com.melvadex.syn;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What a device gives the game: playable media, the phone-state permission and a device id. */
final class Host {

	static SherYadetNareActivity start() {
		return start("356938035643809");
	}

	static SherYadetNareActivity start(String deviceId) {
		// Every media source reports a 1000 ms length and no prepare delay, so songs end after one
		// second of looper time.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Application application = RuntimeEnvironment.getApplication();
		// saveDeviceHash calls getDeviceId, which needs this permission.
		shadowOf(application).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		// setup runs the activity through create, start and resume, so onCreate has already run.
		return Robolectric.buildActivity(SherYadetNareActivity.class).setup().get();
	}
}
