package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator;

/**
 * Receives the text typed into the comment box (CommentDialog) when its send button is tapped.
 */
public interface OnCommentTvClickListener {
    /**
     * comment is the box's text when send is tapped.
     */
    void onCommentContextClick(String comment);
}
