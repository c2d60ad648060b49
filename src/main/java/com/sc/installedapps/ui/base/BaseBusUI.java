/*
 * Binds annotated views with ButterKnife right after the layout is set, only for subclasses whose
 * useButterKnife() returns true.
 */
package com.sc.installedapps.ui.base;

import android.support.annotation.LayoutRes;

import butterknife.ButterKnife;

public abstract class BaseBusUI extends BaseUI {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        if (useButterKnife()) {
            ButterKnife.bind(this);
        }
    }

    public abstract boolean useButterKnife();

}
