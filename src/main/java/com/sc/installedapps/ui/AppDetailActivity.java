/*
 * Detail screen for one installed app, picked by the package name carried in the launching Intent.
 * onCreate reads that extra and looks the app up. If the app is found, a multi-type RecyclerView
 * is filled with an info header, a section title and two action rows. One action copies the app's
 * APK to an output file and reports the result in a snackbar. The other lists the app-store apps
 * on the device and opens the chosen one at this package's page. Each action records analytics
 * events through AppUmengEventUtils.
 */
package com.sc.installedapps.ui;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListAdapter;
import com.afollestad.materialdialogs.simplelist.MaterialSimpleListItem;
import com.sc.installedapps.R;
import com.sc.installedapps.adapter.DetailAppInfoViewBinder;
import com.sc.installedapps.adapter.DetailAppSettingItemTitleViewBinder;
import com.sc.installedapps.adapter.DetailAppSettingItemViewBinder;
import com.sc.installedapps.bean.AppDetailSettingItem;
import com.sc.installedapps.bean.AppDetailSettingItemTitle;
import com.sc.installedapps.bean.AppInfo;
import com.sc.installedapps.bean.UmengEvent;
import com.sc.installedapps.ui.base.BaseBackableUI;
import com.sc.installedapps.utils.AppUmengEventUtils;
import com.sc.installedapps.utils.AppUtils;
import com.sc.installedapps.utils.FileUtils;
import com.sc.installedapps.utils.LogUtil;
import com.sc.installedapps.utils.Utils;

import java.io.File;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

@IntentBuilder
public class AppDetailActivity extends BaseBackableUI {
    @Override
    public boolean useButterKnife() {
        return true;
    }

    /**
     * Set by inject from the launch Intent. It is null when the extra is absent.
     */
    @Extra
    public String packageName;
    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);

        AppUmengEventUtils.onEvent(UmengEvent.event_click_goto_app_detail);

        initView();
    }

    private void initView() {
        // Must run before the lookup below, because packageName is empty until the extra is copied
        // in.
        AppDetailActivityIntentBuilder.inject(getIntent(), this);
        //根据包名获取应用详细信息

        final AppInfo appInfo = Utils.getAppInfoByPackageName(getPackageManager(), packageName);
        // If no app is found for the package, for example because it was uninstalled, the screen
        // closes before any list is built.
        if (appInfo == null) {
            onBackPressed();
            return;
        }

        initByAppInfo(appInfo);
    }

    MultiTypeAdapter adapter;

    /**
     * Each item class is registered with its own view binder. Items are then added in display
     * order: the app header, the common section title, then the market and export rows.
     */
    private void initByAppInfo(final AppInfo appInfo) {
        getSupportActionBar().setTitle(appInfo.appName);
        adapter = new MultiTypeAdapter();
        adapter.register(AppInfo.class, new DetailAppInfoViewBinder());
        adapter.register(AppDetailSettingItemTitle.class, new DetailAppSettingItemTitleViewBinder());
        adapter.register(AppDetailSettingItem.class, new DetailAppSettingItemViewBinder());

        Items items = new Items();
        items.add(appInfo);
        items.add(new AppDetailSettingItemTitle(getString(R.string.common)));

        // The summary is empty, so only the title and icon describe the row.
        items.add(new AppDetailSettingItem(getString(R.string.open_in_market), "", R.drawable.ic_open_in_new_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppMarketAppsDialog(appInfo);
            }
        }));

        items.add(new AppDetailSettingItem(getString(R.string.export_apk), "", R.drawable.ic_export_in_new_black_24dp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doExportApk(appInfo);
            }
        }));

        adapter.setItems(items);

        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
    }


    /**
     * The APK at appInfo.apkFile is copied to the file chosen by AppUtils.getOutputFile. A
     * progress dialog stays up until the success or the error callback dismisses it.
     */
    private void doExportApk(AppInfo appInfo) {
        LogUtil.i("appInfo.apkFile=" + appInfo.apkFile);
        AppUmengEventUtils.onEvent(UmengEvent.event_click_extract_apk);
        final File sourceApkFile = new File(appInfo.apkFile);
        final File targetFile = AppUtils.getOutputFile(appInfo);

        final ProgressDialog dialog = showLoadingDialog("", getString(R.string.extract_apk_is_going_on));
        Observable.defer(new Func0<Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call() {


                // The source must be a readable regular file. Otherwise the stream fails with the
                // file-not-exists message, and no copy is tried.
                if (sourceApkFile.isFile() && sourceApkFile.exists() && sourceApkFile.canRead()) {
                    Observable<Boolean> result = null;
                    try {
                        FileUtils.copyFile(sourceApkFile, targetFile);
                        result = Observable.just(true);
                    } catch (Exception e) {
                        // A copy exception records both this exception event, with its message,
                        // and the fail event in the error callback below. The user sees the
                        // generic unknown-reason text instead of the exception's own message.
                        AppUmengEventUtils.onEvent(UmengEvent.event_extract_apk_exception, e.getMessage());
                        result = Observable.error(new Exception(getString(R.string.extract_apk_fail_unknown_reason)));
                    }
                    return result;
                } else {
                    return Observable.error(new Exception(getString(R.string.extract_apk_fail_file_not_exists)));
                }
            }
        }).compose(applyThreadTransformer()).compose(bindToLifecycle()).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean success) {
                // A successful copy emits true. The snackbar shows the absolute path of the copied
                // APK.
                AppUmengEventUtils.onEvent(UmengEvent.event_extract_apk_success);
                dialog.dismiss();

                Utils.showSnackBar(getAcitivity(), getString(R.string.extract_apk_success_to)+" "+ targetFile.getAbsolutePath());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                AppUmengEventUtils.onEvent(UmengEvent.event_extract_apk_fail);
                dialog.dismiss();
                // The message comes from the Exception built in the deferred block, so it is one
                // of the two localized failure strings.
                Utils.showSnackBarLong(getAcitivity(), throwable.getMessage());
            }
        });
    }


    /**
     * ProgressDialog.show creates the dialog and displays it at once. The caller keeps it in order
     * to dismiss it later.
     */
    private ProgressDialog showLoadingDialog(String title, String content) {
        return ProgressDialog.show(getContext(), title, content);
    }


    /**
     * The search for market apps is deferred and run through the same transformers. The dialog is
     * built in the subscriber from the list that comes back.
     */
    private void openAppMarketAppsDialog(final AppInfo appInfo) {
        AppUmengEventUtils.onEvent(UmengEvent.event_click_open_in_market);

        Observable.defer(new Func0<Observable<List<ResolveInfo>>>() {
            @Override
            public Observable<List<ResolveInfo>> call() {
                LogUtil.i("thread=" + Thread.currentThread().getId());
                return Observable.just(Utils.getAllAvailableMarketApps(getContext(), appInfo.packageName));
            }
        }).compose(applyThreadTransformer()).compose(bindToLifecycle()).subscribe(new Action1<List<ResolveInfo>>() {
            @Override
            public void call(List<ResolveInfo> resolveInfoList) {
                LogUtil.i("thread=" + Thread.currentThread().getId());
                showMarketAppsDialogByData(appInfo, resolveInfoList);
            }
        });
    }

    /**
     * With a null or empty list the user gets a tips dialog saying no market app was found.
     * Otherwise a list dialog offers each market app.
     */
    private void showMarketAppsDialogByData(final AppInfo appInfo, final List<ResolveInfo> resolveInfoList) {
        if (resolveInfoList != null && resolveInfoList.size() > 0) {
            MaterialSimpleListAdapter adapter = new MaterialSimpleListAdapter(new MaterialSimpleListAdapter.Callback() {
                @Override
                public void onMaterialListItemSelected(MaterialDialog dialog, int index, MaterialSimpleListItem item) {
                    dialog.dismiss();
                    AppUmengEventUtils.onEvent(UmengEvent.event_click_choose_one_market_app);
                    // Rows are added in the same order as resolveInfoList, so the selected index
                    // picks the matching ResolveInfo.
                    startActivityByResolveInfo(resolveInfoList.get(index), appInfo.packageName);
                }
            });
            for (ResolveInfo resolveInfo : resolveInfoList) {
                // The name and icon of each market app come from its own AppInfo, looked up by the
                // package of the resolved activity.
                AppInfo marketApp = Utils.getAppInfoByPackageName(getPackageManager(), resolveInfo.activityInfo.packageName);
                adapter.add(new MaterialSimpleListItem.Builder(this)
                        .content(marketApp.appName)
                        .icon(marketApp.iconDrawable)
                        .backgroundColor(getResources().getColor(R.color.white))
                        .build());
            }

            new MaterialDialog.Builder(this)
                    .title(R.string.open_in_market)
                    .adapter(adapter, null)
                    .backgroundColor(getResources().getColor(R.color.white))
                    .show();
        } else {
            new MaterialDialog.Builder(this)
                    .title(R.string.tips)
                    .content(R.string.cannot_find_market_apps)
                    .positiveText(R.string.ok_i_know)
                    .show();
        }
    }


    /**
     * Opens the store page of targetAppPackageName in the market app the user picked.
     */
    private void startActivityByResolveInfo(ResolveInfo resolveInfo, String targetAppPackageName) {
        ActivityInfo activity = resolveInfo.activityInfo;
        ComponentName name = new ComponentName(activity.applicationInfo.packageName,
                activity.name);
        final Intent i = new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + targetAppPackageName));
        // The store activity starts as a fresh task, and any older task of that store is cleared
        // first.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // An explicit component makes the chosen market app handle the view request, instead of
        // letting the system ask the user again.
        i.setComponent(name);
        startActivity(i);
    }
}
