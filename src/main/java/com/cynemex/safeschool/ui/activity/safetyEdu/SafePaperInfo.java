/*
 * Holds one paper record: sid, name, start_time, end_time, a numeric state with its state_name
 * text, and the ints score, total, right and error. Every member is a plain accessor, so the
 * record carries values without checking or deriving any of them.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

public class SafePaperInfo {

    private int sid;
    private String name;
    private String start_time;
    private String end_time;
    /**
     * state and state_name are stored apart and never matched, so setting one leaves the other as
     * it was.
     */
    private int state;
    private String state_name;
    /**
     * Nothing ties the counts together: right + error is not checked against total, and score is
     * not computed from them.
     */
    private int score;
    private int total;
    private int right;
    private int error;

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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }
}
