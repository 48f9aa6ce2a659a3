package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

/**
 * The message to delete; the server answers with the id of the deleted message.
 */
public class DeleteMsg {
    private String messageId;

    /**
     * Sent as the "data" part of WeChatMainBean.
     */
    public DeleteMsg(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }
}
