/*
 * Holds one place selection: a category code, three nested ids and a path string for display. It
 * is built either empty or all at once through the five-argument constructor. Unlike most entities
 * here, the fields get explicit defaults, so an empty instance reads as category 0, ids 0 and an
 * empty path rather than null.
 */
package com.cynemex.safeschool.entity;

public class PlaceSelectInfo {
    private int place = 0;  //类别，见PlaceSelectActivity参数说明
    private int build_sid = 0;  //楼栋主键ID，类别为2楼层，3房间时，此项不为空
    private int floor_sid = 0;  //楼层主键ID（全局统一）， 类别为3房间时，此项不为空
    private int room_sid = 0;  //房间主键ID （全局统一）
    /**
     * Defaults to the empty string rather than null, so it can be shown or concatenated without a
     * null check. That holds unless the constructor or setter is handed null.
     */
    private String placeString = "";  //房间全路径信息

    public PlaceSelectInfo(){

    }

    /**
     * Copies the five values as given and checks nothing between them. The rules in the field
     * comments, such as a building id being present for category 2, are left to the caller.
     */
    public PlaceSelectInfo(int place, int build_sid, int floor_sid, int room_sid, String placeString) {
        this.place = place;
        this.build_sid = build_sid;
        this.floor_sid = floor_sid;
        this.room_sid = room_sid;
        this.placeString = placeString;
    }

    public int getPlace() {
        return place;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public int getBuild_sid() {
        return build_sid;
    }

    public void setBuild_sid(int build_sid) {
        this.build_sid = build_sid;
    }

    public int getFloor_sid() {
        return floor_sid;
    }

    public void setFloor_sid(int floor_sid) {
        this.floor_sid = floor_sid;
    }

    public int getRoom_sid() {
        return room_sid;
    }

    public void setRoom_sid(int room_sid) {
        this.room_sid = room_sid;
    }

    public String getPlaceString() {
        return placeString;
    }

    public void setPlaceString(String placeString) {
        this.placeString = placeString;
    }
}
