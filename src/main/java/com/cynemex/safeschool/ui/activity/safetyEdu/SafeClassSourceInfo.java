/*
 * Holds four strings, name, path, size and create_date, with plain getters and setters. size and
 * create_date stay text, so any numeric or date use has to parse them first, and no format is
 * enforced here.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

public class SafeClassSourceInfo {

    private String name;
    private String path;
    private String size;
    private String create_date;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
