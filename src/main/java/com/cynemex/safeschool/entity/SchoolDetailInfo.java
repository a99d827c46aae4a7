/*
 * Bundles one SchoolBaseInfo with a list of SchSafeGroupInfo, so a single object carries the
 * school profile, its groups and the member entries inside them. Both references are kept exactly
 * as passed, without copying, and stay null after the no-argument constructor.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

public class SchoolDetailInfo {

    private SchoolBaseInfo school_info;
    private List<SchSafeGroupInfo> groups;

    public SchoolDetailInfo(){

    }

    public SchoolDetailInfo(SchoolBaseInfo school_info, List<SchSafeGroupInfo> groups) {
        this.school_info = school_info;
        this.groups = groups;
    }

    public SchoolBaseInfo getSchool_info() {
        return school_info;
    }

    public void setSchool_info(SchoolBaseInfo school_info) {
        this.school_info = school_info;
    }

    public List<SchSafeGroupInfo> getGroups() {
        return groups;
    }

    public void setGroups(List<SchSafeGroupInfo> groups) {
        this.groups = groups;
    }

}
