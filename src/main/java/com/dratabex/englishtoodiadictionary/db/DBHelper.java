/*
 * Stores a Context statically through the constructor and lazily builds one shared DBModule1 with
 * it, so construct a DBHelper before the first getInstance call.
 */
package com.dratabex.englishtoodiadictionary.db;

import android.content.Context;

public class DBHelper {

    private static DBModule1 ourInstance = null;
    private static Context context;

    public DBHelper(Context context) {
        this.context = context;
    }

    public static DBModule1 getInstance(){
        if (ourInstance == null)
            ourInstance = new DBModule1(context);
        return ourInstance;
    }

    public static Context getMyContext() {
        return context;
    }
}
