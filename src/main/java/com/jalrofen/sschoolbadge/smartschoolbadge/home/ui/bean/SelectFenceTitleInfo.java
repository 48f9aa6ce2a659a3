/*
 * Holds an address string and an int thermom as a plain mutable bean; unlike SelectFenceTabelInfo
 * it has only the constructor that sets both values.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.bean;

public class SelectFenceTitleInfo {
    private String Address;
    private int thermom;

    public SelectFenceTitleInfo(String address, int thermom) {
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
