package com.jalrofen.sschoolbadge.smartschoolbadge.update;

import android.os.Environment;

/**
 * Where app updates are stored.
 */
public class UpdateConfig {
    /** The public download folder, where the installer can read the package. */
    public static final String LOCAL_UPDATE_PATH =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
}
