package com.cynemex.base.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.tencent.mmkv.MMKV;

import java.util.List;

/**
 * Helpers for opening the app from a push notification.
 */
public class SystemUtils {

    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (packageName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when no screen of the app is open.
     */
    public static boolean isTaskEmpty(Context context) {
        return ActivityCollector.isEmpty();
    }

    /**
     * Starts the app from its launcher screen. The push payload ("act&&sid&&uid") is kept under
     * JUMP_ACTIVITY and opened once the home screen is up.
     */
    public static void reOpenApp(Context context, String data) {
        MMKV.defaultMMKV().putString("JUMP_ACTIVITY", data);
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Brings the running app to the front. The payload is delivered by the caller's EventBus post.
     */
    public static void setTopApp(Context context, String data) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.moveToFront();
        }
    }
}
