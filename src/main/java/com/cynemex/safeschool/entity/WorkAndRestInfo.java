/*
 * Carries one work-and-rest record as a plain data holder: an int sid, a name, a type name, start
 * and end dates, and the creating user and creation date, each with a getter and setter. Dates are
 * kept as strings, so nothing here parses them or checks that the start comes before the end.
 */
package com.cynemex.safeschool.entity;

/**
 * @功能 工作and休息
 */
@SuppressWarnings("all")
public class WorkAndRestInfo {
    /**
     * sid reads 0 when unset, while every string field reads null.
     */
    private int sid;
    private String workrestname;
    private String workresttype_name;
    private String workreststart_date;
    private String workrestend_date;
    private String create_user;
    private String create_date;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getWorkrestname() {
        return workrestname;
    }

    public void setWorkrestname(String workrestname) {
        this.workrestname = workrestname;
    }

    public String getWorkresttype_name() {
        return workresttype_name;
    }

    public void setWorkresttype_name(String workresttype_name) {
        this.workresttype_name = workresttype_name;
    }

    public String getWorkreststart_date() {
        return workreststart_date;
    }

    public void setWorkreststart_date(String workreststart_date) {
        this.workreststart_date = workreststart_date;
    }

    public String getWorkrestend_date() {
        return workrestend_date;
    }

    public void setWorkrestend_date(String workrestend_date) {
        this.workrestend_date = workrestend_date;
    }

    public String getCreate_user() {
        return create_user;
    }

    public void setCreate_user(String create_user) {
        this.create_user = create_user;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
