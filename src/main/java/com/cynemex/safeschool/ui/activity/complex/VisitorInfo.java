/*
 * Serializable record of one visit booking, so a whole object can go into an Intent extra, as the
 * detail screen reads it from VISITOR_INFO. It keeps the numeric sid and state next to a
 * ready-made stateStr, the visitor's details, the visit's number, purpose and times, and the
 * bfr_name and bfr_phone pair; times stay strings exactly as set.
 */
package com.cynemex.safeschool.ui.activity.complex;

import java.io.Serializable;

public class VisitorInfo implements Serializable {

    /**
     * Sent to the server as the sid parameter when a visit is accepted, refused or deleted.
     */
    private int sid;
    /**
     * 1 marks a pending visit; only then does the detail screen offer accept and refuse.
     */
    private int state;
    /**
     * Display text shown directly; it is not derived from state here, so the two can disagree if
     * set separately.
     */
    private String stateStr;
    private String visitor_name;
    private String visitor_phone;
    private String visitor_dw;
    /**
     * Path under the server's uploadfile folder, possibly with backslashes; when null, no head
     * image is loaded.
     */
    private String visitor_zp_path;
    private int visit_number;
    private String visit_purpose;
    private String visit_begintime;
    private String visit_endtime;
    private String bfr_name;
    private String bfr_phone;
    /**
     * May be null; the detail screen then shows an empty label.
     */
    private String cpdj;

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

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getVisitor_name() {
        return visitor_name;
    }

    public void setVisitor_name(String visitor_name) {
        this.visitor_name = visitor_name;
    }

    public String getVisitor_phone() {
        return visitor_phone;
    }

    public void setVisitor_phone(String visitor_phone) {
        this.visitor_phone = visitor_phone;
    }

    public String getVisitor_dw() {
        return visitor_dw;
    }

    public void setVisitor_dw(String visitor_dw) {
        this.visitor_dw = visitor_dw;
    }

    public String getVisitor_zp_path() {
        return visitor_zp_path;
    }

    public void setVisitor_zp_path(String visitor_zp_path) {
        this.visitor_zp_path = visitor_zp_path;
    }

    public int getVisit_number() {
        return visit_number;
    }

    public void setVisit_number(int visit_number) {
        this.visit_number = visit_number;
    }

    public String getVisit_purpose() {
        return visit_purpose;
    }

    public void setVisit_purpose(String visit_purpose) {
        this.visit_purpose = visit_purpose;
    }

    public String getVisit_begintime() {
        return visit_begintime;
    }

    public void setVisit_begintime(String visit_begintime) {
        this.visit_begintime = visit_begintime;
    }

    public String getVisit_endtime() {
        return visit_endtime;
    }

    public void setVisit_endtime(String visit_endtime) {
        this.visit_endtime = visit_endtime;
    }

    public String getBfr_name() {
        return bfr_name;
    }

    public void setBfr_name(String bfr_name) {
        this.bfr_name = bfr_name;
    }

    public String getBfr_phone() {
        return bfr_phone;
    }

    public void setBfr_phone(String bfr_phone) {
        this.bfr_phone = bfr_phone;
    }

    public String getCpdj() {
        return cpdj;
    }

    public void setCpdj(String cpdj) {
        this.cpdj = cpdj;
    }
}
