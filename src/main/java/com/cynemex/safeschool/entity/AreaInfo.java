/*
 * Carries an area's sid, name and parent_sid as Strings; it is built either empty and filled
 * through setters, or in one call through the three-argument constructor.
 */
package com.cynemex.safeschool.entity;

public class AreaInfo {
    private String sid;
    private String name;
    private String parent_sid;

    public AreaInfo() {
    }

    /**
     * Arguments are stored as given, null included. Because the ids are Strings, comparing them
     * needs equals rather than ==.
     */
    public AreaInfo(String sid, String name, String parent_sid) {
        this.sid = sid;
        this.name = name;
        this.parent_sid = parent_sid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getParent_sid() {
        return parent_sid;
    }

    public void setParent_sid(String parent_sid) {
        this.parent_sid = parent_sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
