/*
 * Click callback for a view inside an item, with a string naming the kind of click.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 item中的view的点击事件
 */
@SuppressWarnings("all")
public interface ItemViewClickCallBack<T> {

    void onClick(View view, T entity,String type);
}
