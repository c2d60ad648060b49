/*
 * Binds the toolbar, tab strip and pager of a MainActivity layout to the activity's fields by
 * resource id, and clears those fields on unbind. Each lookup goes through findRequiredView, so
 * every id must be present in the view being bound, and castView converts the found view to the
 * field's type.
 */
package com.sc.installedapps.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.sc.installedapps.R;

public class MainActivity$$ViewBinder<T extends com.sc.installedapps.ui.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'sliding_tabs'");
    target.sliding_tabs = finder.castView(view, R.id.sliding_tabs, "field 'sliding_tabs'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  /**
   * Nulls every field that bind filled, so the activity keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.sliding_tabs = null;
    target.viewpager = null;
  }
}
