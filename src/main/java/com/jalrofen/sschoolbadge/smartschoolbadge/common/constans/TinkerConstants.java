/*
 * Holds two string keys named for checking and recording patch updates.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.constans;

public class TinkerConstants {

    public static final String TINKER_VERSION = "tversion";//是否需要更新补丁 存储联网拉取到的补丁版本号，并进行服务端与本地的核对

    public static final String TINKER_UPDATED = "tupdated";//是否更新过补丁

}
