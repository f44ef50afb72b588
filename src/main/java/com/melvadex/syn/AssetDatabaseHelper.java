/*
 * Prepares and opens a SQLite database that ships prebuilt as an app asset. createDatabaseIfNeeded
 * copies the asset into the app's database directory the first time, and openDatabase opens that
 * copy; DataAdapter calls them in that order and then reads through getReadableDatabase. The
 * schema comes only from the copied file, so the helper's own create and upgrade hooks do nothing.
 */
package com.melvadex.syn;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class AssetDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static and shared by every instance; it stays empty until a constructor fills it with the
     * database directory plus a trailing slash.
     */
    private static String databasePath = "";
    // The bundled SQLite database ships as an asset under this name.
    private static String databaseName = "BZAR.TTF";

    private SQLiteDatabase database;

    private final Context context;

    public AssetDatabaseHelper(final Context context) {

        super(context, databaseName, null, 1);
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        this.context = context;
    }

    private void copyDatabaseFromAssets() throws IOException {
        final InputStream myInput = context.getAssets().open(databaseName);
        final String outFileName = databasePath + databaseName;

        final OutputStream myOutput = new FileOutputStream(outFileName);

        final byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0)
            myOutput.write(buffer, 0, length);

        myOutput.flush();
        myOutput.close();
        myInput.close();

    }

    public void createDatabaseIfNeeded() {
        final File dbFile = new File(databasePath + databaseName);
        final boolean dbExists = dbFile.exists();

        if (!dbExists) {
            // Opening once makes the helper create an empty database file, and with it the
            // databases directory, so the FileOutputStream below has a folder to write into; the
            // copy then overwrites that empty file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
                Log.e(logTag, "createDatabase database created");
            } catch (final IOException mIOException) {
                throw new Error("ErrorCopyingDataBase");
            }
        }

    }

    @Override
    public void onCreate(final SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
                          final int newVersion) {

    }

    public boolean openDatabase() {
        final String mPath = databasePath + databaseName;

        Log.v("mPath", mPath);
        database = SQLiteDatabase.openDatabase(mPath, null,
                SQLiteDatabase.CREATE_IF_NECESSARY);
        return database != null;
    }

    @Override
    public synchronized void close() {

        if (database != null) {
            database.close();
        }

        super.close();

    }

    private static String logTag = "DataBaseHelper";

}
