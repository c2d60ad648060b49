/*
 * Bus event that makes AllAppsFragment rebuild its adapter from the saved column type.
 */
package com.sc.installedapps.event;

import com.sc.installedapps.bean.ColumnType;

public class EventColumnTypeChosen {
    public ColumnType columnType;
    public EventColumnTypeChosen(ColumnType columnType){
        this.columnType = columnType;
    }
}
