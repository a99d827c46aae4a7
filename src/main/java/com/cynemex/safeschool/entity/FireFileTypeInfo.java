/*
 * Holds one type entry: an int id, an untyped key, a title, an ordering number and a parent id,
 * read and written by plain accessors with no checks; no constructor is declared, so Java supplies
 * the only one, a no-arg constructor.
 */
package com.cynemex.safeschool.entity;

/**
 * 描述：消防档案类型bean
 */
public class FireFileTypeInfo {

    private int Sid;
    /**
     * Declared as Object, so callers must check its runtime type before casting.
     */
    private Object key_name;
    private String title;
    private int order_sid;
    private int parent_sid;

    public int getSid() {
        return Sid;
    }

    public void setSid(int sid) {
        Sid = sid;
    }

    public Object getKey_name() {
        return key_name;
    }

    public void setKey_name(Object key_name) {
        this.key_name = key_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOrder_sid() {
        return order_sid;
    }

    public void setOrder_sid(int order_sid) {
        this.order_sid = order_sid;
    }

    public int getParent_sid() {
        return parent_sid;
    }

    public void setParent_sid(int parent_sid) {
        this.parent_sid = parent_sid;
    }
}
