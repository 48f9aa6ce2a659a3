package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean;

/**
 * An entry of the child's school message list as app/classjob/selectalljob lists them (every kind
 * of NoticeInfo together): id, kind, title, text and publish time.
 */
public class SchoolInfo {
    private long id;
    /**
     * The kind is text with NoticeInfo's values, "1" to "4".
     */
    private String type;
    private String jobTitle;
    private String publishContent;
    private String publishTime;

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public String getPublishTime() {
        return publishTime;
    }

    /**
     * The only setter, so the time can be rewritten after parsing while the other fields stay as
     * received.
     */
    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
