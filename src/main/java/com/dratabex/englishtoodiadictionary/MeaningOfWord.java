/*
 * Shows one dictionary entry: the word named by the "Word" intent extra, its meaning decrypted
 * with AESHelper using the value saved under "KEY" in the "MyPrefs" preferences, and a favorite
 * button. onCreate records the word in history, reads its row through DBHelper, fills the views
 * and wires the share, speak, favorite and back controls. The row's cursor stays open for the
 * share button and is closed in onDestroy. Speech uses a TextToSpeech engine whose onInit callback
 * enables the speak button only when US English is available.
 */
package com.dratabex.englishtoodiadictionary;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratabex.englishtoodiadictionary.db.DBHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class MeaningOfWord extends AppCompatActivity implements TextToSpeech.OnInitListener {

    Cursor mCursor, tempCursor;
    TextView tvMeaningDisplayWord, tvMeaningDisplayMean;
    ImageButton mIBFav;
    ImageView ivShare;
    ImageView ivSpeak;
    ImageView imgBack;
    String word;
    /**
     * Mirrors column 4 of the row: false when it holds "0", true otherwise; it selects the
     * favorite icon.
     */
    Boolean fav = false;
    TextToSpeech tts;
    private String TAG = MeaningOfWord.class.getSimpleName();
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    /**
     * Read once in onCreate and passed to every decrypt call on this screen.
     */
    private String key = "";
    private TextView mTVTitle ;

    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meaning_of_word);

        AdView mAdView = (AdView) findViewById(R.id.adViewmeaning);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        tvMeaningDisplayWord = (TextView) findViewById(R.id.tv_Meaning_Display_Word);
        tvMeaningDisplayMean = (TextView) findViewById(R.id.tv_Meaning_Display_Mean);
        ivShare = (ImageView) findViewById(R.id.iv_Share);
        ivSpeak = (ImageView) findViewById(R.id.iv_Meaning_Speak);
        imgBack = (ImageView) findViewById(R.id.imgBackArrow);
        mIBFav = (ImageButton) findViewById(R.id.imageButtonAddFav);

        tts = new TextToSpeech(this, this);

        Bundle mBundle = getIntent().getExtras();
        // The whole screen is keyed on this string: the history update, the row lookup and both
        // favorite updates use it.
        word = mBundle.getString("Word");

        Log.d("Key : ", "Word position is : " + word);

        DBHelper.getInstance().updateHistory(word);

        mCursor = DBHelper.getInstance().getParticularFromMain(word);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        // Only the first row of the lookup is used; columns 1, 2 and 4 are read as word, encrypted
        // meaning and favorite flag.
        mCursor.moveToFirst();

        Typeface tf = Typeface.createFromAsset(getAssets(), Constant.fonts);
        tvMeaningDisplayMean.setTypeface(tf);

        key = sharedpreferences.getString("KEY", "");

        tvMeaningDisplayWord.setText(mCursor.getString(1).trim());
        tvMeaningDisplayMean.setText(AESHelper.decrypt(mCursor.getString(2).trim(), key));

        Log.e(TAG, (mCursor.getColumnName(0) + mCursor.getColumnName(1) + mCursor.getColumnName(2)
                + mCursor.getColumnName(3) + mCursor.getColumnName(4)));


        // Any stored value other than "0", e.g. "1", counts as a favorite.
        if (mCursor.getString(4).equals("0")) {
            fav = false;
        } else {
            fav = true;

        }

        Log.e(TAG, " fav is : " + fav);

        changeFavButton(fav);
        mIBFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-queries the row on each tap so the toggle follows the stored flag rather than
                // the field: a stored "0" is set through updateFav, anything else is cleared
                // through updateFavtoZero. The fresh cursor is closed before the icon changes.
                tempCursor = DBHelper.getInstance().getParticularFromMain(word);
                if (tempCursor.getString(4).equals("0")) {
                    DBHelper.getInstance().updateFav(word);
                    fav = true;

                } else {
                    fav = false;
                    DBHelper.getInstance().updateFavtoZero(word);

                    Log.d("Key : ", "Word Zero : " + word);

                }
                tempCursor.close();
                changeFavButton(fav);
            }
        });
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/html");
                // Builds the shared text from the cursor kept open since onCreate, decrypting the
                // meaning again with the same key.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Word :- " + mCursor.getString(1).trim()+ " Meaning Of Word:- " + AESHelper.decrypt(mCursor.getString(2).trim(), key));
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });
        ivSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speakOut();
            }
        });


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // This label only marks the word as a favorite; it changes neither fav nor the button
        // image.
        findViewById(R.id.tv_Add_to_Fav).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DBHelper.getInstance().updateFav(word);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Shows like_detail for a favorite and like_icon otherwise; callers pass the state already
     * written to the database.
     */
    public void changeFavButton(Boolean isFav) {
        if (isFav) {
            mIBFav.setBackgroundResource(R.drawable.like_detail);
        } else {
            mIBFav.setBackgroundResource(R.drawable.like_icon);
        }
    }


    @Override
    public void onInit(int status) {
        // The engine calls this once it is ready; a failed start or a missing or unsupported US
        // language is logged and leaves the speak button as the layout set it.
        if (status == TextToSpeech.SUCCESS) {

            int result = tts.setLanguage(Locale.US);


            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "This Language is not supported");
            } else {
                ivSpeak.setEnabled(true);
            }

        } else {
            Log.e("TTS", "Initilization Failed!");
        }

    }

    @Override
    public void onDestroy() {
        // Releases the speech engine bound in onCreate, and the row read there.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        mCursor.close();
        super.onDestroy();
    }

    private void speakOut() {

        // Speaks the headword as displayed, not the meaning, at pitch 0.6; QUEUE_FLUSH drops any
        // speech still queued. Above API 22 the four-argument speak is used, otherwise the older
        // three-argument form.
        String text = tvMeaningDisplayWord.getText().toString();

        System.out.println("String value:- " + text);
        System.out.println("String value from text view:- " + tvMeaningDisplayWord.getText().toString());

        tts.setPitch(0.6f);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null);
        } else {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // The toolbar's up arrow closes this screen, the same outcome as the back image.
            case android.R.id.home:
                finish();
                return true;

        }

        return super.onOptionsItemSelected(item);

    }
}
