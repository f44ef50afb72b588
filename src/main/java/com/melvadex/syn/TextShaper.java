/*
 * Turns plain Persian text into the joined forms that are shown, and the game compares answers in
 * these forms. Each letter's form is its isolated form plus 1 if the letter before joins it, plus
 * 2 if it joins the letter after.
 */
package com.melvadex.syn;

import java.text.Normalizer;

/**
 * Puts Persian letters in their joined presentation forms for display. Text that is already shaped
 * is read back to plain letters first, so shaped text with a new letter after it joins again.
 */
final class TextShaper {

	// Each letter above the first of its presentation forms: isolated, then final, initial, medial.
	private static final String LETTERS = "آابپتثجچحخدذرزژسشصضطظعغفقکگلمنوهی";
	private static final String ISOLATED = "\uFE81\uFE8D\uFE8F\uFB56\uFE95\uFE99\uFE9D\uFB7A\uFEA1\uFEA5"
			+ "\uFEA9\uFEAB\uFEAD\uFEAF\uFB8A\uFEB1\uFEB5\uFEB9\uFEBD\uFEC1\uFEC5\uFEC9\uFECD\uFED1\uFED5"
			+ "\uFB8E\uFB92\uFEDD\uFEE1\uFEE5\uFEED\uFEE9\uFBFC";
	// Letters that join only the letter before them, so they have no initial or medial form.
	private static final String JOIN_BEFORE_ONLY = "آادذرزژو";

	static String shape(final String text) {
		// NFKC maps presentation forms back to base letters, and the array follows the normalized
		// length, which can differ from the input's.
		final String letters = Normalizer.normalize(text, Normalizer.Form.NFKC);
		final char[] shaped = letters.toCharArray();
		for (int i = 0; i < shaped.length; i++) {
			final int letter = LETTERS.indexOf(letters.charAt(i));
			if (letter < 0) {
				continue;
			}
			// The letter before counts only if it is in LETTERS and not a join-before-only letter;
			// a space breaks the join.
			final boolean joinedBefore = i > 0 && joinsNext(letters.charAt(i - 1));
			// The next character may be any letter in LETTERS, including one that joins only
			// before.
			final boolean joinedAfter = joinsNext(letters.charAt(i)) && i + 1 < shaped.length
					&& LETTERS.indexOf(letters.charAt(i + 1)) >= 0;
			// A letter at index k joined on both sides becomes ISOLATED[k] + 3; joined only
			// before, ISOLATED[k] + 1.
			shaped[i] = (char) (ISOLATED.charAt(letter) + (joinedBefore ? 1 : 0) + (joinedAfter ? 2 : 0));
		}
		return new String(shaped);
	}

	private static boolean joinsNext(final char letter) {
		return LETTERS.indexOf(letter) >= 0 && JOIN_BEFORE_ONLY.indexOf(letter) < 0;
	}
}
