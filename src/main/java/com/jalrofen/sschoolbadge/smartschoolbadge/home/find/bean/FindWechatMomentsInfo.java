/*
 * Holds the display data for one moments-style post: text fields, two URLs, like and comment
 * counts, and a liked flag. All values come in through the single nine-argument constructor and
 * can then be replaced one by one through setters. Nothing is derived or checked.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

public class FindWechatMomentsInfo {
    /**
     * The argument order differs from the field order: iconUrl comes before vieUrl and pic, and
     * vieUrl is stored in viewUrl. Counts are kept exactly as given, including negative values.
     */
    public FindWechatMomentsInfo(String name, String content, String tiemr, int zannum, int commentnum,String iconUrl,String vieUrl,String pic,boolean iszan) {
        this.Name = name;
        this.content = content;
        this.tiemr=tiemr;
        this.zannum=zannum;
        this.commentnum=commentnum;
        this.iconUrl=iconUrl;
        this.viewUrl=vieUrl;
        this.pic=pic;
        this.isZan=iszan;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    private String Name;//用户名称
    private String content;//发布的信息
    private String tiemr;//发布的时间
    private String pic;//地点
    private String viewUrl;//帖子图片url
    /**
     * zannum and isZan are separate. setZan leaves zannum unchanged, so the count and the flag
     * must be adjusted together by the caller.
     */
    private int zannum;
    private int commentnum;
    private String iconUrl ;//名人头像地址


    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTiemr() {
        return tiemr;
    }

    public void setTiemr(String tiemr) {
        this.tiemr = tiemr;
    }

    public int getZannum() {
        return zannum;
    }

    public void setZannum(int zannum) {
        this.zannum = zannum;
    }
    public int getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(int commentnum) {
        this.commentnum = commentnum;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isZan() {
        return isZan;
    }

    public void setZan(boolean zan) {
        isZan = zan;
    }

    /**
     * isZan has no initializer. The constructor's last argument always sets it.
     */
    private boolean isZan;

}
