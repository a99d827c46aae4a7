/*
 * Describes one safety-system record: an id and an owning school id, a name, setting time and
 * setter, content, creator id and name, creation and update timestamps, and a delete flag. The
 * fields are declared after their accessors, which is legal in Java because fields are visible
 * throughout the class body. Only the implicit constructor exists, so ints start at 0 and Strings
 * at null.
 */
package com.cynemex.safeschool.entity;

public class SafetySystemInfo {

    private int sid;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getSchool_sid() {
        return school_sid;
    }

    public void setSchool_sid(int school_sid) {
        this.school_sid = school_sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSetting_time() {
        return setting_time;
    }

    public void setSetting_time(String setting_time) {
        this.setting_time = setting_time;
    }

    /**
     * Stored as text, while the creator is kept as both an int id and a String name. Nothing here
     * links setting_man to either.
     */
    public String getSetting_man() {
        return setting_man;
    }

    public void setSetting_man(String setting_man) {
        this.setting_man = setting_man;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    /**
     * Both dates are plain Strings with no enforced format. Comparing them as strings only matches
     * time order when callers use one fixed-width format.
     */
    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    /**
     * An int flag with no meaning assigned here; it is 0 until set.
     */
    public int getDelflag() {
        return delflag;
    }

    public void setDelflag(int delflag) {
        this.delflag = delflag;
    }

    public String getCreate_name() {
        return create_name;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    private int school_sid;
    private String name;//安全制度名称
    private String setting_time;
    private String setting_man;
    private String content;//文件内容
    private int create_uid;//创建人id
    private String create_date;
    private String update_date;
    private int delflag;
    private String create_name;//创建人名称
}
