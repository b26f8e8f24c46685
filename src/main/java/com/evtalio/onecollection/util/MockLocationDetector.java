/*
 * Holds a fixed list of package-name strings, filled once when the class loads, and checks whether
 * this app's own process is in the foreground. The check goes through the processes the
 * ActivityManager reports as running and finds the one whose name equals the app's package name.
 */
package com.evtalio.onecollection.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟定位应用检测工具类
 */
public class MockLocationDetector {

    private static ArrayList<String> mockLocationApps = new ArrayList<>();

    static {
        mockLocationApps.add("com.wechatanywhere");
        mockLocationApps.add("com.deniu.daniu");
        mockLocationApps.add("com.txy.anywhere");
        mockLocationApps.add("net.anylocation");
        mockLocationApps.add("com.wifi99.android.locationcheater");
        mockLocationApps.add("com.misoft.mocklocation1xunidingwei");
        mockLocationApps.add("com.huichongzi.locationmocker");
        mockLocationApps.add("com.templa.mockloc");
        mockLocationApps.add("com.virtualdroid.loc");
        mockLocationApps.add("com.dingweizshou");
        mockLocationApps.add("net.anylocation.ultra");
        mockLocationApps.add("net.superal");
        mockLocationApps.add("com.gps.location.gpstracker");
        mockLocationApps.add("com.txy.anywhere.clone");
    }


    /**
     * 当前应用的进程是否处于前台
     */
    public static boolean isAppInForeground(Context context) {
        // getRunningAppProcesses can return null, which is handled below as "not in foreground".
        ActivityManager manager = (ActivityManager)
                context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfoList =
                manager.getRunningAppProcesses();
        if (runningAppProcessInfoList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcessInfoList) {
                // The match is on the process name, so only the app's main process counts. A
                // process with a ":suffix" name never matches.
                if (processInfo.processName.equals(context.getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND gives true. Visible or service importance gives
                    // false, and so does a process that is not found.
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
