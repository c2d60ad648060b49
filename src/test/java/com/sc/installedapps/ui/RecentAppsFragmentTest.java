/*
 * Tests the four states of the Recent apps tab: loading, no usage-access setting on the phone,
 * usage permission not granted, and granted with a list. The phone has a usage-access setting only
 * once addUsageAccessSettings registers an activity for that action, and counts as granted once
 * use() has recorded usage stats. Tests move the tab between states by clicks, by pausing and
 * resuming, or by attaching the fragment, then check which state view shows.
 */
package com.sc.installedapps.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.view.View;

import com.sc.installedapps.PhoneTestBase;
import com.sc.installedapps.R;
import com.sc.installedapps.adapter.AppGridAdapter;
import com.sc.installedapps.bean.AppInfo;
import com.sc.installedapps.bean.ColumnType;
import com.sc.installedapps.utils.AppUtils;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static com.sc.installedapps.ui.AllAppsFragmentTest.shownNames;
import static com.sc.installedapps.ui.AllAppsFragmentTest.tab;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecentAppsFragmentTest extends PhoneTestBase {

    /**
     * Registers an activity for Settings.ACTION_USAGE_ACCESS_SETTINGS so that intent resolves;
     * without it the tab shows its no-setting state.
     */
    private void addUsageAccessSettings() {
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "UsageAccessSettings";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), settings);
    }

    /**
     * Passes only when the given state view is VISIBLE and the other three are GONE.
     */
    private static void assertShown(View state, RecentAppsFragment tab) {
        for (View each : asList(tab.state_loading, tab.state_no_usage_setting,
                tab.state_usage_permission_not_granted, tab.state_usage_permission_granted)) {
            assertEquals(each == state ? View.VISIBLE : View.GONE, each.getVisibility());
        }
    }

    @Test
    public void withoutAUsageAccessSettingTheTabSaysSoAndRetryMovesOn() {
        RecentAppsFragment recent = tab(start(MainActivity.class, null), RecentAppsFragment.class);
        assertShown(recent.state_no_usage_setting, recent);

        addUsageAccessSettings();
        // Retry checks again now that the setting exists, moving the tab on to the
        // permission-not-granted state.
        recent.getView().findViewById(R.id.btn_retry_check_usage_setting_exists).performClick();
        idle();

        assertShown(recent.state_usage_permission_not_granted, recent);
    }

    @Test
    public void aPagerMarkingTheTabVisibleBeforeItsViewExistsLeavesTheCheckToResume() {
        addUsageAccessSettings();
        // Sets the visible hint before any view exists, as a pager may do; the check has to wait
        // until the fragment is attached and resumed, and it then shows the not-granted state.
        RecentAppsFragment recent = RecentAppsFragment.getInstance();
        recent.setUserVisibleHint(true);

        start(MainActivity.class, null).getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, recent).commitNow();
        idle();

        assertShown(recent.state_usage_permission_not_granted, recent);
    }

    @Test
    public void withoutUsageStatsTheTabLeadsToTheSettingAndChecksAgainOnReturn() {
        addUsageAccessSettings();
        install("com.example.a", "Alpha", 1000L);
        // The controller is kept so the test can pause and resume the activity later.
        ActivityController<MainActivity> controller = startController(MainActivity.class, null);
        MainActivity activity = controller.get();
        RecentAppsFragment recent = tab(activity, RecentAppsFragment.class);
        assertShown(recent.state_usage_permission_not_granted, recent);

        recent.getView().findViewById(R.id.btn_goto_set_permission).performClick();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // Usage stats are recorded while the settings page is away, and the pause and resume make
        // the tab check again, after which it lists Alpha.
        use("com.example.a", System.currentTimeMillis());
        controller.pause().resume();
        idle();
        assertShown(recent.state_usage_permission_granted, recent);
        assertEquals(asList("Alpha"), shownNames(recent.recycler_view));
    }

    @Test
    public void withUsageStatsTheTabListsTheRecentUserAppsInTheSavedLayout() {
        addUsageAccessSettings();
        install("com.example.a", "Alpha", 1000L);
        install("com.example.b", "Bravo", 1000L);
        long now = System.currentTimeMillis();
        // Bravo was used after Alpha (now - 1000 against now - 60000), and the adapter's first
        // item is Bravo, so the most recently used app comes first.
        use("com.example.a", now - 60000L);
        use("com.example.b", now - 1000L);
        // Saving Grid5 before the start shows that the tab takes its layout from the saved column
        // type.
        AppUtils.saveColumnType(ColumnType.Grid5);

        RecentAppsFragment recent = tab(start(MainActivity.class, null), RecentAppsFragment.class);

        assertShown(recent.state_usage_permission_granted, recent);
        assertTrue(recent.usageListAdapter instanceof AppGridAdapter);
        assertEquals(2, recent.recycler_view.getChildCount());
        assertEquals("com.example.b", ((AppInfo) recent.usageListAdapter.getList().get(0)).packageName);
    }

    @Test
    public void aClickInEitherTabOpensTheDetailPageOfAnInstalledAppOnly() {
        addUsageAccessSettings();
        install("com.example.a", "Alpha", 1000L);
        install("com.example.b", "Bravo", 2000L);
        use("com.example.b", System.currentTimeMillis());
        MainActivity activity = start(MainActivity.class, null);
        AllAppsFragment allApps = tab(activity, AllAppsFragment.class);
        RecentAppsFragment recent = tab(activity, RecentAppsFragment.class);

        allApps.recycler_view.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("com.example.a", AppDetailActivityIntentBuilder.getPackageName(opened));

        recent.recycler_view.getChildAt(0).performClick();
        assertEquals("com.example.b", AppDetailActivityIntentBuilder.getPackageName(shadowOf(activity).getNextStartedActivity()));

        // Once Alpha is removed from the package manager, a click on its row, still on screen,
        // starts nothing.
        shadowOf(app.getPackageManager()).removePackage("com.example.a");
        allApps.recycler_view.getChildAt(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
