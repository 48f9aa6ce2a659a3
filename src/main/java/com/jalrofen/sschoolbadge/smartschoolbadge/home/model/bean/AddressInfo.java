package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * One level of the address picker (province, city, district) as app/address/createadress
 * returns it: its id, asked for to get the next level, and its name.
 */
public class AddressInfo {
    /**
     * Passed back as text to RelationModel.getAdress to get the next level.
     */
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
