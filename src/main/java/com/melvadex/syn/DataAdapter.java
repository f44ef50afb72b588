/*
 * Wraps the bundled game database for the rest of the app: the single settings row of the software
 * table, song play counts, keyboard letter data, poems, quiz choices, high scores and the match
 * lineup. createDatabase must run before open, because open reads the copy that createDatabase
 * puts in place, and every query method needs open to have set mDb. Most queries build SQL by
 * string concatenation and read the first row without checking that one exists. Many methods log
 * and rethrow SQLException.
 */
package com.melvadex.syn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class DataAdapter {

    public DataAdapter(final Context context) {
        mContext = context;
        mHelper = new AssetDatabaseHelper(mContext);
    }

    /**
     * Returns this so construction, createDatabase and open can be chained.
     */
    public DataAdapter createDatabase() {
        mHelper.createDatabaseIfNeeded();
        return this;
    }

    /**
     * The column name is pasted into the SQL, so it must be an existing column of software; the
     * value comes from the row with _id 1, the single settings row that every software accessor
     * here assumes.
     */
    public String getSoftwareColumn(final String colName) {

        final Cursor cr = mDb
                .rawQuery("SELECT " + colName + " FROm software where _id=1 ",
                        null);
        cr.moveToFirst();
        final String res = cr.getString(0);
        cr.close();
        return res;
    }

    /**
     * Writes one value into the settings row; an SQLException is logged and rethrown to the
     * caller.
     */
    public void setSoftwareColumn(final String colName, final String val) {
        try {
            final ContentValues args = new ContentValues();
            args.put(colName, val);
            mDb.update("software", args, "_id" + " = 1", null);
        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }
    }

    /**
     * Returns false only when the insert throws; the score is stored as given, and ranking happens
     * later in getHighscores and getHighscoreRank.
     */
    public boolean addHighscore(final String name, final Integer score) {
        boolean saved;
        try {
            final ContentValues args = new ContentValues();
            args.put("name", name);
            args.put("score", score);
            mDb.insert("highscore", null, args);
            Log.d("highscore", "saved");
            saved = true;
        } catch (final Exception e) {
            Log.d("highscore", e.toString());
            saved = false;
        }
        return saved;
    }

    /**
     * Reads the song's current play count, stores it plus one and returns the old value: a song
     * played 3 times is saved as 4 and 3 is returned. If several rows share the song_id, only the
     * first is updated.
     */
    public int playSong(final int songid) {
        final String exc = "SELECT _id,played from song where song_id = "
                + songid;

        final Cursor cr2 = mDb.rawQuery(exc, null);
        cr2.moveToFirst();
        final int id = cr2.getInt(0);
        final int played = cr2.getInt(1);
        final ContentValues args = new ContentValues();
        args.put("played", played + 1);
        mDb.update("song", args, "_id" + " = " + id, null);
        cr2.close();
        return played;

    }

    /**
     * Looks up the alphatype of the alpha row with this code; an absent code leaves the cursor
     * empty and getInt fails.
     */
    public int getAlphaType(final int alphacode) {
        try {
            final String selectQuery = "SELECT alphatype FROm alpha where alphacode="
                    + alphacode;
            final Cursor cur = mDb.rawQuery(selectQuery, null);
            cur.moveToFirst();
            final int type = cur.getInt(0);
            cur.close();
            return type;

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }

    }

    /**
     * Returns the five integers of the first persiankb row for this deform value, in the order
     * alpha, deform, base, type, status.
     */
    public int[] getAlphaData(final int deform) {
        try {
            final String selectQuery = "SELECT alpha,deform,base,type,status FROm persiankb where deform="
                    + deform;

            final Cursor cur = mDb.rawQuery(selectQuery, null);
            cur.moveToFirst();
            final int ret[] = new int[5];
            ret[0] = cur.getInt(0);
            ret[1] = cur.getInt(1);
            ret[2] = cur.getInt(2);
            ret[3] = cur.getInt(3);
            ret[4] = cur.getInt(4);

            cur.close();
            return ret;

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }

    }

    /**
     * The cursor is returned open with rows sorted by poem_sec_no, so the caller must close it;
     * its row count is only logged.
     */
    public Cursor getPoemCursor(final int index) {
        try {
            final String selectQuery = "SELECT * FROm poems where poem_id="
                    + index + " ORDER BY poem_sec_no";
            final Cursor mCr = mDb.rawQuery(selectQuery, null);
            final String mBath = "تعداد رکورد شعر"
                    + Integer.toString(mCr.getCount());
            Log.v("mPath", mBath);
            return mCr;

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }

    }

    /**
     * Slot 0 of the result stays null; slots 1 to 3 hold choise1 to choise3, so callers index
     * choices from 1.
     */
    public String[] getChoices(final int songno, final int qq) {
        try {
            final String selectQuery = "SELECT choise1,choise2,choise3 FROm choise where songno="
                    + songno + " and qq=" + qq;
            final Cursor mCr = mDb.rawQuery(selectQuery, null);
            mCr.moveToFirst();
            final String result[] = new String[4];
            for (int i = 1; i < 4; i++) {
                result[i] = mCr.getString(i - 1);
            }
            mCr.close();

            return result;
        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }

    }

    /**
     * Rows and columns start at 1: row i holds the i-th best name in column 1 and its score as
     * text in column 2. The query's limit of 5 fits the six rows; with three scores stored, rows 4
     * and 5 stay null.
     */
    public String[][] getHighscores() {
        try {
            final String selectQuery = "SELECT name,score FROm highscore ORDER BY score desc limit 5";
            final Cursor mCr = mDb.rawQuery(selectQuery, null);
            String result[][];

            final int n = 6;
            final int m = 3;

            result = new String[n][m];

            if (mCr.moveToFirst()) {
                for (int i = 1; i <= mCr.getCount(); i++) {
                    result[i][1] = mCr.getString(0);
                    result[i][2] = String.valueOf(mCr.getInt(1));

                    mCr.moveToNext();

                }

            }

            mCr.close();
            return result;
        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }

    }

    /**
     * Read then write: a stored totplay of 7 is read and 8 written back.
     */
    public void incrementTotPlay() {
        final Cursor mCr = mDb
                .rawQuery("SELECT totplay from software where _id = 1", null);
        mCr.moveToFirst();
        final int numplay = mCr.getInt(0);
        final ContentValues new_play = new ContentValues();
        new_play.put("totplay", numplay + 1);
        mDb.update("software", new_play, "_id = 1", null);
        mCr.close();
    }

    /**
     * Same read-then-write pattern for the totrun counter.
     */
    public void incrementTotRun() {
        final Cursor mCr = mDb
                .rawQuery("SELECT totrun from software where _id = 1", null);
        mCr.moveToFirst();
        final int numplay = mCr.getInt(0);
        final ContentValues new_play = new ContentValues();
        new_play.put("totrun", numplay + 1);
        mDb.update("software", new_play, "_id = 1", null);
        mCr.close();
    }

    /**
     * A null rc comes back as an empty string.
     */
    public String getRc() {
        try {
            String res;
            final String selectQuery = "SELECT rc FROm software where _id=1 ";
            final Cursor mCr = mDb.rawQuery(selectQuery, null);
            mCr.moveToFirst();
            res = mCr.getString(0);
            if (res == null) {
                res = "";
            }
            mCr.close();
            return res;

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }

    }

    /**
     * Unlike getRc, a null webtext is returned as null.
     */
    public String getWebText() {
        try {
            String res;
            final String selectQuery = "SELECT webtext FROm software where _id=1 ";
            final Cursor mCr = mDb.rawQuery(selectQuery, null);
            mCr.moveToFirst();
            res = mCr.getString(0);
            mCr.close();
            return res;

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }

    }

    public String getWsAddress() {
        String res;
        final String selectQuery = "SELECT wsadd FROm software where _id=1 ";
        final Cursor mCr = mDb.rawQuery(selectQuery, null);
        mCr.moveToFirst();
        res = mCr.getString(0);

        mCr.close();
        return res;

    }

    /**
     * Like getRc, a null imei comes back as an empty string.
     */
    public String getImei() {
        try {
            String res;
            final String selectQuery = "SELECT imei FROm software where _id=1 ";
            final Cursor mCr = mDb.rawQuery(selectQuery, null);
            mCr.moveToFirst();
            res = mCr.getString(0);
            if (res == null) {
                res = "";
            }
            mCr.close();
            return res;

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getimei >>" + mSQLException.toString());
            throw mSQLException;

        }

    }

    /**
     * Result layout: 0 softid, 1 totrun, 2 totplay from the settings row, then 3 and 4 the top
     * score and its name from highscore; with no high scores, reading slot 3 fails on the empty
     * cursor.
     */
    public String[] getSoftwareStats() {

        final Cursor mCr = mDb
                .rawQuery("SELECT softid,totrun,totplay FROm software where _id=1 ",
                        null);
        mCr.moveToFirst();
        final String[] result = new String[5];
        result[0] = mCr.getString(0);
        result[1] = mCr.getString(1);
        result[2] = mCr.getString(2);
        mCr.close();
        final String selectQuery = "SELECT score,name FROm highscore ORDER BY score desc limit 1 ";

        final Cursor cr1 = mDb.rawQuery(selectQuery, null);
        cr1.moveToFirst();
        result[3] = cr1.getString(0);

        result[4] = cr1.getString(1);

        cr1.close();

        return result;

    }

    /**
     * Two passes: the first copies the category ids in columns c1 to c10 of match row 1 into
     * res[i][1], the second looks up each id's cat_name into res[i][2]. The first cursor must be
     * fully read before the loop closes it and reuses the variable for the name queries.
     */
    public String[][] getMatchCategories() {
        try {

            Cursor mCr = mDb
                    .rawQuery("SELECT c1,c2,c3,c4,c5,c6,c7,c8,c9,c10 FROm match where _id=1",
                            null);
            mCr.moveToFirst();
            String res[][];
            final int n = 11;
            final int m = 3;

            res = new String[n][m];
            for (int i = 1; i <= 10; i++) {
                res[i][1] = String.valueOf(mCr.getString(i - 1));
            }
            for (int i = 1; i <= 10; i++) {

                final String selectQuery = "SELECT cat_name FROm cat where cat_id="
                        + res[i][1];

                mCr.close();
                mCr = mDb.rawQuery(selectQuery, null);

                mCr.moveToFirst();
                final String catName = mCr.getString(0);
                res[i][2] = catName;
            }

            mCr.close();
            return res;

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }

    }

    /**
     * Same two-pass layout over 19 song columns, c1s1 to c10s1 with no c10s2: res[i][1] is the
     * song id, [2] the artist, [3] the title and [4] the animspeed as text; row 0 is unused.
     */
    public String[][] getMatchSongs() {
        try {

            Cursor mCr = mDb
                    .rawQuery("SELECT c1s1,c1s2,c2s1,c2s2,c3s1,c3s2,c4s1,c4s2,c5s1,c5s2,c6s1,c6s2,c7s1,c7s2,c8s1,c8s2,c9s1,c9s2,c10s1 FROm match where _id=1",
                            null);
            mCr.moveToFirst();
            String res[][];
            final int n = 20;
            final int m = 5;

            res = new String[n][m];
            for (int i = 1; i < 20; i++) {
                res[i][1] = String.valueOf(mCr.getString(i - 1));
            }
            for (int i = 1; i < 20; i++) {

                final String selectQuery = "SELECT artist,title,animspeed FROm song where song_id="
                        + res[i][1];

                mCr.close();
                mCr = mDb.rawQuery(selectQuery, null);

                mCr.moveToFirst();
                final String artist = mCr.getString(0);
                res[i][2] = artist;
                res[i][3] = mCr.getString(1);
                res[i][4] = String.valueOf(mCr.getInt(2));
            }

            mCr.close();
            return res;

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }

    }

    /**
     * Recomputes the match lineup from play counts. First it stores, for each category, the max
     * and min played count and how many songs sit at the minimum into the cat table. Then it takes
     * up to ten categories ordered by maxp and minp ascending, mincount and _id descending, and
     * writes them with their least played songs into match row 1.
     */
    public void updateStats() {

        try {

            // first find min and max of played for each cat

            final Cursor minmax = mDb
                    .rawQuery("SELECT cat,max(played) as maxp,min(played) as minp from song group by cat",
                            null);
            if (minmax.moveToFirst()) {

                // Example: a category whose songs were played 2, 2 and 5 times gets maxp 5, minp 2
                // and mincount 2.
                for (int i = 1; i <= minmax.getCount(); i++) {
                    int minp, maxp, mcat;
                    minp = minmax.getInt(2);
                    maxp = minmax.getInt(1);
                    mcat = minmax.getInt(0);
                    String selq = "SELECT count(*) as countmin from song where cat = "
                            + mcat + " and played = " + minp;
                    Cursor res = mDb.rawQuery(selq, null);
                    res.moveToFirst();
                    final int minCount = res.getInt(0);
                    String selq1 = "SELECT _id from cat where cat_id = " + mcat;
                    Cursor resq1 = mDb.rawQuery(selq1, null);
                    resq1.moveToFirst();
                    int catRowId = resq1.getInt(0);

                    ContentValues args1 = new ContentValues();
                    args1.put("maxp", maxp);
                    args1.put("minp", minp);
                    args1.put("mincount", minCount);
                    mDb.update("cat", args1, "_id" + " = " + catRowId, null);
                    minmax.moveToNext();
                    res.close();
                    resq1.close();
                }
                minmax.close();

                // next find max categ and min song ids for columns of match

                final int[] acat = new int[11];
                final int[] asong = new int[20];
                final Cursor maxcurs = mDb
                        .rawQuery("select cat_id from cat order by maxp , minp ,mincount desc , _id desc limit 10",
                                null);
                maxcurs.moveToFirst();
                for (int i = 1; i <= maxcurs.getCount(); i++) {
                    // Categories fill the columns from the end: i=1 goes to c10 with song slot 19,
                    // i=2 to c9 with slots 17 and 18, and so on, so the category with the lowest
                    // counts lands in c10.
                    acat[11 - i] = maxcurs.getInt(0);

                    Cursor minsong = mDb
                            .rawQuery("select song_id from song where cat="
                                    + acat[11 - i] + " order by played limit 2",
                                    null);
                    if (minsong.moveToFirst()) {

                        asong[20 - (2 * (i - 1) + 1)] = minsong.getInt(0);

                        minsong.moveToNext();
                        // The first category gets only one song because match has no c10s2 column,
                        // which the write loop below also skips.
                        if (i > 1) {
                            asong[20 - (2 * (i - 1))] = minsong.getInt(0);
                        }
                    }
                    minsong.close();
                    maxcurs.moveToNext();
                }

                maxcurs.close();
                // Each column is written from the arrays; slots for categories the query did not
                // return keep 0 in acat and asong, and 0 is written.
                for (int i = 1; i <= 10; i++) {

                    // update categories
                    final ContentValues args2 = new ContentValues();
                    args2.put("c" + i, acat[i]);
                    args2.put("c" + i + "s1", asong[2 * i - 1]);
                    if (i < 10) {
                        args2.put("c" + i + "s2", asong[2 * i]);
                    }
                    mDb.update("match", args2, "_id" + " = 1", null);
                }

            }
            final String mBath = "تعداد رکورد مسابقه"
                    + Integer.toString(minmax.getCount());
            Log.v("mPath", mBath);
        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;
        }

    }

    /**
     * Counts scores strictly greater than scorex: with 90, 80, 80 stored and scorex 80 the result
     * is 1, and with none higher it is 0.
     */
    public int getHighscoreRank(final int scorex) {
        try {
            final String selectQuery = "SELECT * FROm highscore where score>"
                    + scorex + " ORDER BY score desc";
            final Cursor mCr = mDb.rawQuery(selectQuery, null);
            int result = 0;

            if (mCr.moveToFirst()) {
                result = mCr.getCount();

            }

            mCr.close();
            return result;
        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "getTestData >>" + mSQLException.toString());
            throw mSQLException;

        }

    }

    /**
     * openDatabase opens the copied file directly and close releases it at once;
     * getReadableDatabase then opens it again through the helper, and that handle becomes mDb for
     * every other method.
     */
    public DataAdapter open() {
        try {
            mHelper.openDatabase();
            mHelper.close();
            mDb = mHelper.getReadableDatabase();

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "open >>" + mSQLException.toString());
            throw mSQLException;
        }
        return this;

    }

    public void setImei(final String rc) {
        try {
            final ContentValues args = new ContentValues();
            args.put("imei", rc);
            mDb.update("software", args, "_id" + " = 1", null);

        } catch (final SQLException mSQLException) {
            Log.e("DataAdapter", "setimei >>" + mSQLException.toString());
            throw mSQLException;

        }

    }

    /**
     * Like setImei, setRc and setSoftId write one field of settings row 1, but they let an
     * SQLException propagate without logging.
     */
    public void setRc(final String rc) {

        final ContentValues args = new ContentValues();
        args.put("rc", rc);
        mDb.update("software", args, "_id" + " = 1", null);

    }

    public void setSoftId(final int softid) {

        final ContentValues args = new ContentValues();
        args.put("softid", softid);
        mDb.update("software", args, "_id" + " = 1", null);

    }

    /**
     * Closing the helper also closes the database behind mDb, so no query may run afterwards
     * without another open.
     */
    public void close() {
        mHelper.close();
    }

    private final Context mContext;

    /**
     * Null until open runs.
     */
    private SQLiteDatabase mDb;

    private AssetDatabaseHelper mHelper;
}
