/*
 * Click listener that opens the address stored in the software table's "ws" column through an
 * ACTION_VIEW intent, letting the system choose the handler.
 */
package com.melvadex.syn;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class WebsiteLinkListener implements View.OnClickListener
{

	WebsiteLinkListener(SherYadetNareActivity sherYadetNareActivity)
	{
		activity=sherYadetNareActivity;
	}

	public final void onClick(View view)
	{
          Intent itw=new Intent(Intent.ACTION_VIEW,Uri.parse(activity.dataStore.getSoftwareColumn("ws")));
          activity.startActivity(itw);
	}

	final SherYadetNareActivity activity;
}
