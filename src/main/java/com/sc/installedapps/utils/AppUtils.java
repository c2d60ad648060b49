/*
 * Persists user choices (column layout and the sort order of the all-apps list) and a JSON cache
 * of installed-app metadata through PreferenceUtil, and works out what a sort button click toggles
 * to. Enum choices are stored by constant name and read back with valueOf, falling back to a
 * default when the value is missing or unknown. The app list comes from the cache when the cache
 * holds entries, with each entry's icon reloaded from PackageManager; otherwise it is rebuilt from
 * PackageManager and written back to the cache.
 */
package com.sc.installedapps.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.sc.installedapps.App;
import com.sc.installedapps.bean.AppInfo;
import com.sc.installedapps.bean.ColumnType;
import com.sc.installedapps.bean.SortType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppUtils {

    public static ColumnType getSavedColumnType() {
        ColumnType result;
        final ColumnType defaultColumnType = ColumnType.List1;
        try {
            // valueOf throws IllegalArgumentException when the stored name matches no constant,
            // and the catch maps that to List1.
            result = ColumnType.valueOf(PreferenceUtil.getString(App.getContext(), Constants.KEY_COLUMN_TYPE, defaultColumnType.name()));
        } catch (Exception ignore) {
            result = defaultColumnType;
        }
        return result;
    }

    public static void saveColumnType(ColumnType columnType) {
        PreferenceUtil.saveString(App.getContext(), Constants.KEY_COLUMN_TYPE, columnType.name());
    }

    public static SortType getSavedSortTypeOfAllApps() {
        SortType result;
        final SortType defaultSortType = SortType.DEFAULT_SORT_ORDER_ASC;
        try {
            // Same fallback as the column type: an unrecognised stored name yields
            // DEFAULT_SORT_ORDER_ASC.
            result = SortType.valueOf(PreferenceUtil.getString(App.getContext(), Constants.KEY_SORT_TYPE_OF_ALL_APPS, defaultSortType.name()));
        } catch (Exception ignore) {
            result = defaultSortType;
        }

        return result;
    }

    public static void saveSortTypeOfAllApps(SortType sortType) {
        PreferenceUtil.saveString(App.getContext(), Constants.KEY_SORT_TYPE_OF_ALL_APPS, sortType.name());
    }


    /**
     * Built lazily on first call; each pair joins the ascending and descending variant of one sort
     * criterion.
     */
    static List<Pair<SortType, SortType>> sortTypePairs = null;
    public static List<Pair<SortType, SortType>> getSortTypePairs() {
        if (sortTypePairs == null) {
            sortTypePairs = new ArrayList<>();
            sortTypePairs.add(new Pair<>(SortType.DEFAULT_SORT_ORDER_ASC, SortType.DEFAULT_SORT_ORDER_DESC));
            sortTypePairs.add(new Pair<>(SortType.SORT_BY_LETTER_ASC, SortType.SORT_BY_LETTER_DESC));
            sortTypePairs.add(new Pair<>(SortType.SORT_BY_INSTALL_TIME_ASC, SortType.SORT_BY_INSTALL_TIME_DESC));
        }
        return sortTypePairs;
    }


    public static SortType findChosenSortType(SortType current, SortType recommendedClickedSortType) {
        SortType result;
        Pair<SortType, SortType> target = null;
        List<Pair<SortType, SortType>> pairs = getSortTypePairs();
        // Finds the pair that contains the clicked type, whichever direction was clicked.
        for (Pair<SortType, SortType> pair : pairs) {
            if(recommendedClickedSortType==pair.first || recommendedClickedSortType==pair.second){
                target = pair;
                break;
            }
        }

        // A click on the active criterion flips its direction, and a click on any other criterion
        // selects the clicked type. With current SORT_BY_LETTER_ASC, a click on either letter
        // variant finds the letter pair and returns SORT_BY_LETTER_DESC. With current
        // DEFAULT_SORT_ORDER_ASC, the same click returns the clicked type unchanged.
        if(current == target.first){
            result = target.second;
        } else if(current==target.second){
            result = target.first;
        } else {
            result = recommendedClickedSortType;
        }

        LogUtil.i("current="+current+", toggle="+result);
        return result;
    }

    public static File getOutputFile(AppInfo appInfo) {
        // The file name joins package, version name and version code, for example
        // com.example.app-1.2-12.apk, inside the public Downloads folder.
        return new File(getOutputFolder(), appInfo.packageName + "-" + appInfo.versionName + "-" + appInfo.versionCode + ".apk");
    }


    public static File getOutputFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    private static List<AppInfo> getAllAppListFromCache(Context context){
        String json = PreferenceUtil.getString(context, Constants.KEY_ALL_APPINFOS, null);
        List<AppInfo> result = GsonUtils.parseIfNull(json, new TypeToken<List<AppInfo>>(){}.getType());
        return result;
    }

    private static void saveAllAppList(Context context, List<AppInfo> list) {
        String json = GsonUtils.getGson().toJson(list);
        PreferenceUtil.saveString(context, Constants.KEY_ALL_APPINFOS, json);


    }

    public static List<AppInfo> tryGetAllAppList(Context context) {
        List<AppInfo> list = getAllAppListFromCache(context);
        // Icons are reloaded for each cached entry; a package that can no longer be found keeps
        // whatever icon field it had and stays in the list.
        if(list!=null && list.size()>0){
            PackageManager pm = context.getPackageManager();
            for (AppInfo item : list) {
                try {
                    item.iconDrawable = Utils.getIconOfAppInfo(pm, item.packageName);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        } else {
            // An absent or empty cache triggers a fresh scan that also refills the cache.
            list = getAllAppListAndUpdateCache(context);
        }
        return list;
    }

    public static List<AppInfo> getAllAppListAndUpdateCache(Context context) {
        List<AppInfo> list = Utils.getAllAppList(context);
        // A null result, when no packages are reported, is returned without overwriting the cache.
        if (list != null) {
            saveAllAppList(context, list);
        }
        return list;
    }


}
