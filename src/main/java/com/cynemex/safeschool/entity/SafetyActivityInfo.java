/*
 * Data holder for an int sid and five String fields, each read and written through a matching
 * getter and setter.
 */
package com.cynemex.safeschool.entity;

public class SafetyActivityInfo {

    /**
     * sid is a primitive int, so it reads 0 until set.
     */
    private int sid;
    private String name;
    /**
     * start_time and end_time are text; no order between them is checked.
     */
    private String start_time;
    private String end_time;
    /**
     * participants and participants_name are separate Strings; nothing here keeps them in step.
     */
    private String participants;
    private String participants_name;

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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getParticipants() {
        return participants;
    }

    public void setParticipants(String participants) {
        this.participants = participants;
    }

    public String getParticipants_name() {
        return participants_name;
    }

    public void setParticipants_name(String participants_name) {
        this.participants_name = participants_name;
    }
}
