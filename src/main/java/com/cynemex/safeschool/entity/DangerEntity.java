/*
 * Carries one danger record as twenty-six private fields. It can be built empty and filled through
 * setters, or in one call through the 26-argument constructor, which assigns every field. Each
 * getter returns its field and each setter overwrites it, with no checks and no derived values.
 * Fields such as is_overdue, show_time and show_color therefore hold only what a caller put there.
 */
package com.cynemex.safeschool.entity;

public class DangerEntity {
    /**
     * Several values come in code and text pairs: danger_type/typename, place_sid/placename,
     * create_uid/creater_name, leader_uid/leader_name and grade/gradename. Nothing here keeps a
     * pair in step, so changing one half through its setter leaves the other half stale.
     */
    private int sid;
    private String no;
    private String description;
    private int danger_type;
    private String typename;
    private int place_sid;
    private String placename;
    private int create_uid;
    private String creater_name;
    /**
     * Every date here is a String that this class never parses, compares or sets automatically.
     */
    private String create_date;
    private String report_date;
    private int leader_uid;
    private String leader_name;
    private String leader_date;


    /**
     * Although it is declared apart from its neighbours, it is handled like them, and the
     * constructor takes it right after leader_date.
     */
    private String state_name;
    //等级
    private int grade;
    private String gradename;

    //治理完成时间
    private String govern_date;
    //整改责任人
    private String handler_man;
    //联系电话
    private String handler_mobile;


    private String handler_date;

    //是否超期
    private boolean is_overdue;
    /**
     * show_time and show_color are plain Strings with no link to any other field, and this class
     * never computes them.
     */
    private String show_time;
    private String show_color;
    private String db_name;
    private String supervise_date;

    /**
     * Leaves the int fields at 0, the Strings at null and is_overdue false until setters run.
     */
    public DangerEntity() {

    }

    /**
     * Arguments must follow this exact parameter order. Many neighbouring parameters share a type,
     * such as the run of Strings from govern_date to handler_date, so swapping two of them still
     * compiles but stores each value in the wrong field. For example, passing handler_mobile
     * before handler_man puts the phone text into handler_man.
     */
    public DangerEntity(int sid, String no, String description,
                        int danger_type, String typename, int place_sid, String placename,
                        int create_uid, String creater_name, String create_date, String report_date,
                        int leader_uid, String leader_name, String leader_date, String state_name,
                        int grade, String gradename, String govern_date, String handler_man,
                        String handler_mobile, String handler_date, boolean is_overdue, String show_time,
                        String show_color, String db_name,String supervise_date) {
        this.sid = sid;
        this.no = no;
        this.description = description;
        this.danger_type = danger_type;
        this.typename = typename;
        this.place_sid = place_sid;
        this.placename = placename;
        this.create_uid = create_uid;
        this.creater_name = creater_name;
        this.create_date = create_date;
        this.report_date = report_date;
        this.leader_uid = leader_uid;
        this.leader_name = leader_name;
        this.leader_date = leader_date;
        this.state_name = state_name;
        this.grade = grade;
        this.gradename = gradename;
        this.govern_date = govern_date;
        this.handler_man = handler_man;
        this.handler_mobile = handler_mobile;
        this.handler_date = handler_date;
        this.is_overdue = is_overdue;
        this.show_time = show_time;
        this.show_color = show_color;
        this.db_name = db_name;
        this.supervise_date = supervise_date;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDanger_type() {
        return danger_type;
    }

    public void setDanger_type(int danger_type) {
        this.danger_type = danger_type;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getPlace_sid() {
        return place_sid;
    }

    public void setPlace_sid(int place_sid) {
        this.place_sid = place_sid;
    }

    public String getPlacename() {
        return placename;
    }

    public void setPlacename(String placename) {
        this.placename = placename;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    /**
     * The state_name accessors sit between create_uid's getter and setter; their position in the
     * class has no effect on behaviour.
     */
    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public String getCreater_name() {
        return creater_name;
    }

    public void setCreater_name(String creater_name) {
        this.creater_name = creater_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getReport_date() {
        return report_date;
    }

    public void setReport_date(String report_date) {
        this.report_date = report_date;
    }

    public int getLeader_uid() {
        return leader_uid;
    }

    public void setLeader_uid(int leader_uid) {
        this.leader_uid = leader_uid;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public void setLeader_name(String leader_name) {
        this.leader_name = leader_name;
    }

    public String getLeader_date() {
        return leader_date;
    }

    public void setLeader_date(String leader_date) {
        this.leader_date = leader_date;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public String getGovern_date() {
        return govern_date;
    }

    public void setGovern_date(String govern_date) {
        this.govern_date = govern_date;
    }

    public String getHandler_man() {
        return handler_man;
    }

    public void setHandler_man(String handler_man) {
        this.handler_man = handler_man;
    }

    public String getHandler_mobile() {
        return handler_mobile;
    }

    public void setHandler_mobile(String handler_mobile) {
        this.handler_mobile = handler_mobile;
    }

    public String getHandler_date() {
        return handler_date;
    }

    public void setHandler_date(String handler_date) {
        this.handler_date = handler_date;
    }

    public boolean isIs_overdue() {
        return is_overdue;
    }

    public void setIs_overdue(boolean is_overdue) {
        this.is_overdue = is_overdue;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getShow_color() {
        return show_color;
    }

    public void setShow_color(String show_color) {
        this.show_color = show_color;
    }

    public String getDb_name() {
        return db_name;
    }

    public void setDb_name(String db_name) {
        this.db_name = db_name;
    }

    /**
     * supervise_date is last in both the field list and the constructor. The constructor keeps one
     * parameter per field, so a new field also needs a new parameter there if that constructor is
     * to keep setting every field.
     */
    public String getSupervise_date() {
        return supervise_date;
    }

    public void setSupervise_date(String supervise_date) {
        this.supervise_date = supervise_date;
    }
}
