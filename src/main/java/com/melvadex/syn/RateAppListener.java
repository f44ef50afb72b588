package com.melvadex.syn;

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
		// getDeviceId needs the phone-state permission. The id is appended to the stored "gp"
		// prefix to form the link that is opened.
		TelephonyManager telephonymanager = (TelephonyManager)activity.getSystemService("phone");
		String s = telephonymanager.getDeviceId();
        Intent mint = new Intent("android.intent.action.VIEW", Uri.parse(new StringBuilder(String.valueOf(activity.dataStore.getSoftwareColumn("gp"))).append(s).toString()));
        activity.startActivity(mint);
		
	}

	final SherYadetNareActivity activity;
}
