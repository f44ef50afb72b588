/*
 * Click listener that asks the runtime to collect garbage and then returns the activity to its
 * main menu.
 */
package com.melvadex.syn;

import android.view.View;

final class ClearMemoryClickListener implements View.OnClickListener
{

	ClearMemoryClickListener(SherYadetNareActivity sherYadetNareActivity)
	{
		activity=sherYadetNareActivity;
	}

	public final void onClick(View view)
	{
		System.gc();
		activity.showMainMenu();
	}

	final SherYadetNareActivity activity;
}
