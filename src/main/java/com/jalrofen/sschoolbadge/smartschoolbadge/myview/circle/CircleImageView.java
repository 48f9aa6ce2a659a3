/*
 * Paints the image through a BitmapShader onto one circle. onDraw gets a bitmap from toBitmap,
 * builds a scale-and-translate matrix for the shader and draws a single circle with that paint.
 * mBitmapPaint and mShaderMatrix are reused on every draw. A drawable that is not a bitmap is
 * rendered into mScratch, which is reallocated only when the needed size changes.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn as a circle: the image is scaled to fill the largest circle that fits inside
 * the padding (centre crop) and everything outside that circle is left transparent. Used for
 * portraits and head images.
 */
public class CircleImageView extends AppCompatImageView {
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /** Off-screen copy of a drawable that is not a bitmap, redrawn on every frame. */
    private Bitmap mScratch;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        Bitmap bitmap = toBitmap(drawable, contentWidth, contentHeight);
        if (bitmap == null) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Centre crop: the larger of the two ratios makes the image cover the whole content area.
        // For a 200x100 area and a 400x400 bitmap, scale is max(0.5, 0.25) = 0.5, so the image
        // becomes 200x200.
        float scale = Math.max((float) contentWidth / bitmap.getWidth(), (float) contentHeight / bitmap.getHeight());
        // Centres the scaled image. In the example dx is the left padding and dy is the top
        // padding minus 50, which cuts 50 pixels off the top and the bottom.
        float dx = getPaddingLeft() + (contentWidth - bitmap.getWidth() * scale) / 2f;
        float dy = getPaddingTop() + (contentHeight - bitmap.getHeight() * scale) / 2f;
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(dx, dy);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);

        // The circle fits the shorter side, giving a radius of 50 in the example. It lies inside
        // the scaled image, so the CLAMP edges never show.
        float radius = Math.min(contentWidth, contentHeight) / 2f;
        canvas.drawCircle(getPaddingLeft() + contentWidth / 2f, getPaddingTop() + contentHeight / 2f, radius, mBitmapPaint);
    }

    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null) {
                return bitmap;
            }
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        if (mScratch == null || mScratch.getWidth() != w || mScratch.getHeight() != h) {
            mScratch = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // The reused bitmap still holds the last frame, so it is cleared to transparent first.
        mScratch.eraseColor(0);
        Canvas canvas = new Canvas(mScratch);
        // The bounds are restored after drawing so the ImageView's own placement of the drawable
        // is not disturbed.
        android.graphics.Rect oldBounds = drawable.copyBounds();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        drawable.setBounds(oldBounds);
        return mScratch;
    }
}
