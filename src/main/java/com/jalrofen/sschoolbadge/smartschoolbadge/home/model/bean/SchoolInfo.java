package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * A school of a district as app/address/schoolforadress returns it.
 */
public class SchoolInfo {
    /**
     * A long id, the form MdlAddDevice.setSchoolId takes.
     */
    private long schoolId;
    private String schoolName;

    public long getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }
}
