/*
 * Submit callback: confirm delivers the view and an entity, cancel delivers only the view.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 提交数据
 */
@SuppressWarnings("all")
public interface OnTipSubmitListener<T> {

    void onConfirm(View view, T entity);

    void onCancel(View view);
}
