package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.request;

/**
 * Paging of the "posts I liked" request: page number (from 1) and page size.
 */
public class LikeListRQS {
    private int pageNum;
    private int pageSize;

    /**
     * Neither value is checked here, so a zero or negative page is sent as is.
     */
    public LikeListRQS(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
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
}
