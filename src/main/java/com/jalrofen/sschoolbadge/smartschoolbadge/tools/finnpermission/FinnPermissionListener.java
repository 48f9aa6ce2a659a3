package com.jalrofen.sschoolbadge.smartschoolbadge.tools.finnpermission;

/**
 * Told the outcome of a FinnPermissionUtils request.
 */
public interface FinnPermissionListener {

    /** Every permission asked for is granted. */
    void permissionRequestSuccess();

    /**
     * Some permissions were not granted.
     *
     * @param refusePermissions         all permissions not granted
     * @param deniedPermissions         not told apart here: empty
     * @param believeSettingPermissions not told apart here: empty
     */
    void permissionRequestFail(String[] refusePermissions, String[] deniedPermissions, String[] believeSettingPermissions);
}
