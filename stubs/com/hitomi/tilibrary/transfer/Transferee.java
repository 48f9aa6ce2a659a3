// Small working replacement for Transferee's Transferee: shows a list of images full screen, one
// page each, in a dialog over the activity, loading each through the configured image loader.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hitomi.tilibrary.loader.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Full-screen image viewer. {@link #apply} takes the settings, {@link #show} opens a dialog with
 * one page per source URL starting at the configured index; a tap on a page (or back) closes it,
 * a long press reports the page's image to the long-click listener.
 */
public class Transferee {

    private final Context mContext;
    private TransferConfig mConfig;
    private Dialog mDialog;
    private FrameLayout mRoot;
    private int mCurrent;
    private final SparseArray<FrameLayout> mPages = new SparseArray<>();
    private final Set<Integer> mLoaded = new HashSet<>();
    private final List<View> mHiddenThumbs = new ArrayList<>();

    private Transferee(Context context) {
        this.mContext = context;
    }

    /** A viewer that opens over the given activity context. */
    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    /** Takes the settings for the next {@link #show()}; ignored while the viewer is open. */
    public Transferee apply(TransferConfig config) {
        if (!isShown()) {
            mConfig = config;
        }
        return this;
    }

    private boolean isShown() {
        return mDialog != null && mDialog.isShowing();
    }

    public void show() {
        if (isShown() || mConfig == null || mConfig.sourceUrlList.isEmpty()) {
            return;
        }
        final TransferConfig config = mConfig;
        final List<String> urls = config.sourceUrlList;
        mPages.clear();
        mLoaded.clear();
        mCurrent = Math.max(0, Math.min(config.nowThumbnailIndex, urls.size() - 1));

        mRoot = new FrameLayout(mContext);
        mRoot.setBackgroundColor(config.backgroundColor);
        ViewPager pager = new ViewPager(mContext);
        pager.setId(View.generateViewId());
        pager.setOffscreenPageLimit(Math.max(1, config.offscreenPageLimit));
        mRoot.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (config.indexIndicator != null) {
            config.indexIndicator.attach(mRoot);
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                FrameLayout page = newPage(position);
                container.addView(page);
                mPages.put(position, page);
                if (!config.justLoadHitPage || position == mCurrent) {
                    load(position);
                }
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
                mPages.remove(position);
                mLoaded.remove(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                if (config.indexIndicator != null) {
                    config.indexIndicator.onShow(position, urls.size());
                }
                load(position);
            }
        });
        pager.setCurrentItem(mCurrent, false);
        if (config.indexIndicator != null) {
            config.indexIndicator.onShow(mCurrent, urls.size());
        }

        if (config.hideThumb) {
            for (int i = 0; i < urls.size(); i++) {
                ImageView thumb = thumbnail(i);
                if (thumb != null && thumb.getVisibility() == View.VISIBLE) {
                    thumb.setVisibility(View.INVISIBLE);
                    mHiddenThumbs.add(thumb);
                }
            }
        }
        mDialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(mRoot);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                for (View thumb : mHiddenThumbs) {
                    thumb.setVisibility(View.VISIBLE);
                }
                mHiddenThumbs.clear();
            }
        });
        // The whole viewer fades in over the configured duration in this stub, whereas Transferee
        // animates the image out of the thumbnail's place on screen into its full-screen place.
        mRoot.setAlpha(0f);
        mDialog.show();
        mRoot.animate().alpha(1f).setDuration(config.duration).start();
    }

    /** One page: the image (showing the thumbnail's picture until loaded) in a frame. */
    private FrameLayout newPage(final int position) {
        final TransferConfig config = mConfig;
        FrameLayout page = new FrameLayout(mContext);
        final ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ImageView thumb = thumbnail(position);
        if (thumb != null) {
            Drawable placeholder = thumb.getDrawable();
            if (placeholder != null && placeholder.getConstantState() != null) {
                image.setImageDrawable(placeholder.getConstantState().newDrawable());
            }
        }
        page.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (config.longClickListener != null) {
                    config.longClickListener.onLongClick(image, config.sourceUrlList.get(position), position);
                    return true;
                }
                return false;
            }
        });
        if (config.dragHide) {
            // Only the distance between press and release counts in this stub, and the image stays
            // still while dragged; Transferee moves the image with the finger as it is dragged.
            image.setOnTouchListener(new View.OnTouchListener() {
                private float downY;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        downY = event.getRawY();
                    } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                            && v.getHeight() > 0 && event.getRawY() - downY > v.getHeight() / 4f) {
                        dismiss();
                        return true;
                    }
                    return false;
                }
            });
        }
        return page;
    }

    private void load(final int position) {
        FrameLayout page = mPages.get(position);
        final TransferConfig config = mConfig;
        if (page == null || config == null || config.imageLoader == null || mLoaded.contains(position)) {
            return;
        }
        mLoaded.add(position);
        if (config.progressIndicator != null) {
            config.progressIndicator.attach(position, page);
        }
        ImageView image = (ImageView) page.getChildAt(0);
        config.imageLoader.loadSource(config.sourceUrlList.get(position), image,
                new ImageLoader.SourceCallback() {
                    @Override
                    public void onDelivered(boolean success) {
                        if (config.progressIndicator != null) {
                            config.progressIndicator.onFinish(position);
                        }
                    }
                });
    }

    /** The thumbnail on screen that page position was opened from, if any. */
    private ImageView thumbnail(int position) {
        TransferConfig config = mConfig;
        if (config.thumbImageView != null) {
            return position == config.nowThumbnailIndex ? config.thumbImageView : null;
        }
        RecyclerView list = config.thumbRecyclerView;
        if (list == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return null;
        }
        View view = holder.itemView.findViewById(config.thumbImageId);
        return view instanceof ImageView ? (ImageView) view : null;
    }

    /** Closes the viewer with a fade. */
    public void dismiss() {
        if (!isShown()) {
            return;
        }
        final Dialog dialog = mDialog;
        // Closing is a plain fade of the whole viewer in this stub, whereas Transferee animates
        // the image back into its thumbnail's place where that thumbnail is on screen.
        mRoot.animate().alpha(0f).setDuration(mConfig.duration).withEndAction(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }).start();
    }

    /** The downloaded file of an image shown by the viewer, or null. */
    public File getImageFile(String url) {
        if (mConfig == null || mConfig.imageLoader == null) {
            return null;
        }
        return mConfig.imageLoader.getCache(url);
    }

    /** Forgets the images the loader has downloaded. */
    public void clear() {
        if (mConfig != null && mConfig.imageLoader != null) {
            mConfig.imageLoader.clearCache();
        }
    }

    /** Closes the viewer at once and drops the settings. */
    public void destroy() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        mConfig = null;
    }

    public interface OnTransfereeLongClickListener {
        void onLongClick(ImageView imageView, String imageUri, int position);
    }
}
