/*
 * Wraps a single MyUserInfo under the key data, following the sample response shape. getData
 * returns null until data is set.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

public class UserInfo {
    /**
     * data : {"userName":"string","userId":"string","phone":"string","pictureUrl":"string","role":"string","latitude":"string","longitude":"string","updateTime":"string"}
     */

    private MyUserInfo data;

    public void setData(MyUserInfo data) {
        this.data = data;
    }

    public MyUserInfo getData() {
        return data;
    }
}
