/*
 * Keeps a prebuilt SQLite dictionary, dict_odia.sqlite from the app's assets, in the app's
 * database folder and runs reads and updates on its dict_odia table. The constructor copies the
 * asset whenever the file cannot be opened or the app's versionCode differs from the one stored
 * under "db" in the default SharedPreferences, so each app update replaces the file along with its
 * history and favourite values. open() must run before any query, since the methods use the static
 * db handle it sets, which all instances share.
 */
package com.dratabex.englishtoodiadictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.preference.PreferenceManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DBModule1 {

    private final Context context;

    /**
     * Null until open() runs and shared by every instance, so close() on one instance closes it
     * for all.
     */
    private static SQLiteDatabase db;
    private static final String DATABASE_TABLE = "dict_odia";
    private static final String DATABASE_NAME = "dict_odia.sqlite";
    private static final String TAG = "FTSDATAbase";
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "odia_word";
    public static final String KEY_MEAN = "odia_meaning";
    public static final String KEY_FAV = "odia_fav";
    public static final String KEY_HISTORY = "odia_history";
    /**
     * Both the copy and open() use this path, the app's own database folder, so the asset file and
     * the opened file are the same.
     */
    private final String DB_PATH;

    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            // Takes the package name from DBHelper's stored context, which must already be set; on
            // NameNotFoundException null is returned.
            pi = context.getPackageManager().getPackageInfo(DBHelper.getMyContext().getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    public DBModule1(Context context) {
        this.context = context;
        // Folder of the path Android assigns this database name, with a trailing slash so the file
        // name can be appended.
        DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

        int version = getPackageInfo().versionCode;
        //version the database was last copied for
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads 0 when no copy was ever recorded; a stored 3 against a current versionCode of 4
        // forces a fresh copy.
        int version_Code = prefs.getInt("db", 0);

        boolean dbExist = checkDataBase();

        if (!dbExist || version != version_Code) {
            try {
                copyDataBase();
                //saving new version
                SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(context);
                SharedPreferences.Editor edit = prefs1.edit();
                edit.putInt("db", version);
                // The version is recorded only after copyDataBase returns, so a copy that throws
                // is retried on the next construction.
                edit.commit();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public DBModule1 open() throws SQLException {

        Log.i(TAG, "DB Open");
        // Without a create flag this fails when the file is absent, for instance when the copy in
        // the constructor threw.
        db = SQLiteDatabase.openDatabase(DB_PATH + DATABASE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        return this;
    }

    public void close() {
        db.close();
    }

    /**
     * Sets the favourite flag to 1 on rows with this id; the cursor is only opened and closed, so
     * an unknown id simply updates nothing.
     */
    public void updateFav(String num) throws SQLException {

        String sql = "id=?";
        Cursor c = db.query(DATABASE_TABLE, new String[]{KEY_ID,
                        KEY_NAME, KEY_MEAN, KEY_FAV}, sql, new String[]{String.valueOf(num)},
                null, null, null);
        c.moveToFirst();

        ContentValues value = new ContentValues();
        value.put(KEY_FAV, String.valueOf(1));
        db.update(DATABASE_TABLE, value, KEY_ID + " = ?", new String[]{String.valueOf(num)});
        c.close();
    }

    public Cursor getParticularRecordOnce() throws SQLException {

        // rowid is exposed as _id, the column Android's CursorAdapter expects.
        Cursor cursor =
                db.query(DATABASE_TABLE, new String[]{"rowid _id",
                                KEY_ID, KEY_NAME, KEY_MEAN, KEY_FAV}, null,
                        null, null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        return cursor;

    }

    /**
     * The % makes the argument a prefix: "ka" matches every odia_word that starts with "ka".
     */
    public Cursor getParticularRecord(String mArgs) throws SQLException {

        Cursor cursor =
                db.query(DATABASE_TABLE, new String[]{"rowid _id",
                                KEY_ID, KEY_NAME, KEY_MEAN, KEY_FAV}, KEY_NAME + " LIKE ?",
                        new String[]{mArgs + "%"}, null, null, null);

         if (cursor != null)
            cursor.moveToFirst();

        return cursor;

    }

    public int getNumberOfRecords() {

        try
          {
            // Any failure, including open() not having run yet, yields 0.
            Cursor cursor = db.rawQuery("Select * from " + DATABASE_TABLE, null);
            int count = cursor.getCount();
            cursor.close();

            return count;
        }
        catch (Exception e)
          {
            return 0;
        }

    }

    public Cursor getParticularFromMain(String mRow) throws SQLException {

         Cursor crs = db.rawQuery("select * from " + DATABASE_TABLE
                + " where " + KEY_ID + " = ?", new String[]{String.valueOf(mRow)});

          // Only moved when a row matched; an unknown id returns an empty cursor.
          if (crs.getCount() > 0) {

            crs.moveToFirst();

        }
        return crs;
    }

    public void updateHistory(String num) throws SQLException {

        int newhistory;
        String sql = "id=?";

        Cursor c = db.query(DATABASE_TABLE, new String[]{KEY_ID,
                        KEY_NAME, KEY_MEAN, KEY_HISTORY}, sql, new String[]{String.valueOf(num)},
                null, null, null);
        c.moveToFirst();
        try {
            // Column 3 is odia_history per the projection, so a stored 4 becomes 5; with no
            // matching row getString throws, the finally closes the cursor and nothing is written.
            newhistory = Integer.parseInt(c.getString(3));
        } finally {
            c.close();
        }

        newhistory++;
        Log.d("Key : ", "New VAlue : "+newhistory);
        ContentValues value = new ContentValues();
        value.put(KEY_HISTORY, String.valueOf(newhistory));
        db.update(DATABASE_TABLE, value, KEY_ID + " = ?",
                new String[]{String.valueOf(num)});

    }

    /**
     * Resetting the counter to 0 removes the word from getHistoryOfWords results.
     */
    public void updateHistoryZero(String num) throws SQLException {

        String sql = "id=?";

        Cursor c = db.query(DATABASE_TABLE, new String[]{KEY_ID,
                        KEY_NAME, KEY_MEAN, KEY_FAV, KEY_HISTORY},
                sql, new String[]{String.valueOf(num)}, null, null, null);
        c.moveToFirst();

        ContentValues value = new ContentValues();
        value.put(KEY_HISTORY, String.valueOf(0));
        db.update(DATABASE_TABLE, value, KEY_ID + " = ?",
                new String[]{String.valueOf(num)});
        c.close();

    }

    public void updateFavtoZero(String num) throws SQLException {

        String sql = "id=?";

        Cursor c = db.query(DATABASE_TABLE, new String[]{KEY_ID,
                        KEY_NAME, KEY_MEAN, KEY_FAV}, sql, new String[]{String.valueOf(num)},
                null, null, null);
        c.moveToFirst();

        ContentValues value = new ContentValues();
        value.put(KEY_FAV, String.valueOf(0));
        db.update(DATABASE_TABLE, value, KEY_ID + " = ?",
                new String[]{String.valueOf(num)});
        c.close();

    }

    public Cursor getHistoryOfWords() throws SQLException {


        // Keeps rows viewed at least once, least viewed first.
        Cursor cursor = db.query(DATABASE_TABLE, new String[]{
                        KEY_ID, KEY_NAME, KEY_MEAN}, (KEY_HISTORY + ">'0'") + " ",
                null, null, null, KEY_HISTORY);

        if (cursor != null)
            cursor.moveToFirst();

        return cursor;
    }

    public Cursor getFavOfWords() throws SQLException {


        // Matches the text '1' written by updateFav; favourites are sorted by view count.
        Cursor cursor = db.query(DATABASE_TABLE, new String[]{
                        KEY_ID, KEY_NAME, KEY_MEAN}, (KEY_FAV + "='1'") + " ",
                null, null, null, KEY_HISTORY);

        if (cursor != null) {
            System.out.println(cursor.getCount());
            cursor.moveToFirst();
        }

        return cursor;

    }

    /**
     * Runs the argument as one complete SQL statement on the open handle and returns nothing.
     */
    public void AddRecord(String Insert_s) {
        db.execSQL(Insert_s);
    }

    //copy the bundled database from assets
    private void copyDataBase() throws IOException {
        // FileOutputStream cannot create missing parent folders, so the folder is made first.
        new File(DB_PATH).mkdirs();

        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        String outFileName = DB_PATH + DATABASE_NAME;
        // Opening the output truncates any existing file, so a recopy replaces all of its
        // contents.
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;

        try {
            // read returns -1 at end of stream, ending the loop; each pass writes only the bytes
            // actually read.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }
    }

    //check database already exist or not
    private boolean checkDataBase() {
        // Existence is tested by opening the file read-write and closing it again; any
        // SQLiteException counts as absent.
        SQLiteDatabase checkDB = null;
        try {
            String myPath = DB_PATH + DATABASE_NAME;
            System.out.println("PATH : "+myPath);
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }


}
