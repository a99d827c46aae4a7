/*
 * Plain mutable holder for one organization entry: an int sid and type, a name, and two int
 * counters, msgCount and userCount. Nothing is computed or checked here; the ints read 0 and name
 * reads null until their setters are called.
 */
package com.cynemex.safeschool.entity;

public class SchoolOrganizationInfo {

    private int sid;
    private String name;
    private int type;
    private int msgCount;
    private int userCount;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }
}
