/*
 * Gathers string keys and integer codes, named for bundles and request results, so every screen
 * passing or matching data refers to one shared value.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.common.constans;

public class BundleConstant {

    public static final int REQ_SCH_MSG=0x1003;

    public static final String BUNDLE_KEY_DATA = "bundle_key_data";
    public static final String BUNDLE_TYPE="bundle_type";
    public static final String BUNDLE_RELATION_CLASS = "bundle_wearer_class";
    public static final String BUNDLE_WEARER_CLASSYEAR="bundle_wearer_classyear";
    public static final String BUNDLE_WEARER_NAME="bundle_wearer_name";
    public static final String BUNDLE_WEARER_ID = "bundle_wearer_id";
    public static final String BUNDLE_ADD_STUDENTINFO="bundle_add_studenginfo";
    public static final String BUNDLE_MODIFY_STUDENTINFO="bundle_modify_studenginfo";
    /**
     * 4096 is 0x1000, so it and the hex codes 0x1001 to 0x1003 in this class are four distinct
     * consecutive values.
     */
    public static final int RESULT_SCAN_REQUEST = 4096;

    public static final int RESULT_WEARWE_DATA=0x1001;
    public static final int RESULT_RELATION_DATA=0x1002;

    public static final String BUNDLE_RELATION_NAME="bundle_relation_name";

}
