/*
 * Carries one user's permission profile: nine independent boolean flags plus two int codes, role
 * and show_level. Nothing ties the flags to each other or to role, so several flags can be true at
 * once and role can disagree with them; keeping them consistent is up to the caller. The
 * no-argument constructor leaves every flag false and both codes at 0. The eleven-argument
 * constructor sets all values in one call.
 */
package com.cynemex.safeschool.entity;

public class PowerInfo {

    /**
     * Boolean accessors follow the isIs_x / setIs_x pattern. Standard bean introspection turns
     * isIs_admin into the property name is_admin, which matches the field name. This keeps
     * getter-based and field-based binding on the same keys.
     */
    private boolean is_admin;
    private boolean is_edb;
    private boolean is_group_deputy_leader;
    private boolean is_group_leader;
    private boolean is_group_member;
    private boolean is_school;
    private boolean is_student;
    private boolean is_sys_manager;
    private boolean is_teacher;
    /**
     * Stays 0 after the no-argument constructor, which lies outside the 1–4 codes listed beside
     * it. Code that branches on role needs a path for 0.
     */
    private int role;  //1 市领导   2 教育局  3 学校  4人员
    /**
     * Likewise 0 when unset, which is neither of the two listed template codes.
     */
    private int show_level;  //  1 市级模板  2 校级模板

    public PowerInfo(){

    }

    /**
     * All nine booleans are positional and share one type, so swapping two arguments still
     * compiles and silently sets the wrong permission. Keep calls in the exact declaration order.
     */
    public PowerInfo(boolean is_admin, boolean is_edb, boolean is_group_deputy_leader, boolean is_group_leader, boolean is_group_member, boolean is_school, boolean is_student, boolean is_sys_manager, boolean is_teacher, int role, int show_level) {
        this.is_admin = is_admin;
        this.is_edb = is_edb;
        this.is_group_deputy_leader = is_group_deputy_leader;
        this.is_group_leader = is_group_leader;
        this.is_group_member = is_group_member;
        this.is_school = is_school;
        this.is_student = is_student;
        this.is_sys_manager = is_sys_manager;
        this.is_teacher = is_teacher;
        this.role = role;
        this.show_level = show_level;
    }

    public boolean isIs_admin() {
        return is_admin;
    }

    public void setIs_admin(boolean is_admin) {
        this.is_admin = is_admin;
    }

    public boolean isIs_edb() {
        return is_edb;
    }

    public void setIs_edb(boolean is_edb) {
        this.is_edb = is_edb;
    }

    public boolean isIs_group_deputy_leader() {
        return is_group_deputy_leader;
    }

    public void setIs_group_deputy_leader(boolean is_group_deputy_leader) {
        this.is_group_deputy_leader = is_group_deputy_leader;
    }

    public boolean isIs_group_leader() {
        return is_group_leader;
    }

    public void setIs_group_leader(boolean is_group_leader) {
        this.is_group_leader = is_group_leader;
    }

    public boolean isIs_group_member() {
        return is_group_member;
    }

    public void setIs_group_member(boolean is_group_member) {
        this.is_group_member = is_group_member;
    }

    public boolean isIs_school() {
        return is_school;
    }

    public void setIs_school(boolean is_school) {
        this.is_school = is_school;
    }

    public boolean isIs_student() {
        return is_student;
    }

    public void setIs_student(boolean is_student) {
        this.is_student = is_student;
    }

    public boolean isIs_sys_manager() {
        return is_sys_manager;
    }

    public void setIs_sys_manager(boolean is_sys_manager) {
        this.is_sys_manager = is_sys_manager;
    }

    public boolean isIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(boolean is_teacher) {
        this.is_teacher = is_teacher;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getShow_level() {
        return show_level;
    }

    public void setShow_level(int show_level) {
        this.show_level = show_level;
    }
}
