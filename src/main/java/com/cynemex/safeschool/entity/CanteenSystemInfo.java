/*
 * Data holder for an int sid and four String fields, each read and written through a matching
 * getter and setter with no logic between them.
 */
package com.cynemex.safeschool.entity;

public class CanteenSystemInfo {

    /**
     * sid is a primitive int and reads 0 until set.
     */
    private int sid;
    private String title;
    private String content;
    private String man;
    /**
     * create_time is held as text, not parsed.
     */
    private String create_time;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
