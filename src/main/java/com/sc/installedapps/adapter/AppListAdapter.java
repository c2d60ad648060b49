/*
 * Shows each AppInfo as a list row with its icon, app name and package name. onCreateViewHolder
 * inflates the row layout, and the holder fills its three view fields through ButterKnife.
 * onBindViewHolder calls the base class first so that the row gets the shared click handler, then
 * copies the fields of the entry at that position into the views.
 */
package com.sc.installedapps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sc.installedapps.R;
import com.sc.installedapps.bean.AppInfo;

import java.util.List;

public class AppListAdapter extends BaseAppListAdapter<AppListAdapter.AppInfoViewHolder> {

    public AppListAdapter(Context context) {
        super(context);
    }

    public AppListAdapter(Context context, List<AppInfo> list) {
        super(context, list);
    }

    @Override
    public AppInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppInfoViewHolder(getLayoutInflater().inflate(R.layout.item_app_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AppInfoViewHolder holder, int position) {
        // The base class looks up the same list entry and attaches the click listener that reports
        // this AppInfo and position.
        super.onBindViewHolder(holder, position);
        AppInfo data = getList().get(position);

        // Every field is set on each bind, so a recycled row never shows text or an icon left over
        // from an earlier app.
        holder.tv_appname.setText(data.appName);
        holder.tv_package.setText(data.packageName);
        holder.imgv_icon.setImageDrawable(data.iconDrawable);
    }


    class AppInfoViewHolder extends BaseAppInfoViewHolder {

        @Bind(R.id.tv_appname)
        TextView tv_appname;
        @Bind(R.id.tv_package)
        TextView tv_package;
        @Bind(R.id.imgv_icon)
        ImageView imgv_icon;

        public AppInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
