/*
 * Holds one supplier's name, type, contact person, contact phone and address, all as strings. It
 * has no id field, so only these texts tell suppliers apart, and it does not override equals, so
 * two instances holding the same texts are still different objects.
 */
package com.cynemex.safeschool.entity;

public class SupplierInfo {

    private String suppliername;
    private String suppliertype;
    private String contact;
    private String contactphone;
    private String supplieraddress;

    public String getSuppliername() {
        return suppliername;
    }

    public void setSuppliername(String suppliername) {
        this.suppliername = suppliername;
    }

    public String getSuppliertype() {
        return suppliertype;
    }

    public void setSuppliertype(String suppliertype) {
        this.suppliertype = suppliertype;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactphone() {
        return contactphone;
    }

    public void setContactphone(String contactphone) {
        this.contactphone = contactphone;
    }

    public String getSupplieraddress() {
        return supplieraddress;
    }

    public void setSupplieraddress(String supplieraddress) {
        this.supplieraddress = supplieraddress;
    }
}
