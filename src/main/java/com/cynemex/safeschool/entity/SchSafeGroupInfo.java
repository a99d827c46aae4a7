/*
 * Pairs a group name with two lists of SafeMemberInfo, leaders and members. Both lists are stored
 * and returned by reference, not copied, so changes made through a getter's result appear in this
 * object. Both lists stay null after the no-argument constructor.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

public class SchSafeGroupInfo {

    private String group_name;
    private List<SafeMemberInfo> leaders;
    private List<SafeMemberInfo> members;

    public SchSafeGroupInfo(){

    }

    public SchSafeGroupInfo(String group_name, List<SafeMemberInfo> leaders, List<SafeMemberInfo> members) {
        this.group_name = group_name;
        this.leaders = leaders;
        this.members = members;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public List<SafeMemberInfo> getLeaders() {
        return leaders;
    }

    public void setLeaders(List<SafeMemberInfo> leaders) {
        this.leaders = leaders;
    }

    public List<SafeMemberInfo> getMembers() {
        return members;
    }

    public void setMembers(List<SafeMemberInfo> members) {
        this.members = members;
    }
}
