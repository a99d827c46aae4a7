// Stand-in for the EZVIZ open SDK's LogUtil (com.videogo, not served): debug logging, switched by
// EZOpenSDK.showSDKLog.
package com.videogo.util;

import android.util.Log;

public class LogUtil {
    public static boolean enabled;

    public static void debugLog(String tag, String msg) {
        if (enabled) Log.d(tag, msg);
    }
}
