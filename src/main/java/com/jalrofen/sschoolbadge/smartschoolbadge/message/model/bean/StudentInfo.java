package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean;

/**
 * The school's summary for a student as app/classjob/stushu returns it: the latest schedule's id,
 * title and publish time (formatted text or epoch milliseconds).
 */
public class StudentInfo {
    private long id;
    private String title;
    /**
     * Kept as text because it comes either formatted or as epoch milliseconds, so readers must
     * handle both.
     */
    private String publishTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishTime() {
        return publishTime;
    }
}
