package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * Request to comment on a message or reply to a comment: token, writing user and the comment
 * under "data".
 */
public class ComemntInfo {
    private String accessToken;
    private ComemntItemInfo data;
    private String userId;

    /**
     * Token, then user, then data. Token and user are both Strings, so swapping them still
     * compiles.
     */
    public ComemntInfo(String accessToken, String userId, ComemntItemInfo data) {
        this.accessToken = accessToken;
        this.data = data;
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public ComemntItemInfo getData() {
        return data;
    }

    public void setData(ComemntItemInfo data) {
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
