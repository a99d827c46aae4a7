/*
 * Item callback with separate handlers for a delete click and an ordinary click.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 一个item有多个点击事件
 */
@SuppressWarnings("all")
public interface ItemClickMultiCallback<T> {

    void onDelClick(View view,T entity);

    void onClick(View view,T entity);
}
