/*
 * Connects the settings row holder's title, summary and icon fields to their views: bind looks up
 * each one by id as a required view and casts it into its field.
 */
package com.sc.installedapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sc.installedapps.R;

public class DetailAppSettingItemViewBinder$SettingItemViewHolder$$ViewBinder<T extends DetailAppSettingItemViewBinder.SettingItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_summary, "field 'tv_summary'");
    target.tv_summary = finder.castView(view, R.id.tv_summary, "field 'tv_summary'");
    view = finder.findRequiredView(source, R.id.imgv_icon, "field 'imgv_icon'");
    target.imgv_icon = finder.castView(view, R.id.imgv_icon, "field 'imgv_icon'");
  }

  /**
   * Nulls the three fields so the holder does not keep references to the row's views after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.tv_summary = null;
    target.imgv_icon = null;
  }
}
