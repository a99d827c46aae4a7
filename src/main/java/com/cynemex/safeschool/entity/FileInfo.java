/*
 * Serializable data holder for an Integer sid and four String fields, each with a getter and
 * setter; the four-argument constructor fills all but url.
 */
package com.cynemex.safeschool.entity;

import java.io.Serializable;

public class FileInfo implements Serializable {

    /**
     * sid is an Integer, so it is null until set.
     */
    private Integer sid;
    private String name;
    private String path;
    /**
     * type is free text; no values are checked here.
     */
    private String type;
    private String url;

    public FileInfo() {
    }

    /**
     * url is left null here and has to be set through setUrl.
     */
    public FileInfo(Integer sid, String name, String path, String type) {
        this.sid = sid;
        this.name = name;
        this.path = path;
        this.type = type;
    }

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
