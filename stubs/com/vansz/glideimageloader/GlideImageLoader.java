// Small working replacement for the com.vansz GlideImageLoader of Transferee: downloads each image
// with Glide 4, keeps the downloaded file, and shows it in the viewer's page.
package com.vansz.glideimageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hitomi.tilibrary.loader.ImageLoader;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Transferee image loader backed by Glide. The files it downloaded are remembered (for all
 * instances) so the viewer can hand them out, e.g. to save a picture.
 */
public class GlideImageLoader implements ImageLoader {

    private static final Map<String, File> DOWNLOADED = new ConcurrentHashMap<>();

    private final Context mContext;

    private GlideImageLoader(Context context) {
        this.mContext = context;
    }

    public static GlideImageLoader with(Context context) {
        return new GlideImageLoader(context);
    }

    @Override
    public void loadSource(final String url, final ImageView imageView, final SourceCallback callback) {
        Glide.with(mContext).downloadOnly().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                DOWNLOADED.put(url, resource);
                Glide.with(mContext).load(resource).into(imageView);
                if (callback != null) {
                    callback.onDelivered(true);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onDelivered(false);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public File getCache(String url) {
        File file = DOWNLOADED.get(url);
        return file != null && file.exists() ? file : null;
    }

    /**
     * Forgets the downloaded files and empties Glide's memory cache and, off the main thread,
     * its disk cache.
     */
    @Override
    public void clearCache() {
        DOWNLOADED.clear();
        final Glide glide = Glide.get(mContext);
        glide.clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                glide.clearDiskCache();
            }
        }, "glide-clear-disk-cache").start();
    }
}
