/*
 * Checks three AppUtils helpers: picking the next sort type, restoring saved settings from stored
 * names, and loading the app list from preferences. Each test writes preference values or packages
 * through the inherited app context and then reads them back through AppUtils.
 */
package com.sc.installedapps.utils;

import com.sc.installedapps.PhoneTestBase;
import com.sc.installedapps.bean.AppInfo;
import com.sc.installedapps.bean.ColumnType;
import com.sc.installedapps.bean.SortType;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class AppUtilsTest extends PhoneTestBase {

    @Test
    public void choosingTheActiveCriterionFlipsItAndANewOnePassesThrough() {
        // Choosing the active type again flips its direction (ASC to DESC, DESC back to ASC). A
        // different criterion comes back unchanged, whatever the current direction.
        assertEquals(SortType.SORT_BY_LETTER_DESC,
                AppUtils.findChosenSortType(SortType.SORT_BY_LETTER_ASC, SortType.SORT_BY_LETTER_ASC));
        assertEquals(SortType.SORT_BY_LETTER_ASC,
                AppUtils.findChosenSortType(SortType.SORT_BY_LETTER_DESC, SortType.SORT_BY_LETTER_ASC));
        assertEquals(SortType.SORT_BY_INSTALL_TIME_DESC,
                AppUtils.findChosenSortType(SortType.SORT_BY_LETTER_DESC, SortType.SORT_BY_INSTALL_TIME_DESC));
    }

    @Test
    public void aStoredNameThatMatchesNoConstantFallsBackToTheDefault() {
        // Neither stored string names a constant, so both getters must fall back to their defaults
        // rather than fail.
        PreferenceUtil.saveString(app, Constants.KEY_SORT_TYPE_OF_ALL_APPS, "SORT_BY_COLOUR");
        PreferenceUtil.saveString(app, Constants.KEY_COLUMN_TYPE, "Grid3");

        assertEquals(SortType.DEFAULT_SORT_ORDER_ASC, AppUtils.getSavedSortTypeOfAllApps());
        assertEquals(ColumnType.List1, AppUtils.getSavedColumnType());
    }

    @Test
    public void aStoredListIsReturnedWithItsIconsReloadedAndNoScan() {
        install("com.example.kept", "Kept", 1000L);
        install("com.example.unstored", "Unstored", 2000L);
        // The stored JSON lists one installed package and one package that is not installed. The
        // installed com.example.unstored is absent from it.
        PreferenceUtil.saveString(app, Constants.KEY_ALL_APPINFOS,
                "[{\"appName\":\"Stored name\",\"packageName\":\"com.example.kept\"},"
                        + "{\"appName\":\"Gone\",\"packageName\":\"com.example.gone\"}]");

        List<AppInfo> list = AppUtils.tryGetAllAppList(app);

        // Two entries, with Unstored missing, shows the stored list was used as is without
        // rescanning packages. The stored name also wins over the installed label "Kept".
        assertEquals(2, list.size());
        assertEquals("Stored name", list.get(0).appName);
        assertNotNull(list.get(0).iconDrawable);
        assertEquals("Gone", list.get(1).appName);
        // com.example.gone is not installed, so no icon can be reloaded for it.
        assertNull(list.get(1).iconDrawable);
    }
}
