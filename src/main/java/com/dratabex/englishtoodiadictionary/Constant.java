/*
 * Holds app-wide static values and one helper, which the fragments and adapters read and write
 * directly. Because the fields are static and mutable, one screen can change them and another sees
 * the result. FavFragment and HistoryFragment set flagCount, and CustomListWordShowInflater reads
 * it when a row is deleted.
 */
package com.dratabex.englishtoodiadictionary;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;
import android.widget.Toast;

import java.util.ArrayList;

public class Constant {
    public static String[] GJ_WORD = {"અ","આ","એ"};

    /**
     * Reports whether the active network is connected or connecting. If it is not, including when
     * there is no active network at all, it shows a short toast before returning false, so callers
     * need no message of their own.
     */
    public static Boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            Toast.makeText(context, "Check your network connection..!", Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * The base address ends with "?".
     */
    public static String LINK = "http://translator.example/translate_me/index.php/HomeController/translate_direct?";
    public static String TAG="Gujarati : ";
    public static String decodetext="";
    public static String Search_Word="";
    public static String text="";

    /**
     * These flags all start false and are shared by every screen, because they are static.
     */
    public static boolean keyboarset=false;
    public static boolean status=false;
    public static boolean isKeyboardOpen=false;
    public static boolean isTranslatorOpen=false;
    public static String Keyboard_Type="";

    public static String fonts = "fonts/font.ttf";
    /**
     * flagCount is set to 1 by FavFragment and to 2 by HistoryFragment, whichever created its view
     * last. CustomListWordShowInflater treats 1 as favourites and any other value as history.
     */
    public static int count=0;
    public static int flagCount =0;


    public static ArrayList<String> name_ArrayList = new ArrayList<>();
    public static ArrayList<String> id_ArrayList = new ArrayList<>();


    /**
     * Each SparseArray maps int keys to strings and starts empty.
     */
    public static SparseArray<String> keyValues = new SparseArray<>();
    public static SparseArray<String> keyValues_No = new SparseArray<>();
    public static SparseArray<String> keyValues_shift = new SparseArray<>();

}
