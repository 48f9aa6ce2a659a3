package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * A row of the school message list: icon or picture, title, default text, time, the latest
 * message and whether it is new.
 */
public class MdlSchoolMenu {
    private int iconRes;
    private String title;
    private String content;
    private String time;
    private boolean hasNewMsg;
    private String url;
    private String msg;

    /**
     * Every field is fixed once built, since there are no setters. A changed row needs a new
     * object.
     */
    public MdlSchoolMenu(int iconRes, String title, String content, String time, boolean hasNewMsg, String url, String msg) {
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
        this.time = time;
        this.hasNewMsg = hasNewMsg;
        // url is stored as given, null included; nothing here defaults it to "".
        this.url = url;
        this.msg = msg;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public boolean isHasNewMsg() {
        return hasNewMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }
}
