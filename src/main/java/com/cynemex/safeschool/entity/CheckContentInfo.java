/*
 * Data holder for an int sid, four String fields and two int codes, each read and written through
 * a matching getter and setter with no checks.
 */
package com.cynemex.safeschool.entity;

public class CheckContentInfo {

    private int sid;
    private String checkname;
    /**
     * chargeusers is a single String; nothing here splits it.
     */
    private String chargeusers;
    /**
     * start_date and end_date are text; no order between them is checked here.
     */
    private String start_date;
    private String end_date;
    /**
     * state and timestate are primitive ints that read 0 until set; this class gives no meaning to
     * their values.
     */
    private int state;
    private int timestate;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getCheckname() {
        return checkname;
    }

    public void setCheckname(String checkname) {
        this.checkname = checkname;
    }

    public String getChargeusers() {
        return chargeusers;
    }

    public void setChargeusers(String chargeusers) {
        this.chargeusers = chargeusers;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getTimestate() {
        return timestate;
    }

    public void setTimestate(int timestate) {
        this.timestate = timestate;
    }
}
