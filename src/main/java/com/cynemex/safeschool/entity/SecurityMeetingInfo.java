/*
 * Holds one meeting's name, address, start date and user names, all as plain strings, with no sid
 * field. The start date and names are kept exactly as set, with no parsing, so any date format or
 * name separator is whatever the producer supplied; unset fields read null.
 */
package com.cynemex.safeschool.entity;

public class SecurityMeetingInfo {

    private String meetingname;
    private String meetingaddress;
    private String meetingstart_date;
    private String meetingusers_name;

    public String getMeetingname() {
        return meetingname;
    }

    public void setMeetingname(String meetingname) {
        this.meetingname = meetingname;
    }

    public String getMeetingaddress() {
        return meetingaddress;
    }

    public void setMeetingaddress(String meetingaddress) {
        this.meetingaddress = meetingaddress;
    }

    public String getMeetingstart_date() {
        return meetingstart_date;
    }

    public void setMeetingstart_date(String meetingstart_date) {
        this.meetingstart_date = meetingstart_date;
    }

    public String getMeetingusers_name() {
        return meetingusers_name;
    }

    public void setMeetingusers_name(String meetingusers_name) {
        this.meetingusers_name = meetingusers_name;
    }
}
