/*
 * Holds two String fields and an int type, each with a getter and setter.
 */
package com.cynemex.safeschool.entity;

public class EmergencyMember {

    private String real_name;
    /**
     * mobile is text, so leading zeros or a plus sign are kept.
     */
    private String mobile;
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
