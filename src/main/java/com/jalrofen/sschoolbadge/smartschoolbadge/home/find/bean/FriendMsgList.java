/*
 * Wraps one page of DataList entries; the setter keeps the given list itself, with no copy or null
 * check.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

import java.util.List;

/**
 * One page of friend-circle messages, newest first.
 */
public class FriendMsgList {
    private List<DataList> dataList;

    public List<DataList> getDataList() {
        return dataList;
    }

    public void setDataList(List<DataList> dataList) {
        this.dataList = dataList;
    }
}
