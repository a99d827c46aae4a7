// Stand-in for Umeng push's PushAgent (com.umeng.umsdk:push: native ACCS libraries and Umeng's
// servers, not runnable here): keeps the aliases set for this device and the registered handlers,
// and delivers a message sent to one of those aliases to the handlers.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private final Map<String, String> aliases = new HashMap<>();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler();

    private PushAgent(Context context) {
        this.context = context;
    }

    /** One agent per application. */
    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) instance = new PushAgent(app);
        return instance;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    /** Binds alias under aliasType, replacing the alias that type had. */
    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean ok = alias != null && !alias.isEmpty() && aliasType != null && !aliasType.isEmpty();
        if (ok) aliases.put(aliasType, alias);
        callBack.onMessage(ok, ok ? "success" : "alias or aliasType is empty");
    }

    public void deleteAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        boolean ok = alias != null && !alias.isEmpty() && aliasType != null && !aliasType.isEmpty();
        if (ok && alias.equals(aliases.get(aliasType))) aliases.remove(aliasType);
        callBack.onMessage(ok, ok ? "success" : "alias or aliasType is empty");
    }

    public String getAlias(String aliasType) {
        return aliases.get(aliasType);
    }

    /** A message pushed to alias of aliasType: handled only when this device holds that alias. */
    public boolean deliver(String alias, String aliasType, UMessage message) {
        if (alias == null || !alias.equals(aliases.get(aliasType))) return false;
        messageHandler.handleMessage(context, message);
        return true;
    }
}
