// Stand-in for Meizu push (com.meizu.cloud.pushsdk, not served; a vendor service): the device's push
// id for this app, made once and kept in the app's preferences.
package com.meizu.cloud.pushsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
    public static String getPushId(Context context) {
        SharedPreferences p = context.getSharedPreferences("meizu_push", Context.MODE_PRIVATE);
        String id = p.getString("push_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("push_id", id).commit();
        }
        return id;
    }
}
