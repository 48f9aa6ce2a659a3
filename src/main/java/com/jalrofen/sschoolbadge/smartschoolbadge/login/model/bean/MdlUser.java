package com.jalrofen.sschoolbadge.smartschoolbadge.login.model.bean;

/**
 * The logged-in parent as the server returns it on log-in ("id", "name", "phone"); UserHelper also
 * rebuilds it from the stored preferences.
 */
public class MdlUser {
    /**
     * These field names are the keys of the log-in reply ("id", "name", "phone"); a renamed field
     * would no longer match its key.
     */
    private long id;
    private String name;
    private String phone;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
