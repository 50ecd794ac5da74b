/*
 * Wraps a SQLiteOpenHelper over a local database named eng_hin with one table of the same name,
 * where each row holds an id, an english word, its meaning, a history counter and a fav flag.
 * Every public method forwards to the private inner helper, which fetches a handle from
 * getReadableDatabase on each call. Query methods return cursors already moved to the first row
 * and leave closing them to the caller, while update methods change rows picked by id.
 */
package com.dratabex.englishtoodiadictionary.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DBModule {

    /**
     * Created once per DBModule; the database file is not opened until a method reaches
     * getReadableDatabase.
     */
    private MyDBHelper myDBHelper;
    /**
     * Raising this makes SQLiteOpenHelper run onUpgrade, which drops the table along with all
     * history and fav values.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "eng_hin";

    public DBModule(Context context) {
        myDBHelper = new MyDBHelper(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public Cursor getParticularRecordOnce() throws SQLException {
        return myDBHelper.getParticularRecordOnce();
    }

    public Cursor getParticularRecord(String value) throws SQLException {
        return myDBHelper.getParticularRecord(value);

    }

    public int getNumberOfRecords() {
        return myDBHelper.getNumberOfRecords();
    }

    public Cursor getParticularFromMain(String value) throws SQLException {
        return myDBHelper.getParticularFromMain(value);
    }

    public void updateHistory(String value) throws SQLException {
        myDBHelper.updateHistory(value);

    }

    public void updateFav(String value) {
        myDBHelper.updateFav(value);
    }

    public void updateFavtoZero(String value) throws SQLException {
        myDBHelper.updateFavtoZero(value);
    }

    public Cursor getHistoryOfWords() throws SQLException {
        return myDBHelper.getHistoryOfWords();
    }

    public Cursor getFavOfWords() throws SQLException {
        return myDBHelper.getFavOfWords();
    }

    private class MyDBHelper extends SQLiteOpenHelper {

        private static final String KEY_ID = "id";
        private static final String KEY_NAME = "english";
        private static final String KEY_MEAN = "hindi";
        private static final String KEY_HISTORY = "history";
        private static final String KEY_FAV = "fav";
        private static final String DATABASE_TABLE = "eng_hin";
        private SQLiteDatabase db;
        private final String TAG = DBModule.class.getSimpleName();

        public MyDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, name, factory, version);

        }

        @Override
        public void onCreate(SQLiteDatabase db) {

            // The id column has no key constraint, so several rows may share an id and an id-based
            // update then changes all of them; history and fav start at 0 when an insert omits
            // them.
            db.execSQL("CREATE TABLE " + DATABASE_TABLE + " (" +
                    KEY_ID + " INTEGER, " +
                    KEY_NAME + " VARCHAR, " +
                    KEY_MEAN + " VARCHAR, " +
                    KEY_HISTORY + " INTEGER NOT NULL DEFAULT 0, " +
                    KEY_FAV + " INTEGER NOT NULL DEFAULT 0);");

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Recreating after the drop leaves an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE);

            onCreate(db);
        }

        /**
         * Marks the rows with this id as favourites; the queried cursor is only moved and closed,
         * so the effect comes from the update alone, and an unknown id changes nothing.
         */
        private void updateFav(String num) throws SQLException {

            db = this.getReadableDatabase();

            String sql = "id=?";
            Cursor c = db.query(DATABASE_TABLE, new String[]{KEY_ID,
                            KEY_NAME, KEY_MEAN, KEY_FAV}, sql, new String[]{String.valueOf(num)},
                    null, null, null);
            c.moveToFirst();

            ContentValues value = new ContentValues();
            // Stored as the text "1", which the INTEGER column converts to 1, the value the
            // fav='1' filter in getFavOfWords matches.
            value.put(KEY_FAV, String.valueOf(1));
            db.update(DATABASE_TABLE, value, KEY_ID + " = ?", new String[]{String.valueOf(num)});
            c.close();
        }

        private Cursor getParticularRecordOnce() throws SQLException {
            db = this.getReadableDatabase();
            // Aliasing rowid as _id gives the cursor the _id column that Android's CursorAdapter
            // requires.
            Cursor cursor = db.query(DATABASE_TABLE, new String[]{"rowid _id",
                            KEY_ID, KEY_NAME, KEY_MEAN, KEY_FAV}, null,
                    null, null, null, null);
            // On an empty table moveToFirst returns false and leaves the cursor before the first
            // row, so callers must check its count.
            if (cursor != null) {
                cursor.moveToFirst();
            }
            return cursor;
        }

        private Cursor getParticularRecord(String value) throws SQLException {
            db = this.getReadableDatabase();
            Cursor cursor = db.query(DATABASE_TABLE, new String[]{"rowid _id",
                            KEY_ID, KEY_NAME, KEY_MEAN, KEY_FAV}, KEY_NAME + " LIKE ?",
                    new String[]{value + "%"}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            return cursor;
        }

        private int getNumberOfRecords() {
            db = this.getReadableDatabase();
            try {
                // Counts by fetching every row; any failure, such as a missing table, is reported
                // as 0 instead of being thrown.
                Cursor cursor = db.rawQuery("Select * from " + DATABASE_TABLE, null);
                int count = cursor.getCount();
                cursor.close();
                return count;
            } catch (Exception e) {
                return 0;
            }
        }

        private Cursor getParticularFromMain(String value) throws SQLException {
            db = this.getReadableDatabase();
            Cursor crs = db.rawQuery("select * from " + DATABASE_TABLE
                    + " where " + KEY_ID + " = ?", new String[]{String.valueOf(value)});

            // An empty cursor is returned unmoved, so getCount is the caller's test for an unknown
            // id.
            if (crs.getCount() > 0) {
                crs.moveToFirst();
            }
            return crs;
        }

        private void updateHistory(String num) throws SQLException {
            int newhistory;
            db = this.getReadableDatabase();

            String sql = "id=?";

            Cursor c = db.query(DATABASE_TABLE, new String[]{KEY_ID,
                            KEY_NAME, KEY_MEAN, KEY_HISTORY}, sql, new String[]{String.valueOf(num)},
                    null, null, null);
            c.moveToFirst();
            try {
                // Index 3 is the history column because of the projection order; a stored 2
                // becomes 3 below. With no matching row getString throws, the finally closes the
                // cursor and nothing is written.
                newhistory = Integer.parseInt(c.getString(3));
            } finally {
                c.close();
            }

            newhistory++;
            ContentValues value = new ContentValues();
            value.put(KEY_HISTORY, String.valueOf(newhistory));
            db.update(DATABASE_TABLE, value, KEY_ID + " = ?",
                    new String[]{String.valueOf(num)});
        }

        /**
         * Writing 0 drops the row out of getFavOfWords results.
         */
        private void updateFavtoZero(String num) throws SQLException {

            db = this.getReadableDatabase();
            Cursor c = db.query(DATABASE_TABLE, new String[]{KEY_ID,
                            KEY_NAME, KEY_MEAN, KEY_FAV}, "id=?", new String[]{String.valueOf(num)},
                    null, null, null);
            c.moveToFirst();

            ContentValues value = new ContentValues();
            value.put(KEY_FAV, String.valueOf(0));
            db.update(DATABASE_TABLE, value, KEY_ID + " = ?",
                    new String[]{String.valueOf(num)});
            c.close();
        }

        private Cursor getHistoryOfWords() throws SQLException {
            db = this.getReadableDatabase();
            Cursor cursor = db.query(DATABASE_TABLE, new String[]{
                            KEY_ID, KEY_NAME, KEY_MEAN}, (KEY_HISTORY + ">'0'") + " ",
                    null, null, null, KEY_HISTORY);
            if (cursor != null) {
                cursor.moveToFirst();
            }
            return cursor;
        }
        private Cursor getFavOfWords() throws SQLException {
            db = this.getReadableDatabase();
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
         * Runs each line of a raw resource as its own SQL statement and returns how many ran, so
         * every statement must fit on one line; the loop ends once the reader reports no more
         * buffered input.
         */
        private int insertFromFile(Context context, int resourceId, SQLiteDatabase database) throws IOException {
            // Reseting Counter
            int result = 0;
            // Open the resource
            InputStream insertsStream = context.getResources().openRawResource(resourceId);
            BufferedReader insertReader = new BufferedReader(new InputStreamReader(insertsStream));

            // Iterate through lines (assuming each insert has its own line and theres no other stuff)
            while (insertReader.ready()) {
                String insertStmt = insertReader.readLine();
                database.execSQL(insertStmt);
                result++;
            }
            insertReader.close();
            // returning number of inserted rows
            return result;
        }
    }

}
