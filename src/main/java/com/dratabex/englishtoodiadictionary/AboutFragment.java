/*
 * Shows the About screen with a banner ad, and opens the Webview activity when either the about
 * area or the privacy text is tapped. Both listeners are set once, when the view is created.
 */
package com.dratabex.englishtoodiadictionary;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AboutFragment extends Fragment {
    private View rootView;
    TextView privacytxt;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment system adds the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.layout_about_fragment, container, false);
        // The banner ad starts loading as soon as the view is created, using a default request.
        AdView mAdView = (AdView) rootView.findViewById(R.id.adViewabout);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // This field is declared at the end of the class, as is the unused ivAbout.
        about_lauout= (LinearLayout) rootView.findViewById(R.id.about_layout);
        about_lauout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both taps start the same activity. The only difference is the extra's key,
                // "About" or "Privacy", which is also its value.
                Intent intent = new Intent(getActivity(),Webview.class);
                intent.putExtra("About","About");
                startActivity(intent);
            }
        });

        privacytxt= (TextView) rootView.findViewById(R.id.privacytxt);
        privacytxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(),Webview.class);
                intent.putExtra("Privacy","Privacy");
                startActivity(intent);
            }
        });

        return rootView;
    }

    ImageView ivAbout;
    LinearLayout about_lauout;
}
