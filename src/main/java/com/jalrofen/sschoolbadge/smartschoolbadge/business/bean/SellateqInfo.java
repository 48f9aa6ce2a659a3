package com.jalrofen.sschoolbadge.smartschoolbadge.business.bean;

/**
 * One alarm of a badge as app/user/sellateq lists them: its text, its time and its kind
 * (1 fence or other notice, 2 SOS).
 */
public class SellateqInfo {
    private String locacount;
    private String dateTime;
    private int loginType;

    public String getLocacount() {
        return locacount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getLoginType() {
        return loginType;
    }
}
