package com.cynemex.safeschool.entity;

/**
 * type 1 is an EZVIZ camera (equipment = device serial), any other a LeChange one.
 * channel is numeric text; equipment_pwd is the verify code.
 */
public class EmergencyMonitorInfo {

    private String name;
    private int type;
    private String equipment;
    private String equipment_pwd;
    private String channel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEquipment() {
        return equipment;
    }

    public void setEquipment(String equipment) {
        this.equipment = equipment;
    }

    public String getEquipment_pwd() {
        return equipment_pwd;
    }

    public void setEquipment_pwd(String equipment_pwd) {
        this.equipment_pwd = equipment_pwd;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
