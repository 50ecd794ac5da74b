/*
 * Drives MainActivity's drawer and back button and checks where each action leads. Rate App and
 * More Apps leave through view intents, and About Us opens a screen that launches the two shipped
 * web pages. Back closes an open drawer, then returns to Home, then asks once for a rating, then
 * finishes. Helpers read the title bar and the fragment in frame_container. Pressing back through
 * the helper idles the main looper, so queued fragment changes and dialogs appear before the
 * asserts read them. Each test starts its own activity through App.start, which resets the static
 * values the activity keeps.
 */
package com.dratabex.englishtoodiadictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Text of the title bar, which the tests use to tell which drawer row is on screen.
     */
    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString();
    }

    /**
     * The fragment committed in the main frame, compared by class or by identity with
     * activity.fragments.
     */
    private static Object screen(MainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Idling after onBackPressed lets posted fragment transactions and dialog shows run before the
     * test reads state.
     */
    private static void back(MainActivity activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rateAppOpensTheStoreElseItsWebPage() throws Exception {
        MainActivity activity = App.start();
        // Row 4 is Rate App. Activity checking is off at this point, so Robolectric records the
        // intent without resolving it, and the market URI is what comes back.
        App.drawerRow(activity, 4);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.dratabex.englishtoodiadictionary", store.getDataString());

        // No store app: only a browser handles the intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // With checkActivities on, an intent that no registered activity resolves cannot start.
        // The market intent matches no filter here, so the test expects the http page instead.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        // The filter must carry CATEGORY_DEFAULT, because implicit startActivity intents are
        // matched only against filters that include it.
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        App.drawerRow(activity, 4);
        // getNextStartedActivity removes what it returns, so this reads the intent from the second
        // tap, not the first.
        assertEquals("http://play.google.com/store/apps/details?id=com.dratabex.englishtoodiadictionary",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() throws Exception {
        MainActivity activity = App.start();
        // Row 5 is More Apps; the developer page is opened as a plain view intent.
        App.drawerRow(activity, 5);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Developer", page.getDataString());
    }

    @Test
    public void aboutScreenOpensTheAboutAndPrivacyPages() throws Exception {
        MainActivity activity = App.start();
        // Row 6 is About Us, which swaps a fragment into the frame instead of leaving the app.
        App.drawerRow(activity, 6);
        assertEquals("About Us", title(activity));
        assertTrue(screen(activity) instanceof AboutFragment);

        // Each click starts Webview with an extra whose key and value are the same word. App.next
        // builds the activity from that recorded intent.
        activity.findViewById(R.id.about_layout).performClick();
        Webview about = App.next(activity, Webview.class);
        assertEquals("About", about.getIntent().getStringExtra("About"));
        activity.findViewById(R.id.privacytxt).performClick();
        Webview privacy = App.next(activity, Webview.class);
        assertEquals("Privacy", privacy.getIntent().getStringExtra("Privacy"));
    }

    @Test
    public void webviewShowsTheShippedPageAndKeepsLinksInside() throws Exception {
        // Each pair maps the extra key to the asset file Webview should load for it.
        String[][] pages = {{"About", "about.html"}, {"Privacy", "privacy.html"}};
        for (String[] page : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), Webview.class).putExtra(page[0], page[0]);
            Webview activity = Robolectric.buildActivity(Webview.class, intent).setup().get();
            WebView view = (WebView) activity.findViewById(R.id.webview);
            ShadowWebView shadow = shadowOf(view);
            assertEquals("file:///android_asset/" + page[1], shadow.getLastLoadedUrl());
            // Opening the asset proves the page is really in assets, since the shadow WebView only
            // records the URL it was given.
            activity.getAssets().open(page[1]).close();

            assertTrue(shadow.getWebViewClient() instanceof WebViewController);
            // A true return means the client handled the link itself. The last loaded URL shows it
            // was loaded in the same view.
            assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "file:///android_asset/other.html"));
            assertEquals("file:///android_asset/other.html", shadow.getLastLoadedUrl());
        }
    }

    @Test
    public void backReturnsHomeThenAsksForARatingThenExits() throws Exception {
        MainActivity activity = App.start();
        // Row 2 is Favorite. The first back returns to Home and reuses the Home fragment object
        // held in fragments[0].
        App.drawerRow(activity, 2);
        back(activity);
        assertEquals("Home", title(activity));
        assertSame(activity.fragments[0], screen(activity));

        // Back on Home shows the rating dialog instead of exiting; its title and message come from
        // string resources.
        back(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The title is looked up by the appcompat id because a support AlertDialog lays out its
        // own title view.
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals(activity.getString(R.string.my_own_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        // Pressing back on the activity again, with the dialog up, finishes it.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesAnOpenDrawerFirst() throws Exception {
        MainActivity activity = App.start();
        // Opened without animation, so the drawer counts as open at once.
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        back(activity);
        // The slide runs on each drawing pass, which Robolectric leaves out: run the passes.
        for (int frame = 0; frame < 60; frame++) {
            // Sixty 16 ms steps give the closing slide about 960 ms of simulated time, and each
            // computeScroll advances it one pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.drawerLayout.computeScroll();
        }
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // No dialog and no finish: a back that closes the drawer does nothing else.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backFromTheQuizRowReturnsHome() throws Exception {
        MainActivity activity = App.start();
        // Row 1 is Quiz. Backing out of it lands on Home with no rating prompt.
        App.drawerRow(activity, 1);
        back(activity);
        assertEquals("Home", title(activity));
        assertSame(activity.fragments[0], screen(activity));
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    @Test
    public void afterNoTheRatingIsNotAskedAgain() throws Exception {
        MainActivity activity = App.start();
        // Back on Home right after start shows the rating dialog. The test then taps its negative
        // button, which is the choice it expects to be remembered.
        back(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A second activity in the same test reads the stored choice. Its first back shows no new
        // dialog, since the latest is still the one dismissed, and the next back finishes.
        MainActivity again = App.start();
        back(again);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        back(again);
        assertTrue(again.isFinishing());
    }
}
