/*
 * Runnable that switches the activity to the category screen. It sets the layout and background,
 * starts the selection music, builds the level buttons, then labels and styles ten category
 * buttons. Any exception is swallowed, so a failure leaves the screen half built with nothing
 * logged.
 */
package com.melvadex.syn;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.Button;

final class CatScreenLoader implements Runnable
{
	
	CatScreenLoader(SherYadetNareActivity sherYadetNareActivity)
	{
		activity=sherYadetNareActivity;
	}
	final SherYadetNareActivity activity;
	
	public final void run()
	{
		try{
		Drawable cat_on=activity.getBaseContext().getResources().getDrawable(R.drawable.catbon);
		activity.levelBuilt=0;
		activity.setContentView(R.layout.cat);
		activity.setLayoutBackground(R.id.catll, R.drawable.catbg);
		activity.playSelectMusic();
		Button catback=(Button)activity.findViewById(R.id.catback);
		catback.setBackgroundResource(R.drawable.back);
		activity.buildLevelButtons(1);
		Resources resources=activity.getResources();
		for(int i=1;i<=10;i++)
		{
	           int buttonId=0;
	           String label="";
	           if(i<10)
	           {	
	        	    // Button ids are looked up by name, and numbers below ten get a leading zero:
	        	    // i=3 gives "catb03", while i=10 gives "catb10" and a fixed label.
	        	    buttonId=resources.getIdentifier("catb0" + i, "id", activity.getBaseContext().getPackageName());
	        	    label=activity.categorySongs[i][2];
	           }
	           else
	           {
	        	   buttonId=resources.getIdentifier("catb" + i, "id", activity.getBaseContext().getPackageName()); 
	        	   label="\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd";
	           }
	           Button button = (Button)  activity.findViewById(buttonId); 
				button.setTypeface(activity.typeface);
				 button.setText(TextShaper.shape(label));
				button.setBackgroundDrawable(cat_on);
		}

		// All buttons share one drawable, whose callback was last pointed at a button; this clears
		// it.
		cat_on.setCallback(null);
		activity.playSelectMusic();
		}
	     catch(Exception ee)
	     {}
		
	}
}
