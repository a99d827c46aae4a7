/*
 * Holds an int sid, which reads 0 until set, and a name, with a getter and setter each.
 */
package com.cynemex.safeschool.entity;

public class DangerPoint {

    private int sid;
    private String name;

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
}
