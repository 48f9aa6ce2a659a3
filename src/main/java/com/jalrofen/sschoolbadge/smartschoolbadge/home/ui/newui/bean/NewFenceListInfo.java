/*
 * Holds one electronic fence record as a plain mutable bean that can be serialized. Nothing here
 * validates, parses or computes anything. A caller either uses the no-argument constructor and
 * then the setters, or passes every value to one of the two full constructors. The two full
 * constructors differ only in whether enclosureType is set. No member reads another, so field
 * values stay exactly as the caller gave them.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean;

import java.io.Serializable;

/**
 * Because there is no equals or hashCode, two instances with identical field values still compare
 * as different objects.
 */
public class NewFenceListInfo implements Serializable {
    private int enclosureAttribute;                          // 电子围栏属性
    /**
     * The centre point is kept as raw text, and this class never splits it into numbers, so its
     * format is whatever the code that fills it uses.
     */
    private String enclosureCoordinate;                      // 中心点
    private String enclosureEndTime;                         // 结束时间
    private int enclosureId;                                 // 电子围栏标识
    private String enclosureLabe;                            // 电子围栏别名
    private String enclosureName;                            // 电子围栏名称
    /**
     * Radius is a bare int with no unit or range check here, so zero or negative values are stored
     * as given.
     */
    private int enclosureRadius;                             // 周边半径
    private String enclosureStarTime;                        // 开始时间
    private int enclosureState;                              // 电子围栏状态
    private int enclosureType;                               // 电子围栏类型

    /**
     * All String fields start as null and all int fields as 0, so a record built this way holds
     * only what the setters later put in.
     */
    public NewFenceListInfo() {
    }

    /**
     * This constructor leaves enclosureType at its default of 0, so a caller cannot tell "not
     * given" from a real type 0; use the ten-argument form when the type is known.
     */
    public NewFenceListInfo(int enclosureAttribute, String enclosureCoordinate, String enclosureEndTime, int enclosureId, String enclosureLabe, String enclosureName, int enclosureRadius, String enclosureStarTime, int enclosureState) {
        this.enclosureAttribute = enclosureAttribute;
        this.enclosureCoordinate = enclosureCoordinate;
        this.enclosureEndTime = enclosureEndTime;
        this.enclosureId = enclosureId;
        this.enclosureLabe = enclosureLabe;
        this.enclosureName = enclosureName;
        this.enclosureRadius = enclosureRadius;
        this.enclosureStarTime = enclosureStarTime;
        this.enclosureState = enclosureState;
    }

    /**
     * Same as the nine-argument constructor, except that it also sets enclosureType.
     */
    public NewFenceListInfo(int enclosureAttribute, String enclosureCoordinate, String enclosureEndTime, int enclosureId, String enclosureLabe, String enclosureName, int enclosureRadius, String enclosureStarTime, int enclosureState, int enclosureType) {
        this.enclosureAttribute = enclosureAttribute;
        this.enclosureCoordinate = enclosureCoordinate;
        this.enclosureEndTime = enclosureEndTime;
        this.enclosureId = enclosureId;
        this.enclosureLabe = enclosureLabe;
        this.enclosureName = enclosureName;
        this.enclosureRadius = enclosureRadius;
        this.enclosureStarTime = enclosureStarTime;
        this.enclosureState = enclosureState;
        this.enclosureType = enclosureType;
    }

    /**
     * enclosureType is the only field that the nine-argument constructor does not set.
     */
    public int getEnclosureType() {
        return enclosureType;
    }

    public void setEnclosureType(int enclosureType) {
        this.enclosureType = enclosureType;
    }

    public void setEnclosureAttribute(int enclosureAttribute) {
        this.enclosureAttribute = enclosureAttribute;
    }

    public int getEnclosureAttribute() {
        return enclosureAttribute;
    }

    /**
     * Like every setter here, this stores the reference as passed, with no null check or trimming.
     */
    public void setEnclosureCoordinate(String enclosureCoordinate) {
        this.enclosureCoordinate = enclosureCoordinate;
    }

    public String getEnclosureCoordinate() {
        return enclosureCoordinate;
    }

    public void setEnclosureEndTime(String enclosureEndTime) {
        this.enclosureEndTime = enclosureEndTime;
    }

    public String getEnclosureEndTime() {
        return enclosureEndTime;
    }

    public void setEnclosureId(int enclosureId) {
        this.enclosureId = enclosureId;
    }

    public int getEnclosureId() {
        return enclosureId;
    }

    public void setEnclosureLabe(String enclosureLabe) {
        this.enclosureLabe = enclosureLabe;
    }

    public String getEnclosureLabe() {
        return enclosureLabe;
    }

    public void setEnclosureName(String enclosureName) {
        this.enclosureName = enclosureName;
    }

    public String getEnclosureName() {
        return enclosureName;
    }

    public void setEnclosureRadius(int enclosureRadius) {
        this.enclosureRadius = enclosureRadius;
    }

    public int getEnclosureRadius() {
        return enclosureRadius;
    }

    /**
     * The start and end times are independent strings that are never compared here, so an end time
     * before the start time is accepted.
     */
    public void setEnclosureStarTime(String enclosureStarTime) {
        this.enclosureStarTime = enclosureStarTime;
    }

    public String getEnclosureStarTime() {
        return enclosureStarTime;
    }

    public void setEnclosureState(int enclosureState) {
        this.enclosureState = enclosureState;
    }

    public int getEnclosureState() {
        return enclosureState;
    }
}
