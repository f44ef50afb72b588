package com.melvadex.syn;

import android.graphics.drawable.Drawable;
import android.widget.Button;

final class BlueLayoutRunnable implements Runnable {
	final SherYadetNareActivity activity;
	private final Drawable dottedDrawable;

	private final Drawable lastDrawableCopy;

	BlueLayoutRunnable(SherYadetNareActivity sherYadetNareActivity,
			Drawable drawable, Drawable drawable2) {
		this.activity = sherYadetNareActivity;
		this.dottedDrawable = drawable;
		this.lastDrawableCopy = drawable2;
	}

	/**
	 * Swaps to the songblue layout, filling its two buttons with the song line and typed answer.
	 */
	public final void run() {
		this.activity.tiredFlag = 1;
		this.activity.setContentView(R.layout.songblue);
		this.activity.setRelativeBackground(R.id.bluerl, R.drawable.bluebg);
		// Lookups must follow setContentView, otherwise these ids are not found and return null.
		Button songbluesec1 = (Button) this.activity.findViewById(R.id.bluesongsec01);
		Button button2 = (Button) this.activity.findViewById(R.id.bluesongsec02);
		songbluesec1.setTypeface(this.activity.typeface);
		// A space is appended before shaping: lineText "x" becomes "x ".
		songbluesec1.setText(TextShaper
				.shape(new StringBuilder(
						String.valueOf(this.activity.lineText)).append(" ")
						.toString()));
		songbluesec1.setBackgroundDrawable(this.dottedDrawable);
		button2.setTypeface(this.activity.typeface);
		button2.setText(TextShaper.shape(this.activity.typedAnswer + " "));
		button2.setBackgroundDrawable(this.lastDrawableCopy);
		// detach the drawables so they don't keep a reference to the old views
		this.dottedDrawable.setCallback(null);
		this.lastDrawableCopy.setCallback(null);
	}
}
