/*
 * Data holder for two int fields and four String fields, each read and written through a matching
 * getter and setter with no checks between them.
 */
package com.cynemex.safeschool.entity;

public class EmergencyPlan {

    /**
     * sid is a primitive int, so it reads 0 until set.
     */
    private int sid;
    private String name;
    /**
     * category and category_name are set apart; nothing here keeps them in step.
     */
    private int category;
    private String category_name;
    /**
     * commander_name_str and deputy_director_name_str are single Strings; nothing here splits them
     * into names.
     */
    private String commander_name_str;
    private String deputy_director_name_str;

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

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCommander_name_str() {
        return commander_name_str;
    }

    public void setCommander_name_str(String commander_name_str) {
        this.commander_name_str = commander_name_str;
    }

    public String getDeputy_director_name_str() {
        return deputy_director_name_str;
    }

    public void setDeputy_director_name_str(String deputy_director_name_str) {
        this.deputy_director_name_str = deputy_director_name_str;
    }
}
