/*
 * Launches whatever activity the manifest marks as the launcher, found through the package manager
 * rather than named in code. It waits for Home's word list to load, then prints the title, every
 * drawer row and up to ten words with their meanings. Nothing is asserted; the output goes to
 * standard out.
 */
package com.dratabex.englishtoodiadictionary;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (README): Robolectric, as host, launches the manifest's launcher activity and
 * this prints what its first screen shows. Not a test; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The resolved class name is loaded and cast to Activity, so Robolectric can build it with
        // the same launch intent a home screen would send.
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        ListView home = (ListView) activity.findViewById(R.id.listDisplayWordHome);
        // The word list is filled by background work, so printing waits until the adapter exists,
        // as App.start does.
        App.until(() -> home.getAdapter() != null);

        System.out.println("Title: " + ((TextView) activity.findViewById(R.id.txtTitle)).getText());
        ListView drawer = (ListView) activity.findViewById(R.id.listofslidemenu);
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View row = drawer.getAdapter().getView(i, null, drawer);
            System.out.println("Drawer row " + i + ": " + ((TextView) row.findViewById(R.id.txtMenu)).getText());
        }
        ListAdapter words = home.getAdapter();
        System.out.println("Home: " + words.getCount() + " words");
        // Math.min caps the listing at ten rows and also covers a list shorter than ten.
        for (int i = 0; i < Math.min(10, words.getCount()); i++) {
            View row = words.getView(i, null, home);
            System.out.println("  " + ((TextView) row.findViewById(R.id.tv_custom_list_word)).getText()
                    + " - " + ((TextView) row.findViewById(R.id.tv_custom_list_mean)).getText());
        }
    }
}
