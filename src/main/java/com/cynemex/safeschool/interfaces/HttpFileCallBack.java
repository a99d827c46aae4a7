/*
 * Callback for a file download that reports progress, the finished File, or the exception raised.
 */
package com.cynemex.safeschool.interfaces;

import java.io.File;

/**
 * @功能 文件下载 回调
 */
@SuppressWarnings("all")
public interface HttpFileCallBack {
    void onSuccess(File file);

    void onError(Exception message);

    void inProgress(long total, long current, float progress, long time);
}
