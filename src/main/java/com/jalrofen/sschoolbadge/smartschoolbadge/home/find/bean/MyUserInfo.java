package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * A user's friend-circle profile: id (empty while the user has not set up a profile), name and
 * avatar address.
 */
public class MyUserInfo {
    /**
     * An empty id, not only null, marks a user without a profile; a null check alone misses it.
     */
    private String userId;
    private String userName;
    private String pictureUrl;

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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
