/*
 * Holds one comment as plain string fields. The fields are read and written only through paired
 * getters and setters, with no checks and no defaults. Every field is null until its setter runs.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

public class CommentInfoReQ {
    /**
     * commentId : 11
     * messageId : 11
     * comment : data
     * reviewerId : data
     * reviewer : data
     * relationUserId : data
     * relationUserName : data
     */

    private String commentId;
    /**
     * messageId is a String, the same type as the messageId in DataList and ComplaintMsgInfo, so
     * values can be passed across unchanged.
     */
    private String messageId;
    private String comment;
    /**
     * reviewerId and reviewer are stored independently; setting one never updates the other.
     */
    private String reviewerId;
    private String reviewer;
    /**
     * relationUserId and relationUserName are likewise independent. Nothing checks that they
     * describe the same user, or that both are set.
     */
    private String relationUserId;
    private String relationUserName;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment() {
        return comment;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setRelationUserId(String relationUserId) {
        this.relationUserId = relationUserId;
    }

    public String getRelationUserId() {
        return relationUserId;
    }

    public void setRelationUserName(String relationUserName) {
        this.relationUserName = relationUserName;
    }

    public String getRelationUserName() {
        return relationUserName;
    }
}
