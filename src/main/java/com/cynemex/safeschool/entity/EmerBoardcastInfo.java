/*
 * Holds a file_sid, an int that reads 0 until set, and a name, with a getter and setter each.
 */
package com.cynemex.safeschool.entity;

public class EmerBoardcastInfo {

    private int file_sid;
    private String name;

    public int getFile_sid() {
        return file_sid;
    }

    public void setFile_sid(int file_sid) {
        this.file_sid = file_sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
