/*
 * Holds one person's member entry: a numeric user id, two name strings, a type code, an identity
 * number and a mobile number. Values are set through the six-argument constructor or one setter at
 * a time. Nothing is checked or normalised, so every string is kept exactly as given. The
 * no-argument constructor leaves both int fields at 0 and the strings null.
 */
package com.cynemex.safeschool.entity;

public class SafeMemberInfo {

    private int user_sid;
    private String real_name;
    private int member_type;
    private String display_name;
    /**
     * The identity number and mobile are Strings, not numbers, so leading zeros and non-digit
     * characters are kept unchanged.
     */
    private String id_no;
    private String mobile;

    public SafeMemberInfo(){

    }

    /**
     * Parameters are positional, and the adjacent Strings share one type, so swapping real_name
     * and display_name, for example, compiles without complaint.
     */
    public SafeMemberInfo(int user_sid, String real_name, int member_type, String display_name, String id_no, String mobile) {
        this.user_sid = user_sid;
        this.real_name = real_name;
        this.member_type = member_type;
        this.display_name = display_name;
        this.id_no = id_no;
        this.mobile = mobile;
    }

    public int getUser_sid() {
        return user_sid;
    }

    public void setUser_sid(int user_sid) {
        this.user_sid = user_sid;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public int getMember_type() {
        return member_type;
    }

    public void setMember_type(int member_type) {
        this.member_type = member_type;
    }

    public String getDisplay_name() {
        return display_name;
    }

    public void setDisplay_name(String display_name) {
        this.display_name = display_name;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
