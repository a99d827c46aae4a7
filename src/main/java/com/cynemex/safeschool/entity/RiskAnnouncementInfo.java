/*
 * Holds an Integer sid, a name and a fileinfo list of FileInfo entries, each with a getter and
 * setter.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

public class RiskAnnouncementInfo {

    /**
     * sid is an Integer, so it is null until set.
     */
    private Integer sid;
    private String name;
    private List<FileInfo> fileinfo;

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

    public List<FileInfo> getFileinfo() {
        return fileinfo;
    }

    public void setFileinfo(List<FileInfo> fileinfo) {
        this.fileinfo = fileinfo;
    }
}
