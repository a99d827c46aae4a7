/*
 * Integer codes for chat message kinds, from 1 for system messages to 6 for any other kind.
 */
package com.cynemex.safeschool.ui.activity.rtc;

public class MsgType {

    /**
     * 系统消息
     */
    public static final int MSG_SYS = 1;

    /**
     * 文本消息
     */
    public static final int MSG_TEXT = 2;

    /**
     * 图片消息
     */
    public static final int MSG_PIC = 3;

    /**
     * 声音消息
     */
    public static final int MSG_AUDIO = 4;
    /**
     * 视频消息
     */
    public static final int MSG_VIDEO = 5;
    /**
     * 其它消息
     */
    public static final int MSG_OTHER = 6;
}
