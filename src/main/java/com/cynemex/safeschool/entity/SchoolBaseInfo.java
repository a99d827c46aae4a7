/*
 * Holds a school's base profile: five strings (name, code, two type strings, address), six int
 * counts and areas, and a list of SchoolMemberInfo leaders. Values come from the twelve-argument
 * constructor or one setter at a time. Nothing is validated, so a negative count, or a
 * retired-teacher count above the total, is kept as given. The leaders list is stored and returned
 * by reference, not copied.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

public class SchoolBaseInfo {

    private String name;
    private String code;
    private String public_type;
    private String school_type;
    private String address;
    /**
     * Both areas are int, so fractional figures cannot be held and must be rounded before they are
     * set.
     */
    private int area_land;
    private int area_build;
    private int monitor_num;
    private int teacher_total;
    private int teacher_retire;
    private int student;
    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the list directly without the accessors.
     */
    List<SchoolMemberInfo> leaders;

    public SchoolBaseInfo(){

    }

    /**
     * Twelve positional arguments with runs of same-typed ints and Strings. Swapping, for example,
     * teacher_total and teacher_retire compiles without error.
     */
    public SchoolBaseInfo(String name, String code, String public_type, String school_type, String address, int area_land, int area_build, int monitor_num, int teacher_total, int teacher_retire, int student, List<SchoolMemberInfo> leaders) {
        this.name = name;
        this.code = code;
        this.public_type = public_type;
        this.school_type = school_type;
        this.address = address;
        this.area_land = area_land;
        this.area_build = area_build;
        this.monitor_num = monitor_num;
        this.teacher_total = teacher_total;
        this.teacher_retire = teacher_retire;
        this.student = student;
        this.leaders = leaders;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPublic_type() {
        return public_type;
    }

    public void setPublic_type(String public_type) {
        this.public_type = public_type;
    }

    public String getSchool_type() {
        return school_type;
    }

    public void setSchool_type(String school_type) {
        this.school_type = school_type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getArea_land() {
        return area_land;
    }

    public void setArea_land(int area_land) {
        this.area_land = area_land;
    }

    public int getArea_build() {
        return area_build;
    }

    public void setArea_build(int area_build) {
        this.area_build = area_build;
    }

    public int getMonitor_num() {
        return monitor_num;
    }

    public void setMonitor_num(int monitor_num) {
        this.monitor_num = monitor_num;
    }

    public int getTeacher_total() {
        return teacher_total;
    }

    public void setTeacher_total(int teacher_total) {
        this.teacher_total = teacher_total;
    }

    public int getTeacher_retire() {
        return teacher_retire;
    }

    public void setTeacher_retire(int teacher_retire) {
        this.teacher_retire = teacher_retire;
    }

    public int getStudent() {
        return student;
    }

    public void setStudent(int student) {
        this.student = student;
    }

    public List<SchoolMemberInfo> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<SchoolMemberInfo> leaders) {
        this.leaders = leaders;
    }
}
