/*
 * Defines string keys and string-coded values for fence data; the code values are short digit
 * strings that repeat across groups, so each must be read against the field it came from.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.constans;

public class FenceConstants {

    public static final String NEW_FENCE_INFO = "newlatinfo";
    public static final String NEW_FENCE_STATE_QI = "fence_State_qid";
    public static final String NEW_FENCE_DAN_DUO = "fence_dan_duo";//单多围栏的存取
    public static final String NEW_FENCE_MODEFY = "NEW_MODEFY_FENCE";//修改围栏
    public static final String CHILD_TYPE = "childType";

    //围栏类型
    public static final String SCHOOL_FENCE = "1";//学校围栏
    public static final String HOME_FENCE = "2";//居家围栏
    public static final String PUBLIC_FENCE = "3";//公共围栏

    //添加围栏类型
    public static final String NEW_FENCE_TYPE = "newfenceType";
    public static final String NEW_FENCE_LATLNGSTR = "newlatLngStr";
    public static final String NEW_FENCE_UPIN = "newupInType";
    public static final String NEW_FENCE_CITY = "newmCity";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    /**
     * FENCE_START, FENCE_IN and SCHOOL_FENCE all equal "1", so comparing a stored value against
     * the wrong group's constant still matches.
     */
    public static final String FENCE_START = "1";
    public static final String FENCE_STOP = "2";
    public static final String FENCE_IN = "1";
    public static final String FENCE_OUT = "2";
    /**
     * These values are Strings, so they compare by equals rather than ==; the in/out/close group
     * runs "1" to "3".
     */
    public static final String FENCE_CLOSE = "3";
    public static final String FENCE_TYPE = "fencetype";
    public static final String FENCE_NAME = "fencename";
    public static final String DISTANCE = "distance";
    public static final String TYPE = "type";
    public static final String INOROUT = "inorout";

}
