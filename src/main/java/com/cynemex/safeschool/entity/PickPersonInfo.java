/*
 * Serializable data holder for an int sid and three String fields, each read and written through a
 * getter and setter.
 */
package com.cynemex.safeschool.entity;

import java.io.Serializable;

public class PickPersonInfo implements Serializable {

    /**
     * sid is a primitive int, so it reads 0 until set.
     */
    private int sid;
    /**
     * name and real_name are kept as two separate fields.
     */
    private String name;
    private String real_name;
    private String mobile;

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

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
