/*
 * Holds one leave request as a plain serializable record: the requester and class, the type and
 * reason, the period, the approval outcome, the class teacher and bookkeeping times. Every field
 * is private and reached only through its own getter and setter, which store and return values
 * unchanged, with no checks or conversion. Being Serializable, an instance can be passed whole in
 * an Intent extra or Bundle.
 */
package com.cynemex.safeschool.ui.activity.complex;

import java.io.Serializable;

public class LeaveInfo implements Serializable {
    /**
     * Numeric ids default to 0 when never set, so 0 cannot be told apart from a missing value
     * here.
     */
    private int sid;
    /**
     * The code and its display text are stored side by side, and setting one never updates the
     * other. A caller that changes leave_type must also set leave_typeStr itself.
     */
    private int leave_type;
    private String leave_typeStr;
    private int user_sid;
    private String user_name;
    private String user_number;
    private String user_class;
    private int school_sid;
    private String leave_reason;
    /**
     * Kept as text. No date parsing happens in this class, so range_date and the other time fields
     * hold exactly what the caller stored.
     */
    private String range_date;
    //请假时长
    private String leave_duration;
    //审批人id
    private int approval_user_sid;
    //审批人姓名
    private String approval_user_name;
    private String approval_date;
    /**
     * Paired with approval_stateStr in the same way as leave_type, and just as independent:
     * neither setter touches the other field.
     */
    private int approval_state;
    private String approval_stateStr;
    private String approval_comments;
    private String create_time;
    private String update_time;
    /**
     * An int flag rather than a boolean; this class gives its values no meaning and never filters
     * on it.
     */
    private int is_delete;
    //班主任id
    private int class_teacher_sid;
    //班主任姓名
    private String class_teacher_name;

    /**
     * star_time and end_time are separate from range_date and are not checked against it or
     * against each other.
     */
    private String star_time;
    private String end_time;

    /**
     * Getters hand back the stored value as is, so a string field that was never set returns null.
     */
    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getLeave_type() {
        return leave_type;
    }

    public void setLeave_type(int leave_type) {
        this.leave_type = leave_type;
    }

    public String getLeave_typeStr() {
        return leave_typeStr;
    }

    public void setLeave_typeStr(String leave_typeStr) {
        this.leave_typeStr = leave_typeStr;
    }

    public int getUser_sid() {
        return user_sid;
    }

    public void setUser_sid(int user_sid) {
        this.user_sid = user_sid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public String getUser_class() {
        return user_class;
    }

    public void setUser_class(String user_class) {
        this.user_class = user_class;
    }

    public int getSchool_sid() {
        return school_sid;
    }

    public void setSchool_sid(int school_sid) {
        this.school_sid = school_sid;
    }

    public String getLeave_reason() {
        return leave_reason;
    }

    public void setLeave_reason(String leave_reason) {
        this.leave_reason = leave_reason;
    }

    public String getRange_date() {
        return range_date;
    }

    public void setRange_date(String range_date) {
        this.range_date = range_date;
    }

    public String getLeave_duration() {
        return leave_duration;
    }

    public void setLeave_duration(String leave_duration) {
        this.leave_duration = leave_duration;
    }

    public int getApproval_user_sid() {
        return approval_user_sid;
    }

    public void setApproval_user_sid(int approval_user_sid) {
        this.approval_user_sid = approval_user_sid;
    }

    public String getApproval_user_name() {
        return approval_user_name;
    }

    public void setApproval_user_name(String approval_user_name) {
        this.approval_user_name = approval_user_name;
    }

    public String getApproval_date() {
        return approval_date;
    }

    public void setApproval_date(String approval_date) {
        this.approval_date = approval_date;
    }

    public int getApproval_state() {
        return approval_state;
    }

    public void setApproval_state(int approval_state) {
        this.approval_state = approval_state;
    }

    public String getApproval_comments() {
        return approval_comments;
    }

    public void setApproval_comments(String approval_comments) {
        this.approval_comments = approval_comments;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getClass_teacher_sid() {
        return class_teacher_sid;
    }

    public void setClass_teacher_sid(int class_teacher_sid) {
        this.class_teacher_sid = class_teacher_sid;
    }

    public String getClass_teacher_name() {
        return class_teacher_name;
    }

    public void setClass_teacher_name(String class_teacher_name) {
        this.class_teacher_name = class_teacher_name;
    }

    public String getApproval_stateStr() {
        return approval_stateStr;
    }

    public void setApproval_stateStr(String approval_stateStr) {
        this.approval_stateStr = approval_stateStr;
    }

    public String getStar_time() {
        return star_time;
    }

    public void setStar_time(String star_time) {
        this.star_time = star_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
