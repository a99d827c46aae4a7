/*
 * Data holder for an Integer sid and two String fields, read and written through matching getters
 * and setters with no checks.
 */
package com.cynemex.safeschool.entity;

public class AccidentFile {

    /**
     * sid is an Integer, so it is null until set.
     */
    private Integer sid;
    private String name;
    private String path;

    public Integer getSid() {
        return sid;
    }

    public void setSid(Integer sid) {
        this.sid = sid;
    }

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
}
