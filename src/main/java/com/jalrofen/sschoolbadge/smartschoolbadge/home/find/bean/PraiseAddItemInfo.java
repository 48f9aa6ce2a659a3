package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * The message a like is given to or taken from; the server answers with the same message id.
 */
public class PraiseAddItemInfo {
    private String messageId;

    /**
     * Only the message id is sent.
     */
    public PraiseAddItemInfo(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
