/*
 * Plain data holder for one detailed accident record, with fields for confirmation, processing,
 * casualty counts, loss, place and reporter. It only stores values: the no-argument constructor
 * leaves every String null and every int 0, and each setter replaces one field without touching
 * any other. Several facts come as an int paired with a String name (state, type, nature, severity
 * level), and nothing in the class keeps the two halves of a pair consistent.
 */
package com.cynemex.safeschool.entity;

public class AccidentDetailInfo {

    /**
     * Dates are kept as Strings and never parsed here, so their format is whatever the supplier
     * provided.
     */
    private String confirm_date;
    private String confirm_result;
    private String confirm_user;
    private String create_date;
    private String description;
    private String occurrenceplace;
    private String placename;
    /**
     * report_place and report_user are ints, while placename and reportername are text; they are
     * separate fields and nothing ties them together.
     */
    private int report_place;
    private int report_user;
    private String reportername;
    /**
     * school_sid and sid are distinct int fields, and the constructor takes school_sid directly
     * before sid, so swapping those two arguments compiles without error.
     */
    private int school_sid;
    private int sid;
    private String source;
    /**
     * state and stateName are set independently, so a caller that changes one must change the
     * other too.
     */
    private int state;
    private String stateName;
    private int type;
    private String typename;
    private String process_date;
    private String process_remark;
    private String process_user;
    private int nature;
    private String natureName;
    private int severitylevel;
    private String severitylevelName;
    /**
     * economicloss is a String while deathtoll and injurednumber are ints, so any arithmetic on
     * the loss figure needs parsing elsewhere.
     */
    private String economicloss;
    private int deathtoll;
    private int injurednumber;

    /**
     * A 0 returned by an int getter cannot be told apart from a value that was never set.
     */
    public AccidentDetailInfo() {
    }

    /**
     * Twenty-seven positional parameters with long runs of the same type; the argument order must
     * match this list exactly, because a swapped pair of Strings or of ints still compiles.
     */
    public AccidentDetailInfo(String confirm_date, String confirm_result, String confirm_user,
                              String create_date, String description, String occurrenceplace,
                              String placename, int report_place, int report_user, String reportername,
                              int school_sid, int sid, String source, int state, String stateName,
                              int type, String typename, String process_date, String process_remark,
                              String process_user, int nature, String natureName, int severitylevel,
                              String severitylevelName, String economicloss, int deathtoll, int injurednumber) {
        this.confirm_date = confirm_date;
        this.confirm_result = confirm_result;
        this.confirm_user = confirm_user;
        this.create_date = create_date;
        this.description = description;
        this.occurrenceplace = occurrenceplace;
        this.placename = placename;
        this.report_place = report_place;
        this.report_user = report_user;
        this.reportername = reportername;
        this.school_sid = school_sid;
        this.sid = sid;
        this.source = source;
        this.state = state;
        this.stateName = stateName;
        this.type = type;
        this.typename = typename;
        this.process_date = process_date;
        this.process_remark = process_remark;
        this.process_user = process_user;
        this.nature = nature;
        this.natureName = natureName;
        this.severitylevel = severitylevel;
        this.severitylevelName = severitylevelName;
        this.economicloss = economicloss;
        this.deathtoll = deathtoll;
        this.injurednumber = injurednumber;
    }

    /**
     * String getters return the stored value as it is, which is null when it was never set.
     */
    public String getConfirm_date() {
        return confirm_date;
    }

    public void setConfirm_date(String confirm_date) {
        this.confirm_date = confirm_date;
    }

    public String getConfirm_result() {
        return confirm_result;
    }

    public void setConfirm_result(String confirm_result) {
        this.confirm_result = confirm_result;
    }

    public String getConfirm_user() {
        return confirm_user;
    }

    public void setConfirm_user(String confirm_user) {
        this.confirm_user = confirm_user;
    }

    public String getProcess_date() {
        return process_date;
    }

    public void setProcess_date(String process_date) {
        this.process_date = process_date;
    }

    public String getProcess_remark() {
        return process_remark;
    }

    public void setProcess_remark(String process_remark) {
        this.process_remark = process_remark;
    }

    public String getProcess_user() {
        return process_user;
    }

    public void setProcess_user(String process_user) {
        this.process_user = process_user;
    }

    public int getNature() {
        return nature;
    }

    /**
     * Setting nature does not update natureName, and the reverse is also true.
     */
    public void setNature(int nature) {
        this.nature = nature;
    }

    public String getNatureName() {
        return natureName;
    }

    public void setNatureName(String natureName) {
        this.natureName = natureName;
    }

    public int getSeveritylevel() {
        return severitylevel;
    }

    /**
     * severitylevel and severitylevelName are likewise stored apart from each other.
     */
    public void setSeveritylevel(int severitylevel) {
        this.severitylevel = severitylevel;
    }

    public String getSeveritylevelName() {
        return severitylevelName;
    }

    public void setSeveritylevelName(String severitylevelName) {
        this.severitylevelName = severitylevelName;
    }

    public String getEconomicloss() {
        return economicloss;
    }

    public void setEconomicloss(String economicloss) {
        this.economicloss = economicloss;
    }

    public int getDeathtoll() {
        return deathtoll;
    }

    /**
     * Stores any int, including negatives, without a range check.
     */
    public void setDeathtoll(int deathtoll) {
        this.deathtoll = deathtoll;
    }

    public int getInjurednumber() {
        return injurednumber;
    }

    public void setInjurednumber(int injurednumber) {
        this.injurednumber = injurednumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreate_date() {
        return create_date;
    }

    /**
     * The value is stored unchecked; no date format is enforced.
     */
    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getOccurrenceplace() {
        return occurrenceplace;
    }

    public void setOccurrenceplace(String occurrenceplace) {
        this.occurrenceplace = occurrenceplace;
    }

    public String getPlacename() {
        return placename;
    }

    public void setPlacename(String placename) {
        this.placename = placename;
    }

    public int getReport_place() {
        return report_place;
    }

    public void setReport_place(int report_place) {
        this.report_place = report_place;
    }

    public int getReport_user() {
        return report_user;
    }

    public void setReport_user(int report_user) {
        this.report_user = report_user;
    }

    public String getReportername() {
        return reportername;
    }

    public void setReportername(String reportername) {
        this.reportername = reportername;
    }

    public int getSchool_sid() {
        return school_sid;
    }

    public void setSchool_sid(int school_sid) {
        this.school_sid = school_sid;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public int getType() {
        return type;
    }

    /**
     * Like setState, this leaves the matching name field, typename, unchanged.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }
}
