/*
 * Long-press callback for a list item, passing the view and its entity.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 item  长按事件
 */
@SuppressWarnings("all")
public interface ItemLongPressedCallback<T> {
    void onLongPressed(View view, T entity);
}
