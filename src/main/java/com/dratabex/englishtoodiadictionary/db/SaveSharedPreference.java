/*
 * Reads and writes one boolean flag under the key "ShowDialog" in the default SharedPreferences;
 * getStatus returns false until setStatus stores a value, and clearAll wipes every key in that
 * store, including the "db" version that DBModule1 keeps there.
 */
package com.dratabex.englishtoodiadictionary.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SaveSharedPreference {

    static final String PREF_TOKEN = "ShowDialog";
    static final boolean showdialog = false;

    static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void setStatus(Context ctx, boolean showDialog) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.putBoolean(PREF_TOKEN, showDialog);
        editor.commit();
    }

    public static boolean getStatus(Context ctx) {
        return getSharedPreferences(ctx).getBoolean(PREF_TOKEN, false);
    }

    public static void clearAll(Context ctx) {
        SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
        editor.clear();
        editor.commit();
    }
}
