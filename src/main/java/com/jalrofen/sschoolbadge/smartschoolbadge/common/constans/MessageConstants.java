/*
 * Collects string keys for storing, fetching and flagging school, system and dynamic messages,
 * plus the string codes that identify pushed message types. The storage and flag keys are all
 * distinct strings, while the push codes reuse digits between the top-level group and the school
 * sub-type group.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.constans;

public class MessageConstants {

    public static final String MSG_SCHOOL="msgschool";//校园消息存储标示
    public static final String MSG_SYSTEM="msgsystem";//系统消息存储标示
    public static final String MSG_DYNAMIC="msgdynamic";//动态消息存储标示


    public static final String SCHMSG_HOMEWORK="smsghk";//校园消息--晚上消息作业的拉取标示
    public static final String SCHMSG_NOTICE="smsgnotice";//校园消息--晚上消息通知的拉取标示



    public static final String SCHMSG_GRADE="smsg_grade";//校园消息--晚上消息成绩的拉取标示
    public static final String SCHMSG_SCHEDULE="smsgschedule";//校园消息--晚上消息课程表的拉取标示

    public static final String SCHMSG_TIME="time";//校园消息中,进行消息校对时的时间存储标示
    public static final String SCHMSG_READ="7";//校园消息中 消息已读&未读 ---全部

    //点击红点的时候所控制的状态标识
    public static final String HAS_MSG_SCHOOL="hmsgschool";//新消息--校园12项内部红点
    public static final String HAS_MSG_SYSTEM="hmsgsystem";//新消息--系统红点
    public static final String HAS_MSG_DYNAMIC="hmsgdynamic";//新消息--动态红点

    public static final String HAS_SCHMSG_HOMEWORK="hmhomework";//新消息--校园--作业红点
    public static final String HAS_SCHMSG_NOTICE="hmnotice";//新消息--校园--通知红点
    public static final String HAS_SCHMSG_SCHEDULE="hmschedule";//新消息--校园--课表红点
    public static final String HAS_SCHMSG_GRADE="hmgrade";//新消息--校园--成绩红点

    public static final String JP_SYSTEM="1";//极光推送系统消息
    public static final String JP_SCHOOL="2";//极光推送校园消息
    /**
     * Sub-type codes reuse the top-level digits: "1" is both JP_SYSTEM and JP_SCH_HOMEWORK, so a
     * value "1" can only be read correctly if it is known which of the two fields it came from.
     */
    public static final String JP_SCH_HOMEWORK="1";//极光推送校园--作业消息
    public static final String JP_SCH_GRADE="2";//极光推送校园--成绩消息
    public static final String JP_SCH_SCHEDULE="3";//极光推送校园--课表消息
    public static final String JP_SCH_NOTICE="4";//极光推送校园--通知消息

    /**
     * "3" likewise equals JP_SCH_SCHEDULE, and the top-level codes skip "4" and "7".
     */
    public static final String JP_DYNAMIC="3";//极光推送动态消息
    public static final String JP_GRADE="5";//极光推送定位消息
    public static final String JP_PLSE="6";//极光推送心率消息
    public static final String JP_GREED="8";//极光推送绿色行动
}
