/*
 * Holds two strings, name and telphone, in a mutable bean whose getters return what the setters
 * last stored, or null before any set.
 */
package com.cynemex.safeschool.ui.activity.monitor;

public class FastCallInfo {

    private String name;
    private String telphone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }
}
