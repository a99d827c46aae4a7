/*
 * Plain holder for four String account fields, which are set through the constructor or setters
 * and read back unchanged, with no validation or formatting.
 */
package com.cynemex.safeschool.entity;

public class AccountInfo {

    private String safe_key;
    private String real_name;
    private String id_no;
    private String school_name;

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public AccountInfo() {
    }

    /**
     * Four String parameters in a fixed order; swapping any two still compiles, so a call must
     * follow safe_key, real_name, id_no, school_name.
     */
    public AccountInfo(String safe_key, String real_name, String id_no, String school_name) {
        this.safe_key = safe_key;
        this.real_name = real_name;
        this.id_no = id_no;
        this.school_name = school_name;
    }

    public String getSafe_key() {
        return safe_key;
    }

    public void setSafe_key(String safe_key) {
        this.safe_key = safe_key;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }
}
