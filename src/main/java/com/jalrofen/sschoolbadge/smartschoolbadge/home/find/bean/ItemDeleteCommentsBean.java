package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * The comment to delete and the message it belongs to; the server answers with the same pair.
 */
public class ItemDeleteCommentsBean {
    private String commentId;
    private String messageId;

    /**
     * Comment id first, then message id. Both are Strings, so a swap is not caught by the
     * compiler.
     */
    public ItemDeleteCommentsBean(String commentId, String messageId) {
        this.commentId = commentId;
        this.messageId = messageId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
