/*
 * Callback fired when a place is selected, passing the view and the data.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 底部菜单item点击事件
 */
@SuppressWarnings("all")
public interface OnPlaceSelectedListener<T> {
    void onPlaceSelected(View view, T data);
}
