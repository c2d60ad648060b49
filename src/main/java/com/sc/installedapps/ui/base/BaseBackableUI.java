/*
 * Base screen that shows the action bar's up arrow once a layout is set and handles a tap on it by
 * calling onBackPressed, so up acts like back, while other menu items go to the superclass.
 */
package com.sc.installedapps.ui.base;

import android.support.annotation.LayoutRes;
import android.view.MenuItem;

public abstract class BaseBackableUI extends BaseBusUI {

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }

}
