/*
 * Holds one hazard entry with numeric ids for type, place, leader, grade and creator next to their
 * display texts, several dates kept as strings, a day count and two attachment lists that share
 * the nested AllfilesBean type. It is filled either by setters after the no-arg constructor or in
 * one step by the 26-argument constructor, and no value is checked or converted on the way in.
 * Compared with DangerManagementAllInfo, the id here is an int and field names are lower case with
 * underscores.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

public class DangerManagementInfo {

    /**
     * Primitive int, so 0 is what an unset record reports.
     */
    private int sid;
    /**
     * Text kept apart from the int sid; nothing ties the two together.
     */
    private String no;
    /**
     * Numeric type code stored independently of typename; changing one leaves the other as it was.
     */
    private int danger_type;
    private int place_sid;
    /**
     * Numeric id held independently of leader_name; nothing keeps the two consistent.
     */
    private int leader_uid;
    /**
     * Numeric grade kept apart from gradename, with no range check on the int.
     */
    private int grade;
    private String create_date;
    private String report_date;
    private String leader_date;
    private String leader_name;
    private String govern_date;
    private String description;
    private String typename;
    private String statename;
    private String placename;
    private String gradename;
    /**
     * Numeric creator id held independently of create_user_name.
     */
    private int create_uid;
    private String create_user_name;
    private String db_name;
    private String supervise_date;
    /**
     * Null until set; the no-arg constructor creates no list.
     */
    private List<AllfilesBean> allfiles;
    /**
     * Declared after allfiles, and the full constructor follows this order, so days is passed
     * between allfiles and back_time.
     */
    private int days;
    private String back_time;
    private String handle_name;
    private String handle_time;
    /**
     * Uses the same AllfilesBean element type as allfiles, so entries can move between the lists
     * without conversion, and only the field holding them tells which kind they are.
     */
    private List<AllfilesBean> governmentfiles;

    /**
     * Returns 0 both for a zero count and for a record whose count was never set.
     */
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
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

    public int getDanger_type() {
        return danger_type;
    }

    public void setDanger_type(int danger_type) {
        this.danger_type = danger_type;
    }

    public int getPlace_sid() {
        return place_sid;
    }

    public void setPlace_sid(int place_sid) {
        this.place_sid = place_sid;
    }

    public int getLeader_uid() {
        return leader_uid;
    }

    public void setLeader_uid(int leader_uid) {
        this.leader_uid = leader_uid;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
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

    public String getLeader_date() {
        return leader_date;
    }

    public void setLeader_date(String leader_date) {
        this.leader_date = leader_date;
    }

    public String getLeader_name() {
        return leader_name;
    }

    public void setLeader_name(String leader_name) {
        this.leader_name = leader_name;
    }

    public String getGovern_date() {
        return govern_date;
    }

    public void setGovern_date(String govern_date) {
        this.govern_date = govern_date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }

    public String getPlacename() {
        return placename;
    }

    public void setPlacename(String placename) {
        this.placename = placename;
    }

    public String getGradename() {
        return gradename;
    }

    public void setGradename(String gradename) {
        this.gradename = gradename;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public void setCreate_user_name(String create_user_name) {
        this.create_user_name = create_user_name;
    }

    public String getDb_name() {
        return db_name;
    }

    public void setDb_name(String db_name) {
        this.db_name = db_name;
    }

    public String getSupervise_date() {
        return supervise_date;
    }

    public void setSupervise_date(String supervise_date) {
        this.supervise_date = supervise_date;
    }

    /**
     * Returns the stored list itself, so changes through the result alter this record.
     */
    public List<AllfilesBean> getAllfiles() {
        return allfiles;
    }

    /**
     * Stores the reference without copying it.
     */
    public void setAllfiles(List<AllfilesBean> allfiles) {
        this.allfiles = allfiles;
    }

    public String getBack_time() {
        return back_time;
    }

    public void setBack_time(String back_time) {
        this.back_time = back_time;
    }

    public String getHandle_name() {
        return handle_name;
    }

    public void setHandle_name(String handle_name) {
        this.handle_name = handle_name;
    }

    public String getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(String handle_time) {
        this.handle_time = handle_time;
    }

    public List<AllfilesBean> getGovernmentfiles() {
        return governmentfiles;
    }

    public void setGovernmentfiles(List<AllfilesBean> governmentfiles) {
        this.governmentfiles = governmentfiles;
    }

    /**
     * Static nested attachment entry used by both allfiles and governmentfiles; it has no link to
     * an outer instance and starts with ints at 0 and Strings at null.
     */
    public static class AllfilesBean {

        private int sid;
        private String name;
        private String path;
        private int type;
        private int relation_sid;
        private int size;
        private String create_date;
        /**
         * Typed String here, unlike the Object-typed remark1 in the image entries of
         * DangerManagementAllInfo.
         */
        private String remark1;

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getRelation_sid() {
            return relation_sid;
        }

        public void setRelation_sid(int relation_sid) {
            this.relation_sid = relation_sid;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public String getRemark1() {
            return remark1;
        }

        public void setRemark1(String remark1) {
            this.remark1 = remark1;
        }

        public AllfilesBean() {
        }

        /**
         * Positional arguments with four ints mixed among Strings, so swapping type and size
         * compiles and stores them in the wrong fields.
         */
        public AllfilesBean(int sid, String name, String path, int type, int relation_sid, int size, String create_date, String remark1) {
            this.sid = sid;
            this.name = name;
            this.path = path;
            this.type = type;
            this.relation_sid = relation_sid;
            this.size = size;
            this.create_date = create_date;
            this.remark1 = remark1;
        }
    }

    /**
     * Leaves every int at 0 and every String and list null.
     */
    public DangerManagementInfo() {
    }

    /**
     * Seven ints and seventeen Strings are passed by position, so swapping place_sid and
     * leader_uid, or two neighbouring dates, compiles silently.
     */
    public DangerManagementInfo(int sid, String no, int danger_type, int place_sid, int leader_uid, int grade, String create_date, String report_date, String leader_date, String leader_name, String govern_date, String description, String typename, String statename, String placename, String gradename, int create_uid, String create_user_name, String db_name, String supervise_date, List<AllfilesBean> allfiles, int days, String back_time, String handle_name, String handle_time, List<AllfilesBean> governmentfiles) {
        this.sid = sid;
        this.no = no;
        this.danger_type = danger_type;
        this.place_sid = place_sid;
        this.leader_uid = leader_uid;
        this.grade = grade;
        this.create_date = create_date;
        this.report_date = report_date;
        this.leader_date = leader_date;
        this.leader_name = leader_name;
        this.govern_date = govern_date;
        this.description = description;
        this.typename = typename;
        this.statename = statename;
        this.placename = placename;
        this.gradename = gradename;
        this.create_uid = create_uid;
        this.create_user_name = create_user_name;
        this.db_name = db_name;
        this.supervise_date = supervise_date;
        // Both attachment lists are stored by reference, so the caller still shares them.
        this.allfiles = allfiles;
        this.days = days;
        this.back_time = back_time;
        this.handle_name = handle_name;
        this.handle_time = handle_time;
        this.governmentfiles = governmentfiles;
    }
}
