/*
 * Holds one attendance row as fifteen String fields, each with a getter and setter that copy the
 * value straight in or out. Every value stays text, states and times included, so any parsing,
 * comparing or formatting happens outside this class. Fields that were never set read as null.
 */
package com.cynemex.safeschool.entity;

public class AttendanceInfo {
    /**
     * stateName and state are separate fields, and setting one leaves the other unchanged, so
     * callers must keep them consistent themselves.
     */
    private String stateName;
    private String dateStr;
    private String name;
    private String signTime;
    private String state;
    private String depname;
    private String fangjianhao;
    private String reMark;
    private String qingjia_date;
    private String create_date;
    /**
     * daka_date, zuizao_date, zuiwan_date and zhiban_date are unrelated Strings here; none is
     * derived from another or from signTime.
     */
    private String daka_date;
    private String zuizao_date;
    private String zuiwan_date;
    private String zhiban_date;
    /**
     * Kept as a String rather than a boolean, so whatever text the caller sets, null included, is
     * returned unchanged.
     */
    private String shifouyichang;
    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }


    public String getDaka_date() {
        return daka_date;
    }

    public void setDaka_date(String daka_date) {
        this.daka_date = daka_date;
    }

    public String getZuizao_date() {
        return zuizao_date;
    }

    public void setZuizao_date(String zuizao_date) {
        this.zuizao_date = zuizao_date;
    }

    public String getZuiwan_date() {
        return zuiwan_date;
    }

    public void setZuiwan_date(String zuiwan_date) {
        this.zuiwan_date = zuiwan_date;
    }

    public String getZhiban_date() {
        return zhiban_date;
    }

    public void setZhiban_date(String  zhiban_date) {
        this.zhiban_date = zhiban_date;
    }

    public String getShifouyichang() {
        return shifouyichang;
    }

    public void setShifouyichang(String shifouyichang) {
        this.shifouyichang = shifouyichang;
    }

    /**
     * Sorting or filtering on dateStr compares text unless the caller parses it first, and as text
     * "9" sorts after "10".
     */
    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSignTime() {
        return signTime;
    }

    public void setSignTime(String signTime) {
        this.signTime = signTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getFangjianhao() {
        return fangjianhao;
    }

    public void setFangjianhao(String fangjianhao) {
        this.fangjianhao = fangjianhao;
    }

    public String getReMark() {
        return reMark;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public String getQingjia_date() {
        return qingjia_date;
    }

    /**
     * qingjia_date and create_date follow the same pattern: plain text kept exactly as it was
     * passed in.
     */
    public void setQingjia_date(String qingjia_date) {
        this.qingjia_date = qingjia_date;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }
}
