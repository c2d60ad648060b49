/*
 * Gathers package-manager queries, list sorting, settings and store navigation, and snackbar
 * helpers used across the app. getAllAppList and getRecentAppList both build AppInfo records
 * through getAppInfoByPackageName. Both keep only entries whose APK path begins with /data/app and
 * skip this app's own package. sortAppInfoList reorders a list in place by one of six SortType
 * variants, and the navigation helpers each build an Intent and pass it to startActivity. The
 * class holds no fields, so nothing is shared between calls.
 */
package com.sc.installedapps.utils;

import android.app.Activity;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.github.promeg.pinyinhelper.Pinyin;
import com.sc.installedapps.App;
import com.sc.installedapps.bean.AppInfo;
import com.sc.installedapps.bean.SortType;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class Utils {

    /**
     * Formats a list size for logging and tells a null list from an empty one: null gives "null",
     * an empty list gives "0".
     */
    public static String getListCount(List list) {
        return list == null ? "null" : (""+list.size());
    }


    /**
     * Pinyin.toPinyin with an empty separator joins the syllables directly, and lowercasing the
     * result makes the letter sort ignore case.
     */
    public static String getLowerPingYin(String inputString) {
        String output = Pinyin.toPinyin(inputString, "");
        output = output.toLowerCase();
        return output;
    }


    /**
     * getPackageInfo throws NameNotFoundException for an unknown package, which leaves result
     * false; an empty or null name skips the lookup entirely.
     */
    public static boolean isAppExists(String pname) {
        boolean result = false;

        if (!TextUtils.isEmpty(pname)) {
            try {
                App.getContext().getPackageManager().getPackageInfo(pname, 0);
                result = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
        }

        return result;
    }

    public static List<AppInfo> getAllAppList(Context context){
        List<ApplicationInfo> installedPackages = context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
        PackageManager packageManager = context.getPackageManager();
        List<AppInfo> appinfos;
        // When no packages are reported the method returns null rather than an empty list, which
        // AppUtils uses to skip caching.
        if(installedPackages==null || installedPackages.size()<=0){
            appinfos = null;
        }else{
            appinfos = new ArrayList<>(installedPackages.size());
            for (ApplicationInfo ai : installedPackages) {
                String pName = ai.packageName;

                // Skips this app itself so it never lists its own package.
                if(pName.equals("com.sc.installedapps")){
                    continue;
                }

                // Each package is looked up again in full; a failed lookup returns null and is
                // dropped by the check below.
                AppInfo data = getAppInfoByPackageName(packageManager, pName);
                // only user-installed apps
                if(data != null && data.apkFile != null && data.apkFile.startsWith("/data/app")){
                    appinfos.add(data);
                }
            }
        }
        return appinfos;
    }

    public static void gotoAppSettingPage(Context context,AppInfo item) {
        // Opens the system settings details screen through a package URI, for example
        // package:com.example.app.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", item.packageName, null);
        intent.setData(uri);
        context.startActivity(intent);
    }

    public static void startAppByAppInfo(Context context,AppInfo item) {
        Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(item.packageName);
        context.startActivity(LaunchIntent);
    }

    /**
     * Sorts in place with Collections.sort and returns the same list object; a null sortType is
     * treated as DEFAULT_SORT_ORDER_ASC.
     */
    public static List<AppInfo> sortAppInfoList(List<AppInfo> appInfos, SortType sortType) {
        if (sortType == null) {
            sortType = SortType.DEFAULT_SORT_ORDER_ASC;
        }
        switch (sortType) {
            case DEFAULT_SORT_ORDER_ASC:
                // Collator compares by the collation rules of the device locale rather than raw
                // char codes, so accented and non-Latin names sort as users of that locale expect.
                final Comparator comparator = Collator.getInstance(Locale.getDefault());
                Collections.sort(appInfos, new Comparator<AppInfo>() {
                    public int compare(AppInfo t1, AppInfo t2) {
                        return comparator.compare(t1.appName, t2.appName);
                    }
                });
                break;

            case DEFAULT_SORT_ORDER_DESC:
                final Comparator comparator1 = Collator.getInstance(Locale.getDefault());
                Collections.sort(appInfos, new Comparator<AppInfo>() {
                    public int compare(AppInfo t1, AppInfo t2) {
                        // Negating the ascending comparison reverses the order, and equal names
                        // still compare as 0.
                        return -comparator1.compare(t1.appName, t2.appName);
                    }
                });
                break;

            case SORT_BY_LETTER_ASC:
                Collections.sort(appInfos, new Comparator<AppInfo>() {
                    public int compare(AppInfo t1, AppInfo t2) {
                        // Names are compared by their lowercase pinyin strings, so a Chinese name
                        // sorts among Latin names by its romanised spelling.
                        return getLowerPingYin(t1.appName).compareTo(getLowerPingYin(t2.appName));
                    }
                });
                break;

            case SORT_BY_LETTER_DESC:
                Collections.sort(appInfos, new Comparator<AppInfo>() {
                    public int compare(AppInfo t1, AppInfo t2) {
                        return -getLowerPingYin(t1.appName).compareTo(getLowerPingYin(t2.appName));
                    }
                });
                break;

            case SORT_BY_INSTALL_TIME_ASC:
                Collections.sort(appInfos, new Comparator<AppInfo>() {
                    public int compare(AppInfo t1, AppInfo t2) {
                        // The long difference is reduced to -1, 0 or 1 instead of being cast to
                        // int. A gap of more than about 24.8 days in milliseconds exceeds 2^31 and
                        // would overflow an int.
                        long minus = t1.firstInstallTime - t2.firstInstallTime;
                        return minus > 0 ? 1 : (minus < 0 ? -1 : 0);
                    }
                });
                break;

            case SORT_BY_INSTALL_TIME_DESC:
                Collections.sort(appInfos, new Comparator<AppInfo>() {
                    public int compare(AppInfo t1, AppInfo t2) {
                        long minus = t1.firstInstallTime - t2.firstInstallTime;
                        // Same sign reduction, negated for newest-first order.
                        return -(minus > 0 ? 1 : (minus < 0 ? -1 : 0));
                    }
                });
                break;

        }

        return appInfos;
    }

    /**
     * Returns true when at least one activity can handle the usage-access settings action, so
     * callers can check before sending the user there.
     */
    public static boolean hasAccessUsageSettingOption(Context context) {
        PackageManager packageManager = context.getApplicationContext()
                .getPackageManager();
        Intent indent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);

        List<ResolveInfo> resolves = packageManager.queryIntentActivities(indent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolves.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when getApplicationInfo fails. When a later step throws, such as the package
     * info or icon lookup, it returns a partly filled AppInfo instead of null.
     */
    public static AppInfo getAppInfoByPackageName(PackageManager pm, String packageName) {
        AppInfo data = null;

        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            data = new AppInfo();
            // loadLabel gives the user-visible name and falls back to the package name when no
            // label is set.
            data.appName = appInfo.loadLabel(pm).toString();
            data.packageName = packageName;
            // sourceDir is the base APK path, which the callers test against /data/app.
            data.apkFile = appInfo.sourceDir;
            data.targetSdkVersion = appInfo.targetSdkVersion;

            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            data.firstInstallTime = packageInfo.firstInstallTime;

            data.versionCode = packageInfo.versionCode;
            data.versionName = packageInfo.versionName;

            data.iconDrawable = getIconOfAppInfo(pm, packageName);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    public static Drawable getIconOfAppInfo(PackageManager pm, String packageName)
            throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException for a package that is not installed; callers either catch
        // it for each item or let getAppInfoByPackageName absorb it.
        return pm.getApplicationIcon(packageName);
    }

    // user-installed apps used in the last two hours, most recently used first
    public static List<AppInfo> getRecentAppList(Context context) {
        // UsageStatsManager is only available from Lollipop on, so on earlier releases this method
        // returns null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, time - 2 * 60 * 60 * 1000L, time);
            LogUtil.i("stats.size=" + (stats == null ? "null" : String.valueOf(stats.size())));
            if (stats != null) {
                // Sorted by last-used time, newest first. A package reported in several buckets
                // is listed once, at its newest use.
                List<UsageStats> sortedList = new ArrayList<>(stats);
                Collections.sort(sortedList, new Comparator<UsageStats>() {
                    @Override
                    public int compare(UsageStats lhs, UsageStats rhs) {
                        // Long.compare with its arguments swapped gives descending order without
                        // subtracting timestamps.
                        return Long.compare(rhs.getLastTimeUsed(), lhs.getLastTimeUsed());
                    }
                });
                Set<String> seenPackages = new HashSet<>();
                List<AppInfo> appinfos = new ArrayList<>();
                PackageManager packageManager = context.getPackageManager();
                for (UsageStats usage : sortedList) {
                    // Each package is looked up once, at its newest entry.
                    if (!seenPackages.add(usage.getPackageName())) {
                        continue;
                    }
                    AppInfo appInfo = getAppInfoByPackageName(packageManager, usage.getPackageName());
                    // Same filter as getAllAppList: a successful lookup, not this app, and an APK
                    // under /data/app.
                    if (appInfo != null && appInfo.apkFile != null
                            && !usage.getPackageName().equals("com.sc.installedapps")
                            && appInfo.apkFile.startsWith("/data/app")) {
                        appinfos.add(appInfo);
                    }
                }
                // An empty list is returned when nothing qualifies, which is distinct from the
                // null returned when the query result is null.
                return appinfos;
            }
            LogUtil.i("null");
        }
        return null;
    }

    public static void openGooglePlay(Context context, String packageName) {
        try {
            // Tries the market scheme first; if no activity handles it, the same details page
            // opens over HTTPS in whatever app handles web links.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openAppDetail(Context context, String packageName) {
        int apiLevel = Build.VERSION.SDK_INT;
        Intent intent = new Intent();
        // From Gingerbread on, the public details-settings action is used with a package URI;
        // older releases need an explicit component in the settings app.
        if (apiLevel >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + packageName));
        } else {
            // older settings apps take the package name under a version-specific extra key
            String extraKey = apiLevel == Build.VERSION_CODES.FROYO ? "pkg" : "com.android.settings.ApplicationPkgName";
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra(extraKey, packageName);
        }
        context.startActivity(intent);
    }

    public static List<ResolveInfo> getAllAvailableMarketApps(Context context, String packageName) {
        // Lists every activity that can handle a market details link for the package, which lets
        // callers tell whether any store app is present.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        List<ResolveInfo> resolves = context.getApplicationContext().getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return resolves;
    }

    public static void showSnackBar(View view, String message) {
        // The View and Fragment variants do nothing when there is no view to anchor to, while the
        // Activity variants anchor to the content root.
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    public static void showSnackBar(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackBar(Fragment fragment, String message) {
        if (fragment != null && fragment.getView() != null) {
            Snackbar.make(fragment.getView(), message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The long variants mirror the short ones but use LENGTH_LONG.
     */
    public static void showSnackBarLong(View view, String message) {
        if (view != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
        }
    }

    public static void showSnackBarLong(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static void showSnackBarLong(Fragment fragment, String message) {
        if (fragment != null && fragment.getView() != null) {
            Snackbar.make(fragment.getView(), message, Snackbar.LENGTH_LONG).show();
        }
    }

}
