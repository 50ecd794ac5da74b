/*
 * Manages a prebuilt SQLite file, hindi.sqlite, copied from the app's assets into the app's
 * database folder, and looks up words in its hindi table. createDatabase must run first so the
 * file exists; showAll and the two search methods then read it through getReadableDatabase, while
 * openDatabase keeps its own separate handle that closeDataBase releases. The search methods
 * refill the shared static id and name lists in Constant with words starting with the typed text,
 * and getWordsNameApp also blanks four static text views in TranslateFragment.
 */
package com.dratabex.englishtoodiadictionary.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import com.dratabex.englishtoodiadictionary.Constant;
import com.dratabex.englishtoodiadictionary.TranslateFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Databasehelper extends SQLiteOpenHelper {


    //The Android's default system path of your application database.
    public static String DATABASE_PATH;
    // Database Version
    public static final int DATABASE_VERSION = 1;
    // Database Name
    private static final String DATABASE_NAME = "hindi.sqlite";
    private SQLiteDatabase myDataBase;
    private final Context myContext;

    public Databasehelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.myContext = context;
        DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
        Log.d("Hindi : pakeg", context.getPackageName());
        Log.e("Hindi : pakeg", context.getPackageName());
    }

    public void createDatabase() throws IOException {

        // This first check only logs; the second one decides whether to copy.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            // do nothing - database already exist
            Log.v("DB Exists", "db exists");
        }

        boolean dbExist1 = checkDataBase();
        if (!dbExist1) {
            // Opening through the helper creates the database folder and an empty file, and
            // closing it before the copy lets the asset overwrite that file; onCreate is empty, so
            // the file holds no tables until then.
            this.getReadableDatabase();
            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an Error, so callers catching IOException will
                // not see it.
                throw new Error("Error copying database");
            }
        }

    }

    private boolean checkDataBase() {

        boolean checkdb = false;
        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            // Any file at the path counts as present, whatever its size or content.
            checkdb = dbfile.exists();
        } catch (SQLiteException e) {
        }
        return checkdb;
    }

    private void copyDataBase() throws IOException {
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DATABASE_NAME);
        byte[] buffer = new byte[1024];
        int length;
        try {
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            myInput.close();
            myOutput.close();
        }
    }

    /**
     * Removing the file makes the next createDatabase copy the asset again.
     */
    public void db_delete() {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if (file.exists()) {
            file.delete();
            System.out.println("delete database file.");
        }
    }

    public void openDatabase() throws SQLException {
        // Open the database
        String myPath = DATABASE_PATH + DATABASE_NAME;
        // This handle is separate from the helper's own, which the search methods use.
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READWRITE);
        if (myDataBase.isOpen()) {
            Log.d("Hindi : ", "database is open");
        } else {
            Log.d("Hindi : ", "database is not open");
        }
    }

    public synchronized void closeDataBase() throws SQLException {
        // Close the database
        if (myDataBase != null)
            myDataBase.close();
        // Also closes the helper's handle opened by getReadableDatabase.
        super.close();
    }

    /**
     * Left empty because the tables come from the asset copy.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Deleting the file means the asset is copied anew on the next createDatabase.
        if (newVersion > oldVersion) {
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }
    }

    /**
     * Logs the first two columns of every row and shows a toast when the table has no rows.
     */
    public void showAll() {

        Log.d("Hindi : Entry", "Entry");
        SQLiteDatabase db = this.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("SELECT * FROM hindi", null);
            while (cursor.moveToNext()) {
                Log.d("Hindi id; ", cursor.getString(0));
                Log.d("Hindi word; ", cursor.getString(1));

            }
            Log.d("Hindi : data1 ", cursor.toString());
            if (cursor.getCount() == 0) {
                Log.d("Hindi : ", "Data Not Avalable Please Add the data");
                Toast.makeText(myContext, "Data Not Avalable Please Add the data", Toast.LENGTH_LONG).show();
            }

            Log.d("Hindi : cursor", cursor.toString());
            cursor.close();
        } catch (IndexOutOfBoundsException e) {
            Toast.makeText(myContext, "else Data Not Avalable Please Add the data", Toast.LENGTH_LONG).show();
        }
    }

    public boolean getWordsName(String word) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;
        try {
            Constant.name_ArrayList.clear();
            Constant.id_ArrayList.clear();
            // At most 8 words starting with the text, sorted alphabetically; for "ab" the pattern
            // is "ab%".
            cursor = db.rawQuery("SELECT id, word FROM hindi where word like ? Order by word ASC limit 8 ", new String[]{word + "%"});
            cursor.getCount();
            cursor.moveToFirst();
            // With no match moveToFirst fails and the first getString throws; the empty catch
            // swallows it, leaving both lists empty, and the method returns true either way.
            do {
                Constant.id_ArrayList.add(cursor.getString(cursor.getColumnIndex("id")));
                Constant.name_ArrayList.add(cursor.getString(cursor.getColumnIndex("word")));

                Log.d("Hindi: nm_search", Constant.name_ArrayList.toString());
                Log.d("Hindi: ID_search", Constant.id_ArrayList.toString());

            } while (cursor.moveToNext());

        } catch (Exception e) {

        }
        if (cursor != null) {
            cursor.close();
        }
        return true;
    }

    public boolean getWordsNameApp(String word) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = null;
        try {
            Constant.name_ArrayList.clear();
            Constant.id_ArrayList.clear();
            // If any of these static views is null, the exception is swallowed below after the
            // lists were already cleared.
            TranslateFragment.textView1.setText("");
            TranslateFragment.textView2.setText("");
            TranslateFragment.textView3.setText("");
            TranslateFragment.textView4.setText("");


            // Same prefix search as getWordsName, capped at 4 results.
            cursor = db.rawQuery("SELECT id, word FROM hindi where word like ? Order by word ASC limit 4 ", new String[]{word + "%"});
            cursor.getCount();
            cursor.moveToFirst();
            do {

                Constant.id_ArrayList.add(cursor.getString(cursor.getColumnIndex("id")));
                Constant.name_ArrayList.add(cursor.getString(cursor.getColumnIndex("word")));


                Log.d("hindi: nm_search", Constant.name_ArrayList.toString());
                Log.d("hindi: ID_search", Constant.id_ArrayList.toString());


            } while (cursor.moveToNext());

        } catch (Exception e) {


        }
        if (cursor != null) {
            cursor.close();
        }
        return true;

    }

}
