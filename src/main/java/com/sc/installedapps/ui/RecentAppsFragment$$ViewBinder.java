/*
 * Binds a RecentAppsFragment's four state panels and its recycler view to the fragment's fields,
 * and wires two buttons to the fragment's click handlers. Every lookup uses findRequiredView, so
 * each id must be present in the bound view. unbind clears the field references that bind set.
 */
package com.sc.installedapps.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sc.installedapps.R;

public class RecentAppsFragment$$ViewBinder<T extends com.sc.installedapps.ui.RecentAppsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.state_usage_permission_not_granted, "field 'state_usage_permission_not_granted'");
    // The state panels are stored as plain Views and need no castView; only recycler_view below is
    // cast to its field type.
    target.state_usage_permission_not_granted = view;
    view = finder.findRequiredView(source, R.id.state_no_usage_setting, "field 'state_no_usage_setting'");
    target.state_no_usage_setting = view;
    view = finder.findRequiredView(source, R.id.state_usage_permission_granted, "field 'state_usage_permission_granted'");
    target.state_usage_permission_granted = view;
    view = finder.findRequiredView(source, R.id.state_loading, "field 'state_loading'");
    target.state_loading = view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recycler_view'");
    target.recycler_view = finder.castView(view, R.id.recycler_view, "field 'recycler_view'");
    view = finder.findRequiredView(source, R.id.btn_retry_check_usage_setting_exists, "method 'onRetryCheckUsageSettingExistsClicked'");
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRetryCheckUsageSettingExistsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_goto_set_permission, "method 'onGotoSetPermissionClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGotoSetPermissionClicked();
      }
    });
  }

  /**
   * Only the five fields are cleared; the two buttons were never stored in fields, and their
   * listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.state_usage_permission_not_granted = null;
    target.state_no_usage_setting = null;
    target.state_usage_permission_granted = null;
    target.state_loading = null;
    target.recycler_view = null;
  }
}
