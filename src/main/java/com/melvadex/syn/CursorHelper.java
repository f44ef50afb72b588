/*
 * Reads a named column from the cursor's current row and turns any failure into a default: an
 * empty string for text, or 0 for integers, so "12" gives 12 but "abc" or null give 0.
 */
package com.melvadex.syn;

import android.database.Cursor;

public final class CursorHelper {

    public static String getString(final Cursor cursor, final String column) {
        String value = "";
        try {
            value = cursor.getString(cursor.getColumnIndex(column));
        } catch (final Exception e) {
            value = "";
        }
        return value;
    }

    public static Integer getInteger(final Cursor cursor, final String column) {
        Integer value;
        try {
            value = Integer.parseInt(cursor.getString(cursor
                    .getColumnIndex(column)));
        } catch (final Exception e) {
            value = 0;
        }
        return value;
    }
}
