/*
 * Click callback for a menu choice, passing the view, the data and an int type.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 选择接收人
 */
@SuppressWarnings("all")
public interface OnMenuItemClick<T> {
    void onClick(View view,T data,int type);
}
