/*
 * Plain holder for one chat group's data: creator id, school id, its own sid, name, notices, and
 * creation and update dates. Each field is reached through a getter and setter pair that does no
 * checks or conversions.
 */
package com.cynemex.safeschool.ui.activity.rtc;

import java.io.Serializable;

/**
 * Implements Serializable, so instances can be put into a Bundle or Intent extra; every field is a
 * primitive or a String, which Java serialization handles.
 */
public class ChatGroupInfo implements Serializable {

    private int create_uid;
    /**
     * Dates are held as raw strings; nothing here parses or validates their format.
     */
    private String create_date;
    private int school_sid;
    private String notices;
    private String update_date;
    private String name;
    private int sid;

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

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

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNotices() {
        return notices;
    }

    public void setNotices(String notices) {
        this.notices = notices;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }
}
