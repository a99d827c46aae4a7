package com.cynemex.safeschool.interfaces;

/**
 * @功能 接受的消息 刷新根据页面
 */
@SuppressWarnings("all")
public interface OnMessageRefreshCallback {
    /**
     * Takes no arguments, so the implementer reloads its own data.
     */
    void onRefresh();
}
