package com.cynemex.safeschool.entity;

/**
 * A choice in a picker (not an enum): sid, name and the title shown.
 */
public class PickerEmun {

    private int sid;
    private String name;
    private String title;

    public PickerEmun() {
    }

    public PickerEmun(int sid, String name, String title) {
        this.sid = sid;
        this.name = name;
        this.title = title;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The text a picker shows for this item. */
    public String getPickerViewText() {
        return title;
    }
}
