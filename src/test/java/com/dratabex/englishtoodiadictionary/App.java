package com.dratabex.englishtoodiadictionary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import java.util.concurrent.Callable;
import org.robolectric.Robolectric;

/** Runs the app as its host would, and lets its background work finish on the main looper. */
final class App {

    /** MainActivity started, with Home's word list loaded. */
    static MainActivity start() throws Exception {
        MainActivity activity = launch();
        ListView home = (ListView) activity.findViewById(R.id.listDisplayWordHome);
        until(() -> home.getAdapter() != null);
        return activity;
    }

    /** MainActivity started, whether or not Home's word list has loaded. */
    static MainActivity launch() {
        // A new process starts with these static values; tests share one JVM.
        MainActivity.POSITION = 0;
        TranslateFragment.keyboardShown = false;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Taps a drawer row as a user does. */
    static void drawerRow(MainActivity activity, int position) {
        ListView drawer = (ListView) activity.findViewById(R.id.listofslidemenu);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row view of a list, as the list shows it. */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Creates the activity that the last action started, from the intent it was given. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void until(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(20);
        }
    }
}
