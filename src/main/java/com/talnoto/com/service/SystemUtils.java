/*
 * Reports whether a running process is named exactly after the given package. It does this by
 * scanning the list from the activity manager.
 */
package com.talnoto.com.service;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class SystemUtils {

    public static boolean isAPPALive(Context context, String packageName) {
        // 通过调用ActivityManager的getRunningAppProcesses()方法获得系统里所有正在运行的进程
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The scan returns at the first match. An empty list, or one with no match, gives false.
        List<ActivityManager.RunningAppProcessInfo> appProcessInfoList =
                activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : appProcessInfoList) {
            // An exact name comparison matches only a process whose name equals the package name.
            // A process with a suffixed name, such as "pkg:remote", does not count.
            if (packageName.equals(processInfo.processName)) {
                return true;
            }
        }
        return false;
    }

}
