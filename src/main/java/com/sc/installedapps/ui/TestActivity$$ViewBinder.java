/*
 * Binds the three test buttons of a TestActivity layout to the activity's fields, casting each to
 * Button, and nulls those fields on unbind. Every id must be present in the bound view, since
 * findRequiredView is used for each lookup.
 */
package com.sc.installedapps.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.sc.installedapps.R;

public class TestActivity$$ViewBinder<T extends com.sc.installedapps.ui.TestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_test1, "field 'btn_test1'");
    target.btn_test1 = finder.castView(view, R.id.btn_test1, "field 'btn_test1'");
    view = finder.findRequiredView(source, R.id.btn_test2, "field 'btn_test2'");
    target.btn_test2 = finder.castView(view, R.id.btn_test2, "field 'btn_test2'");
    view = finder.findRequiredView(source, R.id.btn_test3, "field 'btn_test3'");
    target.btn_test3 = finder.castView(view, R.id.btn_test3, "field 'btn_test3'");
  }

  @Override public void unbind(T target) {
    target.btn_test1 = null;
    target.btn_test2 = null;
    target.btn_test3 = null;
  }
}
