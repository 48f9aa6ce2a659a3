package com.jalrofen.sschoolbadge.smartschoolbadge.appupload.ui.bean;

import java.io.Serializable;

/**
 * A new app version offered for download: its version name (title), the text shown with it, the
 * download address of the APK and, when known, the APK's MD5 and version code.
 */
public class DownLoadBean implements Serializable {
    public String title;
    public String content;
    /**
     * Must be an http or https URL for the dialog to download it.
     */
    public String url;
    public String md5;
    public String versionCode;
}
