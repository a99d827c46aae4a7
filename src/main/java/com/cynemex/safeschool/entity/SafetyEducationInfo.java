/*
 * Data holder for an int sid and five String fields, each read and written through a matching
 * getter and setter.
 */
package com.cynemex.safeschool.entity;

public class SafetyEducationInfo {

    /**
     * sid is a primitive int, so it reads 0 until set.
     */
    private int sid;
    private String name;
    /**
     * mode_name and type_name hold text only; no code values sit beside them.
     */
    private String mode_name;
    private String type_name;
    /**
     * year is a String, so it is stored as given and never compared numerically here.
     */
    private String year;
    private String time_interval_name;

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

    public String getMode_name() {
        return mode_name;
    }

    public void setMode_name(String mode_name) {
        this.mode_name = mode_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTime_interval_name() {
        return time_interval_name;
    }

    public void setTime_interval_name(String time_interval_name) {
        this.time_interval_name = time_interval_name;
    }
}
