/*
 * Holds one user's profile as plain mutable fields, with a getter and setter for each field and a
 * nested PowerInfoBean of role flags. Nothing in the class validates, derives or links the values,
 * so any rule about them belongs to whoever fills or reads the object. Identifiers are split by
 * type: sid and school_sid are strings, while the region, campus and class ids are ints. Comparing
 * across the two kinds therefore needs a conversion. Getters hand back the stored references, so a
 * caller that edits a returned list changes this object's state.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

/**
 * @功能 用户信息
 */
@SuppressWarnings("all")
public class UserInfo {
    /**
     * Text fields stay null until their setter runs, so readers must handle a missing value.
     */
    private String rolename;
    private String mobile;//手机号
    private String email;//邮箱
    private String orgname;
    private String real_name;
    private String position;
    private String id_no;
    private String school_name;
    private String head_icon;
    private String school_sid;
    private String sid;
    /**
     * The int ids and codes start at 0 when they are never set. For example, an unset manage_level
     * reads 0, which is outside the 1 to 4 range noted below, so 0 cannot be told apart from a
     * value that was never supplied.
     */
    private int area_sid;
    private int city_sid;
    private int safe_role;
    private int province_sid;
    private int xueyuan_sid;
    private int yuanxi_sid;
    private int zhuanye_sid;
    private int banji_sid;
    private int manage_level;//1:学校；2:区；3:市；4:省
    //注册类型（1.邀请注册；2.申请注册）
    private int register_type;
    //用户类型（1.学校用户；2.监管用户）
    private int user_type;
    //学校类型（学校类别：1，幼儿园；2，小学；3，初中；4，中学；5，高中；6，大学。）
    private int school_type;
    //学校性质（1、公立学校；2、民办学校）
    private int school_category;
    private String safe_key;
    //1是通过初始密码登录的
    private int need_set_pwd;
    //地图位置 3D或2D
    private String mapPath;
    //1.国土局 2.规资局
    private int filter_type;
    private int filter_sid;
    private int edb_sid;//教育部的校区id
    //3d相关的信息
    private double lng;//经度
    private double lat;//纬度
    /**
     * Stored as an int rather than a boolean, so callers compare it against a number. It stays 0
     * if never set.
     */
    private int switch_3d;
    private String map_mark;//地图标识
    private String map_src;//地图模式获取地址
    private String TopImg;//背景图

    /**
     * Stays null until setPower_info is called, so reading a flag through getPower_info() needs a
     * null check first.
     */
    private PowerInfoBean power_info;
    /**
     * Null until setMenutree runs. The getter returns this same list, not a copy.
     */
    private List<MenutreeBean> Menutree;

    private List<Integer> power_point;//权限集合

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOrgname() {
        return orgname;
    }

    public void setOrgname(String orgname) {
        this.orgname = orgname;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }


    /**
     * sid is held as a String, unlike int ids such as area_sid, so compare it with equals rather
     * than ==. Its setter appears further down, after the power_point accessors.
     */
    public String getSid() {
        return sid;
    }
    public int getSafe_role() {
        return safe_role;
    }

    public void setSafe_role(int safe_role) {
        this.safe_role = safe_role;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public List<Integer> getPower_point() {
        return power_point;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here too.
     */
    public void setPower_point(List<Integer> power_point) {
        this.power_point = power_point;
    }


    public void setSid(String sid) {
        this.sid = sid;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getId_no() {
        return id_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public int getRegister_type() {
        return register_type;
    }

    public void setRegister_type(int register_type) {
        this.register_type = register_type;
    }

    public int getManage_level() {
        return manage_level;
    }

    public void setManage_level(int manage_level) {
        this.manage_level = manage_level;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public int getProvince_sid() {
        return province_sid;
    }

    public void setProvince_sid(int province_sid) {
        this.province_sid = province_sid;
    }

    public int getArea_sid() {
        return area_sid;
    }

    public void setArea_sid(int area_sid) {
        this.area_sid = area_sid;
    }

    public int getCity_sid() {
        return city_sid;
    }

    public void setCity_sid(int city_sid) {
        this.city_sid = city_sid;
    }

    /**
     * school_sid is a String like sid, while the finer campus ids below are ints.
     */
    public String getSchool_sid() {
        return school_sid;
    }

    public void setSchool_sid(String school_sid) {
        this.school_sid = school_sid;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getHead_icon() {
        return head_icon;
    }

    public void setHead_icon(String head_icon) {
        this.head_icon = head_icon;
    }

    public int getXueyuan_sid() {
        return xueyuan_sid;
    }

    public void setXueyuan_sid(int xueyuan_sid) {
        this.xueyuan_sid = xueyuan_sid;
    }

    public int getYuanxi_sid() {
        return yuanxi_sid;
    }

    public void setYuanxi_sid(int yuanxi_sid) {
        this.yuanxi_sid = yuanxi_sid;
    }

    public int getZhuanye_sid() {
        return zhuanye_sid;
    }

    public void setZhuanye_sid(int zhuanye_sid) {
        this.zhuanye_sid = zhuanye_sid;
    }

    public int getBanji_sid() {
        return banji_sid;
    }

    public void setBanji_sid(int banji_sid) {
        this.banji_sid = banji_sid;
    }

    public int getEdb_sid() {
        return edb_sid;
    }

    public void setEdb_sid(int edb_sid) {
        this.edb_sid = edb_sid;
    }

    public int getSchool_type() {
        return school_type;
    }

    public void setSchool_type(int school_type) {
        this.school_type = school_type;
    }

    public int getSchool_category() {
        return school_category;
    }

    public void setSchool_category(int school_category) {
        this.school_category = school_category;
    }

    /**
     * Returns the stored value unchanged. Nothing in this class resets it, so it only changes when
     * a caller sets it again.
     */
    public int getNeed_set_pwd() {
        return need_set_pwd;
    }

    public void setNeed_set_pwd(int need_set_pwd) {
        this.need_set_pwd = need_set_pwd;
    }

    public int getFilter_type() {
        return filter_type;
    }

    public void setFilter_type(int filter_type) {
        this.filter_type = filter_type;
    }

    public int getFilter_sid() {
        return filter_sid;
    }

    public void setFilter_sid(int filter_sid) {
        this.filter_sid = filter_sid;
    }

    /**
     * Coordinates are stored without range checks, so an unset location reads 0.0 for both lng and
     * lat.
     */
    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getSwitch_3d() {
        return switch_3d;
    }

    public void setSwitch_3d(int switch_3d) {
        this.switch_3d = switch_3d;
    }

    public String getMap_mark() {
        return map_mark;
    }

    public void setMap_mark(String map_mark) {
        this.map_mark = map_mark;
    }

    public String getMap_src() {
        return map_src;
    }

    public void setMap_src(String map_src) {
        this.map_src = map_src;
    }

    public PowerInfoBean getPower_info() {
        return power_info;
    }

    public void setPower_info(PowerInfoBean power_info) {
        this.power_info = power_info;
    }

    public String getMapPath() {
        return mapPath;
    }

    public void setMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    public String getTopImg() {
        return TopImg;
    }

    /**
     * TopImg starts with a capital letter, so the parameter topImg does not shadow it and the
     * plain assignment reaches the field. Menutree's setter works the same way.
     */
    public void setTopImg(String topImg) {
        TopImg = topImg;
    }

    public List<MenutreeBean> getMenutree() {
        return Menutree;
    }

    public void setMenutree(List<MenutreeBean> menutree) {
        Menutree = menutree;
    }

    /**
     * Groups the user's role data: two int codes and nine independent boolean flags. Nothing keeps
     * the flags consistent with each other or with role, so several can be true at once, and all
     * start false. Being a static nested class, it can be created without a UserInfo.
     */
    public static class PowerInfoBean {
        private int role;
        private int show_level;
        private boolean is_admin;
        private boolean is_sys_manager;
        private boolean is_school;
        private boolean is_edb;
        private boolean is_group_leader;
        private boolean is_group_deputy_leader;
        private boolean is_group_member;
        private boolean is_teacher;
        private boolean is_student;

        /**
         * Boolean accessors keep the field's is_ prefix and add the usual is prefix, which gives
         * names such as isIs_admin.
         */
        public boolean isIs_admin() {
            return is_admin;
        }

        public void setIs_admin(boolean is_admin) {
            this.is_admin = is_admin;
        }

        public boolean isIs_sys_manager() {
            return is_sys_manager;
        }

        public void setIs_sys_manager(boolean is_sys_manager) {
            this.is_sys_manager = is_sys_manager;
        }

        public boolean isIs_school() {
            return is_school;
        }

        public void setIs_school(boolean is_school) {
            this.is_school = is_school;
        }

        public boolean isIs_edb() {
            return is_edb;
        }

        public void setIs_edb(boolean is_edb) {
            this.is_edb = is_edb;
        }

        public boolean isIs_group_leader() {
            return is_group_leader;
        }

        public void setIs_group_leader(boolean is_group_leader) {
            this.is_group_leader = is_group_leader;
        }

        public boolean isIs_group_deputy_leader() {
            return is_group_deputy_leader;
        }

        public void setIs_group_deputy_leader(boolean is_group_deputy_leader) {
            this.is_group_deputy_leader = is_group_deputy_leader;
        }

        public boolean isIs_group_member() {
            return is_group_member;
        }

        public void setIs_group_member(boolean is_group_member) {
            this.is_group_member = is_group_member;
        }

        public boolean isIs_teacher() {
            return is_teacher;
        }

        public void setIs_teacher(boolean is_teacher) {
            this.is_teacher = is_teacher;
        }

        public boolean isIs_student() {
            return is_student;
        }

        public void setIs_student(boolean is_student) {
            this.is_student = is_student;
        }

        /**
         * role and show_level are plain ints with no range enforced here, and both read 0 until
         * set.
         */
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
}
