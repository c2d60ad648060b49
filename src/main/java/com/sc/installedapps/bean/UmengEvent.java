/*
 * Names of analytics events that the UI passes to AppUmengEventUtils.onEvent. The extract_apk
 * constants split one export into its click, its success, its failure, and an exception raised
 * while copying.
 */
package com.sc.installedapps.bean;

public enum UmengEvent {
    event_click_goto_app_detail,
    event_switch_column_display_grid5,
    event_switch_column_display_list1,
    event_switch_sort_type_default_asc,
    event_switch_sort_type_default_desc,
    event_switch_sort_type_letter_asc,
    event_switch_sort_type_letter_desc,
    event_switch_sort_type_install_asc,
    event_switch_sort_type_install_desc,
    event_click_open_this_app,
    event_click_goto_app_setting_page,
    event_click_open_in_market,
    event_click_choose_one_market_app,
    event_click_extract_apk,
    event_extract_apk_success,
    event_extract_apk_fail,
    event_extract_apk_exception;//异常详细信息由参数携带
}
