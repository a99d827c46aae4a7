// Stand-in for Huawei HMS push's HmsInstanceId (com.huawei.hms, not served; a vendor service that needs
// HMS Core on the phone): getToken hands the app a push token, kept in the app's preferences.
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class HmsInstanceId {
    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) {
        SharedPreferences p = context.getSharedPreferences("hms_push", Context.MODE_PRIVATE);
        if (p.getString("token", null) == null) {
            p.edit().putString("token", "HMS_" + UUID.randomUUID().toString().replace("-", "")).commit();
        }
        return p.getString("token", null);
    }
}
