// Stand-in for OPPO / Heytap push 2.x (com.heytap.msp.push, not served; a vendor service): push is
// supported on the brands that ship the Heytap push service; register hands the app a registration
// id, kept in the app's preferences.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    public static boolean isSupportPush() {
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        return brand.equalsIgnoreCase("OPPO") || brand.equalsIgnoreCase("OnePlus") || brand.equalsIgnoreCase("realme");
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        if (!isSupportPush()) {
            callback.onRegister(-1, null);
            return;
        }
        SharedPreferences p = context.getSharedPreferences("heytap_push", Context.MODE_PRIVATE);
        if (p.getString("reg_id", null) == null) {
            p.edit().putString("reg_id", "OPPO_" + UUID.randomUUID().toString().replace("-", "")).commit();
        }
        callback.onRegister(0, p.getString("reg_id", null));
    }
}
