/*
 * Holds a labelled date entry with a count and a checked flag, and can be written to and rebuilt
 * from an Android Parcel. The three value constructors set different subsets of fields and leave
 * the rest at Java defaults. The Parcel constructor must read the four fields in the same order
 * that writeToParcel writes them.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class FragmentDateList implements Parcelable {

    private String datenName;
    private String date;
    private int num;
    private boolean  isCheck;

    /**
     * num stays 0 and isCheck stays false. For example, new FragmentDateList("a", "b") gives
     * datenName a, date b, num 0 and isCheck false.
     */
    public FragmentDateList(String patternName, String date) {
        this.datenName = patternName;
        this.date = date;
    }

    public FragmentDateList(String patternName, int num,String date) {
        this.datenName = patternName;
        this.num = num;
        this.date = date;
    }

    public FragmentDateList(String patternName, String date, boolean isCheck) {
        this.isCheck = isCheck;
        this.datenName = patternName;
        this.date = date;
    }


    /**
     * Reads in the order writeToParcel writes: datenName, num, isCheck, date. A Parcel carries no
     * field names, so any mismatch silently shifts values into the wrong fields. isCheck comes
     * back true for any nonzero byte.
     */
    public FragmentDateList(Parcel in) {
        datenName = in.readString();
        num = in.readInt();
        isCheck = in.readByte() != 0;
        date = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(datenName);
        dest.writeInt(num);
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(date);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<FragmentDateList> CREATOR = new Creator<FragmentDateList>() {
        @Override
        public FragmentDateList createFromParcel(Parcel in) {
            return new FragmentDateList(in);
        }

        @Override
        public FragmentDateList[] newArray(int size) {
            return new FragmentDateList[size];
        }
    };

    public static Parcelable.Creator<FragmentDateList> getCREATOR() {
        return CREATOR;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * setPatternName and setDatenName write the same field, and getPatternName and getDatenName
     * read it, so either pair gives the same result.
     */
    public void setPatternName(String patternName) {
        this.datenName = patternName;
    }

    public String getPatternName() {
        return datenName;
    }

    public String getDatenName() {
        return datenName;
    }

    public void setDatenName(String datenName) {
        this.datenName = datenName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        return "FragmentSetList{" +
                "datenName='" + datenName + '\'' +
                "date='" + date + '\'' +
                "num='" + num + '\'' +
                ", isCheck=" + isCheck +
                '}';
    }
}
