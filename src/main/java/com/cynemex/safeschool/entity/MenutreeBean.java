/*
 * Serializable tree node with an int sid and two String fields, whose children list holds more
 * MenutreeBean nodes, so one root can carry a whole tree.
 */
package com.cynemex.safeschool.entity;

import java.io.Serializable;
import java.util.List;

public class MenutreeBean implements Serializable {

    private int sid;
    private String name;
    private String key;
    /**
     * children is null until set, so a leaf can show up with null as well as with an empty list.
     */
    private List<MenutreeBean> children;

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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<MenutreeBean> getChildren() {
        return children;
    }

    public void setChildren(List<MenutreeBean> children) {
        this.children = children;
    }
}
