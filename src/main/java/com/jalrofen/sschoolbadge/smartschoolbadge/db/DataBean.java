/*
 * Plain data holder for one entry: a username, the ints xuhao, picid, locanum and select, and the
 * strings Srtr and Str, with getters, setters and toString. Each constructor sets a different
 * subset of fields, and any field it skips keeps the Java default: 0 for the ints and null for the
 * strings.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.db;

/**
 * No field is validated, so setters accept any value, including null strings and negative numbers.
 */
public class DataBean {
    private String username;
    private int xuhao;
    private int picid;
    private int locanum;
    private int select;
    private String Srtr;
    private String Str;

    /**
     * Leaves xuhao at 0 and both Srtr and Str null.
     */
    public DataBean(String username, int picid, int locanum, int select) {
        this.username = username;
        this.picid = picid;
        this.locanum = locanum;
        this.select = select;
    }

    /**
     * Sets every field except xuhao, which stays 0.
     */
    public DataBean(String username, int picid, int locanum, int select, String srtr, String str) {
        this.username = username;
        this.picid = picid;
        this.locanum = locanum;
        this.select = select;
        Srtr = srtr;
        Str = str;
    }

    /**
     * Sets xuhao but leaves Srtr and Str null.
     */
    public DataBean(String username, int xuhao, int picid, int locanum, int select) {
        this.xuhao = xuhao;
        this.username = username;
        this.picid = picid;
        this.locanum = locanum;
        this.select = select;
    }

    public int getXuhao() {
        return xuhao;
    }

    public void setXuhao(int xuhao) {
        this.xuhao = xuhao;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getPicid() {
        return picid;
    }

    public void setPicid(int picid) {
        this.picid = picid;
    }

    public int getLocanum() {
        return locanum;
    }

    public void setLocanum(int locanum) {
        this.locanum = locanum;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public String getSrtr() {
        return Srtr;
    }

    public void setSrtr(String srtr) {
        Srtr = srtr;
    }

    public String getStr() {
        return Str;
    }

    public void setStr(String str) {
        Str = str;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, so a null string prints as 'null' and looks the
        // same as the text "null".
        return "DataBean{" +
                "username='" + username + '\'' +
                ", xuhao=" + xuhao +
                ", picid=" + picid +
                ", locanum=" + locanum +
                ", select=" + select +
                ", Srtr='" + Srtr + '\'' +
                ", Str='" + Str + '\'' +
                '}';
    }
}
