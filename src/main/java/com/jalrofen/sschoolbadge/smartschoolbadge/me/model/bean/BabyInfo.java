package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * The child wearing a badge as app/user/selbaby returns it: the badge (server id and number), the
 * child's data and where the child goes to school (ids and names of school, grade and class).
 */
public class BabyInfo {
    /**
     * There are no setters: the fields are only read here, and an edit goes out through
     * UpdateStudentInfo instead.
     */
    private long id;
    private String did;
    private long studentId;
    private String studentName;
    private int studentSex;
    private String studentHeadimg;
    private int height;
    private int weight;
    /**
     * schoolId is a long while fclassId and classId are ints, the same widths UpdateStudentInfo
     * uses.
     */
    private long schoolId;
    private String schoolName;
    private int fclassId;
    private String fclassName;
    private int classId;
    private String className;

    public long getId() {
        return id;
    }

    public String getDid() {
        return did;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public int getStudentSex() {
        return studentSex;
    }

    public String getStudentHeadimg() {
        return studentHeadimg;
    }

    public int getHeight() {
        return height;
    }

    public int getWeight() {
        return weight;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getFclassId() {
        return fclassId;
    }

    public String getFclassName() {
        return fclassName;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }
}
