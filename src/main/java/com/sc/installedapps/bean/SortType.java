package com.sc.installedapps.bean;

/**
 * Each order comes as a pair: one ascending and one descending.
 */
public enum SortType {
    DEFAULT_SORT_ORDER_ASC,//默认
    DEFAULT_SORT_ORDER_DESC,//默认

    SORT_BY_LETTER_ASC,//按A-Z
    SORT_BY_LETTER_DESC,//按Z-A

    SORT_BY_INSTALL_TIME_ASC,//安装时间前旧后新
    SORT_BY_INSTALL_TIME_DESC;//安装时间前新后旧
}
