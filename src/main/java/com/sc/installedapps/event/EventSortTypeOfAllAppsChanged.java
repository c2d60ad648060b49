/*
 * Bus event that makes AllAppsFragment reload. The handler rereads the saved sort type.
 */
package com.sc.installedapps.event;

import com.sc.installedapps.bean.SortType;

public class EventSortTypeOfAllAppsChanged {
    SortType currentSortType;

    public EventSortTypeOfAllAppsChanged(SortType sortType) {
        this.currentSortType = sortType;
    }
}
