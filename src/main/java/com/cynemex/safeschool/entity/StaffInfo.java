/*
 * Holds one staff member's record: workername, an int sex code, post, telphone, healthnumber,
 * expiration_time and an attached healthfile. sex is an int and expiration_time a string, and
 * neither is interpreted here; getters return exactly what the setters received.
 */
package com.cynemex.safeschool.entity;

public class StaffInfo {

    private String workername;
    private int sex;
    private String post;
    private String telphone;
    private String healthnumber;
    private String expiration_time;
    /**
     * Null until set; readers must check it before using its name or path.
     */
    private FileInfo healthfile;

    public String getWorkername() {
        return workername;
    }

    public void setWorkername(String workername) {
        this.workername = workername;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getPost() {
        return post;
    }

    public void setPost(String post) {
        this.post = post;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getHealthnumber() {
        return healthnumber;
    }

    public void setHealthnumber(String healthnumber) {
        this.healthnumber = healthnumber;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

    public void setExpiration_time(String expiration_time) {
        this.expiration_time = expiration_time;
    }

    public FileInfo getHealthfile() {
        return healthfile;
    }

    public void setHealthfile(FileInfo healthfile) {
        this.healthfile = healthfile;
    }
}
