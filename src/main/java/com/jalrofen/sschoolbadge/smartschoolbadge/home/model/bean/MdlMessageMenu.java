package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

/**
 * A row of the message centre (system, school or dynamic messages of one child): icon or picture,
 * title, default text, time, the latest message and whether it is new, with the child's badge,
 * school, student id and class it belongs to.
 */
public class MdlMessageMenu {
    private int iconRes;
    private String title;
    private String content;
    private String time;
    /**
     * hasNewMsg and msg are the only fields that can change after construction; everything else is
     * fixed once the row is built.
     */
    private boolean hasNewMsg;
    private String did;
    private String url;
    private String schoolName;
    private String msg;
    private String studentId;
    private String className;

    public MdlMessageMenu(int iconRes, String title, String content, String time, boolean hasNewMsg, String did,
                          String schoolName, String msg, String studentId, String className) {
        // Without a url the picture is "", not null, so the icon is shown.
        this(iconRes, title, content, time, hasNewMsg, did, "", schoolName, msg, studentId, className);
    }

    /**
     * With a picture url (the child's portrait), shown instead of the icon when not empty.
     */
    public MdlMessageMenu(int iconRes, String title, String content, String time, boolean hasNewMsg, String did,
                          String url, String schoolName, String msg, String studentId, String className) {
        this.iconRes = iconRes;
        this.title = title;
        this.content = content;
        this.time = time;
        this.hasNewMsg = hasNewMsg;
        this.did = did;
        this.url = url;
        this.schoolName = schoolName;
        this.msg = msg;
        this.studentId = studentId;
        this.className = className;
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

    /**
     * Lets a row's new mark change in place without building a new row.
     */
    public void setHasNewMsg(boolean hasNewMsg) {
        this.hasNewMsg = hasNewMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Replaces the latest message text; content stays as the default text.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }
}
