/*
 * Describes one home-menu row, either a selectable item or a category title told apart by
 * itemType, plus an optional permission key, icon resource id, target Class, page title, URL and
 * permission count. Six constructors fill different subsets of these fields; any field a
 * constructor does not take stays null or 0 until a setter fills it. Nothing checks that itemType
 * holds one of the two constants.
 */
package com.cynemex.safeschool.entity;

public class HomeMenuInfo {

    public static final int MENU_ITEM = 1;//项
    public static final int MENU_TITLE = 2;//类别

    private String menuKey;//权限编码
    private String name;//名称
    /**
     * Meant to hold MENU_ITEM or MENU_TITLE, but any int is accepted.
     */
    private int itemType;//项类别
    private int picRes;//资源图片
    /**
     * Raw Class type, so any class object can be stored with no compile-time check.
     */
    private Class clazz;//跳转页面
    private String pageTitle;//页面标题
    private String url;//地址
    private int rightCount;//权限数量

    public HomeMenuInfo() {
    }

    /**
     * Title-row form: picRes stays 0 and clazz, menuKey and url stay null.
     */
    public HomeMenuInfo(String name, int itemType) {
        this.name = name;
        this.itemType = itemType;
    }

    public HomeMenuInfo(String menuKey, String name, int itemType, int picRes, Class clazz) {
        this.menuKey = menuKey;
        this.name = name;
        this.itemType = itemType;
        this.picRes = picRes;
        this.clazz = clazz;
    }

    /**
     * Takes no menuKey, so rows built this way have a null permission key.
     */
    public HomeMenuInfo(String name, int itemType, int picRes, Class clazz, String pageTitle, String url) {
        this.name = name;
        this.itemType = itemType;
        this.picRes = picRes;
        this.clazz = clazz;
        this.pageTitle = pageTitle;
        this.url = url;
    }

    public HomeMenuInfo(String name, int itemType, int picRes, Class clazz) {
        this.name = name;
        this.itemType = itemType;
        this.picRes = picRes;
        this.clazz = clazz;
    }

    /**
     * Differs from the five-argument constructor only by the extra int rightCount placed before
     * clazz; leaving that int out selects the other overload and rightCount stays 0.
     */
    public HomeMenuInfo(String menuKey, String name, int itemType, int picRes, int rightCount, Class clazz) {
        this.menuKey = menuKey;
        this.name = name;
        this.itemType = itemType;
        this.picRes = picRes;
        this.clazz = clazz;
        this.rightCount = rightCount;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPicRes() {
        return picRes;
    }

    public void setPicRes(int picRes) {
        this.picRes = picRes;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }

    public String getMenuKey() {
        return menuKey;
    }

    public void setMenuKey(String menuKey) {
        this.menuKey = menuKey;
    }
}
