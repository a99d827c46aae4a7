/*
 * Holds one record as a mutable bean of thirty private fields, each exposed through a getter and
 * setter pair that reads or writes the field directly, with no validation, conversion or
 * defaulting. Callers create it through the implicit no-argument constructor, fill it through the
 * setters and read it back through the getters. Nothing here ties one field to another. Fields
 * named as dates are plain Strings, so their format is whatever the caller stored. Unset int
 * fields read as 0 and unset String fields read as null.
 */
package com.cynemex.safeschool.entity;

public class ArchivesInfo {
    /**
     * An int id, so an instance that was never populated reads 0 here, and code that treats 0 as
     * "no record" cannot tell that apart from a stored 0.
     */
    private int sid;
    private int school_sid;
    private String car_number;
    /**
     * No range check is made, so zero and negative counts are stored exactly as given.
     */
    private int limit_count;
    /**
     * Held as an int rather than a boolean, so any int is accepted; the class does not restrict
     * the value to 0 and 1.
     */
    private int is_device_complete;
    /**
     * record_date, effective_date and expiration_date are independent Strings, and nothing checks
     * their order. Comparing them as text only works when every value is zero-padded to a fixed
     * width: "09" sorts before "10", but "9" sorts after it.
     */
    private String record_date;
    private String effective_date;
    private String expiration_date;
    /**
     * The class never fills create_uid, create_date or update_date itself; they hold only what a
     * caller set.
     */
    private int create_uid;
    private String create_date;
    private String update_date;
    private String remark;
    private String name;
    /**
     * type, state and organtype are plain ints, and this class defines no set of allowed values
     * for them.
     */
    private int type;
    private String number;
    private String model_name;
    private String location_address;
    private int state;
    /**
     * The person and contact fields are free text, and their setters accept any String, including
     * empty or null.
     */
    private String securityusername;
    private String securityusercontactinfo;
    private int organtype;
    private String chargeusers;
    private String chargeusercontactinfo;
    private String car_xing;
    private String chargename;
    private String chargetelphone;
    private String jiashiyuanname;
    private String jiashiyuantelphone;
    private String apparatusname;
    private String storagelocation;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    /**
     * Getter names copy the field names, underscores included, so JavaBeans introspection turns
     * getSchool_sid into the property school_sid, which matches the field name.
     */
    public int getSchool_sid() {
        return school_sid;
    }

    public void setSchool_sid(int school_sid) {
        this.school_sid = school_sid;
    }

    public String getCar_number() {
        return car_number;
    }

    /**
     * Each String setter keeps the reference passed in; because Strings are immutable, later
     * changes elsewhere cannot alter the stored value.
     */
    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public int getLimit_count() {
        return limit_count;
    }

    public void setLimit_count(int limit_count) {
        this.limit_count = limit_count;
    }

    public int getIs_device_complete() {
        return is_device_complete;
    }

    public void setIs_device_complete(int is_device_complete) {
        this.is_device_complete = is_device_complete;
    }

    public String getRecord_date() {
        return record_date;
    }

    public void setRecord_date(String record_date) {
        this.record_date = record_date;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public int getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(int create_uid) {
        this.create_uid = create_uid;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getModel_name() {
        return model_name;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }

    public String getLocation_address() {
        return location_address;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSecurityusername() {
        return securityusername;
    }

    public void setSecurityusername(String securityusername) {
        this.securityusername = securityusername;
    }

    public String getSecurityusercontactinfo() {
        return securityusercontactinfo;
    }

    public void setSecurityusercontactinfo(String securityusercontactinfo) {
        this.securityusercontactinfo = securityusercontactinfo;
    }

    public int getOrgantype() {
        return organtype;
    }

    public void setOrgantype(int organtype) {
        this.organtype = organtype;
    }

    public String getChargeusers() {
        return chargeusers;
    }

    public void setChargeusers(String chargeusers) {
        this.chargeusers = chargeusers;
    }

    public String getChargeusercontactinfo() {
        return chargeusercontactinfo;
    }

    public void setChargeusercontactinfo(String chargeusercontactinfo) {
        this.chargeusercontactinfo = chargeusercontactinfo;
    }

    public String getCar_xing() {
        return car_xing;
    }

    public void setCar_xing(String car_xing) {
        this.car_xing = car_xing;
    }

    public String getChargename() {
        return chargename;
    }

    public void setChargename(String chargename) {
        this.chargename = chargename;
    }

    public String getChargetelphone() {
        return chargetelphone;
    }

    public void setChargetelphone(String chargetelphone) {
        this.chargetelphone = chargetelphone;
    }

    public String getJiashiyuanname() {
        return jiashiyuanname;
    }

    public void setJiashiyuanname(String jiashiyuanname) {
        this.jiashiyuanname = jiashiyuanname;
    }

    public String getJiashiyuantelphone() {
        return jiashiyuantelphone;
    }

    public void setJiashiyuantelphone(String jiashiyuantelphone) {
        this.jiashiyuantelphone = jiashiyuantelphone;
    }

    public String getApparatusname() {
        return apparatusname;
    }

    public void setApparatusname(String apparatusname) {
        this.apparatusname = apparatusname;
    }

    public String getStoragelocation() {
        return storagelocation;
    }

    public void setStoragelocation(String storagelocation) {
        this.storagelocation = storagelocation;
    }

    /**
     * The expiration_date accessors sit at the end rather than beside the other dates, but they
     * behave like every other pair here.
     */
    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }
}
