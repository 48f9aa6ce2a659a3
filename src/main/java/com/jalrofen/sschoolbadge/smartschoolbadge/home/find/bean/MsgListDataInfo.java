package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

import java.util.List;

/**
 * Paging and filters of a message-list request: page number (from 1) and page size, the channel
 * tags (none or empty: every channel) and the publisher (empty: everyone's posts). Fields left
 * null are not sent.
 */
public class MsgListDataInfo {
    /**
     * Counted from 1, so page 0 is not the first page.
     */
    private int pageNum;
    private int pageSize;
    private List<String> tags;
    private String publisherId;

    /**
     * Leaves tags and publisherId null, so neither is sent: every channel, everyone's posts.
     */
    public MsgListDataInfo(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    /**
     * Only the posts of the given publisher, e.g. the user's own posts.
     */
    public MsgListDataInfo(int pageNum, int pageSize, String publisherId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.publisherId = publisherId;
    }

    /**
     * An empty tag list means every channel, the same as null.
     */
    public MsgListDataInfo(int pageNum, int pageSize, List<String> tags, String publisherId) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.tags = tags;
        this.publisherId = publisherId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }
}
