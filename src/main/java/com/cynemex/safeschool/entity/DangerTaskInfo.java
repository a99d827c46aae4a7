/*
 * Holds one task entry: numeric id, state and QR-code colour, a point name, start and end times as
 * strings, a cycle type in both text and numeric form, a begin date and a user name. It has a
 * no-arg constructor for setter-based filling and a 10-argument constructor that assigns each
 * field in declaration order, and no value is checked.
 */
package com.cynemex.safeschool.entity;

public class DangerTaskInfo {

    private int sid;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int state;
    private int qrcode_color;
    private String pointname;
    /**
     * Kept as text along with time_range_end; nothing checks the format or that the start comes
     * before the end.
     */
    private String time_range_start;
    private String time_range_end;
    /**
     * Independent of cycle_type: setting only the int leaves this null, and setting only this
     * leaves the int at 0.
     */
    private String cycletype;
    private int cycle_type;
    private String begin_date;
    private String username;

    public DangerTaskInfo() {
    }

    /**
     * The String cycletype comes right before the int cycle_type, so the two forms are passed next
     * to each other and must be kept in agreement by the caller.
     */
    public DangerTaskInfo(int sid, int state, int qrcode_color, String pointname, String time_range_start, String time_range_end, String cycletype, int cycle_type, String begin_date, String username) {
        this.sid = sid;
        this.state = state;
        this.qrcode_color = qrcode_color;
        this.pointname = pointname;
        this.time_range_start = time_range_start;
        this.time_range_end = time_range_end;
        this.cycletype = cycletype;
        this.cycle_type = cycle_type;
        this.begin_date = begin_date;
        this.username = username;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getQrcode_color() {
        return qrcode_color;
    }

    public void setQrcode_color(int qrcode_color) {
        this.qrcode_color = qrcode_color;
    }

    public String getPointname() {
        return pointname;
    }

    public void setPointname(String pointname) {
        this.pointname = pointname;
    }

    public String getTime_range_start() {
        return time_range_start;
    }

    public void setTime_range_start(String time_range_start) {
        this.time_range_start = time_range_start;
    }

    public String getTime_range_end() {
        return time_range_end;
    }

    public void setTime_range_end(String time_range_end) {
        this.time_range_end = time_range_end;
    }

    public String getCycletype() {
        return cycletype;
    }

    public void setCycletype(String cycletype) {
        this.cycletype = cycletype;
    }

    public int getCycle_type() {
        return cycle_type;
    }

    public void setCycle_type(int cycle_type) {
        this.cycle_type = cycle_type;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
