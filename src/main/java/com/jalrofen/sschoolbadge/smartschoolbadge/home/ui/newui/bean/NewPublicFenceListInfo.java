/*
 * Holds one public electronic fence entry as a serializable bean, built only through its implicit
 * no-argument constructor and filled through the setters. Every field starts as null or 0 until
 * its setter runs. Nothing in it checks or converts values. The getters return what the setters
 * last stored, or the default if the setter was never called.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean;

import java.io.Serializable;

/**
 * There is no constructor that takes values, so a new instance has every String null and every int
 * 0 until its setter runs.
 */
public class NewPublicFenceListInfo implements Serializable {
    /**
     * The creator id is a String, while the fence's own id below is an int, so the two keys cannot
     * be compared directly.
     */
    private String enclosurePublicUserId;                   //电子围栏创建者ID
    /**
     * Distance is stored as text and never computed here, so it means whatever the code that fills
     * it writes; callers must parse it before doing any numeric comparison.
     */
    private String distance;                                       //距离
    private String enclosurePublicAccount;                  //电子围栏创建者账号
    private String enclosurePublicAdressName;               //地址名称
    private int enclosurePublicAttribute;                   //电子围栏属性
    /**
     * The centre point is kept as one raw string and never split into coordinates by this class.
     */
    private String enclosurePublicCoordinate;               //中心点
    private int enclosurePublicId;                          //电子围栏主键ID
    /**
     * The image is kept as a plain string, and this class neither loads nor checks it.
     */
    private String enclosurePublicImg;                      //电子围栏图片
    private String enclosurePublicLabe;                     //电子围栏别名
    private String enclosurePublicName;                     //电子围栏名称
    private int enclosurePublicRadius;                      //电子围栏半径

    public String getEnclosurePublicUserId() {
        return enclosurePublicUserId;
    }

    public void setEnclosurePublicUserId(String enclosurePublicUserId) {
        this.enclosurePublicUserId = enclosurePublicUserId;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public void setEnclosurePublicAccount(String enclosurePublicAccount) {
        this.enclosurePublicAccount = enclosurePublicAccount;
    }

    public String getEnclosurePublicAccount() {
        return enclosurePublicAccount;
    }

    public void setEnclosurePublicAdressName(String enclosurePublicAdressName) {
        this.enclosurePublicAdressName = enclosurePublicAdressName;
    }

    public String getEnclosurePublicAdressName() {
        return enclosurePublicAdressName;
    }

    public void setEnclosurePublicAttribute(int enclosurePublicAttribute) {
        this.enclosurePublicAttribute = enclosurePublicAttribute;
    }

    public int getEnclosurePublicAttribute() {
        return enclosurePublicAttribute;
    }

    public void setEnclosurePublicCoordinate(String enclosurePublicCoordinate) {
        this.enclosurePublicCoordinate = enclosurePublicCoordinate;
    }

    public String getEnclosurePublicCoordinate() {
        return enclosurePublicCoordinate;
    }

    public void setEnclosurePublicId(int enclosurePublicId) {
        this.enclosurePublicId = enclosurePublicId;
    }

    public int getEnclosurePublicId() {
        return enclosurePublicId;
    }

    public void setEnclosurePublicImg(String enclosurePublicImg) {
        this.enclosurePublicImg = enclosurePublicImg;
    }

    public String getEnclosurePublicImg() {
        return enclosurePublicImg;
    }

    public void setEnclosurePublicLabe(String enclosurePublicLabe) {
        this.enclosurePublicLabe = enclosurePublicLabe;
    }

    public String getEnclosurePublicLabe() {
        return enclosurePublicLabe;
    }

    public void setEnclosurePublicName(String enclosurePublicName) {
        this.enclosurePublicName = enclosurePublicName;
    }

    public String getEnclosurePublicName() {
        return enclosurePublicName;
    }

    /**
     * The radius is stored without any unit or bounds check, so zero or negative values pass
     * through unchanged.
     */
    public void setEnclosurePublicRadius(int enclosurePublicRadius) {
        this.enclosurePublicRadius = enclosurePublicRadius;
    }

    public int getEnclosurePublicRadius() {
        return enclosurePublicRadius;
    }
}
