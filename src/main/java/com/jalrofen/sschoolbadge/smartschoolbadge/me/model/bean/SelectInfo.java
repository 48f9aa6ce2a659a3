package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of the level picker (SelectorDialog): its id and name, and a tag ("finish" marks a
 * choice of the last level). Parcelable, as the picker hands its lists to its pages in Bundles.
 */
public class SelectInfo implements Parcelable {
    private String id;
    private String name;
    private String tag;

    public SelectInfo() {
    }

    /**
     * Fields are read in the order writeToParcel writes them (id, name, tag); changing one order
     * without the other swaps the values.
     */
    protected SelectInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        tag = in.readString();
    }

    public static final Creator<SelectInfo> CREATOR = new Creator<SelectInfo>() {
        @Override
        public SelectInfo createFromParcel(Parcel in) {
            return new SelectInfo(in);
        }

        @Override
        public SelectInfo[] newArray(int size) {
            // Parcelable needs this for arrays; the slots start null.
            return new SelectInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null field survives the round trip, as writeString and readString carry nulls.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(tag);
    }
}
