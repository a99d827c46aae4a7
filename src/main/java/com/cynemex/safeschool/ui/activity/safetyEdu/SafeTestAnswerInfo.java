package com.cynemex.safeschool.ui.activity.safetyEdu;

/**
 * One answer sent with a paper: question sid and the chosen option.
 */
public class SafeTestAnswerInfo {

    private Integer key;
    private String value;

    public SafeTestAnswerInfo() {
    }

    public SafeTestAnswerInfo(Integer key, String value) {
        this.key = key;
        this.value = value;
    }

    public Integer getKey() {
        return key;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
