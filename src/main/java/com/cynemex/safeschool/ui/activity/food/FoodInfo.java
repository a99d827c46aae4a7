/*
 * Serializable record of one food item and its handling details: name and type name, a time and
 * place, supplier and purchase contacts, several person names, test data and attached files. Every
 * field except amount and allfiles is a string, so times, prices and phone numbers are kept
 * exactly as set, without parsing or checks. It only stores values; getters return what the
 * setters received.
 */
package com.cynemex.safeschool.ui.activity.food;

import com.cynemex.safeschool.entity.FileInfo;
import java.io.Serializable;
import java.util.List;

public class FoodInfo implements Serializable {

    private String name;
    private String type_name;
    private String times;
    private String place;
    private String position;
    private String explain;
    /**
     * The only numeric field; it reads 0 until set, which looks the same as a real amount of 0.
     */
    private int amount;
    /**
     * Kept as text, so a price like 12.50 keeps its formatting and is never rounded; summing
     * prices needs parsing first.
     */
    private String price;
    /**
     * supplier, supplier_man and supplier_tel form one contact group, but they are independent
     * fields, so any of them can be null while the others are set.
     */
    private String supplier;
    private String supplier_man;
    private String supplier_tel;
    /**
     * The purchase side follows the same pattern: purchase_man with purchase_tel.
     */
    private String purchase_man;
    private String purchase_tel;
    private String admin_name;
    private String man_name;
    private String people_name;
    /**
     * tester and test_time are separate strings; nothing here ties a time to a tester.
     */
    private String tester;
    private String test_time;
    /**
     * Null until set and possibly empty; the setter stores the list reference itself, so later
     * changes by the caller show here.
     */
    private List<FileInfo> allfiles;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSupplier() {
        return supplier;
    }

    public void setSupplier(String supplier) {
        this.supplier = supplier;
    }

    public String getSupplier_man() {
        return supplier_man;
    }

    public void setSupplier_man(String supplier_man) {
        this.supplier_man = supplier_man;
    }

    public String getSupplier_tel() {
        return supplier_tel;
    }

    public void setSupplier_tel(String supplier_tel) {
        this.supplier_tel = supplier_tel;
    }

    public String getPurchase_man() {
        return purchase_man;
    }

    public void setPurchase_man(String purchase_man) {
        this.purchase_man = purchase_man;
    }

    public String getPurchase_tel() {
        return purchase_tel;
    }

    public void setPurchase_tel(String purchase_tel) {
        this.purchase_tel = purchase_tel;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getMan_name() {
        return man_name;
    }

    public void setMan_name(String man_name) {
        this.man_name = man_name;
    }

    public String getPeople_name() {
        return people_name;
    }

    public void setPeople_name(String people_name) {
        this.people_name = people_name;
    }

    public String getTester() {
        return tester;
    }

    public void setTester(String tester) {
        this.tester = tester;
    }

    public String getTest_time() {
        return test_time;
    }

    public void setTest_time(String test_time) {
        this.test_time = test_time;
    }

    public List<FileInfo> getAllfiles() {
        return allfiles;
    }

    public void setAllfiles(List<FileInfo> allfiles) {
        this.allfiles = allfiles;
    }
}
