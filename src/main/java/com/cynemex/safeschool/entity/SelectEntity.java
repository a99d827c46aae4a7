/*
 * Small holder for a selectable entry with an int sid and two strings, name and title; unset
 * strings read null and sid reads 0.
 */
package com.cynemex.safeschool.entity;

public class SelectEntity {

    private int sid;
    private String name;
    private String title;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
