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
     * @param deniedPermissions         those the user refused but may be asked for again
     * @param believeSettingPermissions those refused for good ("don't ask again"): only the
     *                                  system settings can grant them now
     */
    void permissionRequestFail(String[] refusePermissions, String[] deniedPermissions, String[] believeSettingPermissions);
}
