/*
 * Holds a flat record of nineteen fields, mostly about a student and a school, each reached by a
 * plain setter and getter. No method does more than read or write its own field, so the class
 * keeps no invariants. Long fields read 0 and String fields read null until they are set.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

public class DeviceAddedInfo  {

    private long adressId;

    private String did;

    private String headPortrait;

    /**
     * height is stored as a String, as weight is, so no numeric format is enforced when it is set.
     */
    private String height;

    /**
     * id is one of five long identifiers, alongside adressId, schoolId, studentId and userId. None
     * of them is checked against the others.
     */
    private long id;

    private String idNumber;

    private String name;

    private String phone;

    private String relationship;

    private long schoolId;

    private String schoolName;

    private String studentAddress;

    private String studentHeadimg;

    private String studentName;

    private String studentSex;

    /**
     * studentAge is a long, unlike height and weight, so an unset age reads 0 rather than null.
     */
    private long studentAge;

    private long studentId;

    private long userId;

    private String weight;

    /**
     * Setters store values exactly as given, with no null, range or format check.
     */
    public void setAdressId(long adressId){
        this.adressId = adressId;
    }

    public void setDid(String did){
        this.did = did;
    }

    public void setHeadPortrait(String headPortrait){
        this.headPortrait = headPortrait;
    }

    public void setHeight(String height){
        this.height = height;
    }

    public void setId(long id){
        this.id = id;
    }

    public void setIdNumber(String idNumber){
        this.idNumber = idNumber;
    }

    public void setName(String name){
        this.name = name;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public void setRelationship(String relationship){
        this.relationship = relationship;
    }

    public void setSchoolId(long schoolId){
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName){
        this.schoolName = schoolName;
    }

    public void setStudentAddress(String studentAddress){
        this.studentAddress = studentAddress;
    }

    public void setStudentHeadimg(String studentHeadimg){
        this.studentHeadimg = studentHeadimg;
    }

    public void setStudentName(String studentName){
        this.studentName = studentName;
    }

    public void setStudentSex(String studentSex){
        this.studentSex = studentSex;
    }

    public void setStudentAge(long studentAge){
        this.studentAge = studentAge;
    }

    public void setStudentId(long studentId){
        this.studentId = studentId;
    }

    public void setUserId(long userId){
        this.userId = userId;
    }

    public void setWeight(String weight){
        this.weight = weight;
    }

    /**
     * Getters return the stored field directly. Strings are immutable, so callers cannot change
     * the record through a returned value.
     */
    public long getAdressId(){
        return this.adressId;
    }

    public String getDid(){
        return this.did;
    }

    public String getHeadPortrait(){
        return this.headPortrait;
    }

    public String getHeight(){
        return this.height;
    }

    public long getId(){
        return this.id;
    }

    public String getIdNumber(){
        return this.idNumber;
    }

    public String getName(){
        return this.name;
    }

    public String getPhone(){
        return this.phone;
    }

    public String getRelationship(){
        return this.relationship;
    }

    public long getSchoolId(){
        return this.schoolId;
    }

    public String getSchoolName(){
        return this.schoolName;
    }

    public String getStudentAddress(){
        return this.studentAddress;
    }

    public String getStudentHeadimg(){
        return this.studentHeadimg;
    }

    public String getStudentName(){
        return this.studentName;
    }

    public String getStudentSex(){
        return this.studentSex;
    }

    public long getStudentAge(){
        return this.studentAge;
    }

    public long getStudentId(){
        return this.studentId;
    }

    public long getUserId(){
        return this.userId;
    }

    /**
     * weight comes back exactly as stored, or null if setWeight was never called.
     */
    public String getWeight(){
        return this.weight;
    }

}
