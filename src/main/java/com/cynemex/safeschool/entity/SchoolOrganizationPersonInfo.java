/*
 * Serializable holder for one person or group cell, with type, sid, name, count and headImg. The
 * no-argument constructor leaves the ints at 0 and the strings null so setters can fill it later;
 * the five-argument one sets every field at once, in the order type, sid, name, count, headImg.
 */
package com.cynemex.safeschool.entity;

import java.io.Serializable;

/**
 * A chat contact or group (type 2). sid -1 and -2 mark the add/remove member cells.
 */
public class SchoolOrganizationPersonInfo implements Serializable {

    private int type;
    private int sid;
    private String name;
    private int count;
    private String headImg;

    public SchoolOrganizationPersonInfo() {
    }

    /**
     * Arguments are stored as given, without checks, so the special negative sid values pass
     * through unchanged.
     */
    public SchoolOrganizationPersonInfo(int type, int sid, String name, int count, String headImg) {
        this.type = type;
        this.sid = sid;
        this.name = name;
        this.count = count;
        this.headImg = headImg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }
}
