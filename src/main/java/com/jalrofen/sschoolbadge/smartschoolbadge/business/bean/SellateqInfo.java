package com.jalrofen.sschoolbadge.smartschoolbadge.business.bean;

/**
 * One alarm of a badge as app/user/sellateq lists them: its text, its time, its kind
 * (1 fence or other notice, 2 SOS), the badge (did) and the fence it concerns (0 for none).
 */
public class SellateqInfo {
    private String locacount;
    private String dateTime;
    private int loginType;
    /**
     * Text here. AlertFragment turns it into a long only when it is non-empty and all digits.
     */
    private String did;
    /**
     * A long, so "no fence" reads as 0, never null.
     */
    private long fenceId;

    public String getLocacount() {
        return locacount;
    }

    public String getDateTime() {
        return dateTime;
    }

    public int getLoginType() {
        return loginType;
    }

    public String getDid() {
        return did;
    }

    public long getFenceId() {
        return fenceId;
    }
}
