package com.luck.picture.lib.utils;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Small working replacement for the GetFileSizeUtil that older PictureSelector builds shipped (the
 * served v2.7.3-rc06 that the build uses has none): the size of a file in bytes.
 */
public final class GetFileSizeUtil {

    private GetFileSizeUtil() {
    }

    /** The file's length in bytes; throws when it is missing or not a plain file. */
    public static long getFileSize(File file) throws Exception {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(file == null ? "null" : file.getPath());
        }
        return file.length();
    }
}
