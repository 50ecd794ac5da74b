/*
 * Covers the word data flows. Home's list and its prefix search come first, then the word screen
 * with its look-up count, favourite toggle, share, speech and back. Last come the Favorite and
 * History lists built from the stored counts and flags. Words are opened the way a user does, by
 * searching Home and tapping the matching row. The database is read directly through DBHelper to
 * check what each action stored.
 */
package com.dratabex.englishtoodiadictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.dratabex.englishtoodiadictionary.db.DBHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class WordJobsTest {

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Main-table row for a word's id. As the asserts read it, column 3 holds how many times the
     * word was opened and column 4 its favourite flag.
     */
    private static Cursor row(String id) {
        return DBHelper.getInstance().getParticularFromMain(id);
    }

    /** Searches Home for a word and taps its row: the word screen it opens. */
    private static MeaningOfWord open(MainActivity activity, String word) throws Exception {
        EditText search = (EditText) activity.findViewById(R.id.edtsearchhome);
        ListView list = (ListView) activity.findViewById(R.id.listDisplayWordHome);
        search.setText(word);
        // Search results arrive in the background, so the row is tapped only once the first row
        // shows exactly the word; a prefix match alone could put another word first.
        App.until(() -> list.getAdapter().getCount() > 0 && text(App.row(list, 0), R.id.tv_custom_list_word).equals(word));
        // The click goes to the row's ll_set_id layout directly rather than through the list's
        // item click.
        App.row(list, 0).findViewById(R.id.ll_set_id).performClick();
        return App.next(activity, MeaningOfWord.class);
    }

    @Test
    public void homeListsFiltersByPrefixAndClears() throws Exception {
        MainActivity activity = App.start();
        ListView list = (ListView) activity.findViewById(R.id.listDisplayWordHome);
        EditText search = (EditText) activity.findViewById(R.id.edtsearchhome);
        // With no filter all 71 words show; the first is air with its stored meaning.
        assertEquals(71, list.getAdapter().getCount());
        assertEquals("air", text(App.row(list, 0), R.id.tv_custom_list_word));
        assertEquals("ବାୟୁ", text(App.row(list, 0), R.id.tv_custom_list_mean));
        // A separate HomeAdapter on the query result reads the second row without depending on the
        // shown list's state.
        HomeAdapter rows = new HomeAdapter(activity, DBHelper.getInstance().getParticularRecordOnce());
        assertEquals("answer", text(rows.getView(1, null, list), R.id.tv_custom_list_word));

        // The filter matches by prefix: wa gives five rows with water last, wx gives none, and the
        // close button clears the text and brings all 71 back.
        search.setText("wa");
        App.until(() -> list.getAdapter().getCount() == 5);
        assertEquals("water", text(App.row(list, 4), R.id.tv_custom_list_word));
        assertEquals("ପାଣି", text(App.row(list, 4), R.id.tv_custom_list_mean));

        search.setText("wx");
        App.until(() -> list.getAdapter().getCount() == 0);

        activity.findViewById(R.id.imgClosehome).performClick();
        assertEquals("", search.getText().toString());
        App.until(() -> list.getAdapter().getCount() == 71);
    }

    @Test
    public void searchTypedBeforeTheListLoadsIsShown() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(task -> { }); // the initial load has not finished
        MainActivity activity = App.launch();
        ListView list = (ListView) activity.findViewById(R.id.listDisplayWordHome);
        ((EditText) activity.findViewById(R.id.edtsearchhome)).setText("wa");
        App.until(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void wordScreenShowsCountsTogglesSharesSpeaksAndCloses() throws Exception {
        MainActivity activity = App.start();
        MeaningOfWord screen = open(activity, "water");
        assertEquals("water", text(screen.getWindow().getDecorView(), R.id.tv_Meaning_Display_Word));
        assertEquals("ପାଣି", text(screen.getWindow().getDecorView(), R.id.tv_Meaning_Display_Mean));
        // Opening the screen counts one look-up in column 3.
        assertEquals(1, row(screen.word).getInt(3));

        View heart = screen.findViewById(R.id.imageButtonAddFav);
        assertEquals(R.drawable.like_icon, shadowOf(heart.getBackground()).getCreatedFromResId());
        // The heart toggles the favourite flag and swaps its drawable each time. Tapped with the
        // flag at 0, the text link sets it back to 1.
        heart.performClick();
        assertEquals(1, row(screen.word).getInt(4));
        assertEquals(R.drawable.like_detail, shadowOf(heart.getBackground()).getCreatedFromResId());
        heart.performClick();
        assertEquals(0, row(screen.word).getInt(4));
        assertEquals(R.drawable.like_icon, shadowOf(heart.getBackground()).getCreatedFromResId());
        screen.findViewById(R.id.tv_Add_to_Fav).performClick();
        assertEquals(1, row(screen.word).getInt(4));

        screen.findViewById(R.id.iv_Share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text joins the word and its meaning with fixed labels.
        assertEquals("Word :- water Meaning Of Word:- ପାଣି", send.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.iv_Meaning_Speak).performClick();
        assertEquals("water", ((ShadowTextToSpeech) org.robolectric.shadow.api.Shadow.extract(screen.tts)).getLastSpokenText());

        // Both the back arrow and the action bar's home item finish the screen.
        screen.findViewById(R.id.imgBackArrow).performClick();
        assertTrue(screen.isFinishing());
        MeaningOfWord again = open(activity, "water");
        assertTrue(shadowOf(again).clickMenuItem(android.R.id.home));
        assertTrue(again.isFinishing());
    }

    @Test
    public void favouritesListOpensAndDeletes() throws Exception {
        MainActivity activity = App.start();
        // Adding water from its word screen gives the Favorite list exactly one row.
        open(activity, "water").findViewById(R.id.tv_Add_to_Fav).performClick();
        App.drawerRow(activity, 2);
        assertEquals("Favorite", text(activity.getWindow().getDecorView(), R.id.txtTitle));
        ListView favs = (ListView) activity.findViewById(R.id.lv_Fav);
        assertEquals(1, favs.getAdapter().getCount());
        View fav = App.row(favs, 0);
        assertEquals("water", text(fav, R.id.tv_custom_list_word));
        assertEquals("ପାଣି", text(fav, R.id.tv_custom_list_mean));

        // Tapping the row opens the word again; the row's delete empties both the list and the
        // database query.
        fav.findViewById(R.id.ll_set_id).performClick();
        assertEquals("water", App.next(activity, MeaningOfWord.class).tvMeaningDisplayWord.getText().toString());

        fav.findViewById(R.id.imgDeleteList).performClick();
        assertEquals(0, favs.getAdapter().getCount());
        assertEquals(0, DBHelper.getInstance().getFavOfWords().getCount());
    }

    @Test
    public void historyListOpensAndDeletes() throws Exception {
        MainActivity activity = App.start();
        open(activity, "moon");
        App.drawerRow(activity, 3);
        assertEquals("History", text(activity.getWindow().getDecorView(), R.id.txtTitle));
        ListView history = (ListView) activity.findViewById(R.id.lv_history);
        assertEquals(1, history.getAdapter().getCount());
        View row = App.row(history, 0);
        assertEquals("moon", text(row, R.id.tv_custom_list_word));

        // Tapping the row opens the word again; the row's delete empties both the list and the
        // history query.
        row.findViewById(R.id.ll_set_id).performClick();
        assertEquals("moon", App.next(activity, MeaningOfWord.class).tvMeaningDisplayWord.getText().toString());

        row.findViewById(R.id.imgDeleteList).performClick();
        assertEquals(0, history.getAdapter().getCount());
        assertEquals(0, DBHelper.getInstance().getHistoryOfWords().getCount());
    }

    @Test
    public void historyCountsEveryOpenAndListsLeastLookedUpFirst() throws Exception {
        MainActivity activity = App.start();
        // sun is opened twice and tree once, so sun's count reaches 2 and history lists tree
        // before sun, fewer look-ups first.
        String sun = open(activity, "sun").word;
        open(activity, "sun");
        open(activity, "tree");
        assertEquals(2, row(sun).getInt(3));
        Cursor history = DBHelper.getInstance().getHistoryOfWords();
        assertEquals(2, history.getCount());
        assertEquals("tree", history.getString(1));
        history.moveToNext();
        assertEquals("sun", history.getString(1));
    }
}
