/*
 * Connects the settings section title holder's single title field to its view: bind looks up the
 * required view and casts it into the field, and unbind clears it.
 */
package com.sc.installedapps.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sc.installedapps.R;

public class DetailAppSettingItemTitleViewBinder$SettingItemTitleViewHolder$$ViewBinder<T extends DetailAppSettingItemTitleViewBinder.SettingItemTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    // castView casts the found view to the field's declared type, TextView.
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
  }
}
