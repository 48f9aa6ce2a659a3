package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean;

import java.io.Serializable;

/**
 * A picture or video of a message: its address, and for a video the address of its first-frame
 * picture.
 */
public class Files implements Serializable {
    private String fileUrl;
    /**
     * For a video, the still picture standing for it. fileUrl then is the video itself.
     */
    private String firstPictrueUrl;

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getFirstPictrueUrl() {
        return firstPictrueUrl;
    }

    public void setFirstPictrueUrl(String firstPictrueUrl) {
        this.firstPictrueUrl = firstPictrueUrl;
    }

    @Override
    public String toString() {
        return "Files{fileUrl='" + fileUrl + "', firstPictrueUrl='" + firstPictrueUrl + "'}";
    }
}
