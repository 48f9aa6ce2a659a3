/*
 * Appends timestamped text lines to log files under a folder on external storage, and offers
 * helpers that create folders and files and delete single files or whole directory trees. initData
 * builds the folder path and a time-based file name, then writeTxtToFile creates the file if
 * needed and appends one line per call. The delete helpers work recursively: delete dispatches on
 * file versus directory, and deleteDirectory empties a directory depth-first before removing it.
 * Failures are logged or printed and swallowed rather than thrown.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.log;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;

public class LogTextSDC {

    /**
     * Shared instance, created lazily by getInstance on its first call and then reused.
     */
    private static  LogTextSDC INSTANCE;

    public static LogTextSDC getInstance() {
        if (INSTANCE==null) {
            INSTANCE= new LogTextSDC();
        }
        return INSTANCE;
    }

    public void initData(String msg){
        String root_path = Environment.getExternalStorageDirectory().getAbsolutePath()+"/kFBlog/";
        // The file name is the current time formatted with a pattern that ends at minutes,
        // followed by log.txt, so the name changes only when that formatted text changes.
        String fileName = DateUtils.getNowDate("yyyy-MM-dd HH-mm") +"log.txt";
        writeTxtToFile(msg,root_path,fileName);
    }
    /**
     * 生成文本文件
     * @param filePath
     * @param fileName
     */
    public void writeTxtToFile(String strcontent, String filePath, String fileName) {
        //先生成文件夹，再生成文件
        makeFilePath(filePath, fileName);

        // filePath must already end with a separator, as the path from initData does, because the
        // two parts are joined with none between them.
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
         String strContent = DateUtils.getNowDate("yyyy-MM-dd HH-mm-ss") + ":" + strcontent + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode rwd writes content synchronously to storage, and seeking to the current length
            // makes each write an append rather than an overwrite.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    /**
     * 生成文件
     */
    public File makeFilePath(String filePath, String fileName) {
        //生成文件夹
        makeRootDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 生成文件夹
     */
    public static void makeRootDirectory(String filePath) {
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    public static boolean delete(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }

        if (file.isFile()) {
            return deleteSingleFile(path);
        } else {
            return deleteDirectory(path);
        }
    }

    public static boolean deleteSingleFile(String path) {
        File file = new File(path);
        // 如果文件路劲所对应的文件存在，并且是一个文件，则直接删除
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                Log.e("--Method--", "Copy_Delete.deleteSingleFile: 删除单个文件" + path + "成功！");
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean deleteDirectory(String path) {
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return false;
        }

        boolean flag = true;
        // listFiles returns null if the directory cannot be read, which counts as a failed delete.
        File[] files = file.listFiles();
        if (files == null) {
            return false;
        }
        // Children are removed depth-first, and the loop stops at the first failure, leaving any
        // remaining entries in place; entries that are neither files nor directories are skipped.
        for (File f : files) {
            if (f.isFile()) {
                flag = deleteSingleFile(f.getAbsolutePath());
                if (!flag) {
                    break;
                }
            } else if (f.isDirectory()) {
                flag = deleteDirectory(f.getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }

        if (!flag) {
            return false;
        }

        // The directory itself is deleted last, and only after every child removal has reported
        // success.
        if (file.delete()) {
            Log.e("--Method--", "Copy_Delete.deleteDirectory: 删除目录" + path + "成功！");
            return true;
        } else {
            return false;
        }
    }

}
