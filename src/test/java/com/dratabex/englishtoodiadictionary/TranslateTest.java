/*
 * Exercises the translate screen against a local TranslationServer. It covers the on-screen
 * keyboard and its layouts, word suggestions, translation by button and by language choice, the
 * empty and offline cases, and the copy, share, speak and close buttons. Before each test the
 * server starts, Constant.LINK is pointed at it and only then does the app start; the server is
 * stopped after each test. The screen is shown by committing the activity's own fragments[1], not
 * through the drawer.
 */
package com.dratabex.englishtoodiadictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import translationserver.TranslationServer;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    private TranslationServer server;
    private MainActivity activity;
    private EditText field;

    /** Starts the app and commits MainActivity's own fragments[1] into frame_container. */
    @Before
    public void openTranslateScreen() throws Exception {
        // Port 0 lets the system choose a free port; link() then gives the address in use.
        server = new TranslationServer("127.0.0.1", 0);
        Constant.LINK = server.link();
        activity = App.start();
        // fragments[1] is the instance the activity keeps, so later casts of activity.fragments[1]
        // reach the live screen and its TextToSpeech.
        activity.getFragmentManager().beginTransaction().replace(R.id.frame_container, activity.fragments[1]).commit();
        shadowOf(Looper.getMainLooper()).idle();
        field = (EditText) activity.findViewById(R.id.guj_edittext);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Idling after each click finishes work the click posted before the next read.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clearing the result view first means a non-empty result can only come from this request, not
     * from an earlier one.
     */
    private String translationOf(String word, Runnable send) throws Exception {
        field.setText(word);
        ((TextView) activity.findViewById(R.id.translate_txt)).setText("");
        // send either taps translate or changes the language; each is expected to start at least
        // one request.
        send.run();
        // The spinner may fire its selection more than once; every request made is answered first.
        App.until(() -> text(R.id.translate_txt).length() > 0
                && ShadowLog.getLogsForTag("Gujarati : response").size() == ShadowLog.getLogsForTag("Gujarati : Request").size());
        return text(R.id.translate_txt);
    }

    @Test
    public void keysTypeAndSwitchLayoutsAndDeleteRemovesOne() {
        // button_17 types क in the first layout. button_21 switches to a layout where that key
        // shows ण. button_31 toggles a layout where it shows ( and button_1 types १. Delete then
        // removes one character, so कण१ becomes कण. After button_31 returns to the first layout,
        // enter adds a newline.
        tap(R.id.button_17);
        assertEquals("क", field.getText().toString());
        tap(R.id.button_21);
        assertEquals("ण", ((Button) activity.findViewById(R.id.button_17)).getText().toString());
        tap(R.id.button_17);
        assertEquals("कण", field.getText().toString());
        tap(R.id.button_31);
        assertEquals("(", ((Button) activity.findViewById(R.id.button_17)).getText().toString());
        tap(R.id.button_1);
        assertEquals("कण१", field.getText().toString());
        tap(R.id.button_31);
        assertEquals("क", ((Button) activity.findViewById(R.id.button_17)).getText().toString());
        tap(R.id.button_delete);
        assertEquals("कण", field.getText().toString());
        tap(R.id.button_31);
        tap(R.id.button_enter);
        assertEquals("कण\n", field.getText().toString());
    }

    @Test
    public void suggestionsFromTheWordListReplaceTheWordBeingTyped() {
        tap(R.id.button_17);
        // Typing क shows the candidate row with four list words that start with क, in the order
        // asserted.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.candidate_view).getVisibility());
        assertEquals("कमल", text(R.id.textView1));
        assertEquals("कल", text(R.id.textView2));
        assertEquals("कलम", text(R.id.textView3));
        assertEquals("कान", text(R.id.textView4));

        // After the next two keys the candidates follow the word after the space. Picking one
        // replaces only that word, so the field reads "क " plus the chosen candidate. After a
        // delete, another pick replaces the partial word again instead of appending.
        tap(R.id.button_33);
        tap(R.id.mbutton_15);
        assertEquals("मकान", text(R.id.textView1));
        tap(R.id.textView3);
        assertEquals("क " + text(R.id.textView3), field.getText().toString());
        tap(R.id.button_delete);
        tap(R.id.textView1);
        assertEquals("क " + text(R.id.textView1), field.getText().toString());
    }

    @Test
    public void translateButtonAndLanguageShowTheServersTranslation() throws Exception {
        // The first request uses the starting language. Position 28 is Gujarati and the server's
        // reply for it is checked. A two-word phrase then confirms the chosen language is kept.
        assertEquals("huis", translationOf("घर", () -> tap(R.id.translat_img)));
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner);
        assertEquals("ઘર", translationOf("घर", () -> {
            spinner.setSelection(28);
            shadowOf(Looper.getMainLooper()).idle();
        }));
        assertEquals("Gujarati", spinner.getSelectedItem());
        // Position 46 pins the order of the language list as well as its Gujarati entry.
        assertEquals("Malayalam", spinner.getItemAtPosition(46));
        assertEquals("પાણી ઘર", translationOf("पानी घर", () -> tap(R.id.translat_img)));
    }

    @Test
    public void emptyTextAndOfflineAreToldNotSent() {
        // Whitespace-only text is refused as empty.
        field.setText("  ");
        tap(R.id.translat_img);
        assertEquals("Please Enter the text", ShadowToast.getTextOfLatestToast());

        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen report offline, and the result view stays empty.
        shadowOf(network).setActiveNetworkInfo(null);
        field.setText("घर");
        tap(R.id.translat_img);
        assertEquals("Check your network connection..!", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.translate_txt));
    }

    @Test
    public void copyShareSpeakAndClose() throws Exception {
        tap(R.id.iv_copy_translate);
        // With no translation yet, copy reports there is nothing to copy; the clipboard is checked
        // after the later copy button instead.
        assertEquals("No Text to Copy", ShadowToast.getTextOfLatestToast());
        String translated = translationOf("दोस्त", () -> tap(R.id.translat_img));

        tap(R.id.iv_copy_translate1);
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(translated, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        tap(R.id.iv_Share_translate);
        // Share wraps a send intent in a chooser, and the text shared is the typed word, not its
        // translation.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Word :- दोस्त", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(R.id.iv_speak_translate);
        // The TextToSpeech is read through the fragment's tts field; its shadow records the last
        // text spoken, which is the typed word.
        ShadowTextToSpeech tts = Shadow.extract(((TranslateFragment) activity.fragments[1]).tts);
        assertEquals("दोस्त", tts.getLastSpokenText());

        tap(R.id.iv_close_translate);
        assertEquals("", field.getText().toString());
        assertEquals("", text(R.id.translate_txt));
    }

    @Test
    public void backAtRowOneHidesTheKeyboardPanel() {
        // POSITION is set to 1, as MainActivity.POSITION would read with the drawer on row one.
        // Two taps on imageView8 leave the keyboard panel visible and the static flag set, and
        // back then hides the panel and clears the flag.
        MainActivity.POSITION = 1;
        tap(R.id.imageView8);
        tap(R.id.imageView8);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guj).getVisibility());
        assertTrue(TranslateFragment.keyboardShown);

        activity.onBackPressed();
        assertEquals(View.GONE, activity.findViewById(R.id.guj).getVisibility());
        assertFalse(TranslateFragment.keyboardShown);
    }
}
