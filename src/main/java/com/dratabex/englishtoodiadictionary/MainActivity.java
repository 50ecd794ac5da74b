/*
 * Runs the dictionary's main screen: a toolbar, a navigation drawer whose rows come from a string
 * array, and a container that swaps between the home, quiz, favorite, history and about screens. A
 * drawer tap goes through onItemClick, which stores the row in the static POSITION and calls
 * selectItem. selectItem then replaces the fragment, shows an interstitial ad if one is loaded, or
 * opens a store page. onBackPressed reads POSITION to step back to home first, then needs a second
 * press within two seconds to leave, offering a rating dialog on the first press. init must run
 * after setContentView because it looks up the drawer, list and toolbar views.
 */
package com.dratabex.englishtoodiadictionary;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dratabex.englishtoodiadictionary.db.SaveSharedPreference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.kobakei.ratethisapp.RateThisApp;

public class MainActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private String TAG = MainActivity.class.getSimpleName();
    /**
     * Drawer row last tapped; being static, it is shared across instances. Only onItemClick writes
     * it, so when the back handler calls selectItem(0) it keeps its old value.
     */
    public static int POSITION;

    InterstitialAd mInterstitialAd;
    MenuListAdapter mListAdapter;

    /**
     * Time in milliseconds of the last back press that did not exit; it starts at 0, so the first
     * press never falls inside the two-second window.
     */
    private long mBackPressed;
    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.

    DrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerListener;
    private CharSequence mTitle, mDrawerTitle;

    String[] menuItem;

    ListView listView;
    Toolbar toolbar;
    private android.support.v7.app.ActionBarDrawerToggle mDrawerToggle;

    FragmentHome homeFragment = new FragmentHome();
    TranslateFragment translateFragment = new TranslateFragment();
    TestFragment testFragment = new TestFragment();
    FavFragment favFragment = new FavFragment();
    HistoryFragment historyFragment = new HistoryFragment();
    AboutFragment aboutFragment = new AboutFragment();
    TranslateFragment secondTranslateFragment = new TranslateFragment();
    /**
     * Indexed by its own order, not by drawer row: row 2 uses index 3, row 3 index 4 and row 6
     * index 5, while row 1 builds a new quiz fragment instead of using index 2.
     */
    Fragment[] fragments = {homeFragment, translateFragment, testFragment, favFragment, historyFragment, aboutFragment};
    private TextView mTVTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        init();

    }

    private void init() {

        // The first screen is a fresh home fragment, not fragments[0], so fragments[0].isVisible()
        // stays false until home is chosen from the drawer or by the back handler.
        getFragmentManager().beginTransaction().replace(R.id.frame_container, new FragmentHome()).commit();

        mTitle = mDrawerTitle = getTitle();
        menuItem = getResources().getStringArray(R.array.menu_drawer_tems);

        drawerLayout = (DrawerLayout) findViewById(R.id.layout_drawer);

        listView = (ListView) findViewById(R.id.listofslidemenu);



        toolbar = (Toolbar) findViewById(R.id.simple_bar);
        setSupportActionBar(toolbar);


        // The visible title is this text view; the toolbar's own title is hidden below, so
        // setTitle updates an action bar title that is not displayed.
        mTVTitle = (TextView) findViewById(R.id.txtTitle);
        mTVTitle.setText("Home");

        getSupportActionBar().setTitle("");

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mListAdapter = new MenuListAdapter(this, menuItem);
        listView.setAdapter(mListAdapter);
        listView.setOnItemClickListener(this);

        // The toggle ties the drawer to the toolbar's navigation icon; invalidating the options
        // menu on open and close makes it rebuild for the new drawer state.
        mDrawerToggle = new android.support.v7.app.ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }
        };

        drawerLayout.setDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after this setup returns, setting the icon from the
        // drawer's open or closed state.
        drawerLayout.post(new Runnable() {

            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

        adInit();

        // Shows the interstitial at start only if an ad has already loaded; otherwise nothing
        // appears here.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }

        RateThisApp.onStart(this);

        RateThisApp.Config config = new RateThisApp.Config();
        config.setTitle(R.string.app_name);
        config.setMessage(R.string.my_own_message);
        RateThisApp.init(config);


        // "No" saves a status flag so onBackPressed stops offering the dialog; "No" and cancel
        // both run this class's back handling, and cancel also calls the framework's back press
        // directly.
        RateThisApp.setCallback(new RateThisApp.Callback() {
            @Override
            public void onYesClicked() {

            }

            @Override
            public void onNoClicked() {
                SaveSharedPreference.setStatus(MainActivity.this, true);
                onBackPressed();
            }

            @Override
            public void onCancelClicked() {
                onBackPressed();
                MainActivity.super.onBackPressed();
            }
        });

    }

    /**
     * Loads a new ad into the single interstitial; the builder marks a test device by the given
     * id.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Must run before any isLoaded call, since it creates mInterstitialAd; after each ad is closed
     * the listener requests another, so a later screen change can show one.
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

    @Override
    public void onBackPressed() {

        System.out.println("Main Activity Back Event ::: ");

        // With the drawer open, back only closes it and goes no further.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {

            Log.d("Key :", "Position" + POSITION);

            // On row 1, an open panel flagged by TranslateFragment.keyboardShown is hidden first.
            // That press then falls through to the exit check below.
            if (POSITION == 1) {

                Log.d("Key;  ", "fregment back in : Position 1 FG : " + TranslateFragment.keyboardShown);

                if (!TranslateFragment.keyboardShown) {

                    // Home not yet showing: switch to it, pop a back-stack entry and stop; the
                    // next press, with home now visible, reaches the exit check.
                    if (!fragments[0].isVisible()) {

                        selectItem(0);

                        Log.d("Key;  ", "fregment back in");

                        Log.d("Key;  ", "fregment back in" + getFragmentManager().popBackStackImmediate());

                        return;
                    }
                } else {

                    Log.d("Key;  ", "IN ELSE ");

                    TranslateFragment.guj.setVisibility(View.GONE);
                    TranslateFragment.keyboardShown = false;

                }

            } else if (POSITION != 0) {

                // Rows other than 0 and 1, including the store rows 4 and 5, return to home the
                // same way before any exit is considered.
                if (!fragments[0].isVisible()) {

                    selectItem(0);

                    Log.d("Key;  ", "fregment back in");

                    Log.d("Key;  ", "fregment back in" + getFragmentManager().popBackStackImmediate());

                    return;
                }

            }

            // Example: a press at 10000 ms stores 10000; a press at 11500 exits because 12000 >
            // 11500, while one at 12500 shows the dialog again and restarts the window.
            if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
                super.onBackPressed();
                return;
            } else {
                // The rating dialog appears on each non-exiting press unless the flag saved by the
                // "No" button is set.
                if (!SaveSharedPreference.getStatus(MainActivity.this)) {
                    RateThisApp.showRateDialog(this, R.style.MyAlertDialogStyle2);

                }
            }

            mBackPressed = System.currentTimeMillis();
            Log.d("Key;  ", "fregment back call out");
        }

    }

    /**
     * Closes the drawer and records the row before switching, so onBackPressed sees the row now
     * shown.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        drawerLayout.closeDrawer(Gravity.START);

        Log.d("Key :", "Position main activity" + position);
        POSITION = position;

        selectItem(position);
    }

    /**
     * Maps a drawer row to an action: 0 home, 1 a new quiz fragment, 2 favorite, 3 history and 6
     * about replace the container, and rows 1, 2, 3 and 6 also show a loaded interstitial. Rows 4
     * and 5 start outside activities and leave fragment null, so the else branch logs; any other
     * row only logs.
     */
    public void selectItem(int position) {

        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = fragments[0];

                mTVTitle.setText("Home");
                break;
            case 1:
                fragment = new TestFragment();

                mTVTitle.setText("Quiz");


                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                break;
            case 2:
                fragment = fragments[3];

                mTVTitle.setText("Favorite");

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                break;

            case 3:
                fragment = fragments[4];

                mTVTitle.setText("History");

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                break;

            case 4:

                // Tries the market scheme first; if no app handles it, ActivityNotFoundException
                // leads to the same page opened over http.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;

            case 5:

                Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
                intentMore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                startActivity(intentMore);

                break;

            case 6:

                fragment = fragments[5];

                mTVTitle.setText("About Us");

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }

                break;

            default:
                break;
        }

        // Replaces the container with a fade, marks the row as checked and takes the action bar
        // title from the same row of the string array, so that array needs an entry for every row
        // that reaches here.
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_container, fragment);
            fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            fragmentTransaction.commit();

            listView.setItemChecked(position, true);
            listView.setSelection(position);

            setTitle(menuItem[position]);

        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mTitle);
        }
    }

    /**
     * Forwards configuration changes so the toggle can update its icon.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

}
