package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A system message of the badge as app/user/sellateq lists its alarms: id, badge number, the text
 * (sent as "locacount") and its time (sent as "dateTime"). No title is sent: the list shows the
 * school's name where the title is empty.
 */
public class SystemInfo {
    private long id;
    private String did;
    /**
     * Not sent, so null; the list then shows the school's name.
     */
    private String title;
    /**
     * Gson reads the JSON key "locacount" here, so the field can be renamed but the annotation
     * must stay.
     */
    @SerializedName("locacount")
    private String content;
    @SerializedName("dateTime")
    private String createTime;

    public long getId() {
        return id;
    }

    public String getDid() {
        return did;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
