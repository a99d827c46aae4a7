/*
 * Holds twelve int counters as a plain mutable bean, each read and written only through its own
 * getter and setter pair, with no logic linking one field to another.
 */
package com.cynemex.safeschool.ui.activity.safetyManagement;

public class SafeAttendanceStisInfo {
    /**
     * Every counter starts at 0 until its setter runs, so an unset value cannot be told apart from
     * a real zero.
     */
    private int kaoqindays;
    private int xiuxidays;
    private int zckaoqindays;
    private int yckaoqindays;
    private int chidaocishu;
    private int zaotuicishu;
    private int quekacishu;
    private int kuanggongcishu;
    private  int  qingjiadays;
    private  int  qingjiarenshu;
    private int tongguoshuliang;
    private int dahuishuliang;


    /**
     * Getters return exactly what the matching setter stored; setters take any int, negatives
     * included, without checks or clamping, so any range rule must be enforced by whoever fills
     * this object.
     */
    public int getKaoqindays() {
        return kaoqindays;
    }

    public void setKaoqindays(int kaoqindays) {
        this.kaoqindays = kaoqindays;
    }

    public int getXiuxidays() {
        return xiuxidays;
    }

    public void setXiuxidays(int xiuxidays) {
        this.xiuxidays = xiuxidays;
    }

    public int getZckaoqindays() {
        return zckaoqindays;
    }

    public void setZckaoqindays(int zckaoqindays) {
        this.zckaoqindays = zckaoqindays;
    }

    public int getYckaoqindays() {
        return yckaoqindays;
    }

    public void setYckaoqindays(int yckaoqindays) {
        this.yckaoqindays = yckaoqindays;
    }

    public int getChidaocishu() {
        return chidaocishu;
    }

    public void setChidaocishu(int chidaocishu) {
        this.chidaocishu = chidaocishu;
    }

    public int getZaotuicishu() {
        return zaotuicishu;
    }

    public void setZaotuicishu(int zaotuicishu) {
        this.zaotuicishu = zaotuicishu;
    }

    public int getQuekacishu() {
        return quekacishu;
    }

    public void setQuekacishu(int quekacishu) {
        this.quekacishu = quekacishu;
    }

    public int getKuanggongcishu() {
        return kuanggongcishu;
    }

    public void setKuanggongcishu(int kuanggongcishu) {
        this.kuanggongcishu = kuanggongcishu;
    }

    public int getQingjiadays() {
        return qingjiadays;
    }

    public void setQingjiadays(int qingjiadays) {
        this.qingjiadays = qingjiadays;
    }

    public int getQingjiarenshu() {
        return qingjiarenshu;
    }

    public void setQingjiarenshu(int qingjiarenshu) {
        this.qingjiarenshu = qingjiarenshu;
    }

    public int getTongguoshuliang() {
        return tongguoshuliang;
    }

    public void setTongguoshuliang(int tongguoshuliang) {
        this.tongguoshuliang = tongguoshuliang;
    }

    public int getDahuishuliang() {
        return dahuishuliang;
    }

    public void setDahuishuliang(int dahuishuliang) {
        this.dahuishuliang = dahuishuliang;
    }
}
