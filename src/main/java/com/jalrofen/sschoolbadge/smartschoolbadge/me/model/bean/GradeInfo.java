package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * One exam result of the child as app/classjob/StudentScoreinfo lists them: the exam and subject,
 * the score (as text), the school and the exam time (formatted text or epoch milliseconds).
 */
public class GradeInfo {
    private long id;
    private String title;
    /**
     * score is text, not a number, so sorting or averaging needs parsing first.
     */
    private String score;
    private String schoolName;
    private String sroTime;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getScore() {
        return score;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSroTime() {
        return sroTime;
    }
}
