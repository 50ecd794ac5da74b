/*
 * Shows the quiz totals passed in the intent extras "noQue", "noCorrect" and "noIncorrect", with
 * integer percentages of correct and incorrect answers. An interstitial ad is created and loaded
 * first. The ad reloads itself whenever it is closed, and the back arrow or any menu item leaves
 * the screen.
 */
package com.dratabex.englishtoodiadictionary;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FinalResult extends AppCompatActivity {

    TextView tvNoOfQue;
    TextView tvNoOfTrue;
    TextView tvNoOfFalse;
    TextView tvNoOfTruePer;
    TextView tvNoOfFalsePer;

    private Toolbar toolbar;
    private TextView mTVTitle;
    private ImageView imgBack;
    InterstitialAd mInterstitialAd;

    /**
     * Builds a request that names a test device and starts loading it into the interstitial,
     * without waiting for the result.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();


        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * The listener reloads the ad on close, so an ad is ready again after each one is shown.
     */
    private void adInit() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }


        });
        requestNewInterstitial();
    }

    /**
     * Both percentages stay 0 unless their count is something other than "0".
     */
    int truePer=0;
    int falsePer=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_final_result);

        adInit();
        tvNoOfQue= (TextView) findViewById(R.id.tv_final_noOfQue);
        tvNoOfTrue= (TextView) findViewById(R.id.tv_Final_True_Ans);
        tvNoOfFalse= (TextView) findViewById(R.id.tv_Final_False_Ans);
        tvNoOfTruePer= (TextView) findViewById(R.id.tv_Final_True_Percent);
        tvNoOfFalsePer= (TextView) findViewById(R.id.tv_Final_False_Percent);
        imgBack = (ImageView) findViewById(R.id.imgBackArrowResult);

        Bundle bundle= getIntent().getExtras();

       String noQue = bundle.getString("noQue");
        String noTrues=bundle.getString("noCorrect");
        String noFalse=bundle.getString("noIncorrect");


        // The question count shown is one less than the "noQue" value. Example: "11" gives 10
        // questions, and "7" correct gives 7 * 100 / 10 = 70.
        int noOfQue = Integer.parseInt(noQue)-1;

        if(!noTrues.equals("0")) {
            // Integer division truncates. Example: 2 correct out of 3 questions gives 200 / 3 =
            // 66.
            truePer = Integer.parseInt(noTrues)*100/noOfQue;
        }
        if(!noFalse.equals("0")) {
            falsePer = Integer.parseInt(noFalse) * 100/noOfQue;
        }

        tvNoOfQue.setText(String.valueOf(noOfQue));
        tvNoOfTrue.setText(noTrues);
        tvNoOfFalse.setText(noFalse);
        // "%s%%" prints the number followed by a literal percent sign, such as "70%".
        tvNoOfTruePer.setText(String.format("%s%%", truePer));
        tvNoOfFalsePer.setText(String.format("%s%%", falsePer));

        // The ad shows only if it is already loaded here. The load started in adInit completes
        // asynchronously.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, not just home, is treated as back.
        onBackPressed();

        return super.onOptionsItemSelected(item);
    }
}
