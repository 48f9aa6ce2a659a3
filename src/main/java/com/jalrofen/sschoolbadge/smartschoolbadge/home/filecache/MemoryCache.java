package com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps kept in memory by their URL, at most an eighth of the app's heap; the least recently
 * used go first.
 */
public class MemoryCache {
    private final LruCache<String, Bitmap> mCache;

    public MemoryCache() {
        // Capacity is in KB to match sizeOf; a 256 MB heap gives 262144 / 8 = 32768 KB.
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mCache = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Weighs each bitmap in KB, the same unit as the capacity. A bitmap under 1 KB
                // counts as 0.
                return value.getByteCount() / 1024;
            }
        };
    }

    public Bitmap get(String url) {
        return mCache.get(url);
    }

    public void put(String url, Bitmap bitmap) {
        mCache.put(url, bitmap);
    }

    public void clear() {
        mCache.evictAll();
    }
}
