package com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean;

/**
 * 家庭成员
 */
public class MdlMember {

}
