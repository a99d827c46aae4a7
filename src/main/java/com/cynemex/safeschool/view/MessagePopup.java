/*
 * Inflates a two-item menu into a focusable popup. Each item dismisses the popup, posts to its
 * endpoint with empty parameters through HttpUtil, and then shows a toast. On success the toast
 * shows the text passed to request; on failure it shows the message given to onFail.
 */
package com.cynemex.safeschool.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cynemex.base.utils.ToastUtil;
import com.cynemex.safeschool.R;
import com.cynemex.safeschool.api.Api;
import com.cynemex.safeschool.api.HttpUtil;
import com.cynemex.safeschool.interfaces.HttpCallBack;
import com.cynemex.safeschool.interfaces.OnMessageRefreshCallback;

import java.util.HashMap;

/**
 * Menu of the message list: mark all messages read, or clear the list. After either succeeds the
 * list is reloaded through callback.
 */
public class MessagePopup extends PopupWindow {
    private final Activity activity;
    private final OnMessageRefreshCallback callback;

    public MessagePopup(Activity activity, OnMessageRefreshCallback callback) {
        // Focusable true lets the popup take touches and the back key, so back closes the popup
        // before the screen.
        super(LayoutInflater.from(activity).inflate(R.layout.popup_message_menu, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        this.callback = callback;
        // A background drawable, even a transparent one, lets outside taps dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        view.findViewById(R.id.text_msg_read_all).setOnClickListener(v -> request(Api.SET_ALL_MESSAGE_READ, "已全部标记为已读"));
        view.findViewById(R.id.text_msg_clear).setOnClickListener(v -> request(Api.CLEAR_ALL_MESSAGE, "消息已清空"));
    }

    private void request(String path, String doneText) {
        // Dismissed before the request, so no second tap can start another request while the first
        // is pending.
        dismiss();
        // The server knows the user from the session sent with every call.
        HttpUtil.requestVisitorData(Api.getRequestUrlAPI(path), new HashMap<>(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showShort(activity, doneText);
                // The list reloads only after the server call succeeds; on failure it stays as it
                // was.
                callback.onRefresh();
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.showShort(activity, msg);
            }
        });
    }
}
