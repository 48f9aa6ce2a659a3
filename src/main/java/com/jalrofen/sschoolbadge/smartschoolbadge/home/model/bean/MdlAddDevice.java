package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * What binding a badge sends to app/user/insertschedu, filled step by step by the add-device
 * screens (DeviceHelper keeps the one in progress): who binds (userId) which badge (did), the
 * relation to the child, the school, grade and class, and the child's data. Fields left unset are
 * not changed on the server.
 */
public class MdlAddDevice {
    private long userId;
    /**
     * The badge number as typed on AddDeviceActivity, kept as text.
     */
    private String did;
    private String relationship;
    private long schoolId;
    /**
     * fclassId is the grade and classId the class, both taken from SchoolClassInfo.getId.
     */
    private int fclassId;
    private int classId;
    private String studentName;
    /**
     * Read like MdlGetDevice: 1 is a boy, anything else a girl.
     */
    private int studentSex;
    /**
     * Centimetres and kilograms, as MdlGetDevice reads them back; an int left unset stays 0.
     */
    private int height;
    private int weight;
    /**
     * The child's portrait as text, the same field MdlGetDevice returns.
     */
    private String studentHeadimg;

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

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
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
}
