/*
 * Same three-field layout as MainBean<DeleteMsg>; the constructor sets token, message and user at
 * once, and the setters let any of them be replaced later.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * Request to delete one of the user's own messages: token, the message under "data", acting user.
 */
public class WeChatMainBean {
    private String accessToken;
    private DeleteMsg data;
    private String userId;

    /**
     * Order is token, data, userId; the DeleteMsg passed in is kept as given, so changing it later
     * changes this request.
     */
    public WeChatMainBean(String accessToken, DeleteMsg data, String userId) {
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

    public DeleteMsg getData() {
        return data;
    }

    public void setData(DeleteMsg data) {
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
