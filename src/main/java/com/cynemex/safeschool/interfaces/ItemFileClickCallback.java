/*
 * Click callbacks for a media item (add, picture, video or delete), each given the view and
 * entity.
 */
package com.cynemex.safeschool.interfaces;

import android.view.View;

/**
 * @功能 图片 视频 添加的item点击事件
 */
@SuppressWarnings("all")
public interface ItemFileClickCallback<T> {

    void clickAdd(View view, T entity);

    void clickPic(View view,T entity);

    void clickVideo(View view,T entity);

    void clickDel(View view,T entity);
}
