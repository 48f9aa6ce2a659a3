package com.jalrofen.sschoolbadge.smartschoolbadge.tools;

import java.io.File;

/**
 * description：文件工具类
 */
public class ToolsFile {

    /**
     * Deletes the file, or the folder with everything in it.
     *
     * @return true when nothing is left at that place
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            // Returns false for a null or missing file.
            return false;
        }
        if (file.isDirectory()) {
            // listFiles gives null when the folder can't be listed; the folder's own delete then
            // fails if it still has contents.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // The children's results are ignored. A child left behind makes the folder's
                    // delete return false.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }

    /** Deletes the file or folder at the path (a folder with its contents). */
    public static boolean DeleteFolder(String filePath) {
        if (filePath == null) {
            return false;
        }
        return deleteFile(new File(filePath));
    }
}
