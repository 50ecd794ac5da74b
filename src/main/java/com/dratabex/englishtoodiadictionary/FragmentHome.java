/*
 * Offers a search box over the dictionary and lists the matching words through
 * CustomCursorAdapter. On creation it derives the meaning decryption key from a view's resource
 * name and stores it as "KEY" in "MyPrefs", where the adapters read it. An AsyncTask then loads
 * the initial list. Each keystroke runs its query on a new thread and posts the cursor to a
 * UI-thread Handler. A running counter, searches, ensures only the newest result is shown and
 * stale cursors are closed. Whichever finishes first, the initial load or a search, creates the
 * adapter, and the other result is closed or swapped in.
 */
package com.dratabex.englishtoodiadictionary;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratabex.englishtoodiadictionary.db.DBHelper;
import com.dratabex.englishtoodiadictionary.db.DBModule1;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.StringTokenizer;

public class FragmentHome extends Fragment {

    private View rootView;
    ListView listSearchResult;
    Cursor mCursor;
    DBModule1 db1;
    private ImageView imgCloseSearch;
    EditText edtSearchHome;
    private Context context;
    CustomCursorAdapter customListAdapter;
    public static final String MyPREFERENCES = "MyPrefs" ;
    SharedPreferences sharedpreferences;
    private String key = "";
    /**
     * Counts the searches started. It is written in onTextChanged and compared in handleMessage,
     * both on the UI thread.
     */
    private int searches = 0;


    /**
     * The Handler is created on the UI thread, so the cursor swap runs there even though queries
     * run on worker threads. Each message carries its search's number and cursor.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Cursor cursor = (Cursor) msg.obj;
            // Example: typing "c", "ca", "cat" quickly gives searches 1, 2 and 3. If the result
            // for 2 arrives after 3 has started, its arg1 of 2 does not equal 3, so that result is
            // closed.
            if (msg.arg1 != searches) {
                // A newer search has started, so this older result is dropped.
                cursor.close();
            } else if (customListAdapter == null) {
                // Typed before the initial list was loaded, so this result becomes the list.
                customListAdapter = new CustomCursorAdapter(context, cursor);
                listSearchResult.setAdapter(customListAdapter);
            } else {
                // changeCursor closes the previous cursor, so each replaced result is released
                // here.
                customListAdapter.changeCursor(cursor);
                customListAdapter.notifyDataSetChanged();
            }
        }
    };
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home,container,false);
        AdView mAdView = (AdView)rootView. findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

          TextView tv = (TextView)rootView.findViewById(R.id.OdiaDictiona0123offline);

        // getResourceName returns a string of the form "package:type/entry".
        String packageResourcePath = tv.getResources().getResourceName(tv.getId());
        edtSearchHome = (EditText) rootView.findViewById(R.id.edtsearchhome);
        listSearchResult = (ListView) rootView.findViewById(R.id.listDisplayWordHome);
        listSearchResult.requestFocus();

        imgCloseSearch = (ImageView) rootView.findViewById(R.id.imgClosehome);

        // The meaning decryption key is the resource entry name followed by "@"
        StringTokenizer tokens= new StringTokenizer(packageResourcePath,"/");
        // The first token, "package:type", is skipped. Example: "pkg:id/name" yields "name", and
        // then "name@".
        tokens.nextToken();
        String second = tokens.nextToken();
        second = second+"@";

        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("KEY", second);
        // commit writes the key synchronously, so it is stored before any adapter binds a row and
        // reads it.
        editor.commit();

        edtSearchHome.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, final int count) {

                // Every keystroke starts its own thread, and only the newest search is shown.
                final int search = ++searches;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Single quotes are doubled so they can sit inside a SQL string literal.
                        // Example: "don't" becomes "don''t".
                        Cursor cursor = DBHelper.getInstance().getParticularRecord(edtSearchHome.getText().toString().trim().replace("'","''"));
                        // arg1 carries this search's number, which handleMessage compares with the
                        // latest count.
                        handler.obtainMessage(0, search, 0, cursor).sendToTarget();
                    }
                }).start();


            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });


        // The DBModule1 helper is opened here, after the listener is registered.
        db1 = new DBModule1(getActivity());
        db1.open();
        // The handler uses context when a search result arrives before the adapter exists.
        context = getActivity();


      // The initial list is loaded off the UI thread, and the adapter is created in
      // onPostExecute unless a search finished first.
      new myAsync().execute();

        imgCloseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires onTextChanged, which starts a search for the empty
                // string.
                edtSearchHome.setText("");
            }
        });



        // The keyboard stays hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        return rootView;
    }

    class myAsync extends AsyncTask<Void, Void, Boolean> {

        /**
         * Runs on a background thread. The cursor goes into mCursor, and a null result shows
         * nothing.
         */
        @Override
        protected Boolean doInBackground(Void... voids) {
            mCursor = DBHelper.getInstance().getParticularRecordOnce();
            if(mCursor !=null) {
                return true;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            // onPostExecute runs on the UI thread, so it can read customListAdapter without racing
            // the handler.
            super.onPostExecute(aBoolean);
            if(aBoolean){
                // A search that finished first keeps its result.
                if (customListAdapter != null) {
                    mCursor.close();
                    return;
                }
                customListAdapter = new CustomCursorAdapter(getActivity(),mCursor);
                listSearchResult.setAdapter(customListAdapter);
            }


        }
    }
}
