/*
 * Connects AllAppsFragment's view fields to the views in its inflated layout. bind must run before
 * the fragment uses those fields, and unbind clears them afterwards.
 */
package com.sc.installedapps.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.sc.installedapps.R;

public class AllAppsFragment$$ViewBinder<T extends AllAppsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks this id, so a
    // renamed view id shows up at bind time.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
  }

  /**
   * Nulling the fields stops the fragment from keeping views alive once they are gone.
   */
  @Override public void unbind(T target) {
    target.recycler_view = null;
    target.progressbar = null;
  }
}
