package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * A new comment: its text, the message it is on, and the user it replies to (empty for a plain
 * comment on the message).
 */
public class ComemntItemInfo {
    private String comment;
    private String messageId;
    private String relationUserId;

    /**
     * relationUserId is empty for a comment on the message itself. All three arguments are
     * Strings, so the compiler does not check their order.
     */
    public ComemntItemInfo(String comment, String messageId, String relationUserId) {
        this.comment = comment;
        this.messageId = messageId;
        this.relationUserId = relationUserId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getRelationUserId() {
        return relationUserId;
    }

    public void setRelationUserId(String relationUserId) {
        this.relationUserId = relationUserId;
    }
}
