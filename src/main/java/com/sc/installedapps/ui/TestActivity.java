/*
 * A test screen that shows the activity_test layout with its toolbar as the action bar; its three
 * buttons are bound through ButterKnife, but no behavior is attached to them here.
 */
package com.sc.installedapps.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;

import butterknife.Bind;

import com.sc.installedapps.R;
import com.sc.installedapps.ui.base.BaseBusUI;

public class TestActivity extends BaseBusUI {

    @Bind(R.id.btn_test1)
    Button btn_test1;
    @Bind(R.id.btn_test2)
    Button btn_test2;

    @Bind(R.id.btn_test3)
    Button btn_test3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // The toolbar is looked up directly, since no bound field holds it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

    }

    @Override
    public boolean useButterKnife() {
        return true;
    }
}
