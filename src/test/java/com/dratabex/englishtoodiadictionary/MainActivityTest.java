/*
 * Checks what the app shows right after launch: the title reads Home, the drawer lists seven rows
 * whose labels come in a fixed order, Home's fragment fills the main frame, and its word list
 * holds 71 rows once loaded.
 */
package com.dratabex.englishtoodiadictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithSevenDrawerRowsAndHome() throws Exception {
        MainActivity activity = App.start();

        assertEquals("Home", ((TextView) activity.findViewById(R.id.txtTitle)).getText().toString());
        ListView drawer = (ListView) activity.findViewById(R.id.listofslidemenu);
        String[] rows = {"Home", "Quiz", "Favorite", "History", "Rate App", "More Apps", "About Us"};
        assertEquals(rows.length, drawer.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // Each row view is built through the adapter, so the label checked is the one the
            // drawer would draw, with no layout pass needed.
            View row = drawer.getAdapter().getView(i, null, drawer);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.txtMenu)).getText().toString());
        }
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentHome);
        // App.start has already waited for this adapter to appear, so the count reflects the
        // finished load rather than a partial one.
        assertEquals(71, ((ListView) activity.findViewById(R.id.listDisplayWordHome)).getAdapter().getCount());
    }
}
