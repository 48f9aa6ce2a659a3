package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean;

/**
 * A request of another parent to join the child's badge, as app/user/sllpleaseId lists them: its
 * id (used to agree or reject), the applicant's name and phone and the child's portrait.
 */
public class DynamicInfo {
    /**
     * A long here, while DynamicInfoModel takes the id as text, so callers convert it.
     */
    private long id;
    private String name;
    private String phone;
    private String studentHeadimg;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getStudentHeadimg() {
        return studentHeadimg;
    }
}
