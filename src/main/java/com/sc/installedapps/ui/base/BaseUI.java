/*
 * Activity base on RxAppCompatActivity that hands subclasses the shared thread transformer from
 * RxJavaUtils, and returns itself wherever code expects an Activity or a Context.
 */
package com.sc.installedapps.ui.base;

import android.app.Activity;
import android.content.Context;

import com.sc.installedapps.utils.RxJavaUtils;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;

/**
 * Activity base: lifecycle binding from RxAppCompatActivity, and the thread transformer.
 */
public abstract class BaseUI extends RxAppCompatActivity {

    public <T> Observable.Transformer<T, T> applyThreadTransformer() {
        return RxJavaUtils.applyThreadTransformer();
    }

    public Activity getAcitivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }
}
