/*
 * Three-field request body with the same layout as MainBean<ItemDeleteCommentsBean>, built whole
 * by its constructor.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * Request to delete one of the user's own comments: token, the comment under "data", acting user.
 */
public class DeleteCommentsBean {
    private String accessToken;
    private ItemDeleteCommentsBean data;
    private String userId;

    /**
     * Takes data before userId, the reverse of ComemntInfo and PraiseAddInfo; the types differ, so
     * a call written in the other order fails to compile rather than mixing fields.
     */
    public DeleteCommentsBean(String accessToken, ItemDeleteCommentsBean data, String userId) {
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

    public ItemDeleteCommentsBean getData() {
        return data;
    }

    public void setData(ItemDeleteCommentsBean data) {
        this.data = data;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
