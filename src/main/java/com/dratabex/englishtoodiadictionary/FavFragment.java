/*
 * Shows the favourite words in a list with a banner ad. It queries DBHelper for favourites and
 * hands the cursor to CustomListWordShowInflater. Setting Constant.flagCount to 1 first makes
 * deletes in that adapter clear the favourite flag. The adapter may replace its cursor after a
 * delete, so onDestroyView closes the adapter's current cursor rather than this fragment's own
 * field.
 */
package com.dratabex.englishtoodiadictionary;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dratabex.englishtoodiadictionary.db.DBHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FavFragment extends Fragment {
    ListView lvFav;
    CustomListWordShowInflater customListAdapter;
    Cursor mCursor;
    private String TAG = FavFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewHistory = inflater.inflate(R.layout.layout_fav_fragment, container, false);


        AdView mAdView = (AdView) viewHistory.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);
        lvFav = (ListView) viewHistory.findViewById(R.id.lv_Fav);

        // The query runs on the UI thread while the view is being built.
        mCursor = DBHelper.getInstance().getFavOfWords();

        mCursor.moveToFirst();
        Log.e(TAG, "" + mCursor.getCount());
        // flagCount must be set before any delete is tapped. HistoryFragment overwrites it with 2,
        // so the most recently created list decides which table a delete affects.
        Constant.flagCount =1;
        customListAdapter = new CustomListWordShowInflater(getActivity(),mCursor);
        lvFav.setAdapter(customListAdapter);


        return viewHistory;

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Key : ","In OnResume Method : ");

    }

    @Override
    public void onDestroyView() {
        // The list's cursor, which a delete may have replaced, is released with the view.
        customListAdapter.mCursor.close();
        // The cursor is closed before the superclass call, while the adapter still holds it.
        super.onDestroyView();
    }

}
