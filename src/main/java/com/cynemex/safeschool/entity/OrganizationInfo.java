/*
 * Holds a name and a userList of nested UserListBean entries, each carrying only a real_name.
 */
package com.cynemex.safeschool.entity;

import java.util.List;

public class OrganizationInfo {

    private String name;
    private List<UserListBean> userList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Static nested, so entries exist without an outer instance; getUserList returns the stored
     * list itself.
     */
    public static class UserListBean {
        private String real_name;

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }
    }
}
