/*
 * Holds one exercise type: an integer Key passed to the question screen and a Value shown as its
 * label; the no-argument constructor and setters let JSON.parseArray fill it.
 */
package com.cynemex.safeschool.ui.activity.safetyEdu;

public class SpecialTypeInfo {
    private int Key;
    private String Value;

    public SpecialTypeInfo() {
    }

    public SpecialTypeInfo(int key, String value) {
        Key = key;
        Value = value;
    }

    public int getKey() {
        return Key;
    }

    public void setKey(int key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
