/*
 * Switches the activity to the blue song layout. It fills two buttons: the current line and the
 * player's typed answer, each in the activity's typeface with a trailing space. Both strings are
 * passed through TextShaper, and each button gets one of the two drawables supplied at
 * construction.
 */
package com.melvadex.syn;

import android.graphics.drawable.Drawable;
import android.widget.Button;

final class BlueLayoutRunnable implements Runnable {
	final SherYadetNareActivity activity;
	private final Drawable dottedDrawable;

	private final Drawable answerDrawable;

	BlueLayoutRunnable(SherYadetNareActivity sherYadetNareActivity,
			Drawable dottedDrawable, Drawable answerDrawable) {
		this.activity = sherYadetNareActivity;
		this.dottedDrawable = dottedDrawable;
		this.answerDrawable = answerDrawable;
	}

	public final void run() {
		// The flag is set to 1 before the layout is replaced.
		this.activity.timeOverFlag = 1;
		// setContentView replaces the whole view tree, so the buttons can only be looked up after
		// this call.
		this.activity.setContentView(R.layout.songblue);
		this.activity.setRelativeBackground(R.id.bluerl, R.drawable.bluebg);
		Button lineButton = (Button) this.activity.findViewById(R.id.bluesongsec01);
		Button answerButton = (Button) this.activity.findViewById(R.id.bluesongsec02);
		lineButton.setTypeface(this.activity.typeface);
		lineButton.setText(TextShaper.shape(this.activity.lineText + " "));
		lineButton.setBackgroundDrawable(this.dottedDrawable);
		answerButton.setTypeface(this.activity.typeface);
		answerButton.setText(TextShaper.shape(this.activity.typedAnswer + " "));
		answerButton.setBackgroundDrawable(this.answerDrawable);
		// detach the drawables so they don't keep a reference to the old views
		this.dottedDrawable.setCallback(null);
		this.answerDrawable.setCallback(null);
	}
}
