/*
 * Holds an app user's id, name and head image string, each stored and returned unchanged. Unset
 * strings read as null and an unset id reads as 0.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

public class APPUserInfo {
    private String appUserHeadImg;

    public void setAppUserHeadImg(String appUserHeadImg) {
        this.appUserHeadImg = appUserHeadImg;
    }

    public String getAppUserHeadImg() {
        return appUserHeadImg;
    }

    private int appUserId;

    public void setAppUserId(int appUserId) {
        this.appUserId = appUserId;
    }

    public int getAppUserId() {
        return appUserId;
    }

    private String appUserName;

    public void setAppUserName(String appUserName) {
        this.appUserName = appUserName;
    }

    public String getAppUserName() {
        return appUserName;
    }

}
