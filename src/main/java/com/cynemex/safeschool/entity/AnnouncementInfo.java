/*
 * Data holder for an int sid and three String fields, each with a getter and setter; create_date
 * and state are kept as text, not parsed.
 */
package com.cynemex.safeschool.entity;

public class AnnouncementInfo {

    /**
     * sid is a primitive int, so it reads 0 until set.
     */
    private int sid;
    private String title;
    private String create_date;
    private String state;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
