/*
 * Fragment base whose onCreateView follows a fixed order: inflate getLayoutId() without attaching
 * it to the container, bind ButterKnife if asked, call initView, then register on the default
 * EventBus. onDestroyView unregisters before the view is torn down. applyThreadTransformer hands
 * out the shared transformer from RxJavaUtils.
 */
package com.sc.installedapps.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sc.installedapps.utils.RxJavaUtils;
import com.trello.rxlifecycle.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import rx.Observable;

/**
 * Fragment base: inflates getLayoutId(), binds ButterKnife views for subclasses that opt in, and
 * keeps subclasses that use the event bus registered while their view exists.
 */
public abstract class BaseBusFragment extends RxFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding comes before initView so a subclass's bound view fields are already set when
        // initView reads them.
        if (useButterKnife()) {
            ButterKnife.bind(this, view);
        }
        initView(view);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // useEventBus() is asked again here, so it must give the same answer as in onCreateView or
        // register and unregister calls will not pair up.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    public <T> Observable.Transformer<T, T> applyThreadTransformer() {
        return RxJavaUtils.applyThreadTransformer();
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initView(View view);

    public abstract boolean useButterKnife();

    public abstract boolean useEventBus();
}
