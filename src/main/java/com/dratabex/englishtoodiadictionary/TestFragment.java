/*
 * Runs a timed multiple-choice vocabulary quiz: each round shows a random English word from the
 * dictionary database with four meanings, one correct and three taken from other rows.
 * onActivityCreated calls init, which wires the four option rows, prepares ads and calls
 * testGoesOn; that starts a one-minute timer and builds a question, counting records on a
 * background task first when no cursor is held yet. A tap scores the answer, colours the rows and
 * starts a two-second pause. After the pause the minute timer is cancelled and testGoesOn starts
 * the next question with a fresh minute. If a minute runs out outside the pause, the totals are
 * sent to FinalResult.
 */
package com.dratabex.englishtoodiadictionary;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dratabex.englishtoodiadictionary.db.DBHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class TestFragment extends Fragment {

    /**
     * Name of the private SharedPreferences file, opened in onCreateView, that holds the
     * decryption key under "KEY".
     */
    public static final String MyPREFERENCES = "MyPrefs";

    private View rootView;
    /**
     * mCountDown limits each question to one minute; mAfterAns is the two-second pause after an
     * answer and stays null until the first tap.
     */
    CountDownTimer mCountDown, mAfterAns;
    TextView tv_Test_Que, tv_Test_OptA, tv_Test_OptB, tv_Test_OptC,
            tv_Test_OptD, tv_Test_Timer, tv_Test_True, tv_Test_False;
    LinearLayout lloptA, lloptB, lloptC, lloptD;
    Cursor mCursor = null;
    /**
     * recordCount is set only by myAsync; forWord, forOptions and optStorage are the random row
     * indexes and the answer slot chosen in getCursorData.
     */
    private int recordCount, forWord, forOptions, optStorage;
    Random random = new Random();
    /**
     * realMean is the decrypted meaning that each option's text is compared against to judge a
     * tap.
     */
    String realWord, realMean;
    /**
     * Gate for testGoesOn: it is cleared when a round starts, when a minute runs out and in
     * onDestroy, and set again only at the end of an answer pause.
     */
    boolean flagToStopTest = true;
    /**
     * oneMin is 61000 ms so that the first tick shows 60 after integer division. The timer ticks
     * every oneSec (1000 ms), and twoSec is the pause after an answer.
     */
    int oneMin = 60 * 1000 + 1000, oneSec = 1 * 1000, twoSec = 2 * 1000;
    /**
     * noOfQue counts questions shown, including the one on screen when time runs out, and is sent
     * to FinalResult with both scores.
     */
    int scoreTrue = 0, scoreFalse = 0, noOfQue = 0;
    SharedPreferences sharedpreferences;
    Boolean showResultOnTimeUp = true;
    private ProgressDialog pd;
    private String TAG = TestFragment.class.getSimpleName();
    /**
     * Cursor over the dictionary rows; while it is null or empty, createQueWithOption fetches the
     * record count first.
     */
    private Cursor cCursor = null;
    private String key = "";
    InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.test_fragment, container, false);
        sharedpreferences = getActivity().getSharedPreferences(MyPREFERENCES,
                Context.MODE_PRIVATE);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * Views and listeners are set up before testGoesOn runs, because the first question writes
     * into the option views.
     */
    private void init() {
        pd = new ProgressDialog(getActivity());
        pd.setIndeterminate(true);
        pd.setMessage("Loading");

        AdView mAdView = (AdView) rootView.findViewById(R.id.adViewtest);
        AdRequest mAdRequest = new AdRequest.Builder().build();
        mAdView.loadAd(mAdRequest);

        tv_Test_Que = (TextView) rootView.findViewById(R.id.tv_Test_Question);
        tv_Test_OptA = (TextView) rootView.findViewById(R.id.tv_Test_OptoinA);
        tv_Test_OptB = (TextView) rootView.findViewById(R.id.tv_Text_OptionB);
        tv_Test_OptC = (TextView) rootView.findViewById(R.id.tv_Text_OptionC);
        tv_Test_OptD = (TextView) rootView.findViewById(R.id.tv_Text_OptionD);
        tv_Test_True = (TextView) rootView.findViewById(R.id.tv_Test_True);
        tv_Test_Timer = (TextView) rootView.findViewById(R.id.tv_Test_Timer);
        tv_Test_False = (TextView) rootView.findViewById(R.id.tv_Test_False);

        lloptA = (LinearLayout) rootView.findViewById(R.id.ll_Opt_A);
        lloptB = (LinearLayout) rootView.findViewById(R.id.ll_Opt_B);
        lloptC = (LinearLayout) rootView.findViewById(R.id.ll_Opt_C);
        lloptD = (LinearLayout) rootView.findViewById(R.id.ll_Opt_D);

        Typeface type = Typeface.createFromAsset(getActivity().getAssets(), Constant.fonts);
        tv_Test_OptA.setTypeface(type);
        tv_Test_OptB.setTypeface(type);
        tv_Test_OptC.setTypeface(type);
        tv_Test_OptD.setTypeface(type);

        tv_Test_True.setText(String.valueOf(scoreTrue));
        tv_Test_False.setText(String.valueOf(scoreFalse));

        // The four option handlers work the same way: lock all rows so a second tap cannot score
        // again, compare the row's text with realMean, apply the correct or incorrect colour,
        // update the score, on a miss also highlight the right row, then start the two-second
        // pause.
        lloptA.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setClickableFalse();
                if (tv_Test_OptA.getText().toString().equals(realMean)) {
                    System.out.println("correct");
                    lloptA.setBackgroundColor(getResources().getColor(R.color.correct));
                    correctAns();
                } else {
                    lloptA.setBackgroundColor(getResources().getColor(R.color.incorrect));
                    incorrectAns();
                    showCorrectWithInCorrect();
                }
                afterAnsTimer();
            }
        });
        lloptB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setClickableFalse();
                if (tv_Test_OptB.getText().toString().equals(realMean)) {
                    System.out.println("correct");
                    lloptB.setBackgroundColor(getResources().getColor(R.color.correct));
                    correctAns();
                } else {
                    lloptB.setBackgroundColor(getResources().getColor(R.color.incorrect));
                    incorrectAns();
                    showCorrectWithInCorrect();
                }
                afterAnsTimer();
            }
        });
        lloptC.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                setClickableFalse();
                if (tv_Test_OptC.getText().toString().equals(realMean)) {
                    lloptC.setBackgroundColor(getResources().getColor(R.color.correct));
                    correctAns();
                } else {
                    lloptC.setBackgroundColor(getResources().getColor(R.color.incorrect));
                    incorrectAns();
                    showCorrectWithInCorrect();
                }
                afterAnsTimer();
            }
        });
        lloptD.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setClickableFalse();

                if (tv_Test_OptD.getText().toString().equals(realMean)) {
                    lloptD.setBackgroundColor(getResources().getColor(R.color.correct));
                    correctAns();
                } else {
                    lloptD.setBackgroundColor(getResources().getColor(R.color.incorrect));
                    incorrectAns();
                    showCorrectWithInCorrect();
                }
                afterAnsTimer();
            }
        });
        adInit();
        testGoesOn();
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * When the interstitial is closed, a fresh one is loaded so another is ready, and the next
     * question is built.
     */
    private void adInit() {
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitialAdId));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
                createQueWithOption();
            }
        });

        requestNewInterstitial();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts a round only while flagToStopTest is true; the loop body clears the flag, so it runs
     * at most once per call, and resetting showResultOnTimeUp lets this round's timeout end the
     * test.
     */
    public void testGoesOn() {

        showResultOnTimeUp = true;
        while (flagToStopTest) {
            countDownTimer();
            createQueWithOption();
            flagToStopTest = false;
        }
    }

    /**
     * Needs recordCount of at least 11, since Random.nextInt throws for a bound of zero or less.
     * forWord lies in 1..recordCount-1, the first distractor row in 5..recordCount-1, and the
     * answer slot in 1..4; with forWord 42, a forOptions of 32, 37 or 42 forces a redraw.
     */
    private void getCursorData() {
        forWord = random.nextInt(recordCount - 1) + 1;
        forOptions = random.nextInt(recordCount - 5) + 5;
        optStorage = random.nextInt(4) + 1;

        // The cursor is fetched again on every call, redraws included; column 2 holds the English
        // word and column 3 the encrypted meaning, decrypted with the key saved under KEY.
        cCursor = DBHelper.getInstance().getParticularRecordOnce();
        key = sharedpreferences.getString("KEY", "");

        cCursor.moveToPosition(forWord);
        realWord = cCursor.getString(2).trim();
        realMean = AESHelper.decrypt(cCursor.getString(3).trim(), key);
        String a = null, b = null, c = null, d = null;
        // If the first distractor row, or that row plus 5 or 10, equals the answer row, the
        // question is drawn again.
        if (forOptions == forWord || forOptions + 5 == forWord || forOptions + 10 == forWord) {
            getCursorData();
            return;
        } else {
            cCursor.moveToPosition(forOptions);
            a = AESHelper.decrypt(cCursor.getString(3).trim(), key);

            // The second distractor row lies in 0..recordCount-6; if the cursor has no rows the
            // first distractor is reused.
            forOptions = random.nextInt(recordCount - 5);
            cCursor.moveToPosition(forOptions);
            if (cCursor.getCount() > 0) {
                b = AESHelper.decrypt(cCursor.getString(3).trim(), key);
            } else {
                b = a;
            }
            // The third distractor is drawn from 10 to recordCount - 1, so the row read exists.
            forOptions = random.nextInt(recordCount - 10);
            cCursor.moveToPosition(forOptions + 10);
            c = AESHelper.decrypt(cCursor.getString(3).trim(), key);

            // d always carries the correct meaning, while a, b and c are the distractors.
            d = realMean;
        }

        tv_Test_Que.setText(realWord);

        // The correct meaning goes into the slot chosen by optStorage
        if (optStorage == 1) {
            tv_Test_OptA.setText(d);
            tv_Test_OptB.setText(a);
            tv_Test_OptC.setText(b);
            tv_Test_OptD.setText(c);
        } else if (optStorage == 2) {
            tv_Test_OptA.setText(a);
            tv_Test_OptB.setText(d);
            tv_Test_OptC.setText(b);
            tv_Test_OptD.setText(c);
        } else if (optStorage == 3) {
            tv_Test_OptA.setText(b);
            tv_Test_OptB.setText(a);
            tv_Test_OptC.setText(d);
            tv_Test_OptD.setText(c);
        } else {
            tv_Test_OptA.setText(c);
            tv_Test_OptB.setText(a);
            tv_Test_OptC.setText(b);
            tv_Test_OptD.setText(d);
        }
    }

    /**
     * Re-enables the rows, counts the question and resets each row's background before filling
     * them. The first question always goes through myAsync because cCursor starts null; later ones
     * reuse the held cursor and recordCount.
     */
    public void createQueWithOption() {
        setClickableTrue();
        noOfQue++;
        lloptA.setBackgroundResource(R.drawable.bar);
        lloptB.setBackgroundResource(R.drawable.bar);
        lloptC.setBackgroundResource(R.drawable.bar);
        lloptD.setBackgroundResource(R.drawable.bar);

        if (null != cCursor && cCursor.moveToFirst()) {
            getCursorData();
        } else {
            new myAsync().execute();
        }
    }

    /**
     * A new minute timer is created each round, and each tick shows the whole seconds left.
     */
    public void countDownTimer() {
        mCountDown = new CountDownTimer(oneMin, oneSec) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_Test_Timer.setText(Long.toString(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {

                mCountDown.cancel();
                flagToStopTest = false;
                try {

                    // showResultOnTimeUp is false during the two-second answer pause, so a timer
                    // that ends then skips the result screen.
                    if (showResultOnTimeUp) {
                        // Totals go as strings under noQue, noCorrect and noIncorrect, then
                        // MainActivity is asked to select item 0.
                        Intent i = new Intent(getActivity(), FinalResult.class);
                        Bundle b = new Bundle();
                        b.putString("noQue", String.valueOf(noOfQue));
                        b.putString("noCorrect", String.valueOf(scoreTrue));
                        b.putString("noIncorrect", String.valueOf(scoreFalse));
                        i.putExtras(b);
                        startActivity(i);
                        ((MainActivity) getActivity()).selectItem(0);
                    }

                } catch (Exception e) {
                    // A failure while opening the result screen is only printed, and the test
                    // stays stopped because the flag is already cleared.
                    e.printStackTrace();
                }
            }
        };
        mCountDown.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        onDestroy();
    }

    /**
     * During the pause each 500 ms tick keeps the rows locked and suppresses the timeout result;
     * at the end the minute timer is cancelled and the flag set, so testGoesOn starts the next
     * question with a new minute.
     */
    public void afterAnsTimer() {
        mAfterAns = new CountDownTimer(twoSec, 500) {

            @Override
            public void onTick(long millisUntilFinished) {
                showResultOnTimeUp = false;
                setClickableFalse();
            }

            @Override
            public void onFinish() {
                mCountDown.cancel();
                flagToStopTest = true;
                showResultOnTimeUp = true;
                testGoesOn();

            }
        }.start();
    }

    private void setClickableTrue() {
        lloptA.setClickable(true);
        lloptB.setClickable(true);
        lloptC.setClickable(true);
        lloptD.setClickable(true);

    }

    /**
     * Colours only the first row whose text equals realMean, checking A to D in order.
     */
    public void showCorrectWithInCorrect() {

        if (tv_Test_OptA.getText().toString().equals(realMean)) {
            lloptA.setBackgroundColor(getResources().getColor(R.color.correct));
        } else if (tv_Test_OptB.getText().toString().equals(realMean)) {
            lloptB.setBackgroundColor(getResources().getColor(R.color.correct));
        } else if (tv_Test_OptC.getText().toString().equals(realMean)) {
            lloptC.setBackgroundColor(getResources().getColor(R.color.correct));
        } else if (tv_Test_OptD.getText().toString().equals(realMean)) {
            lloptD.setBackgroundColor(getResources().getColor(R.color.correct));
        }
    }

    public void setClickableFalse() {
        lloptA.setClickable(false);
        lloptB.setClickable(false);
        lloptC.setClickable(false);
        lloptD.setClickable(false);
    }

    @Override
    public void onDestroyView() {
        // Leaving the screen stops the question timer and the answer pause with it.
        mCountDown.cancel();
        if (mAfterAns != null) {
            mAfterAns.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flagToStopTest = false;
    }

    public void correctAns() {
        scoreTrue++;
        tv_Test_True.setText(String.valueOf(scoreTrue));
    }

    public void incorrectAns() {
        scoreFalse++;
        tv_Test_False.setText(String.valueOf(scoreFalse));
    }

    /**
     * Counts dictionary rows off the UI thread while the progress dialog shows; a count of zero or
     * less ends in a toast instead of a question.
     */
    class myAsync extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            recordCount = DBHelper.getInstance().getNumberOfRecords();
            if (0 >= recordCount) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean) {
                // getCursorData writes to views, so it runs here on the UI thread once recordCount
                // is known.
                getCursorData();
            } else {
                // Toasts must be shown on the UI thread
                Toast.makeText(getActivity(), "No Data in Database", Toast.LENGTH_SHORT).show();
            }
            // The dialog is closed whether or not a question was built.
            pd.cancel();
        }
    }
}
