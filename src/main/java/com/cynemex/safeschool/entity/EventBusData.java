/*
 * Both fields can be set at construction or later through setters, and either may be left null.
 */
package com.cynemex.safeschool.entity;

/**
 * EventBus message: an action name and an optional text payload.
 */
public class EventBusData {

    private String action;
    private String data;

    public EventBusData() {
    }

    /**
     * Stores both values as given; no check is made on action.
     */
    public EventBusData(String action, String data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
