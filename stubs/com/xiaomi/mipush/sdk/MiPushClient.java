// Stand-in for Xiaomi MiPush (com.xiaomi.mipush.sdk, not served; a vendor service): registerPush
// gives the app a registration id, kept in the app's preferences; getRegId returns it, or null
// before registration.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences p = prefs(context);
        if (p.getString("reg_id", null) == null) {
            p.edit().putString("reg_id", UUID.randomUUID().toString().replace("-", "")).commit();
        }
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }
}
