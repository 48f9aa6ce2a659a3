package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * A badge bound to the logged-in parent, as app/address/selectalldid lists them: the badge (its
 * server id, its number "did" and model type), the child who wears it, the school and class, the
 * parent's relation to the child and the last known wearing and online state.
 */
public class MdlGetDevice {
    /**
     * The server's record id, not the badge number; that number is did.
     */
    private long id;
    private String did;
    private int type;
    /**
     * A long here, while the models send studentId as text.
     */
    private long studentId;
    private String studentName;
    private int studentSex;
    private String studentHeadimg;
    private int height;
    private int weight;
    private long schoolId;
    private String schoolName;
    private String fclassName;
    private String className;
    private String relationship;
    private int onlineType;
    private int wearConfig;

    public long getId() {
        return id;
    }

    public String getDid() {
        return did;
    }

    public int getType() {
        return type;
    }

    public long getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    /**
     * 1 is a boy; anything else is shown as a girl.
     */
    public int getStudentSex() {
        return studentSex;
    }

    public String getStudentHeadimg() {
        return studentHeadimg;
    }

    /**
     * Height in centimetres, 0 when unknown.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Weight in kilograms, 0 when unknown.
     */
    public int getWeight() {
        return weight;
    }

    public long getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    /**
     * The grade's name, shown before the class name.
     */
    public String getFclassName() {
        return fclassName;
    }

    public String getClassName() {
        return className;
    }

    public String getRelationship() {
        return relationship;
    }

    /**
     * Lets a shown badge take a new relation, e.g. after SelectRelationModel.updateRelation,
     * without asking for the whole list again.
     */
    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    /**
     * 0 means the badge is offline.
     */
    public int getOnlineType() {
        return onlineType;
    }

    /**
     * Online and wearing state can change after loading. These and relationship are the only
     * fields with setters.
     */
    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }

    public int getWearConfig() {
        return wearConfig;
    }

    public void setWearConfig(int wearConfig) {
        this.wearConfig = wearConfig;
    }
}
