package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * Request to like a message or take the like back: token, acting user and the message under
 * "data".
 */
public class PraiseAddInfo {
    private String accessToken;
    private PraiseAddItemInfo data;
    private String userId;

    /**
     * Token, user, then data, as in ComemntInfo. The body is the same for liking and taking a like
     * back.
     */
    public PraiseAddInfo(String accessToken, String userId, PraiseAddItemInfo data) {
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

    public PraiseAddItemInfo getData() {
        return data;
    }

    public void setData(PraiseAddItemInfo data) {
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
