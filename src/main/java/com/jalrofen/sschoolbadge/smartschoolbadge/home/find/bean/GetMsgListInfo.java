package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * Request for the friend-circle message list: token, the paging and filter part under "data", and
 * the asking user's id.
 */
public class GetMsgListInfo {
    private String accessToken;
    private MsgListDataInfo data;
    private String userId;

    /**
     * Token, data, user order, as in MainBean. Token and user are both Strings, so swapping them
     * still compiles.
     */
    public GetMsgListInfo(String accessToken, MsgListDataInfo data, String userId) {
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

    public MsgListDataInfo getData() {
        return data;
    }

    public void setData(MsgListDataInfo data) {
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
