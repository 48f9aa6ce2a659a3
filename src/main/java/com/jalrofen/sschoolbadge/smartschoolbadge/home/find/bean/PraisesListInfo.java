/*
 * Serializable holder for who gave one like, with default construction and both fields null until
 * set.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

import java.io.Serializable;

/**
 * One like of a message: who gave it.
 */
public class PraisesListInfo implements Serializable {
    private String userId;
    private String userName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Prints both fields in quotes; one never set shows as null.
        return "PraisesListInfo{userId='" + userId + "', userName='" + userName + "'}";
    }
}
