/*
 * Connects the app detail header holder to its layout: bind looks up the icon, name, package and
 * version views and the open and settings buttons as required views, casting each one into its
 * field.
 */
package com.sc.installedapps.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sc.installedapps.R;

public class DetailAppInfoViewBinder$AppBaseInfoViewHolder$$ViewBinder<T extends DetailAppInfoViewBinder.AppBaseInfoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv_icon, "field 'imgv_icon'");
    target.imgv_icon = finder.castView(view, R.id.imgv_icon, "field 'imgv_icon'");
    view = finder.findRequiredView(source, R.id.tv_appname, "field 'tv_appname'");
    target.tv_appname = finder.castView(view, R.id.tv_appname, "field 'tv_appname'");
    view = finder.findRequiredView(source, R.id.tv_package, "field 'tv_package'");
    target.tv_package = finder.castView(view, R.id.tv_package, "field 'tv_package'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    // The two buttons are bound like the text views; DetailAppInfoViewBinder attaches their click
    // handlers on each bind.
    view = finder.findRequiredView(source, R.id.btn_open_app, "field 'btn_open_app'");
    target.btn_open_app = finder.castView(view, R.id.btn_open_app, "field 'btn_open_app'");
    view = finder.findRequiredView(source, R.id.btn_goto_setting, "field 'btn_goto_setting'");
    target.btn_goto_setting = finder.castView(view, R.id.btn_goto_setting, "field 'btn_goto_setting'");
  }

  /**
   * Clears all six fields that bind set, so the holder drops its references to the header layout's
   * views.
   */
  @Override public void unbind(T target) {
    target.imgv_icon = null;
    target.tv_appname = null;
    target.tv_package = null;
    target.tv_version = null;
    target.btn_open_app = null;
    target.btn_goto_setting = null;
  }
}
