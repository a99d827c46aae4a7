/*
 * A plain mutable holder for one notification message record. It has twelve private fields, and
 * each is read and written only through its own getter and setter, with no validation and no logic
 * linking one field to another. The accessor names copy the snake_case field names exactly. Any
 * mapper that binds by getter or field name therefore depends on those names: renaming a field or
 * accessor changes the key it matches.
 */
package com.cynemex.safeschool.entity;

public class NotificationMessageInfo {

    /**
     * Only the implicit no-argument constructor exists, so every int field starts at 0 and every
     * String at null until a setter runs. An id that was never set cannot be told apart from a
     * real id of 0.
     */
    private int sid;
    private int create_uid;
    private String create_date;
    private int accept_uid;
    private int send_uid;
    private int act_type;
    private String msg_title;
    /**
     * Kept as an int rather than a boolean, so any number can be stored; this class gives no
     * meaning to particular values.
     */
    private int is_read;
    private int msg_type;
    private int relation_sid;
    private String msg_content;
    /**
     * Unlike its neighbours this name has no underscore, and its accessors are
     * getTypename/setTypename, so name-based binding matches the key typename exactly.
     */
    private String typename;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public int getAccept_uid() {
        return accept_uid;
    }

    public void setAccept_uid(int accept_uid) {
        this.accept_uid = accept_uid;
    }

    public int getAct_type() {
        return act_type;
    }

    public void setAct_type(int act_type) {
        this.act_type = act_type;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getSend_uid() {
        return send_uid;
    }

    public void setSend_uid(int send_uid) {
        this.send_uid = send_uid;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public int getRelation_sid() {
        return relation_sid;
    }

    public void setRelation_sid(int relation_sid) {
        this.relation_sid = relation_sid;
    }
}
