/*
 * Describes one class entry as a mutable bean: sid, name, imgpath, type_name, school_period_name,
 * the int browse, introduction and a FileInfo video. It implements Serializable, so a whole
 * instance, video included, can be written by Java object serialization.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

import com.cynemex.safeschool.entity.FileInfo;

import java.io.Serializable;

public class SafeClassInfo implements Serializable {

    private int sid;
    private String name;
    private String imgpath;
    private String type_name;
    private String school_period_name;
    /**
     * A plain int with no bounds check; it reads 0 until set.
     */
    private int browse;
    private String introduction;
    /**
     * Serializing this object throws NotSerializableException when video holds a FileInfo whose
     * class is not Serializable; a null video serializes without trouble.
     */
    private FileInfo video;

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

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getSchool_period_name() {
        return school_period_name;
    }

    public void setSchool_period_name(String school_period_name) {
        this.school_period_name = school_period_name;
    }

    public int getBrowse() {
        return browse;
    }

    public void setBrowse(int browse) {
        this.browse = browse;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public FileInfo getVideo() {
        return video;
    }

    public void setVideo(FileInfo video) {
        this.video = video;
    }
}
