/*
 * Plain data holder for one accident record in which every scalar value, counts included, is a
 * String, together with a list of AccidentFile items. Values are only stored and returned: the
 * no-argument constructor leaves all fields null, and each setter overwrites one field alone. The
 * file list is kept by reference, so a list passed to the constructor or to setAllfiles, or
 * obtained from getAllfiles, is shared with the caller, and changes to it show through this
 * object.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

public class AccidentInfo {

    private String city;
    private String confirm_result;
    private String create_date;
    /**
     * deathtoll, injurednumber and economicloss are Strings here, unlike the int counts in
     * AccidentDetailInfo, so moving values between the two classes needs explicit parsing or
     * formatting; a non-numeric string is stored without complaint.
     */
    private String deathtoll;
    private String description;
    private String district;
    private String economicloss;
    private String injurednumber;
    private String nature;
    private String occurrence_date;
    private String occurrenceplace;
    private String place;
    private String process_date;
    private String process_remark;
    private String processingresults;
    private String schoolname;
    private String severitylevel;
    /**
     * sid is a String here but an int in AccidentDetailInfo, so matching records across the two
     * classes needs a conversion.
     */
    private String sid;
    private String source;
    private String state;
    private String statename;
    /**
     * type and typeSid are independent Strings; setting one leaves the other as it was.
     */
    private String type;
    private String typeSid;


    /**
     * Null until supplied, so readers should check for null before iterating, since nothing here
     * substitutes an empty list.
     */
    private List<AccidentFile> allfiles;

    public AccidentInfo() {
    }

    /**
     * Twenty-four positional parameters, all Strings except the final list; typeSid comes after
     * type and just before allfiles, and a swapped pair of String arguments still compiles.
     */
    public AccidentInfo(String city, String confirm_result, String create_date,
                        String deathtoll, String description, String district,
                        String economicloss, String injurednumber, String nature,
                        String occurrence_date, String occurrenceplace, String place,
                        String process_date, String process_remark, String processingresults,
                        String schoolname, String severitylevel, String sid,
                        String source, String state, String statename, String type,String typeSid,
                        List<AccidentFile> allfiles) {
        this.city = city;
        this.confirm_result = confirm_result;
        this.create_date = create_date;
        this.deathtoll = deathtoll;
        this.description = description;
        this.district = district;
        this.economicloss = economicloss;
        this.injurednumber = injurednumber;
        this.nature = nature;
        this.occurrence_date = occurrence_date;
        this.occurrenceplace = occurrenceplace;
        this.place = place;
        this.process_date = process_date;
        this.process_remark = process_remark;
        this.processingresults = processingresults;
        this.schoolname = schoolname;
        this.severitylevel = severitylevel;
        this.sid = sid;
        this.source = source;
        this.state = state;
        this.statename = statename;
        this.type = type;
        this.typeSid = typeSid;
        this.allfiles = allfiles;
    }

    public String getTypeSid() {
        return typeSid;
    }

    public void setTypeSid(String typeSid) {
        this.typeSid = typeSid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getConfirm_result() {
        return confirm_result;
    }

    public void setConfirm_result(String confirm_result) {
        this.confirm_result = confirm_result;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getDeathtoll() {
        return deathtoll;
    }

    public void setDeathtoll(String deathtoll) {
        this.deathtoll = deathtoll;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getEconomicloss() {
        return economicloss;
    }

    public void setEconomicloss(String economicloss) {
        this.economicloss = economicloss;
    }

    public String getInjurednumber() {
        return injurednumber;
    }

    public void setInjurednumber(String injurednumber) {
        this.injurednumber = injurednumber;
    }

    public String getNature() {
        return nature;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public String getOccurrence_date() {
        return occurrence_date;
    }

    public void setOccurrence_date(String occurrence_date) {
        this.occurrence_date = occurrence_date;
    }

    public String getOccurrenceplace() {
        return occurrenceplace;
    }

    public void setOccurrenceplace(String occurrenceplace) {
        this.occurrenceplace = occurrenceplace;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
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

    public String getProcessingresults() {
        return processingresults;
    }

    public void setProcessingresults(String processingresults) {
        this.processingresults = processingresults;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getSeveritylevel() {
        return severitylevel;
    }

    public void setSeveritylevel(String severitylevel) {
        this.severitylevel = severitylevel;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getState() {
        return state;
    }

    /**
     * state and statename are stored separately; changing one does not update the other.
     */
    public void setState(String state) {
        this.state = state;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<AccidentFile> getAllfiles() {
        // Returns the list object held in the field itself, not a copy.
        return allfiles;
    }

    public void setAllfiles(List<AccidentFile> allfiles) {
        // Stores the caller's list itself, so later changes to that list are visible through
        // getAllfiles.
        this.allfiles = allfiles;
    }
}
