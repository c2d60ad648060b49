/*
 * Connects the grid item holder's icon field to its layout: bind looks up the required view by id,
 * casts it into the field, and unbind clears it so the holder no longer references the view.
 */
package com.sc.installedapps.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.sc.installedapps.R;

public class AppGridAdapter$AppInfoGridItemViewHolder$$ViewBinder<T extends AppGridAdapter.AppInfoGridItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife fails with this field description if the inflated layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.imgv_icon, "field 'imgv_icon'");
    target.imgv_icon = finder.castView(view, R.id.imgv_icon, "field 'imgv_icon'");
  }

  @Override public void unbind(T target) {
    target.imgv_icon = null;
  }
}
