package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * Answer to publishing a message: the new message's id.
 */
public class SengWeContentInfo {
    /**
     * The id later requests on this message use, such as DeleteMsg.
     */
    private String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
