package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * The child's data as app/user/xiubaby takes it (sent as this bean's JSON): the parent editing
 * (userId), the badge (did), and the child's name, sex (1 boy, 2 girl), height (cm), weight (kg),
 * portrait path, school, grade and class. Empty texts and zero numbers leave a value as it is.
 */
public class UpdateStudentInfo {
    /**
     * userId is a long here but a String in LeaveParams and the model calls, so a text id has to
     * be parsed before it is set.
     */
    private long userId;
    private String did;
    private String studentName;
    private int studentSex;
    private int height;
    /**
     * The numbers default to 0, so a field whose setter is never called is sent as 0, which by the
     * rule above keeps the stored value; for the same reason no number can be set to 0.
     */
    private int weight;
    private String studentHeadimg;
    private long schoolId;
    private int fclassId;
    private int classId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getStudentSex() {
        return studentSex;
    }

    public void setStudentSex(int studentSex) {
        this.studentSex = studentSex;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getStudentHeadimg() {
        return studentHeadimg;
    }

    public void setStudentHeadimg(String studentHeadimg) {
        this.studentHeadimg = studentHeadimg;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(long schoolId) {
        this.schoolId = schoolId;
    }

    public int getFclassId() {
        return fclassId;
    }

    public void setFclassId(int fclassId) {
        this.fclassId = fclassId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
}
