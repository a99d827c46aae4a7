/*
 * Data holder for an int sid and seven String fields, each read and written through a matching
 * getter and setter; nothing here validates or links the fields.
 */
package com.cynemex.safeschool.entity;

public class DangerHiddenInfo {

    /**
     * sid is a primitive int and reads 0 until set.
     */
    private int sid;
    private String description;
    private String gradename;
    /**
     * The three dates, create_date, report_date and back_report_date, are kept as text; nothing
     * here parses or orders them.
     */
    private String create_date;
    private String create_user_name;
    private String report_date;
    private String back_report_date;
    private String leader_man;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getReport_date() {
        return report_date;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    /**
     * Returns null until setBack_report_date is called, as with every String field here.
     */
    public String getBack_report_date() {
        return back_report_date;
    }

    public void setBack_report_date(String back_report_date) {
        this.back_report_date = back_report_date;
    }

    public String getLeader_man() {
        return leader_man;
    }

    public void setLeader_man(String leader_man) {
        this.leader_man = leader_man;
    }
}
