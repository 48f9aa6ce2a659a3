/*
 * Hands out one shared loader and turns each PictureSelector request into a Glide request sized
 * for its use. The four-argument preview call passes a null callback to the five-argument one.
 * That one decodes a Bitmap itself, so it can read the size and choose which of its two views
 * shows the image. Thumbnail loads fix their decoded size up front (90 pixels square for albums,
 * 200 for the grid) and crop to the center, so cells come out uniform whatever the source size.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.tools.MediaUtils;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * PictureSelector image loader backed by Glide: full images for preview (very long images go to
 * the zoomable long-image view), animated GIFs, rounded thumbnails for the album list and square
 * thumbnails for the picture grid.
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created on the first createGlideEngine call and then returned to every caller.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * The outer null test lets later calls skip the lock; the inner test, made while holding the
     * class lock, is what decides whether an engine is built.
     */
    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        // Plain load with Glide's default sizing and caching, for callers that need no special
        // handling.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Preview load: a very long image is shown in longImageView (zoomable, starting at the top),
     * any other one in imageView; callback hears when loading starts and ends.
     */
    @Override
    public void loadImage(Context context, String url, final ImageView imageView,
                          final SubsamplingScaleImageView longImageView, final OnImageCompleteCallback callback) {
        // asBitmap makes setResource receive a decoded Bitmap whose width and height can be
        // checked; the target is bound to imageView, so Glide's placeholder and error drawable go
        // to that view even when the image ends up in longImageView.
        Glide.with(context).asBitmap().load(url).into(new ImageViewTarget<Bitmap>(imageView) {
            @Override
            public void onLoadStarted(Drawable placeholder) {
                // super keeps the target's own placeholder handling before the caller is told that
                // loading began.
                super.onLoadStarted(placeholder);
                if (callback != null) {
                    callback.onShowLoading();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // A failed load also ends the loading indicator; otherwise the caller's indicator
                // would stay up.
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            protected void setResource(Bitmap resource) {
                // The indicator is hidden before the null check, so it ends even when no bitmap
                // arrives.
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (resource == null) {
                    return;
                }
                // Long only when a long-image view was passed and MediaUtils.isLongImg accepts the
                // bitmap's width and height; with no longImageView every image goes to imageView.
                boolean longImage = longImageView != null
                        && MediaUtils.isLongImg(resource.getWidth(), resource.getHeight());
                // Both visibilities are set on every load, so the view chosen for an earlier image
                // does not stay shown.
                if (longImageView != null) {
                    longImageView.setVisibility(longImage ? View.VISIBLE : View.GONE);
                }
                imageView.setVisibility(longImage ? View.GONE : View.VISIBLE);
                if (longImage) {
                    longImageView.setQuickScaleEnabled(true);
                    longImageView.setZoomEnabled(true);
                    longImageView.setDoubleTapZoomDuration(100);
                    longImageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                    longImageView.setDoubleTapZoomDpi(SubsamplingScaleImageView.SCALE_TYPE_CENTER_INSIDE);
                    // cachedBitmap reuses the bitmap Glide already decoded instead of reading the
                    // file again; the saved state with center (0, 0) opens the image at its
                    // top-left rather than its middle.
                    longImageView.setImage(ImageSource.cachedBitmap(resource), new ImageViewState(0, new PointF(0, 0), 0));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }
        });
    }

    /**
     * Preview load without a loading callback (the ImageEngine of pictureselector 2.7.3-rc06 has
     * it; no @Override so the class also builds against releases without it).
     */
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView) {
        // A null callback is allowed, since every use of it in the five-argument version checks
        // for null first.
        loadImage(context, url, imageView, longImageView, null);
    }

    /**
     * Animated GIF load (in the ImageEngine of pictureselector 2.7.3-rc06; no @Override for the
     * same reason as above).
     */
    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // asGif asks Glide for an animated GifDrawable, so the frames play in the view instead of
        // a single still frame.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadFolderImage(final Context context, String url, final ImageView imageView) {
        // override(180, 180) with sizeMultiplier 0.5 makes Glide decode at 90 by 90 pixels, then
        // centerCrop fills that square; the placeholder shows until the bitmap is ready.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5f)
                .placeholder(R.drawable.picture_image_placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The bitmap is wrapped in a RoundedBitmapDrawable rather than set
                        // directly, which is why this target overrides setResource.
                        RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // The radius is in pixels, not dp.
                        rounded.setCornerRadius(8);
                        imageView.setImageDrawable(rounded);
                    }
                });
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells decode at 200 by 200 pixels and crop to the center, so every cell is square
        // whatever the shape of the source.
        Glide.with(context).load(url).override(200, 200).centerCrop()
                .placeholder(R.drawable.picture_image_placeholder)
                .into(imageView);
    }
}
