/*
 * Click listener that reads the device id from the telephony service, appends it to the address in
 * the software table's "gp" column, and opens the result with an ACTION_VIEW intent.
 */
package com.melvadex.syn;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;

final class RateAppListener implements View.OnClickListener
{

	RateAppListener(SherYadetNareActivity sherYadetNareActivity)
	{
		activity=sherYadetNareActivity;
	}

	public final void onClick(View view)
	{
		TelephonyManager telephonymanager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = telephonymanager.getDeviceId();
        Intent mint = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.dataStore.getSoftwareColumn("gp") + deviceId));
        activity.startActivity(mint);
		
	}

	final SherYadetNareActivity activity;
}
