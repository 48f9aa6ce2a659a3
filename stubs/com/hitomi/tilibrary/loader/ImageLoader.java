// Small working replacement for Transferee's ImageLoader: the interface through which the
// full-screen viewer loads each image.
package com.hitomi.tilibrary.loader;

import android.widget.ImageView;

import java.io.File;

/**
 * Loads source images for the viewer and keeps the downloaded files.
 */
public interface ImageLoader {

    /**
     * Loads the image at url into imageView and reports the end through callback.
     */
    void loadSource(String url, ImageView imageView, SourceCallback callback);

    /** The downloaded file of url, or null when it has not been loaded. */
    File getCache(String url);

    /** Forgets the downloaded files. */
    void clearCache();

    /** Told when a load ends. */
    interface SourceCallback {
        void onDelivered(boolean success);
    }
}
