/*
 * Checks that the manifest's launcher entry names MainActivity and that, once started with that
 * intent, it shows a tab bar with two tabs: All apps first, then Recent apps.
 */
package com.sc.installedapps.ui;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.sc.installedapps.PhoneTestBase;
import com.sc.installedapps.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends PhoneTestBase {

    @Test
    public void launcherEntryStartsMainActivityWithBothTabs() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Comparing class names ties the test to the manifest's launcher entry rather than to the
        // start call below.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());

        MainActivity activity = start(MainActivity.class, intent);

        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("All apps", tabs.getTabAt(0).getText().toString());
        assertEquals("Recent apps", tabs.getTabAt(1).getText().toString());
    }
}
