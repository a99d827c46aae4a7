/*
 * Generic click callback for a list item, passing the clicked view and its entity.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 泛型 通用列表item的点击事件
 */
@SuppressWarnings("all")
public interface ItemClickCallback<T>  {

    void onClick(View view, T entity);
}
