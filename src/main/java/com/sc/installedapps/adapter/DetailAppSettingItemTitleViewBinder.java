/*
 * Renders an AppDetailSettingItemTitle as a section heading in the app detail list.
 * onCreateViewHolder inflates the title layout, the holder fills its text field through
 * ButterKnife, and onBindViewHolder copies the item's title into it.
 */
package com.sc.installedapps.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sc.installedapps.R;
import com.sc.installedapps.bean.AppDetailSettingItemTitle;

import me.drakeet.multitype.ItemViewBinder;

public class DetailAppSettingItemTitleViewBinder extends ItemViewBinder<AppDetailSettingItemTitle, DetailAppSettingItemTitleViewBinder.SettingItemTitleViewHolder> {
    @NonNull
    @Override
    protected SettingItemTitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SettingItemTitleViewHolder(inflater.inflate(R.layout.lay_app_detail_setting_item_title, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull SettingItemTitleViewHolder holder, @NonNull AppDetailSettingItemTitle item) {
        // The title is the only state on this row and it is set on every bind, so a recycled
        // heading always shows the current item's text.
        holder.tv_title.setText(item.title);
    }

    /**
     * The holder has no click handling, so section headings do nothing when tapped.
     */
    class SettingItemTitleViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_title)
        TextView tv_title;

        public SettingItemTitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
