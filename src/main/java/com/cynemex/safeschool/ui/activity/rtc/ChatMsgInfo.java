/*
 * Carries one chat message record as a mutable bean: the ints sid, msg_type and send_uid and the
 * strings content, path and send_head. No method checks or derives anything, so each getter
 * returns exactly what its setter last stored.
 */
package com.cynemex.safeschool.ui.activity.rtc;

public class ChatMsgInfo {

    /**
     * The int fields read 0 until set, so an unset sid cannot be told apart from a stored 0.
     */
    private int sid;
    private int msg_type;
    private String content;
    private String path;
    private int send_uid;
    private String send_head;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(int send_uid) {
        this.send_uid = send_uid;
    }

    public String getSend_head() {
        return send_head;
    }

    public void setSend_head(String send_head) {
        this.send_head = send_head;
    }
}
