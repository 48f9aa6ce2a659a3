package com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads pictures for list rows: from the memory cache at once, otherwise on a background thread
 * from the file cache or, failing that, from the web (saved into the file cache); the picture is
 * then put on the ImageView, unless the row has asked for another picture meanwhile.
 */
public class AsyncImageLoader {
    private final Context mContext;
    private final MemoryCache mMemoryCache;
    private final FileCache mFileCache;
    /**
     * At most three pictures load at once; the rest wait in the queue.
     */
    private final ExecutorService mExecutor = Executors.newFixedThreadPool(3);
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /** The URL each ImageView last asked for. */
    private final Map<ImageView, String> mRequests = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

    public AsyncImageLoader(Context context, MemoryCache memoryCache, FileCache fileCache) {
        mContext = context;
        mMemoryCache = memoryCache;
        mFileCache = fileCache;
    }

    /**
     * @return the picture if it is in memory; otherwise null, and the ImageView gets the picture
     * once it is loaded
     */
    public Bitmap loadBitmap(final ImageView imageView, final String url) {
        // An empty URL records nothing, so an older pending load for this view can still land on
        // it.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // This is recorded before the memory check, so even a cache hit makes any older pending
        // load for this view stale.
        mRequests.put(imageView, url);
        Bitmap bitmap = mMemoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        }
        // After destroy nothing new is queued; execute would throw on a shut-down pool.
        if (mExecutor.isShutdown()) {
            return null;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap loaded = load(imageView, url);
                if (loaded == null) {
                    return;
                }
                // The picture is cached even if the view has moved on, so a later request for this
                // URL finds it in memory.
                mMemoryCache.put(url, loaded);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // This is checked on the main thread just before setting, since the row
                        // may have been rebound to another URL while loading.
                        if (url.equals(mRequests.get(imageView))) {
                            imageView.setImageBitmap(loaded);
                        }
                    }
                });
            }
        });
        return null;
    }

    private Bitmap load(ImageView imageView, String url) {
        File file = mFileCache.getFile(url);
        if (file == null) {
            return null;
        }
        Bitmap bitmap = null;
        // A file that exists but fails to decode falls back to the web.
        if (file.exists()) {
            bitmap = ImageUtil.decodeFile(mContext, url, file, imageView);
        }
        if (bitmap == null) {
            bitmap = ImageUtil.loadBitmapFromWeb(mContext, url, file, imageView);
        }
        return bitmap;
    }

    /** Stops the loading still queued and empties the memory cache. */
    public void destroy() {
        mExecutor.shutdownNow();
        // This drops the posts still waiting to set pictures on views.
        mHandler.removeCallbacksAndMessages(null);
        mRequests.clear();
        mMemoryCache.clear();
    }
}
