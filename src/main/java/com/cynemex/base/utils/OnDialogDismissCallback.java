/*
 * No-argument callback that NfcUtils.showUseDialog runs when its prompt is dismissed.
 */
package com.cynemex.base.utils;

public interface OnDialogDismissCallback {
    void onDismiss();
}
