/*
 * Hosts the two-tab home screen: a toolbar, a tab strip and a pager whose pages are the all-apps
 * and recent-apps fragments. The sort menu item is shown only on the first page, and each page
 * change invalidates the options menu so onCreateOptionsMenu rebuilds it for the page now showing.
 * A menu choice saves the chosen sort or column type through AppUtils, records an analytics event
 * and posts an EventBus event, which subscribed fragments use to refresh. The three view fields
 * are filled by the matching ButterKnife view binder.
 */
package com.sc.installedapps.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.Bind;

import com.sc.installedapps.R;
import com.sc.installedapps.bean.ColumnType;
import com.sc.installedapps.bean.SortType;
import com.sc.installedapps.bean.UmengEvent;
import com.sc.installedapps.event.EventColumnTypeChosen;
import com.sc.installedapps.event.EventSortTypeOfAllAppsChanged;
import com.sc.installedapps.ui.base.BaseBusFragment;
import com.sc.installedapps.ui.base.BaseBusUI;
import com.sc.installedapps.utils.AppUmengEventUtils;
import com.sc.installedapps.utils.AppUtils;
import com.sc.installedapps.utils.LogUtil;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseBusUI {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.sliding_tabs)
    TabLayout sliding_tabs;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    @Override
    public boolean useButterKnife() {
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toolbar, sliding_tabs and viewpager are used right after this and belong to this layout,
        // so they must be non-null by the time setSupportActionBar runs.
        setContentView(R.layout.activity_main);

        LogUtil.i(AppUtils.getOutputFolder().getAbsolutePath());


        setSupportActionBar(toolbar);

        // The adapter supplies two pages, and FragmentPagerAdapter keeps the fragments it creates
        // in this fragment manager.
        viewpager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both pages invalidate the menu so the sort item is re-evaluated against the new
                // current item; any other position is ignored.
                switch (position) {
                    case 0:
                        // all
                        invalidateOptionsMenu();
                        break;
                    case 1:
                        // recent
                        invalidateOptionsMenu();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Runs after the adapter is set, so the tabs take their labels from
        // HomePagerAdapter.getPageTitle.
        sliding_tabs.setupWithViewPager(viewpager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        // menu_main must contain menu_sort_type, or findItem returns null. Sorting applies only to
        // the all-apps page at index 0, so the item is hidden on the recent page.
        MenuItem menuItem_sort_type = menu.findItem(R.id.menu_sort_type);
        if(viewpager.getCurrentItem() == 0) {
            menuItem_sort_type.setVisible(true);
        } else {
            menuItem_sort_type.setVisible(false);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Each sort case reads the saved sort type, lets AppUtils.findChosenSortType pick the new
        // type from it and the tapped option, saves that type and posts it so subscribers re-sort.
        SortType sortType;
        switch (id) {
            case R.id.menu_sort_by_letter:
                sortType = AppUtils.getSavedSortTypeOfAllApps();
                sortType = AppUtils.findChosenSortType(sortType, SortType.SORT_BY_LETTER_ASC);
                AppUtils.saveSortTypeOfAllApps(sortType);
                EventBus.getDefault().post(new EventSortTypeOfAllAppsChanged(sortType));

                // The analytics event depends on the direction findChosenSortType returned, not on
                // the option that was tapped.
                if (sortType == SortType.SORT_BY_LETTER_ASC) {
                    // 顺序
                    AppUmengEventUtils.onEvent(UmengEvent.event_switch_sort_type_letter_asc);
                } else {
                    // 逆序
                    AppUmengEventUtils.onEvent(UmengEvent.event_switch_sort_type_letter_desc);
                }
                break;

            case R.id.menu_sort_by_install_time:
                sortType = AppUtils.getSavedSortTypeOfAllApps();
                sortType = AppUtils.findChosenSortType(sortType, SortType.SORT_BY_INSTALL_TIME_DESC);
                AppUtils.saveSortTypeOfAllApps(sortType);
                EventBus.getDefault().post(new EventSortTypeOfAllAppsChanged(sortType));

                // Here the tapped option passes the descending install-time type, and only an
                // ascending result logs the ascending event; any other result logs the descending
                // one.
                if (sortType == SortType.SORT_BY_INSTALL_TIME_ASC) {
                    // 顺序
                    AppUmengEventUtils.onEvent(UmengEvent.event_switch_sort_type_install_asc);
                } else {
                    // 逆序
                    AppUmengEventUtils.onEvent(UmengEvent.event_switch_sort_type_install_desc);
                }
                break;

            case R.id.menu_sort_by_default:
                sortType = AppUtils.getSavedSortTypeOfAllApps();
                sortType = AppUtils.findChosenSortType(sortType, SortType.DEFAULT_SORT_ORDER_ASC);
                AppUtils.saveSortTypeOfAllApps(sortType);
                EventBus.getDefault().post(new EventSortTypeOfAllAppsChanged(sortType));

                if (sortType == SortType.DEFAULT_SORT_ORDER_ASC) {
                    // 顺序
                    AppUmengEventUtils.onEvent(UmengEvent.event_switch_sort_type_default_asc);
                } else {
                    // "逆序"
                    AppUmengEventUtils.onEvent(UmengEvent.event_switch_sort_type_default_desc);
                }
                break;

            // 列表选项
            // 列表列：1列 或者 5列
            case R.id.menu_list_type_list1:
                LogUtil.i("list 1");
                ColumnType columnType = AppUtils.getSavedColumnType();
                // Saving, logging and posting happen only when the layout actually changes, so
                // picking the current column type again does nothing.
                if (columnType != ColumnType.List1) {
                    AppUtils.saveColumnType(ColumnType.List1);
                    AppUmengEventUtils.onEvent(UmengEvent.event_switch_column_display_list1);
                    EventBus.getDefault().post(new EventColumnTypeChosen(ColumnType.List1));
                }
                break;
            case R.id.menu_list_type_grid5:
                LogUtil.i("grid 5");
                // Reuses the columnType declared in the previous case, since all cases of a switch
                // share one scope; it is assigned here before it is read.
                columnType = AppUtils.getSavedColumnType();
                if (columnType != ColumnType.Grid5) {
                    AppUtils.saveColumnType(ColumnType.Grid5);
                    AppUmengEventUtils.onEvent(UmengEvent.event_switch_column_display_grid5);
                    EventBus.getDefault().post(new EventColumnTypeChosen(ColumnType.Grid5));
                }
                break;
        }

        // Returns the superclass result for every item, including the items handled above.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Supplies the two home pages. getCount comes from tabTitles and getItem has one case per
     * page, so a new page needs an entry in both.
     */
    class HomePagerAdapter extends FragmentPagerAdapter {
        // 键名数组，是固定的
        private String tabTitles[] = new String[]{getString(R.string.all_apps),
                getString(R.string.recent_apps)};

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Each call creates a new fragment; positions other than 0 and 1 would return null,
            // but getCount reports only two pages.
            BaseBusFragment fragment = null;
            switch (position) {
                case 0:
                    fragment = AllAppsFragment.getInstance();
                    break;
                case 1:
                    fragment = RecentAppsFragment.getInstance();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
