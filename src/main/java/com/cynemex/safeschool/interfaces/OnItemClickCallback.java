/*
 * Generic click callback passing the view, its data and an int type code.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 点击事件通用回调
 */
@SuppressWarnings("all")
public interface OnItemClickCallback<T> {
    void onClick(View view, T data, int type);
}
