/*
 * Asks for confirmation in a dialog that shows the number; either button first dismisses the
 * shared TipDialogUtil dialog.
 */
package com.cynemex.safeschool.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.cynemex.safeschool.interfaces.OnTipDialogClickListener;
import com.cynemex.safeschool.view.TipDialogUtil;

/**
 * 呼叫电话工具类
 */

public class CallUtil {
    public static void showCallDialog(final Context mContext, final String callNum) {
        TipDialogUtil.showTextDialog(mContext, "提示", "呼叫: " + callNum, new OnTipDialogClickListener() {
            @Override
            public void onConfirm(View v) {
                TipDialogUtil.dismiss();
                // ACTION_DIAL only opens the dialer with the tel: number filled in, and the user
                // still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + callNum));
                mContext.startActivity(intent);
            }

            @Override
            public void onCancel(View v) {
                TipDialogUtil.dismiss();
            }
        });
    }
}
