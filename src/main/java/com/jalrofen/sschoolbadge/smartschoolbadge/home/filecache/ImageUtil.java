/*
 * Downloads remote images to local files, decodes them to bitmaps, and checks a cached file
 * against a length stored per URL. loadBitmapFromWeb streams the response into the target file
 * with copyStream, decodes it, then stores the server's content length in shared preferences under
 * the URL. decodeFile later reads that stored length back and deletes the file before decoding
 * when its size differs. getContentLength and getLength ask the server for a size without saving
 * the body, one through OkHttp and one through HttpURLConnection.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsFile;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ImageUtil {
    public static final int TYPE_SUCCESS=0;
    public static final int TYPE_FAILED=1;
    public static final int TYPE_PAUSED=2;
    public static final int TYPE_CANCELED=3;


    /**
     *
     * @param picUrl 网络地址
     * @param backFile 本地存储文件 地址
     * @param imageViewView 适配器里 ImageView
     *
     */
    public static Bitmap loadBitmapFromWeb(Context context,String picUrl,File backFile,ImageView imageViewView) {
        HttpURLConnection httpURLConnection = null;
        OutputStream os = null;
        InputStream is = null;
        Bitmap bitmap=null;
        try {
            URL url = new URL(picUrl);

            httpURLConnection = (HttpURLConnection) url.openConnection();

            //设置超时
            httpURLConnection.setConnectTimeout(30 * 1000);
            httpURLConnection.setReadTimeout(30 * 1000);
            httpURLConnection.setInstanceFollowRedirects(true);

            //获取网络资源
            is = httpURLConnection.getInputStream();
            os = new FileOutputStream(backFile);

            // copyStream only prints read and write errors, so a broken transfer still reaches the
            // decode step with whatever bytes were written.
            copyStream(is, os);
            bitmap= decodeFileBitmap(picUrl, backFile,imageViewView);
            // decodeFile compares the file size with this recorded length. HttpURLConnection gives
            // -1 when the server sends no Content-Length, so that is the value stored in that
            // case.
            ToolsSharedPrefer.setSharedPreferencesAll(context,picUrl,httpURLConnection.getContentLength());
            ToolsLog.LogE("从网络获取图片",httpURLConnection.getContentLength()+"-----"+picUrl+"------"+backFile.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (is != null) {
                    is.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (IOException e) {
            }
        }
        return bitmap;
    }

    /**
     *
     * @param OnlinePic 网络地址
     * @param backFile 本地存储文件 地址
     * @param gridviewView 适配器里 ImageView
     *
     */
    public static  Bitmap  decodeFile(Context context,String OnlinePic,File backFile,ImageView gridviewView) {
        ToolsLog.LogE("tag",backFile.length()+"文件长度"+OnlinePic);
        Bitmap bitmap=null;
        FileInputStream fileInputStream = null;
        try {
            // For example, if the download recorded 52000 and the file holds 52000 bytes, it is
            // decoded; if only 40000 bytes were written, the file is deleted. A URL with no stored
            // value reads back as the fallback 0, so any non-empty file fails the check.
            if (backFile.length() ==ToolsSharedPrefer.getIntSharedPreferences(context,OnlinePic,0)) {
                ToolsLog.LogE("decodeFile", backFile.length()+"--图片下载成功---"+ToolsSharedPrefer.getIntSharedPreferences(context,OnlinePic,0));
            } else {
                // 文件长度与记录的不一致，删除文件
                ToolsLog.LogE("decodeFile", backFile.length()+"---删除文件，重新下载 或者 断点下载--"+ToolsSharedPrefer.getIntSharedPreferences(context,OnlinePic,0));
                ToolsFile.DeleteFolder(backFile.getPath());
            }

            // If the file no longer exists here, opening it throws, and the caught exception
            // leaves the result null.
            fileInputStream = new FileInputStream(backFile);
            // Null options decode the image at full size. BitmapFactory returns null when the
            // bytes are not a decodable image.
            bitmap = BitmapFactory.decodeStream(fileInputStream, null, null);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     *
     * @param OnlinePic 网络地址
     * @param backFile 本地存储文件 地址
     * @param gridviewView 适配器里 ImageView
     *
     */
    public static  Bitmap  decodeFileBitmap(String OnlinePic,File backFile,ImageView gridviewView) {
        // Decodes with no length check, which is why loadBitmapFromWeb uses it right after a fresh
        // download.
        Bitmap bitmap;
        try {
            ToolsLog.LogE("decodeFileBitmap", backFile.length() + "-----");
            FileInputStream fileInputStream = new FileInputStream(backFile);
            bitmap = BitmapFactory.decodeStream(fileInputStream, null, null);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static void copyStream(InputStream is, OutputStream os) {
        try {
            // Data is copied in 8 KB chunks until read reports end of stream with -1. The running
            // length is used only for logging.
            byte[] buffer = new byte[1024 * 8];
            int n = 0;
            int length=0;
            while (true) {
                n = is.read(buffer, 0, buffer.length);
                length+=n;
                if (n == -1) {
                    ToolsLog.LogE("tag",length+"下载完了"+n);
                    break;
                }else {
                    ToolsLog.LogE("tag",length+"下载中"+n);
                }
                os.write(buffer, 0, n);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static void copyStreamSD(InputStream is, OutputStream os,int StartPos, int Endpos, File file) throws Exception{
        try {
            byte[] buffer = new byte[1024*8];
            int n = 0;
            while (true) {
                n = is.read(buffer, Endpos, buffer.length);
                if (n == -1) {
                    ToolsLog.LogE("tag","下载完了");
                    break;
                }
                os.write(buffer, 0, n);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取网络图片长度
    public static long getContentLength(String downloadUrl) throws Exception {
        // This runs a blocking network call, so it must not be made on Android's main thread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(downloadUrl).build();
        Response response = client.newCall(request).execute();
        if (response != null && response.isSuccessful()) {
            // contentLength is -1 when the response carries no length. Any unsuccessful status
            // returns 0 instead.
            long contentLength = response.body().contentLength();
            response.close();
            return contentLength;
        }
        return 0;
    }

    /**
     * The result stays -1 unless the server answers 200, and is -1 or 0 when the server sends no
     * usable Content-Length. Exceptions are printed and the same -1 is returned.
     */
    public static int getLength(String Pic) {
        HttpURLConnection connection = null;
        int length = -1;
        try {
            URL url = new URL(Pic);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                length = connection.getContentLength();
            }
            if (length <= 0) {
                ToolsLog.LogE("连接失败",length+"-----"+Pic);
            }else {
                ToolsLog.LogE("获取要下载文件的大小",length+"-----");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (connection != null) {
                    connection.disconnect();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return length;
    }
}
