/*
 * Holds the shared click handling for the adapters that show AppInfo items. Subclasses call
 * onBindViewHolder through super, and that call attaches a listener to the row's root view. The
 * listener reports the AppInfo and position that were current at bind time. Item storage and the
 * layout inflater are reached through getList and getLayoutInflater.
 */
package com.sc.installedapps.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sc.installedapps.bean.AppInfo;

import java.util.List;

public abstract class BaseAppListAdapter<T extends BaseAppListAdapter.BaseAppInfoViewHolder> extends BaseRecyclerViewAdapter<AppInfo, T> {
    /**
     * Stays null until setOnItemClickListener is called; taps made before then are dropped.
     */
    OnItemClickListener<AppInfo> onRecyclerViewItemClickListener;

    public BaseAppListAdapter(Context context) {
        super(context);
    }

    public BaseAppListAdapter(Context context, List<AppInfo> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(final T holder, final int position) {
        final AppInfo data = getList().get(position);
        // A fresh listener replaces the old one on every bind, so a recycled holder reports its
        // new item and not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after the rows are bound
                // still gets their clicks.
                if (onRecyclerViewItemClickListener != null) {
                    onRecyclerViewItemClickListener.onItemClicked(v, data, position);
                }

            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener<AppInfo> onItemClickListener) {
        this.onRecyclerViewItemClickListener = onItemClickListener;
    }

    class BaseAppInfoViewHolder extends RecyclerView.ViewHolder {

        public BaseAppInfoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
