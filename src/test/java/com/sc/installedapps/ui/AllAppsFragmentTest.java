/*
 * Tests the All apps tab of MainActivity on a simulated phone: listing installed user apps,
 * keeping that list stored as JSON in preferences, sorting from the toolbar menu, and switching
 * between list and grid layouts. Each test installs packages, starts MainActivity, finds the tab's
 * fragment by type and reads the rows its RecyclerView has bound. RecentAppsFragmentTest reuses
 * tab and shownNames.
 */
package com.sc.installedapps.ui;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sc.installedapps.PhoneTestBase;
import com.sc.installedapps.R;
import com.sc.installedapps.adapter.AppGridAdapter;
import com.sc.installedapps.bean.SortType;
import com.sc.installedapps.utils.AppUtils;
import com.sc.installedapps.utils.Constants;
import com.sc.installedapps.utils.PreferenceUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AllAppsFragmentTest extends PhoneTestBase {

    /**
     * Returns the first fragment of the given type held by the activity's fragment manager, and
     * fails the test if there is none.
     */
    static <T extends Fragment> T tab(MainActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reads only the child views the RecyclerView has laid out, so it returns the visible rows in
     * screen order, not the whole adapter list.
     */
    static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_appname)).getText().toString());
        }
        return names;
    }

    private String storedList() {
        return PreferenceUtil.getString(app, Constants.KEY_ALL_APPINFOS, null);
    }

    @Test
    public void allAppsTabListsUserAppsAndKeepsThemStored() {
        install("com.example.b", "Bravo", 2000L);
        install("com.example.a", "Alpha", 1000L);

        AllAppsFragment allApps = tab(start(MainActivity.class, null), AllAppsFragment.class);

        assertEquals(View.GONE, allApps.progressbar.getVisibility());
        assertEquals(asList("Alpha", "Bravo"), shownNames(allApps.recycler_view));
        View row = allApps.recycler_view.getChildAt(0);
        assertEquals("com.example.a", ((TextView) row.findViewById(R.id.tv_package)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.imgv_icon)).getDrawable());
        // The stored JSON holds each app's name but leaves the icon drawable out.
        assertTrue(storedList().contains("\"appName\":\"Alpha\""));
        assertFalse(storedList().contains("iconDrawable"));

        // The next start shows the stored list, and its second load rewrites the store.
        install("com.example.c", "Charlie", 3000L);
        // Charlie was installed only after the first start stored its list, so it can be both
        // shown and stored only if this start loads again from the package manager.
        allApps = tab(start(MainActivity.class, null), AllAppsFragment.class);

        assertEquals(asList("Alpha", "Bravo", "Charlie"), shownNames(allApps.recycler_view));
        assertTrue(storedList().contains("\"appName\":\"Charlie\""));
    }

    @Test
    public void sortMenuOrdersAllAppsFlipsOnASecondChoiceAndIsKept() {
        install("com.example.old", "Old", 1000L);
        install("com.example.new", "New", 5000L);
        install("com.example.mid", "Mid", 3000L);
        MainActivity activity = start(MainActivity.class, null);
        AllAppsFragment allApps = tab(activity, AllAppsFragment.class);
        assertTrue(activity.toolbar.getMenu().findItem(R.id.menu_sort_type).isVisible());

        // idle() runs whatever the menu click left queued on the main looper, so the rows are read
        // only after the list is reordered.
        shadowOf(activity).clickMenuItem(R.id.menu_sort_by_install_time);
        idle();
        // The first install-time choice puts the newest first (5000, 3000, 1000). Choosing it
        // again flips the order to oldest first, and AppUtils then reports that ascending choice
        // as the saved one.
        assertEquals(asList("New", "Mid", "Old"), shownNames(allApps.recycler_view));

        shadowOf(activity).clickMenuItem(R.id.menu_sort_by_install_time);
        idle();
        assertEquals(asList("Old", "Mid", "New"), shownNames(allApps.recycler_view));
        assertEquals(SortType.SORT_BY_INSTALL_TIME_ASC, AppUtils.getSavedSortTypeOfAllApps());

        // A new MainActivity reads the saved sort type, so it shows the same ascending order
        // without any menu click.
        MainActivity restarted = start(MainActivity.class, null);
        assertEquals(asList("Old", "Mid", "New"), shownNames(tab(restarted, AllAppsFragment.class).recycler_view));

        // Page 1 is the Recent apps tab, where the sort menu is hidden.
        restarted.viewpager.setCurrentItem(1);
        idle();
        assertFalse(restarted.toolbar.getMenu().findItem(R.id.menu_sort_type).isVisible());
    }

    @Test
    public void columnMenuSwitchesBothTabsToGridAndIsKept() {
        install("com.example.a", "Alpha", 1000L);
        MainActivity activity = start(MainActivity.class, null);
        AllAppsFragment allApps = tab(activity, AllAppsFragment.class);
        RecentAppsFragment recentApps = tab(activity, RecentAppsFragment.class);

        shadowOf(activity).clickMenuItem(R.id.menu_list_type_grid5);
        idle();

        // Grid5 changes both tabs: each gets a grid adapter and a five-column GridLayoutManager,
        // and the single installed app is still one child.
        assertTrue(allApps.adapter instanceof AppGridAdapter);
        assertEquals(5, ((GridLayoutManager) allApps.recycler_view.getLayoutManager()).getSpanCount());
        assertEquals(1, allApps.recycler_view.getChildCount());
        assertTrue(recentApps.usageListAdapter instanceof AppGridAdapter);
        assertEquals(5, ((GridLayoutManager) recentApps.recycler_view.getLayoutManager()).getSpanCount());

        // Choosing the current layout again changes nothing.
        Object gridAdapter = allApps.adapter;
        shadowOf(activity).clickMenuItem(R.id.menu_list_type_grid5);
        idle();
        // assertSame shows that the adapter object was kept, not merely replaced by another grid
        // adapter.
        assertSame(gridAdapter, allApps.adapter);

        // The column choice survives a restart in the same way the sort type does.
        AllAppsFragment restarted = tab(start(MainActivity.class, null), AllAppsFragment.class);
        assertTrue(restarted.adapter instanceof AppGridAdapter);
    }
}
