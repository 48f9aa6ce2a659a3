/*
 * Defines string keys for stored values such as account details, alarm settings, child selection,
 * agreement flags and comment data. Every key here is a distinct string, so no two entries
 * overwrite one another in one key-value store.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.constans;

public class SharePerferenceConstants {

    public static final String KEY_USERNAME="username";
    /**
     * "pwd" and KEY_PASSWD's "passwd" are separate keys, so a value written under one is not found
     * under the other.
     */
    public static final String KEY_PWD="pwd";
    public static final String KEY_PHONE="phone";
    public static final String KEY_USERID="userid";
    public static final String MSG_NEW_PUSH="push_new_msgs";//通知消息
    public static final String PUSH_MSG="push_msg";//系统消息

    public static final String KEY_ISNO_USERID="userid_is_No";//用户是否手机号码注册的

    public static final String KEY_USERID_WECHAT="userid_wechat";// 微信动态

    public static final String YSQ_DIALOG="ysq_dialog_show";

    public static final String KEY_OPEN_ALARM="open_alarm";// 开关机闹钟

    /**
     * Keys match only as whole strings: "open_alarm_seelper" is unrelated to "open_alarm" despite
     * sharing its prefix.
     */
    public static final String KEY_OPEN_SEELPER="open_alarm_seelper";// 是否休眠

    public static final String KEY_CLOSE_TIME="close_time";// 关机时间

    public static final String KEY_START_FIRSTTIME="first_time";//初次开机时间

    public static final String KEY_SHUTDOWN_ALARM="shutdown_alarm";// 开机闹钟

    public static final String KEY_OPEN_TIME="open_time";// 开机时间

    /**
     * Matching is case-sensitive, and "Relation_userid" is a different key from KEY_USERID's
     * "userid".
     */
    public static final String KEY_RELATION_USER_ID="Relation_userid";

    public static final String KEY_MODEL_SELECTED="model_selected";//切换管理模式

    public static final String KEY_PASSWD = "passwd";

    public static final String KEY_CHILDS = "childs";
    public static final String KEY_CHILD_SELECTED = "child_selected";

    public static final String USER_XIEYI="uxer_xy";//用户协议

    public static final String USER_YSQX="uxer_tax_ysqx";//用户--通讯录--权限

    public static final String KEY_COMMENT_MSG_NAME="comment_msgname";//微信打赏时所用

    public static final String KEY_COMMENT_MSG_ID="comment_msgid";//微信打赏时所用

    public static final String KEY_COMMENT_MSG_ID_USER="comment_msgid_user";//微信打赏时所用


}
