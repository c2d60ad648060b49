package com.sc.installedapps.utils;


public class RxJavaUtils {
}
