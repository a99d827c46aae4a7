/*
 * Keeps the Umeng SDK's default behaviour for each of the four notification-click actions. After
 * each one it adds an error-level log of the whole UMessage, serialized to JSON with fastjson.
 */
package com.cynemex.safeschool.notification;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 友盟推送消息点击处理_定义
 */

public class MyNotificationClickHandler extends UmengNotificationClickHandler {
    private static final String TAG = "MyNotificationClickHand";

    @Override
    public void launchApp(Context context, UMessage msg) {
        // super runs first, so the default launch has already happened before the message is
        // serialized for the log.
        super.launchApp(context, msg);
        Log.e(TAG, "launchApp: "+ JSON.toJSONString(msg));
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
        Log.e(TAG, "openUrl: "+JSON.toJSONString(msg) );
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
        Log.e(TAG, "openActivity: "+ JSON.toJSONString(msg));
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        super.dealWithCustomAction(context, msg);
        Log.e(TAG, "dealWithCustomAction: "+ JSON.toJSONString(msg));
    }

}
