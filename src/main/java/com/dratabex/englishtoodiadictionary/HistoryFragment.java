/*
 * Shows the history of looked-up words with a banner ad, through CustomListWordShowInflater.
 * Setting Constant.flagCount to 2 makes a delete in the adapter clear the history flag rather than
 * the favourite flag. onDestroyView closes whatever cursor the adapter holds at that point.
 */
package com.dratabex.englishtoodiadictionary;

import android.app.Fragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dratabex.englishtoodiadictionary.db.DBHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HistoryFragment extends Fragment {

    ListView lvHistory;
    CustomListWordShowInflater customListAdapter;
    Cursor mCursor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View viewHistory = inflater.inflate(R.layout.layout_history_fragment,container,false);

        AdView mAdView = (AdView) viewHistory.findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

        lvHistory = (ListView)  viewHistory.findViewById(R.id.lv_history);


        // This cursor may be closed and replaced by the adapter when a row is deleted.
        mCursor = DBHelper.getInstance().getHistoryOfWords();

        mCursor.moveToFirst();

        // Any value other than 1 selects the history branch in the adapter. Since the field is
        // static, FavFragment can set it back to 1.
        Constant.flagCount =2;
        customListAdapter = new CustomListWordShowInflater(getActivity(),mCursor);
        lvHistory.setAdapter(customListAdapter);



        return viewHistory;

    }

    @Override
    public void onDestroyView() {
        // The list's cursor, which a delete may have replaced, is released with the view.
        customListAdapter.mCursor.close();
        // The cursor is closed before the superclass tears down the view.
        super.onDestroyView();
    }


}
