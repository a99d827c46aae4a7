/*
 * Data holder for an int sid and five String fields, each read and written through a matching
 * getter and setter.
 */
package com.cynemex.safeschool.entity;

public class SafetyTeachingInfo {

    /**
     * sid is a primitive int, so it reads 0 until set.
     */
    private int sid;
    private String name;
    /**
     * grade and teacher are Strings stored as given, with no lookup or check.
     */
    private String grade;
    private String teacher;
    private String education_object;
    /**
     * planned_time is text and is not parsed here.
     */
    private String planned_time;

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

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getEducation_object() {
        return education_object;
    }

    public void setEducation_object(String education_object) {
        this.education_object = education_object;
    }

    public String getPlanned_time() {
        return planned_time;
    }

    public void setPlanned_time(String planned_time) {
        this.planned_time = planned_time;
    }
}
