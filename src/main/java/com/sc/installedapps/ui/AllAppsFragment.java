/*
 * Shows every installed app in a RecyclerView, as a one-column list or a five-column grid chosen
 * by the saved column type. Tapping an app opens its detail screen, but only if it is still
 * installed. initView sets up the adapter before it starts loading, so the load callbacks find an
 * adapter to fill. Each refresh runs two loads, and both results are sorted by the saved sort
 * type. Both write appList, so a later adapter swap can reuse the data. Bus events for column or
 * sort changes rerun the layout setup or the load.
 */
package com.sc.installedapps.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.sc.installedapps.R;
import com.sc.installedapps.adapter.AppGridAdapter;
import com.sc.installedapps.adapter.AppListAdapter;
import com.sc.installedapps.adapter.BaseAppListAdapter;
import com.sc.installedapps.adapter.BaseRecyclerViewAdapter;
import com.sc.installedapps.bean.AppInfo;
import com.sc.installedapps.bean.ColumnType;
import com.sc.installedapps.event.EventColumnTypeChosen;
import com.sc.installedapps.event.EventSortTypeOfAllAppsChanged;
import com.sc.installedapps.ui.base.BaseBusFragment;
import com.sc.installedapps.utils.AppUtils;
import com.sc.installedapps.utils.LogUtil;
import com.sc.installedapps.utils.Utils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class AllAppsFragment extends BaseBusFragment {

    public static AllAppsFragment getInstance() {
        AllAppsFragment frag = new AllAppsFragment();
        return frag;
    }

    @Bind(R.id.progressbar)
    ProgressBar progressbar;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;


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
        return R.layout.frag_all_app_list;
    }


    /**
     * appList holds the most recent loaded list, and the next adapter is filled from it. It stays
     * null until the first load finishes.
     */
    BaseAppListAdapter adapter;
    List<AppInfo> appList;

    @Override
    public void initView(View view) {
        setAdapterByColumnType();
        refreshAppList();
    }

    /**
     * Replaces the layout manager and the adapter together, so span count and item layout always
     * match. Example: List1 gives span 1 with AppListAdapter, and Grid5 gives span 5 with
     * AppGridAdapter.
     */
    private void setAdapterByColumnType(){
        ColumnType columnType = AppUtils.getSavedColumnType();
        if(columnType==ColumnType.List1){
            recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 1));
            adapter = new AppListAdapter(getContext());
        }else if(columnType==ColumnType.Grid5){
            recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 5));
            adapter = new AppGridAdapter(getContext());
        }


        recycler_view.setAdapter(adapter);
        // After a column switch the data already loaded is shown again without reloading. On the
        // first call appList is null, and the load callbacks fill the adapter later.
        if (appList != null) {
            adapter.setDataAndRefresh(appList);
        }

        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<AppInfo>() {
            @Override
            public void onItemClicked(View v, AppInfo data, int position) {
                LogUtil.i("ps="+position+",data="+data);
                // The app may have been uninstalled since the list was loaded, so the detail
                // screen is opened only for a package that still exists.
                if (Utils.isAppExists(data.packageName)) {
                    getContext().startActivity(new AppDetailActivityIntentBuilder(data.packageName).build(getContext()));
                }
            }
        });
    }

    private void refreshAppList() {
        LogUtil.threadInfo();
        // defer postpones reading and sorting the app list until subscription, so the work runs
        // under the composed transformers rather than at the point the pipeline is built.
        Observable.defer(new Func0<Observable<List<AppInfo>>>() {
            @Override
            public Observable<List<AppInfo>> call() {
                return Observable.just(Utils.sortAppInfoList(AppUtils.tryGetAllAppList(getContext().getApplicationContext()), AppUtils.getSavedSortTypeOfAllApps()));
            }
        }).compose(applyThreadTransformer()).compose(bindToLifecycle()).subscribe(new Action1<List<AppInfo>>() {
            @Override
            public void call(List<AppInfo> appInfos) {
                LogUtil.i("finally count="+Utils.getListCount(appInfos));
                // Only this first load hides the progress bar. The second load just replaces the
                // data.
                hideLoading();
                appList=appInfos;
                if(adapter!=null){
                    adapter.setDataAndRefresh(appInfos);
                }
            }
        });


//更新缓存，更新完成
        Observable.defer(new Func0<Observable<List<AppInfo>>>() {
            @Override
            public Observable<List<AppInfo>> call() {
                // Second load, through getAllAppListAndUpdateCache. Both subscribers assign
                // appList and refill the adapter, so whichever list arrives last is what stays
                // shown.
                return Observable.just(Utils.sortAppInfoList(AppUtils.getAllAppListAndUpdateCache(getContext().getApplicationContext()), AppUtils.getSavedSortTypeOfAllApps()));
            }
        }).compose(applyThreadTransformer()).compose(bindToLifecycle()).subscribe(new Action1<List<AppInfo>>() {
            @Override
            public void call(List<AppInfo> appInfos) {
                LogUtil.i("finally2 count="+Utils.getListCount(appInfos));
                appList=appInfos;
                if(adapter!=null){
                    adapter.setDataAndRefresh(appInfos);
                }
            }
        });

    }


    /**
     * The column type is read from saved settings, not from the event's field.
     */
    @Subscribe
    public void onEvent(EventColumnTypeChosen event) {
        setAdapterByColumnType();
    }

    /**
     * Reruns both loads, and each of them rereads the saved sort type.
     */
    @Subscribe
    public void onEvent(EventSortTypeOfAllAppsChanged event) {
        refreshAppList();
    }


    private void showLoading() {
        progressbar.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        progressbar.setVisibility(View.GONE);
    }
}
