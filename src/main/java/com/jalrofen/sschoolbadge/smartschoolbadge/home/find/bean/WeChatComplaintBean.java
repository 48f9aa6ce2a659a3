/*
 * Same token, data, userId layout as MainBean, with the data typed as ComplaintMsgInfo; all three
 * are set in the constructor and can be replaced through setters.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * Request to report (complain about) a message: token, the message and reason under "data",
 * reporting user.
 */
public class WeChatComplaintBean {
    private String accessToken;
    private ComplaintMsgInfo data;
    private String userId;

    /**
     * Takes data before userId, as DeleteCommentsBean does and unlike ComemntInfo; nothing here
     * checks for null or empty values.
     */
    public WeChatComplaintBean(String accessToken, ComplaintMsgInfo data, String userId) {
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

    public ComplaintMsgInfo getData() {
        return data;
    }

    public void setData(ComplaintMsgInfo data) {
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
