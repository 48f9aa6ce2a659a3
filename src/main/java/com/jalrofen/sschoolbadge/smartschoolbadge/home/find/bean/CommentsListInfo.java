/*
 * Plain holder for one comment with a no-argument constructor and a getter and setter per field;
 * every field starts null until set. Implementing Serializable lets whole comment lists be put
 * into an Intent or Bundle extra.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

import java.io.Serializable;

/**
 * One comment of a message: its id, text and writer, and for a reply the user replied to
 * (relationUserId/relationUserName, empty for a plain comment).
 */
public class CommentsListInfo implements Serializable {
    private String commentId;
    private String comment;
    /**
     * reviewerId identifies the writer and reviewer holds the name to display; the two are set
     * separately and nothing keeps them matched.
     */
    private String reviewerId;
    private String reviewer;
    /**
     * Set these together: code telling a reply from a plain comment can only test the values,
     * since no flag records which one it is.
     */
    private String relationUserId;
    private String relationUserName;

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(String reviewerId) {
        this.reviewerId = reviewerId;
    }

    public String getReviewer() {
        return reviewer;
    }

    public void setReviewer(String reviewer) {
        this.reviewer = reviewer;
    }

    public String getRelationUserId() {
        return relationUserId;
    }

    public void setRelationUserId(String relationUserId) {
        this.relationUserId = relationUserId;
    }

    public String getRelationUserName() {
        return relationUserName;
    }

    public void setRelationUserName(String relationUserName) {
        this.relationUserName = relationUserName;
    }

    @Override
    public String toString() {
        // Quotes every field as is; a field never set prints as null inside the quotes.
        return "CommentsListInfo{commentId='" + commentId + "', comment='" + comment + "', reviewerId='"
                + reviewerId + "', reviewer='" + reviewer + "', relationUserId='" + relationUserId
                + "', relationUserName='" + relationUserName + "'}";
    }
}
