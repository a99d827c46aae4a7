/*
 * Holds one titled entry with its own id, an order value and a parent id. No ordering or parent
 * lookup happens here; callers use these values themselves. Ints default to 0 and the title to
 * null.
 */
package com.cynemex.safeschool.entity;

public class SymptomInfo {
    /**
     * The field is capitalised Sid while its accessors are getSid/setSid. Because the constructor
     * and setter parameters are lower-case sid, the unqualified Sid = sid assigns the field. A
     * field-based mapper would look for the key Sid rather than sid.
     */
    private int Sid;
    private int order_sid;
    private int parent_sid;
    private String title;

    public SymptomInfo(){

    }
    public SymptomInfo(int sid, int order_sid, int parent_sid, String title) {
        Sid = sid;
        this.order_sid = order_sid;
        this.parent_sid = parent_sid;
        this.title = title;
    }

    public int getSid() {
        return Sid;
    }

    public void setSid(int sid) {
        Sid = sid;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
