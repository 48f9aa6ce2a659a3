/*
 * One generic shape for the token, data and userId request body; the concrete request classes
 * beside it repeat the same three fields for a fixed data type.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * Generic request of the friend-circle paths: token, the path's own part under "data", acting
 * user.
 */
public class MainBean<T> {
    private String accessToken;
    private T data;
    private String userId;

    /**
     * Arguments run token, data, userId; nothing limits what T may be, so any object can be passed
     * as data.
     */
    public MainBean(String accessToken, T data, String userId) {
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
