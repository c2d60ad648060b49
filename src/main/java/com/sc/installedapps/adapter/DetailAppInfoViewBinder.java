/*
 * Renders an AppInfo as the header of an app detail list: the icon, name, package, a combined
 * version line and two action buttons. onCreateViewHolder inflates the header layout, and the
 * holder fills its fields through ButterKnife. On each bind, onBindViewHolder fills the views and
 * attaches button handlers that capture the bound item. Each button logs an analytics event
 * through AppUmengEventUtils and then hands the item to a Utils helper, either to launch the app
 * or to open its system settings page.
 */
package com.sc.installedapps.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sc.installedapps.R;
import com.sc.installedapps.bean.AppInfo;
import com.sc.installedapps.bean.UmengEvent;
import com.sc.installedapps.utils.AppUmengEventUtils;
import com.sc.installedapps.utils.Utils;

import me.drakeet.multitype.ItemViewBinder;

public class DetailAppInfoViewBinder extends ItemViewBinder<AppInfo, DetailAppInfoViewBinder.AppBaseInfoViewHolder> {
    @NonNull
    @Override
    protected AppBaseInfoViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new AppBaseInfoViewHolder(inflater.inflate(R.layout.lay_app_detail_app_base_info, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull AppBaseInfoViewHolder holder, @NonNull final AppInfo item) {
        holder.imgv_icon.setImageDrawable(item.iconDrawable);
        holder.tv_appname.setText(item.appName);
        holder.tv_package.setText(item.packageName);
        // The version line joins the localized label, versionName and versionCode in parentheses;
        // with a label "Version", name "1.2" and code 12 it reads "Version 1.2 (12)".
        holder.tv_version.setText(holder.itemView.getContext().getString(R.string.version) + " " + item.versionName + " (" + item.versionCode + ")");
        //打开应用
        holder.btn_open_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any exception from logging the event or from launching the app ends up here and
                // is shown as a snackbar message instead of escaping the click handler.
                try {
                    // The event is logged before the launch attempt, so it is recorded even when
                    // the launch then fails.
                    AppUmengEventUtils.onEvent(UmengEvent.event_click_open_this_app);
                    Utils.startAppByAppInfo(view.getContext(), item);
                } catch (Exception e) {
                    Utils.showSnackBar(view,view.getContext().getString(R.string.cannot_open_this_app));
                }
            }
        });
        //跳转至手机设置页
        holder.btn_goto_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUmengEventUtils.onEvent(UmengEvent.event_click_goto_app_setting_page);
                // The item captured at bind time picks the app whose settings page opens.
                Utils.gotoAppSettingPage(view.getContext(),item);
            }
        });
    }

    /**
     * The view fields are package-private so that the generated ButterKnife binder in this package
     * can assign them.
     */
    class AppBaseInfoViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.imgv_icon)
        ImageView imgv_icon;
        @Bind(R.id.tv_appname)
        TextView tv_appname;
        @Bind(R.id.tv_package)
        TextView tv_package;
        @Bind(R.id.tv_version)
        TextView tv_version;
        @Bind(R.id.btn_open_app)
        Button btn_open_app;
        @Bind(R.id.btn_goto_setting)
        Button btn_goto_setting;

        public AppBaseInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
