/*
 * Holds numeric codes and list sizes named for network results and paging.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.constans;

public class HttpConstant {

    //通用
    public static final int NODATA=10005;
    public static final int SERVERERROR=10004;


    //论坛首页
    public static final int WECHAT_INDEX_PAGE = 10;
    /**
     * Three of these sizes equal 10 independently, so changing one leaves the others unchanged.
     */
    public static final int WECHAT_SHOW_COMMENTS = 10;
    public static final int WECHAT_SHOW_PI_COMMENTS = 10;
    public static final int WECHAT_SIZE_PAGE = 1;
    public static final int SIZE = 10;

}
