/*
 * At start the application keeps itself as the static instance and builds one DBHelper with its
 * context. It also serves one Volley request queue, made on first use and then reused.
 */
package com.dratabex.englishtoodiadictionary;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dratabex.englishtoodiadictionary.db.DBHelper;

/**
 * The application: gives DBHelper its context at start, and holds the one Volley queue.
 */
public class AppController extends Application {

    private static AppController mInstance;
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        new DBHelper(this);
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The queue is built from the application context on the first add only, and every later
        // request joins that same queue.
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        mRequestQueue.add(req);
    }
}
