/*
 * Carries one hazard record as plain mutable state: place and school text, description, type and
 * grade, creator, handling and acceptance details, state flags, a day count and two lists of
 * attached image entries. Every value is stored exactly as passed in, and no accessor parses,
 * checks or converts anything, so dates and flags stay strings whose format the caller decides. An
 * instance is built either empty and filled through setters, or all at once through the
 * 28-argument constructor. The two nested image classes are static, hold no link to an outer
 * instance and can be created on their own.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

/**
 * 描述：隐患资料信息bean
 */
public class DangerManagementAllInfo {

    /**
     * String id, unlike the int sid of the nested image entries; capitalized fields like this one
     * are assigned in their setters without this., which works only because each parameter name
     * differs from the field in case.
     */
    private String Sid;
    private String city;
    private String district;
    private String schoolname;
    private String Description;
    /**
     * Kept independently of Type: setting one never updates the other, so a record can carry a
     * type name that no longer matches its code.
     */
    private String TypeName;
    private String GradeName;
    private String CreateUser;
    private String CreateDate;
    private String DoTime;
    private String HandleRemark;
    private String HandleUser;
    private String LastDate;
    private String yanshou_date;
    private String LeaderUser;
    /**
     * Independent of State in the same way as TypeName and Type; nothing keeps the two in step.
     */
    private String StateName;
    /**
     * A String, not a boolean, so any text or null is accepted and the reader must agree on the
     * values it compares against.
     */
    private String IsPast;
    /**
     * Same as IsPast: free text with no check, defaulting to null.
     */
    private String IsSupervise;
    private String State;
    private String Type;
    private  String mobile;
    private String govern_date;
    /**
     * Primitive int, so it reads 0 both when never set and when truly zero; the two cases cannot
     * be told apart.
     */
    private  int days;


    private String db_name;
    private String db_date;

    private String progress;//整改过程
    /**
     * Null until set, because neither constructor nor field initializer creates a list; readers
     * must check for null before iterating.
     */
    private List<DangerImageBean> DangerImage;
    /**
     * Null until set, like DangerImage.
     */
    private List<ProcessImageBean> ProcessImage;

    public String getSid() {
        return Sid;
    }

    /**
     * If the parameter were renamed to Sid, this line would assign the parameter to itself and the
     * field would stay null with no compile error.
     */
    public void setSid(String sid) {
        Sid = sid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getTypeName() {
        return TypeName;
    }

    public void setTypeName(String typeName) {
        TypeName = typeName;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String gradeName) {
        GradeName = gradeName;
    }

    public String getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(String createUser) {
        CreateUser = createUser;
    }

    public String getCreateDate() {
        return CreateDate;
    }

    public void setCreateDate(String createDate) {
        CreateDate = createDate;
    }

    public String getDoTime() {
        return DoTime;
    }

    public void setDoTime(String doTime) {
        DoTime = doTime;
    }

    public String getHandleRemark() {
        return HandleRemark;
    }

    public void setHandleRemark(String handleRemark) {
        HandleRemark = handleRemark;
    }

    public String getHandleUser() {
        return HandleUser;
    }

    public void setHandleUser(String handleUser) {
        HandleUser = handleUser;
    }

    public String getLastDate() {
        return LastDate;
    }

    public void setLastDate(String lastDate) {
        LastDate = lastDate;
    }

    public String getYanshou_date() {
        return yanshou_date;
    }

    public void setYanshou_date(String yanshou_date) {
        this.yanshou_date = yanshou_date;
    }

    public String getLeaderUser() {
        return LeaderUser;
    }

    public void setLeaderUser(String leaderUser) {
        LeaderUser = leaderUser;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getIsPast() {
        return IsPast;
    }

    public void setIsPast(String isPast) {
        IsPast = isPast;
    }

    public String getIsSupervise() {
        return IsSupervise;
    }

    public void setIsSupervise(String isSupervise) {
        IsSupervise = isSupervise;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }



    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getGovern_date() {
        return govern_date;
    }

    public void setGovern_date(String govern_date) {
        this.govern_date = govern_date;
    }

    /**
     * Returns 0 for a record built with the no-arg constructor and never given a count.
     */
    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }





    public String getDb_name() {
        return db_name;
    }

    public void setDb_name(String db_name) {
        this.db_name = db_name;
    }

    public String getDb_date() {
        return db_date;
    }

    public void setDb_date(String db_date) {
        this.db_date = db_date;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }


    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this record.
     */
    public List<DangerImageBean> getDangerImage() {
        return DangerImage;
    }

    /**
     * Keeps the caller's list reference without copying it; later edits to that list by the caller
     * show up here.
     */
    public void setDangerImage(List<DangerImageBean> dangerImage) {
        DangerImage = dangerImage;
    }

    /**
     * Returns the live list, as getDangerImage does.
     */
    public List<ProcessImageBean> getProcessImage() {
        return ProcessImage;
    }

    public void setProcessImage(List<ProcessImageBean> processImage) {
        ProcessImage = processImage;
    }



    /**
     * Static nested entry for one hazard image; int fields start at 0 and String or Object fields
     * at null until set. It has the same fields as ProcessImageBean but is a separate type, so one
     * cannot be placed in a list declared for the other.
     */
    public static class DangerImageBean {

        private int sid;
        private String name;
        private String path;
        private int type;
        /**
         * Plain int with no link enforced to any record id; matching it to a hazard is up to the
         * code that reads it.
         */
        private int relation_sid;
        private int size;
        private String create_date;
        /**
         * Declared as Object, so it can hold any type and callers must check with instanceof
         * before casting; the attachment entry in DangerManagementInfo declares the same field as
         * String.
         */
        private Object remark1;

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

        public Object getRemark1() {
            return remark1;
        }

        public void setRemark1(Object remark1) {
            this.remark1 = remark1;
        }

        public DangerImageBean() {
        }

        /**
         * Arguments are positional and four ints (sid, type, relation_sid, size) sit among
         * Strings, so swapping type and size still compiles and silently stores wrong values.
         */
        public DangerImageBean(int sid, String name, String path, int type, int relation_sid, int size, String create_date, Object remark1) {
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
     * Static nested entry for one process image with fields identical to DangerImageBean; turning
     * one into the other means copying each field by hand.
     */
    public static class ProcessImageBean {

        private int sid;
        private String name;
        private String path;
        private int type;
        private int relation_sid;
        private int size;
        private String create_date;
        private Object remark1;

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

        public Object getRemark1() {
            return remark1;
        }

        public void setRemark1(Object remark1) {
            this.remark1 = remark1;
        }

        public ProcessImageBean() {
        }

        /**
         * Same argument order as the DangerImageBean constructor; every field is assigned directly
         * with no checks.
         */
        public ProcessImageBean(int sid, String name, String path, int type, int relation_sid, int size, String create_date, Object remark1) {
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
     * Leaves every String and both lists null and days at 0.
     */
    public DangerManagementAllInfo() {
    }

    /**
     * Takes 25 Strings, one int and two lists in field order, so swapping two neighbouring String
     * arguments compiles without warning and stores values in the wrong fields.
     */
    public DangerManagementAllInfo(String sid, String city, String district, String schoolname, String description, String typeName, String gradeName, String createUser, String createDate, String doTime, String handleRemark, String handleUser, String lastDate, String yanshou_date, String leaderUser, String stateName, String isPast, String isSupervise, String state, String type, String mobile, String govern_date, int days, String db_name, String db_date, String progress, List<DangerImageBean> dangerImage, List<ProcessImageBean> processImage) {
        Sid = sid;
        this.city = city;
        this.district = district;
        this.schoolname = schoolname;
        Description = description;
        TypeName = typeName;
        GradeName = gradeName;
        CreateUser = createUser;
        CreateDate = createDate;
        DoTime = doTime;
        HandleRemark = handleRemark;
        HandleUser = handleUser;
        LastDate = lastDate;
        this.yanshou_date = yanshou_date;
        LeaderUser = leaderUser;
        StateName = stateName;
        IsPast = isPast;
        IsSupervise = isSupervise;
        State = state;
        Type = type;
        this.mobile = mobile;
        this.govern_date = govern_date;
        this.days = days;
        this.db_name = db_name;
        this.db_date = db_date;
        this.progress = progress;
        // Both lists are stored by reference, so the caller and this record share them after
        // construction.
        DangerImage = dangerImage;
        ProcessImage = processImage;
    }
}
