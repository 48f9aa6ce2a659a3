/*
 * Puts avatar images into ImageViews by joining the server base URL from the application's build
 * config with a relative path, then loading it through Glide or Picasso. The student overloads
 * read the path and a sex code from an MdlGetDevice. When the path is empty, they show a bundled
 * boy or girl portrait at once and make no request. The Picasso overloads hand the decoded Bitmap
 * to a PicassoCallBack. The other static helpers turn a Drawable into a Bitmap, crop a Bitmap to a
 * circle, and read a background resource id by reflection.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;

/**
 * description：图片工具类
 */

public class ImageUtils {

    /**
     * Receives the result of the Picasso overloads of showImage; onSuccess gets the bitmap after
     * it is set on the view, and onFail carries no error detail.
     */
    public interface PicassoCallBack {

        void onSuccess(Bitmap bmp);

        void onFail();
    }


    /**
     * 通过反射来获取v7版本以下的图片资源ID，针对于ImageView
     *
     * @param imageView
     * @return 图片 id
     */
    public static int getV7ImageResourceId(ImageView imageView) {
        int res = 0;

        // getDeclaredFields lists only fields declared by the view's runtime class, not inherited
        // ones, so the id is found only when that exact class declares mBackgroundTintHelper;
        // otherwise 0 is returned.
        Field[] declaredFields = imageView.getClass().getDeclaredFields();
        for (Field field : declaredFields) {
            if (field.getName().equals("mBackgroundTintHelper")) {
                field.setAccessible(true);
                Object tintHelper = null;
                try {
                    tintHelper = field.get(imageView);
                    // The helper's declared field mBackgroundResId holds the int background
                    // resource id; an IllegalAccessException is only printed and leaves res
                    // unchanged.
                    for (Field fields : tintHelper.getClass().getDeclaredFields()) {
                        if (fields.getName().equals("mBackgroundResId")) {
                            fields.setAccessible(true);
                            res = fields.getInt(tintHelper);

                            Log.d("1111", "Image ResourceId:" + res);
                        }
                    }
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }

    public static void showImage(Context context, String imagePath, final ImageView imageView) {
        // The context argument is not used, because Glide is bound to the view's context. Both
        // memory and disk caching are off, so each call downloads the URL again.
        Glide.with(imageView.getContext())                             //配置上下文
                .load(SSApplication.getInstance().getBuildConfig().getHttpUserBaseUrl() + imagePath)  //设置图片路径
                .centerCrop()
                .placeholder(R.drawable.head_portrait)
                .error(R.drawable.head_portrait)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);                        //设置图片加载到哪个View控件
    }

    public static void showGlideImage(final Context context, MdlGetDevice mdlGetDevice, final ImageView imageView) {
        // Sex code 1 selects the boy portrait and any other value selects the girl portrait, here
        // and in the error drawable below.
        if (TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
            if (mdlGetDevice.getStudentSex() == 1) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.headportrait_boy));

            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.headportrait_girl));
            }
            return;
        }
        // A plain color shows while loading, and the sex-based portrait shows on failure;
        // DiskCacheStrategy.ALL lets later loads of the same URL come from disk.
        Glide.with(imageView.getContext())                             //配置上下文
                .load(SSApplication.getInstance().getBuildConfig().getHttpUserBaseUrl() + mdlGetDevice.getStudentHeadimg()) //设置图片路径
                .centerCrop()
                .placeholder(R.color.app_color_f6)
                .error(mdlGetDevice.getStudentSex() == 1 ? R.drawable.headportrait_boy : R.drawable.headportrait_girl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void showGlideImage(final Context context, MdlGetDevice mdlGetDevice, final ImageView imageView, final PicassoCallBack picassoCallBack) {
        if (TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
            if (mdlGetDevice.getStudentSex() == 1) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.headportrait_boy));

            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.headportrait_girl));

            }

            ToolsLog.LogE("mdlGetDevice==null", "msg.what==showGlideImage");
            return;
        } else {

            ToolsLog.LogE("mdlGetDevice==null", "msg.what==showGlideImage66666666");
        }
        // Same request as the three-argument overload, but with no error drawable set.
        Glide.with(imageView.getContext())                             //配置上下文
                .load(SSApplication.getInstance().getBuildConfig().getHttpUserBaseUrl() + mdlGetDevice.getStudentHeadimg()) //设置图片路径
                .centerCrop()
                .placeholder(R.color.app_color_f6)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);                        //设置图片加载到哪个View控件
    }


    public static void showImage(Context context, MdlGetDevice mdlGetDevice, final ImageView imageView, final PicassoCallBack picassoCallBack) {
        if (TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
            if (mdlGetDevice.getStudentSex() == 1) {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.headportrait_boy));

            } else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.headportrait_girl));

            }
            return;
        }
        // With a custom Target, Picasso hands the placeholder and error drawables only to
        // onPrepareLoad and onBitmapFailed, and these do not put them on the view, so the view
        // changes only when a bitmap arrives.
        Picasso.with(context).load(SSApplication.getInstance().getBuildConfig().getHttpUserBaseUrl() + mdlGetDevice.getStudentHeadimg()).placeholder(mdlGetDevice.getStudentSex() == 1 ? R.drawable.headportrait_boy : R.drawable.headportrait_girl).error(R.drawable.head_portrait).into(new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // The view is updated before the callback runs, so onSuccess sees the new image
                // already shown; picassoCallBack itself must be non-null.
                if (imageView != null)
                    imageView.setImageBitmap(bitmap);
                picassoCallBack.onSuccess(bitmap);


            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                picassoCallBack.onFail();

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }


    /**
     * Takes any relative path and uses the generic portrait for both placeholder and error,
     * whatever the sex.
     */
    public static void showImage(Context context, String imagePath, final ImageView imageView, final PicassoCallBack picassoCallBack) {

        Picasso.with(context).load(SSApplication.getInstance().getBuildConfig().getHttpUserBaseUrl() + imagePath)  //设置图片路径
                .placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait).into(new com.squareup.picasso.Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                if (imageView != null)
                    imageView.setImageBitmap(bitmap);
                picassoCallBack.onSuccess(bitmap);


            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                picassoCallBack.onFail();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });

    }

    /**
     * Loads a local resource id directly, with no base URL and no placeholder.
     */
    public static void showImage(Context c, int i, ImageView imageView) {
        Glide.with(c).load(i).into(imageView);

    }

    /**
     * 将drawable转为bitmap
     *
     * @return
     */
    public static final Bitmap drawableToBitmap(Drawable d) {

        // A drawable that is not fully opaque needs the alpha channel of ARGB_8888; an opaque one
        // uses RGB_565 at two bytes per pixel.
        Bitmap.Config config = d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;


        // Intrinsic width and height must be positive, since Bitmap.createBitmap throws
        // IllegalArgumentException for sizes of zero or less, such as the -1 reported by drawables
        // with no intrinsic size.
        Bitmap ret = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), config);

        Canvas canvas = new Canvas(ret);

        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        d.draw(canvas);

        return ret;

    }


    /**
     * Logs Glide failures and successes; returning false from both lets Glide carry on with its
     * normal handling of the result or error.
     */
    RequestListener mRequestListener = new RequestListener() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {

            Log.d("tag", "onException: " + e.toString() + "  model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            Log.e("tag", "model:" + model + " isFirstResource: " + isFirstResource);
            return false;
        }
    };

    /*圆形图片*/
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        // The output is a square whose side is the shorter edge: a tall bitmap keeps its top
        // square, a wide one its centred square.
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            // Example: 200 by 100 gives clip 50, src (50,0,150,100), dst (0,0,100,100) and radius
            // 50. The division is integer, so 201 by 100 gives a 101-pixel-wide source squeezed
            // into 100.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) dst_top, (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // The canvas starts fully transparent, so everything outside the circle stays transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);

        // Only the circle's alpha matters here; its grey colour is replaced by the bitmap in the
        // next step.
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the destination already has alpha, so the bitmap
        // shows inside the circle and nowhere else.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }


}
