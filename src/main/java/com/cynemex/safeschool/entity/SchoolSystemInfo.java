/*
 * Plain holder for one text entry with an int sid and four strings: title, content, man and times.
 * times is kept as text exactly as set; nothing here parses or formats it, and unset strings read
 * null.
 */
package com.cynemex.safeschool.entity;

public class SchoolSystemInfo {

    private int sid;
    private String title;
    private String content;
    private String man;
    private String times;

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

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
