/*
 * Logs the action of every broadcast it receives at error level and does nothing else with the
 * intent.
 */
package com.cynemex.safeschool.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class EZBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "EZBroadcastReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(TAG, "onReceive: "+intent.getAction() );
    }
}
