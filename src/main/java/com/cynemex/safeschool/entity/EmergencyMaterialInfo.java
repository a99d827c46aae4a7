/*
 * Data holder for three String fields and one int, each with a getter and setter.
 */
package com.cynemex.safeschool.entity;

public class EmergencyMaterialInfo {

    private String name;
    /**
     * num is a primitive int that reads 0 until set; setNum accepts any int, negatives included.
     */
    private int num;
    private String unit;
    private String location_address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLocation_address() {
        return location_address;
    }

    public void setLocation_address(String location_address) {
        this.location_address = location_address;
    }
}
