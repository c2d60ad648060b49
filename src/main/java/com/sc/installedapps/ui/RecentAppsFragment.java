/*
 * Shows the recently used apps by switching among four panels: loading, no usage-access settings
 * screen, permission not granted, and the app list. checkState runs on resume, when the tab
 * becomes visible and on retry; it runs Utils.getRecentAppList through an RxJava chain and treats
 * a null or empty result as missing permission. currentState records the panel in use, and
 * refreshByState makes exactly one panel visible. The adapter and column layout follow the saved
 * column type and are rebuilt on EventColumnTypeChosen, refilled from the last loaded list.
 */
package com.sc.installedapps.ui;

import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.sc.installedapps.R;
import com.sc.installedapps.adapter.AppGridAdapter;
import com.sc.installedapps.adapter.AppListAdapter;
import com.sc.installedapps.adapter.BaseAppListAdapter;
import com.sc.installedapps.adapter.BaseRecyclerViewAdapter;
import com.sc.installedapps.bean.AppInfo;
import com.sc.installedapps.bean.ColumnType;
import com.sc.installedapps.event.EventColumnTypeChosen;
import com.sc.installedapps.ui.base.BaseBusFragment;
import com.sc.installedapps.utils.AppUtils;
import com.sc.installedapps.utils.LogUtil;
import com.sc.installedapps.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class RecentAppsFragment extends BaseBusFragment {

    /**
     * Panel states. currentState starts at loading, and refreshByState maps each value to one
     * panel view.
     */
    private static final int STATE_LOADING = 1;
    private static final int STATE_NO_USAGE_SETTING = 2;
    private static final int STATE_USAGE_PERMISSION_NOT_GRANTED = 3;
    private static final int STATE_USAGE_PERMISSION_GRANTED = 4;

    private int currentState = STATE_LOADING;

    @Bind(R.id.state_usage_permission_not_granted)
    View state_usage_permission_not_granted;

    @Bind(R.id.state_no_usage_setting)
    View state_no_usage_setting;

    @Bind(R.id.state_usage_permission_granted)
    View state_usage_permission_granted;

    @Bind(R.id.state_loading)
    View state_loading;

    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    BaseAppListAdapter usageListAdapter;

    /**
     * Last list returned by the query, kept so a rebuilt adapter can be refilled without querying
     * again.
     */
    List<AppInfo> recentUsageList;

    /**
     * Returns a new fragment on each call; nothing is cached.
     */
    public static RecentAppsFragment getInstance() {
        RecentAppsFragment frag = new RecentAppsFragment();
        return frag;
    }

    @Override
    public boolean useButterKnife() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_recent_apps;
    }

    @Override
    public void initView(View view) {

        setAdapterByColumnType();

        LogUtil.i("");
    }

    /**
     * Only List1 (one column, list adapter) and Grid5 (five columns, grid adapter) are handled;
     * any other saved value leaves the layout manager and usageListAdapter as they were.
     */
    private void setAdapterByColumnType() {
        ColumnType columnType = AppUtils.getSavedColumnType();

        if(columnType == ColumnType.List1) {
            recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 1));
            usageListAdapter = new AppListAdapter(getContext());
        } else if(columnType == ColumnType.Grid5) {
            recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 5));
            usageListAdapter = new AppGridAdapter(getContext());
        }
        recycler_view.setAdapter(usageListAdapter);

        // On a column switch this refills the new adapter from the last query; on first setup the
        // list is still null and the query fills it later.
        if (recentUsageList != null) {
            usageListAdapter.setDataAndRefresh(recentUsageList);
        }

        usageListAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClicked(View view, AppInfo data, int position) {
                LogUtil.i("ps=" + position + ",data=" + data);
                // The click is skipped if the package is no longer installed.
                if (Utils.isAppExists(data.packageName)) {
                    getContext().startActivity(new AppDetailActivityIntentBuilder(data.packageName)
                            .build(getContext()));
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.i("");

        checkState();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.i("isVisibleToUser=" + isVisibleToUser);

        if (isVisibleToUser && getView() != null) {
            // Runs when the tab becomes visible in the pager. Together with onResume, checkState
            // can run twice in a row. A pager may mark the tab visible before its view exists;
            // onResume checks then.
            checkState();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtil.i("hidden=" + hidden);
    }

    private void checkState() {
        LogUtil.i("");
        // 如果是授权成功了，继续查询。

        refreshByState(currentState);

        // If permission was already granted, it reloads while keeping the current panel. Otherwise
        // it either reloads with the loading panel or, when the settings screen does not exist,
        // shows the no-setting panel without querying.
        if (currentState == STATE_USAGE_PERMISSION_GRANTED) {
            refreshRecentAppList(false);
        } else {
            // 未授权，检测是否有这个设置页面


            if (Utils.hasAccessUsageSettingOption(getContext())) {
                // 有“有权查看使用情况的应用”设置选项，显示加载中并重新查询
                refreshRecentAppList(true);
            } else {
                // 没找到“有权查看使用情况的应用”设置选项，
                currentState = STATE_NO_USAGE_SETTING;
                refreshByState(currentState);
            }
        }
    }


    /**
     * With showLoading true the loading panel shows until the result arrives; with false the
     * current panel stays. The refreshByState at the end runs after subscribing, and the
     * callback's refreshByState then shows the panel for the result.
     */
    private void refreshRecentAppList(boolean showLoading) {

        if (showLoading) {
            currentState = STATE_LOADING;
        }

        // defer postpones getRecentAppList until subscription, so the query runs wherever
        // applyThreadTransformer schedules it rather than while the chain is built.
        Observable.defer(new Func0<Observable<List<AppInfo>>>() {
            @Override
            public Observable<List<AppInfo>> call() {
                return Observable.just(Utils.getRecentAppList(getContext()));
            }
        }).compose(applyThreadTransformer()).compose(bindToLifecycle())
                .subscribe(new Action1<List<AppInfo>>() {
                    @Override
                    public void call(List<AppInfo> recentUsageAppList) {
                        // A null or empty list is treated as permission not granted, which shows
                        // the panel with the settings button.
                        if (recentUsageAppList == null || recentUsageAppList.size() <= 0) {
                            // 未查询到packageName
                            currentState = STATE_USAGE_PERMISSION_NOT_GRANTED;

                        } else {
                            // 查询到packageName
                            currentState = STATE_USAGE_PERMISSION_GRANTED;

                            showSuccessTips(recentUsageAppList);
                        }

                        refreshByState(currentState);
                    }
                });

        refreshByState(currentState);
    }

    /**
     * Hides all four panels, then shows the one for the given state; an unknown value leaves all
     * four hidden. The parameter shadows the field, so the state passed in decides.
     */
    private void refreshByState(int currentState) {
        state_loading.setVisibility(View.GONE);
        state_no_usage_setting.setVisibility(View.GONE);
        state_usage_permission_granted.setVisibility(View.GONE);
        state_usage_permission_not_granted.setVisibility(View.GONE);

        switch (currentState) {
            case STATE_LOADING:
                state_loading.setVisibility(View.VISIBLE);
                break;
            case STATE_NO_USAGE_SETTING:
                state_no_usage_setting.setVisibility(View.VISIBLE);
                break;
            case STATE_USAGE_PERMISSION_NOT_GRANTED:
                state_usage_permission_not_granted.setVisibility(View.VISIBLE);
                break;
            case STATE_USAGE_PERMISSION_GRANTED:
                state_usage_permission_granted.setVisibility(View.VISIBLE);
                break;
        }
    }


    @OnClick(R.id.btn_retry_check_usage_setting_exists)
    public void onRetryCheckUsageSettingExistsClicked() {
        checkState();
    }




    /**
     * Stores the list even when there is no adapter yet, so setAdapterByColumnType can apply it
     * later.
     */
    private void showSuccessTips(List<AppInfo> recentUsageList) {

        this.recentUsageList = recentUsageList;
        LogUtil.i("recentUsageList.size=" + (recentUsageList == null ? 0 : recentUsageList.size()));

        if(usageListAdapter != null) {
            usageListAdapter.setDataAndRefresh(recentUsageList);
        }
    }



    @OnClick(R.id.btn_goto_set_permission)
    public void onGotoSetPermissionClicked() {
        // Opens the system usage-access settings screen; on return, onResume runs checkState,
        // which picks up a newly granted permission.
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        startActivity(intent);
    }


    /**
     * MainActivity saves the new column type before posting this event, so getSavedColumnType
     * already returns it when the adapter is rebuilt.
     */
    @Subscribe
    public void onEvent(EventColumnTypeChosen event) {
        setAdapterByColumnType();
    }
}
