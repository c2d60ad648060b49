/*
 * Connects the list row holder's icon, app name and package fields to their views: bind looks up
 * each id as a required view and casts it into the matching field.
 */
package com.sc.installedapps.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sc.installedapps.R;

public class AppListAdapter$AppInfoViewHolder$$ViewBinder<T extends AppListAdapter.AppInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv_icon, "field 'imgv_icon'");
    target.imgv_icon = finder.castView(view, R.id.imgv_icon, "field 'imgv_icon'");
    view = finder.findRequiredView(source, R.id.tv_appname, "field 'tv_appname'");
    target.tv_appname = finder.castView(view, R.id.tv_appname, "field 'tv_appname'");
    view = finder.findRequiredView(source, R.id.tv_package, "field 'tv_package'");
    target.tv_package = finder.castView(view, R.id.tv_package, "field 'tv_package'");
  }

  /**
   * Nulls every field that bind set, so an unbound holder keeps no references to views from the
   * layout it was bound to.
   */
  @Override public void unbind(T target) {
    target.imgv_icon = null;
    target.tv_appname = null;
    target.tv_package = null;
  }
}
