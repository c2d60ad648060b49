/*
 * Renders an AppDetailSettingItem as a tappable settings row with an icon, a title and an optional
 * summary. onCreateViewHolder inflates the row layout, and the holder fills its fields through
 * ButterKnife. onBindViewHolder copies the item's fields into the views, hides the summary when it
 * is empty, and attaches the item's own click listener to the whole row.
 */
package com.sc.installedapps.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sc.installedapps.R;
import com.sc.installedapps.bean.AppDetailSettingItem;
import com.sc.installedapps.utils.LogUtil;

import me.drakeet.multitype.ItemViewBinder;

public class DetailAppSettingItemViewBinder extends ItemViewBinder<AppDetailSettingItem, DetailAppSettingItemViewBinder.SettingItemViewHolder> {
    @NonNull
    @Override
    protected SettingItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SettingItemViewHolder(inflater.inflate(R.layout.lay_app_detail_setting_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull SettingItemViewHolder holder, @NonNull AppDetailSettingItem item) {
        LogUtil.i("xxxx");
        holder.tv_title.setText(item.title);
        // Visibility is set on every bind, not only when hiding, because holders are recycled: a
        // row that once had no summary would otherwise stay hidden for an item that has one. A
        // null or empty summary gives GONE, so no blank space is left.
        holder.tv_summary.setVisibility(TextUtils.isEmpty(item.summary)?View.GONE:View.VISIBLE);
        holder.tv_summary.setText(item.summary);
        // iconResId is used as a drawable resource id, so it must refer to an existing drawable.
        holder.imgv_icon.setImageResource(item.iconResId);
        // The listener comes from the item, so each row's action is chosen by whoever builds the
        // list. Resetting it on every bind replaces any listener a recycled view kept from an
        // earlier item, and a null listener clears it.
        holder.itemView.setOnClickListener(item.onClickListener);
    }

    class SettingItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tv_title;
        @Bind(R.id.tv_summary)
        TextView tv_summary;
        @Bind(R.id.imgv_icon)
        ImageView imgv_icon;


        public SettingItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
