package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean;

/**
 * A pushed notice posted on the EventBus: its text, the badge it concerns, its type and sub-type
 * (as the push sends them) and the position of the child in the device list.
 */
public class SystemInfoEvent {
    private String content;
    private String did;
    /**
     * Type and sub-type are text as pushed, so compare them with equals.
     */
    private String type;
    private String childType;
    /**
     * An index into the device list, defaulting to 0. An unset position cannot be told from the
     * first child.
     */
    private int position;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChildType() {
        return childType;
    }

    public void setChildType(String childType) {
        this.childType = childType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
