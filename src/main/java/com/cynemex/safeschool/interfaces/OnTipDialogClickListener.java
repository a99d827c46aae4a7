/*
 * Confirm and cancel handlers for a tip dialog, each given the clicked view.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 dialog的点击事件
 */
@SuppressWarnings("all")
public interface OnTipDialogClickListener {
    void onConfirm(View view);

    void onCancel(View view);
}
