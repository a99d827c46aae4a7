/*
 * Serializable data holder for an int category, four String fields and a list of FileInfo, each
 * with a getter and setter.
 */
package com.cynemex.safeschool.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the default one computed from the class shape applies and
 * changes when fields change.
 */
public class DrillReportInfo implements Serializable {

    private int category;
    private String category_name;
    private String yuanName;
    private String start_time;
    private String report_content;
    /**
     * FileInfo is itself Serializable, so the list's elements can be serialized along with this
     * object.
     */
    private List<FileInfo> file;

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getYuanName() {
        return yuanName;
    }

    public void setYuanName(String yuanName) {
        this.yuanName = yuanName;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getReport_content() {
        return report_content;
    }

    public void setReport_content(String report_content) {
        this.report_content = report_content;
    }

    public List<FileInfo> getFile() {
        return file;
    }

    public void setFile(List<FileInfo> file) {
        this.file = file;
    }
}
