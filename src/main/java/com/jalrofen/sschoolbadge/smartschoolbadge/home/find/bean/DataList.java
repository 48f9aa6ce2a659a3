/*
 * Models one posted message: its author, text, location, time, tags, file attachments, praises and
 * comments. Gson fills it through the field names and SerializedName keys, or the full constructor
 * builds it; it implements Serializable so it can be passed between screens. It also keeps four
 * view-state values, ispras, isExpand, isExpandComm and isCommSHowNUm. These start as false or 0
 * and change only through their setters. getFiles replaces a null list with an empty one. tags,
 * praises and comments can still come back null.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataList implements Serializable{

    /**
     * publisherId : data
     * messageId : data
     * messageType : data
     * message : data
     * mapLocation : data
     * createTime : data
     * files : [{"type":"1","url":"http://odfof.jpg"}]
     * praises : []
     * comments : []
     */


    private String publisherId;
    private String messageId;
    private String messageType;
    private String message;
    private String mapLocation;
    private String createTime;
    private String userName;
    private String userPictureUrl;
    /**
     * ispras and isExpand do not appear in the JSON sample. Gson still fills them if a response
     * carries keys with these exact field names.
     */
    private boolean ispras=false;
    private boolean isExpand=false;
    /**
     * The annotation repeats the field name, so the JSON key stays "tags" even if the field is
     * renamed.
     */
    @SerializedName("tags")
    private List<String> tags;

    public int getIsCommSHowNUm() {
        return isCommSHowNUm;
    }

    public void setIsCommSHowNUm(int isCommSHowNUm) {
        this.isCommSHowNUm = isCommSHowNUm;
    }

    /**
     * Both ints start at 0 and are changed only by their setters. Neither is set by the
     * constructors.
     */
    private int isExpandComm=0;
    private int isCommSHowNUm=0;

    public int getIsExpandComm() {
        return isExpandComm;
    }

    public void setIsExpandComm(int isExpandComm) {
        this.isExpandComm = isExpandComm;
    }

    /**
     * Serializing a DataList requires Files, PraisesListInfo and CommentsListInfo elements to be
     * Serializable as well. Otherwise writeObject throws NotSerializableException.
     */
    @SerializedName("files")
    private List<Files> files;
    @SerializedName("praises")
    private List<PraisesListInfo> praises;
    @SerializedName("comments")
    private List<CommentsListInfo> comments;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Gson uses this no-argument constructor when it is present, so parsed objects also get the
     * false and 0 initial values.
     */
    public DataList(){

    }
    /**
     * The lists are stored as given, not copied, so later changes to a passed list show up here.
     * The view-state fields keep their initial values.
     */
    public DataList(String publisherId, String messageId, String messageType, String message, String mapLocation, String createTime, List<String> tags, List<Files> files, List<PraisesListInfo> praises, List<CommentsListInfo> comments, String userName, String userPictureUrl) {
        this.publisherId = publisherId;
        this.messageId = messageId;
        this.messageType = messageType;
        this.message = message;
        this.mapLocation = mapLocation;
        this.createTime = createTime;
        this.tags = tags;
        this.files = files;
        this.praises = praises;
        this.comments = comments;
        this.userName=userName;
        this.userPictureUrl=userPictureUrl;
    }

    public boolean isIspras() {
        return ispras;
    }

    public void setIspras(boolean ispras) {
        this.ispras = ispras;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPictureUrl() {
        return userPictureUrl;
    }

    public void setUserPictureUrl(String userPictureUrl) {
        this.userPictureUrl = userPictureUrl;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMapLocation(String mapLocation) {
        this.mapLocation = mapLocation;
    }

    public String getMapLocation() {
        return mapLocation;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setFiles(List<Files> files) {
        this.files = files;
    }

    public List<Files> getFiles() {
        // Creating the list on first access lets callers iterate over files or add to it without a
        // null check. The new list stays in the object, so later reads and serialization see the
        // same instance.
        if (files==null){
            files= new ArrayList<>();
        }
        return files;
    }

    public void setPraises(List<PraisesListInfo> praises) {
        this.praises = praises;
    }

    public List<PraisesListInfo> getPraises() {
        return praises;
    }
    public void setComments(List<CommentsListInfo> comments) {
        this.comments = comments;
    }

    public List<CommentsListInfo> getComments() {
        return comments;
    }

    @Override
    public String toString() {
        // The four view-state fields are left out. The lists print through their own toString, and
        // null fields print as "null".
        return "DataList{" +
                "publisherId='" + publisherId + '\'' +
                ", messageId='" + messageId + '\'' +
                ", messageType='" + messageType + '\'' +
                ", message='" + message + '\'' +
                ", mapLocation='" + mapLocation + '\'' +
                ", createTime='" + createTime + '\'' +
                ", userName='" + userName + '\'' +
                ", userPictureUrl='" + userPictureUrl + '\'' +
                ", tags=" + tags +
                ", files=" + files +
                ", praises=" + praises +
                ", comments=" + comments +
                '}';
    }
}
