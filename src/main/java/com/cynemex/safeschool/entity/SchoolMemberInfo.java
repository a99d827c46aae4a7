/*
 * Holds a real_name and a mobile, both Strings that stay null until set, with a getter and setter
 * each.
 */
package com.cynemex.safeschool.entity;

public class SchoolMemberInfo {

    private String real_name;
    private String mobile;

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
