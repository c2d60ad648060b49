/*
 * Connects AppDetailActivity's recycler_view field to the view in its layout. A missing id makes
 * bind fail, and unbind nulls the field again.
 */
package com.sc.installedapps.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sc.installedapps.R;

public class AppDetailActivity$$ViewBinder<T extends AppDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
  }

  @Override public void unbind(T target) {
    target.recycler_view = null;
  }
}
