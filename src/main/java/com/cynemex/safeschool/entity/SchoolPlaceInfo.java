/*
 * Tree node for a place: each node has an int sid, a name and a children list of the same type, so
 * nesting depth follows the data. children stays null until set, so a leaf may hold either null or
 * an empty list.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

public class SchoolPlaceInfo {

    private int sid;
    private String name;
    private List<SchoolPlaceInfo> children;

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

    public List<SchoolPlaceInfo> getChildren() {
        return children;
    }

    public void setChildren(List<SchoolPlaceInfo> children) {
        this.children = children;
    }
}
