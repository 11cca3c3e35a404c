/*
 * Decides whether the running process is the app's main process by finding its pid among the
 * running processes and comparing that process name with the package name. Also reads the remote
 * config host from CloudMatch cloud config, falling back to a fixed default.
 */
package com.cyriria.cloudmatch.util;

import android.app.ActivityManager;
import android.content.Context;

import com.cyriria.cloudmatch.CloudMatch;

public class Utils {
    public static boolean isMainProcess(Context ctx) {
        int pid = android.os.Process.myPid();

        String name = "";
        ActivityManager manager = (ActivityManager) ctx.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    name = process.processName;
                }
            }
        }

        //根据进程的信息获取当前进程的名字
        //通过当前进程的名字和包名做比较，如果一样，就说明是主进程。
        if (name == null || "".equals(name)) {
            // If the pid is not in the list, or the list is null, the name stays empty and the
            // process counts as main.
            return true;
        }
        //返回true,说明运行的是主进程
        return ctx.getApplicationContext().getPackageName().equals(name);
    }

    public static String getRemoteConfigHostUrl() {
       return  CloudMatch.get().getCloudConfig("remote_config_host_url", "https://config.example");
    }
}
