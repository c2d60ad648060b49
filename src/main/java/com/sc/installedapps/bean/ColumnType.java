/*
 * Layout choices for the app list: Grid5 is five columns, List1 is one.
 */
package com.sc.installedapps.bean;

public enum ColumnType {
    Grid5, List1
}
