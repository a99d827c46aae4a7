// Stand-in for vivo push (com.vivo.push, not served; a vendor service): the device's registration
// id for this app, made once and kept in the app's preferences.
package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushClient {
    private final Context context;

    private PushClient(Context context) {
        this.context = context;
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        listener.onStateChanged(0);
    }

    public String getRegId() {
        SharedPreferences p = context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
        String id = p.getString("reg_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            p.edit().putString("reg_id", id).commit();
        }
        return id;
    }
}
