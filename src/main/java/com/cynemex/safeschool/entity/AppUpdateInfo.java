/*
 * Three String fields with a getter and setter each; version is a String, so nothing here compares
 * or orders versions.
 */
package com.cynemex.safeschool.entity;

public class AppUpdateInfo {

    private String version;
    private String describe;
    private String path;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
