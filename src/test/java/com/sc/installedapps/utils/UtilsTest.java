/*
 * Tests Utils sorting and its installed and recent app queries against the Robolectric package
 * manager. Small helpers build AppInfo values carrying only a name and an install time, and reduce
 * results to name lists for comparison. The query tests install user packages, then add one system
 * app and move this app's own APK under /data/app. That way, this app can be excluded only by its
 * package name.
 */
package com.sc.installedapps.utils;

import android.content.pm.PackageInfo;

import com.sc.installedapps.PhoneTestBase;
import com.sc.installedapps.bean.AppInfo;
import com.sc.installedapps.bean.SortType;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class UtilsTest extends PhoneTestBase {

    /**
     * Only name and install time are set; every other field keeps its default.
     */
    private static AppInfo app(String name, long firstInstallTime) {
        AppInfo info = new AppInfo();
        info.appName = name;
        info.firstInstallTime = firstInstallTime;
        return info;
    }

    private static List<String> names(List<AppInfo> list) {
        List<String> names = new ArrayList<>();
        for (AppInfo info : list) {
            names.add(info.appName);
        }
        return names;
    }

    @Test
    public void letterOrderSortsChineseNamesByTheirPinyin() {
        List<AppInfo> list = new ArrayList<>(asList(app("Cat", 0), app("北京", 0), app("Apple", 0)));

        // 北京 sorts by its pinyin "beijing", which falls between Apple and Cat.
        assertEquals(asList("Apple", "北京", "Cat"), names(Utils.sortAppInfoList(list, SortType.SORT_BY_LETTER_ASC)));
        assertEquals(asList("Cat", "北京", "Apple"), names(Utils.sortAppInfoList(list, SortType.SORT_BY_LETTER_DESC)));
    }

    @Test
    public void installTimeOrderHoldsForTimesMoreThanTwentyFiveDaysApart() {
        // A day is 86,400,000 ms, so 30 days is 2,592,000,000 ms. That exceeds Integer.MAX_VALUE
        // (2,147,483,647, about 24.9 days). A comparator that cast the difference to int would
        // therefore misorder these times.
        long day = 24L * 60 * 60 * 1000;
        List<AppInfo> list = new ArrayList<>(asList(app("Late", 30 * day), app("Early", 0), app("Middle", day)));

        assertEquals(asList("Early", "Middle", "Late"), names(Utils.sortAppInfoList(list, SortType.SORT_BY_INSTALL_TIME_ASC)));
        assertEquals(asList("Late", "Middle", "Early"), names(Utils.sortAppInfoList(list, SortType.SORT_BY_INSTALL_TIME_DESC)));
    }

    /**
     * Installs com.example.system outside /data/app, and moves this app's own APK under /data/app
     * so that only its package name leaves it out.
     */
    private void installSystemAppAndThisAppUnderDataApp() throws Exception {
        PackageInfo system = install("com.example.system", "System", 1000L);
        // Changing sourceDir on the returned PackageInfo has effect only after it is reinstalled
        // through the shadow.
        system.applicationInfo.sourceDir = "/system/app/System.apk";
        shadowOf(app.getPackageManager()).installPackage(system);
        // This app's own entry gets a /data/app path, so the location check alone would keep it.
        PackageInfo own = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        own.applicationInfo.sourceDir = "/data/app/" + app.getPackageName() + "/base.apk";
        shadowOf(app.getPackageManager()).installPackage(own);
    }

    @Test
    public void allAppListKeepsUserAppsAndLeavesOutSystemAppsAndThisApp() throws Exception {
        install("com.example.user", "User", 1000L);
        installSystemAppAndThisAppUnderDataApp();

        assertEquals(asList("User"), names(Utils.getAllAppList(app)));
    }

    @Test
    public void recentAppListHoldsUserAppsUsedInTheLastTwoHoursNewestFirst() throws Exception {
        install("com.example.earlier", "Earlier", 1000L);
        install("com.example.later", "Later", 1000L);
        install("com.example.old", "Old", 1000L);
        installSystemAppAndThisAppUnderDataApp();
        // The real clock is used, so every usage time is relative to the moment the test runs.
        long now = System.currentTimeMillis();
        long hour = 60L * 60 * 1000;
        use("com.example.earlier", now - hour);
        use("com.example.later", now - 60000L);
        // Old falls outside the two-hour window. System and this app are the most recent uses, yet
        // both must still be excluded.
        use("com.example.old", now - 3 * hour);
        use("com.example.system", now - 2000L);
        use(app.getPackageName(), now - 1000L);

        // Later, used one minute ago, precedes Earlier, used one hour ago.
        assertEquals(asList("Later", "Earlier"), names(Utils.getRecentAppList(app)));
    }
}
