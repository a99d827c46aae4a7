/*
 * Data holder for one int, num, and eight String fields, each with a getter and setter; prices,
 * dates and phone numbers are all kept as text, with no arithmetic or parsing.
 */
package com.cynemex.safeschool.entity;

public class PurchaseInfo {

    private String name;
    /**
     * num is a primitive int that reads 0 until set.
     */
    private int num;
    /**
     * unitprice and totalprice are Strings, so no arithmetic ties them: setting num or unitprice
     * does not change totalprice.
     */
    private String unitprice;
    private String totalprice;
    private String supplier;
    /**
     * telphone is text, so leading zeros are kept.
     */
    private String telphone;
    /**
     * buy_date is text and is not parsed here.
     */
    private String buy_date;
    private String buy_address;
    private String buy_username;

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

    public String getUnitprice() {
        return unitprice;
    }

    public void setUnitprice(String unitprice) {
        this.unitprice = unitprice;
    }

    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getBuy_date() {
        return buy_date;
    }

    public void setBuy_date(String buy_date) {
        this.buy_date = buy_date;
    }

    public String getBuy_address() {
        return buy_address;
    }

    public void setBuy_address(String buy_address) {
        this.buy_address = buy_address;
    }

    public String getBuy_username() {
        return buy_username;
    }

    public void setBuy_username(String buy_username) {
        this.buy_username = buy_username;
    }
}
