package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean;

/**
 * A message of the child's school or class as app/classjob/selectSchoolNotice lists them: its id
 * and kind ("1" announcement, "2" class notice, "3" homework, "4" teacher's comment), title, text,
 * publish time ("yyyy-MM-dd HH:mm:ss") and picture path (relative to the server, or empty).
 */
public class NoticeInfo {
    private long id;
    /**
     * Kinds are text ("1" to "4"), so compare them as strings.
     */
    private String type;
    private String jobTitle;
    private String publishContent;
    private String publishTime;
    /**
     * May be empty, so build a full picture address only when it has text.
     */
    private String jobimage;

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

    public String getJobimage() {
        return jobimage;
    }
}
