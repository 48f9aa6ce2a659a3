/*
 * Keeps a place's Title, ProvinceName, CityName, AdName and getSnippet strings with a selected
 * flag. Implementing Serializable lets a chosen place be passed on. Every value comes through the
 * six-argument constructor, and setters change single fields.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

import java.io.Serializable;

public class PoiItemSelect implements Serializable {
    private String Title;
    /**
     * The last argument sets the initial selection. The parameter named getSnippet is a plain
     * string, not a method call.
     */
    public PoiItemSelect(String title, String provinceName, String cityName, String adName, String getSnippet, boolean isSelect) {
        Title = title;
        ProvinceName = provinceName;
        CityName = cityName;
        AdName = adName;
        this.getSnippet=getSnippet;
        this.isSelect = isSelect;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    private boolean isSelect;

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    private String ProvinceName;

    public String getProvinceName() {
        return ProvinceName;
    }

    public void setProvinceName(String provinceName) {
        ProvinceName = provinceName;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public String getAdName() {
        return AdName;
    }

    public void setAdName(String adName) {
        AdName = adName;
    }

    private String CityName;//城市名称

    private String AdName;//区域名称
    /**
     * Because the field itself is named getSnippet, its accessors are named getGetSnippet and
     * setGetSnippet.
     */
    private String getSnippet;//地址:String getSnippet()//地址

    public String getGetSnippet() {
        return getSnippet;
    }

    public void setGetSnippet(String getSnippet) {
        this.getSnippet = getSnippet;
    }

}
