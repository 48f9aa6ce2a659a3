/*
 * Holds an address string and an int thermom as a plain mutable bean, with an empty constructor
 * for filling it field by field and one that sets both.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.bean;

public class SelectFenceTabelInfo {
    private String Address;
    private int thermom;

    public SelectFenceTabelInfo() {
    }

    public SelectFenceTabelInfo(String address, int thermom) {
        Address = address;
        this.thermom = thermom;

    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getThermom() {
        return thermom;
    }

    public void setThermom(int thermom) {
        this.thermom = thermom;
    }
}
