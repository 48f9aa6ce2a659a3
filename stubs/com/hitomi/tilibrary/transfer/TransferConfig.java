// Small working replacement for Transferee's TransferConfig: the settings of one showing of the
// full-screen image viewer, made with its Builder.
package com.hitomi.tilibrary.transfer;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.hitomi.tilibrary.loader.ImageLoader;
import com.hitomi.tilibrary.style.IIndexIndicator;
import com.hitomi.tilibrary.style.IProgressIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * What {@link Transferee} shows: the image URLs, the first page, the loader and indicators, and
 * the thumbnails on screen that the images were opened from.
 */
public class TransferConfig {

    List<String> sourceUrlList = new ArrayList<>();
    int nowThumbnailIndex;
    ImageLoader imageLoader;
    IProgressIndicator progressIndicator;
    IIndexIndicator indexIndicator;
    int backgroundColor = Color.BLACK;
    long duration = 300;
    int offscreenPageLimit = 1;
    boolean justLoadHitPage;
    boolean hideThumb = true;
    boolean dragHide = true;
    Transferee.OnTransfereeLongClickListener longClickListener;
    /** List whose rows hold the thumbnails, with the thumbnail's id in a row; or null. */
    RecyclerView thumbRecyclerView;
    int thumbImageId;
    /** The single thumbnail the viewer was opened from; or null. */
    ImageView thumbImageView;

    public static Builder build() {
        return new Builder();
    }

    /**
     * Collects the settings; bindRecyclerView / bindImageView finish it.
     */
    public static class Builder {

        private final TransferConfig config = new TransferConfig();

        public Builder setSourceUrlList(List<String> urls) {
            config.sourceUrlList = urls == null ? new ArrayList<String>() : urls;
            return this;
        }

        /** The page shown first. */
        public Builder setNowThumbnailIndex(int index) {
            config.nowThumbnailIndex = index;
            return this;
        }

        public Builder setImageLoader(ImageLoader loader) {
            config.imageLoader = loader;
            return this;
        }

        public Builder setProgressIndicator(IProgressIndicator indicator) {
            config.progressIndicator = indicator;
            return this;
        }

        public Builder setIndexIndicator(IIndexIndicator indicator) {
            config.indexIndicator = indicator;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            config.backgroundColor = color;
            return this;
        }

        /** Length in ms of the fade when the viewer opens and closes. */
        public Builder setDuration(long duration) {
            config.duration = duration;
            return this;
        }

        public Builder setOffscreenPageLimit(int limit) {
            config.offscreenPageLimit = limit;
            return this;
        }

        /** true: a page's image is loaded only once that page is shown; false: as pages are made. */
        public Builder enableJustLoadHitPage(boolean enable) {
            config.justLoadHitPage = enable;
            return this;
        }

        /**
         * Pausing video while dragging; this viewer shows still images only, so it changes
         * nothing.
         */
        public Builder enableDragPause(boolean enable) {
            return this;
        }

        /** true: the thumbnails are hidden while the viewer is open. */
        public Builder enableHideThumb(boolean enable) {
            config.hideThumb = enable;
            return this;
        }

        /** true: dragging a page down by a quarter of its height closes the viewer. */
        public Builder enableDragHide(boolean enable) {
            config.dragHide = enable;
            return this;
        }

        public Builder setOnLongClickListener(Transferee.OnTransfereeLongClickListener listener) {
            config.longClickListener = listener;
            return this;
        }

        /**
         * Opened from the thumbnails with id imageId in the rows of recyclerView.
         */
        public TransferConfig bindRecyclerView(RecyclerView recyclerView, int imageId) {
            config.thumbRecyclerView = recyclerView;
            config.thumbImageId = imageId;
            return config;
        }

        /** Opened from this one thumbnail. */
        public TransferConfig bindImageView(ImageView imageView) {
            config.thumbImageView = imageView;
            return config;
        }
    }
}
