package com.valrerel.common.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files.
 */
public class FileUtils {
    /** The app's external files folder, or its internal one where no external storage is mounted. */
    public static File getAppFileDir(Context context) {
        // Null where external storage is unavailable, hence the internal fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            // The mkdirs result is not checked; the folder is returned either way.
            dir.mkdirs();
        }
        return dir;
    }
}
