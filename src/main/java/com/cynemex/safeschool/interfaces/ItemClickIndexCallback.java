/*
 * Item click callback that also passes the item's position in the list.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 泛型 通用列表item的点击事件
 */
@SuppressWarnings("all")
public interface ItemClickIndexCallback<T> {

    void onClick(View view, T entity,int pos);
}
