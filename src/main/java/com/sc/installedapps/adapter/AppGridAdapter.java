/*
 * Shows each AppInfo as a grid cell that holds only the app's icon. onCreateViewHolder inflates
 * the grid item layout, and the holder fills its icon field through ButterKnife. onBindViewHolder
 * first lets the base class attach the item click handler, then sets the icon from the list entry
 * at that position.
 */
package com.sc.installedapps.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sc.installedapps.R;
import com.sc.installedapps.bean.AppInfo;

import java.util.List;

public class AppGridAdapter extends BaseAppListAdapter<AppGridAdapter.AppInfoGridItemViewHolder> {

    public AppGridAdapter(Context context) {
        super(context);
    }

    public AppGridAdapter(Context context, List<AppInfo> list) {
        super(context, list);

    }

    @Override
    public AppInfoGridItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the layout params resolve against the
        // RecyclerView without adding the view, because RecyclerView attaches it itself.
        return new AppInfoGridItemViewHolder(getLayoutInflater().inflate(R.layout.item_app_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(AppInfoGridItemViewHolder holder, int position) {
        // Must run so the base class installs the click handler; without it, grid cells ignore
        // taps.
        super.onBindViewHolder(holder, position);
        AppInfo data = getList().get(position);
        holder.imgv_icon.setImageDrawable(data.iconDrawable);

    }

    class AppInfoGridItemViewHolder extends BaseAppInfoViewHolder {

        @Bind(R.id.imgv_icon)
        ImageView imgv_icon;

        public AppInfoGridItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
