package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * 请假记录
 */
public class MdlLeaveRecord {

}
