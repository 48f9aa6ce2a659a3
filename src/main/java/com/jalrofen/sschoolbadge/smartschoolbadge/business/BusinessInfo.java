package com.jalrofen.sschoolbadge.smartschoolbadge.business;

/**
 * A merchant cooperation application as /app/user/InsertCooperat keeps and lists them: who applied
 * (name, phone) and what they offer.
 */
public class BusinessInfo {
    /**
     * There are no setters; instances only come filled from the InsertCooperat answer.
     */
    private long id;
    private String name;
    private String phone;
    private String content;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getContent() {
        return content;
    }
}
