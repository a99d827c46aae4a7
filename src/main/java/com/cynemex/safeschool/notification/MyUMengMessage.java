/*
 * Customizes Umeng message handling. A notification message is first passed to the default
 * handler. Its custom field is then parsed as JSON, and an act containing "exit" either posts a
 * "notifi_exit" EventBusData or clears stored login keys, depending on App.shouldInit(). Custom
 * messages are only logged, and notifications are built by the default handler and returned
 * unchanged.
 */
package com.cynemex.safeschool.notification;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cynemex.safeschool.App;
import com.cynemex.safeschool.entity.EventBusData;
import com.tencent.mmkv.MMKV;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

public class MyUMengMessage extends UmengMessageHandler {
    @Override
    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
        super.dealWithNotificationMessage(context, uMessage);
        Log.i("APP", "dealWithNotificationMessage: " + JSON.toJSONString(uMessage));
        JSONObject jsonObject = JSON.parseObject(uMessage.custom);
        String action = jsonObject == null ? null : jsonObject.getString("act");
        // The test is contains, not equals, so any act with "exit" in it, such as "user_exit",
        // triggers this. A custom field that parses to null, or has no act, skips it.
        if (action != null && action.contains("exit")) {
            if (App.getInstance().shouldInit()) {
                EventBusData data = new EventBusData();
                // The notification text travels as the event's data, so subscribers receive the
                // message shown to the user.
                data.setData(uMessage.text);
                data.setAction("notifi_exit");
                EventBus.getDefault().post(data);
            } else {
                // Removes only these three keys, while HmsDeepActivity and OppoDeepActivity also
                // remove USER_PWD and the push keys.
                MMKV.defaultMMKV().remove("CURR_USER_INFO");
                MMKV.defaultMMKV().remove("SAFE_KEY");
                MMKV.defaultMMKV().remove("USER_ID");
            }

        }

    }

    @Override
    public void dealWithCustomMessage(Context context, UMessage uMessage) {
        Log.i("APP", "dealWithCustomMessage: " + JSON.toJSONString(uMessage));
    }

    @Override
    public Notification getNotification(Context context, UMessage uMessage) {
        Log.i("APP", "getNotification: " + JSON.toJSONString(uMessage));
        Notification not = super.getNotification(context, uMessage);
        return not;
    }

}
