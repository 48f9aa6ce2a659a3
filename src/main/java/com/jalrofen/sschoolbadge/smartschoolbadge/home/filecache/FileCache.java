/*
 * Maps names to files inside one cache folder and deletes them singly or all at once. The
 * constructor chooses and creates the folder once, and getFile, clear and getPicClean all work
 * inside it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache;

import android.content.Context;
import android.os.Environment;

import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class FileCache {

    private File mCacheDir;

    /**
     * @param ctx    上下文
     * @param dir    缓存文件根路径
     * @param picDir 缓存图片文件夹
     */
    public FileCache(Context ctx, File dir, String picDir) {

        // 检测外部设备状态，判断是否能写文件。
        String stage = Environment.getExternalStorageState();
        // When external storage is mounted the cache lives at dir/picDir; otherwise the app's
        // private cache folder is used and picDir is ignored.
        if (stage.equals(Environment.MEDIA_MOUNTED)) { // 存储卡可用
            mCacheDir = new File(dir, picDir);
        } else { // 不可用，使用应用缓存文件夹。
            mCacheDir = ctx.getCacheDir();
        }
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    /**
     * 获得文件
     *
     * @param name 文件名
     */
    public File getFile(String name) {
        File file = null;
        try {
            /*
             * 如果文件名中包含文件操作的一些特殊字符可能导致新建的文件不 正确。 所以此处为了更一般性使用了URLEncoder 进行url的重新编码
             */
            String filename = URLEncoder.encode(name, "utf-8");
            file = new File(mCacheDir, filename);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * 清空缓存文件夹
     */
    public void clear() {
        // Only direct children are deleted. listFiles gives null when the folder is missing or
        // unreadable, and then nothing happens.
        File[] files = mCacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }


    /**
     * Returns whether the cached file existed before the delete call, not whether the delete
     * succeeded.
     */
    public boolean getPicClean(String pic) {
        File file = getFile(pic);
        if (file.exists()) {
            ToolsLog.LogE("file文件存在", file.getPath());
            file.delete();
            return true;
        } else {
            ToolsLog.LogE("file文件不存在", file.getPath());
            return false;
        }
    }
}
