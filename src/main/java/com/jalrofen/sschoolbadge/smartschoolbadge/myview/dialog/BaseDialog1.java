package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

/**
 * Plain dialog without ButterKnife, sliding in from below. By default it is full width at the
 * bottom of the screen; setBigByScreen and setGravity change its size and place. The subclass
 * sets its content view itself.
 */
public class BaseDialog1 extends Dialog {
    private float mWidthRatio = 1f;
    /**
     * 0 or less keeps that side at WRAP_CONTENT; the default is full width with the height set by
     * the content.
     */
    private float mHeightRatio = 0f;
    private int mGravity = Gravity.BOTTOM;

    public BaseDialog1(Context context) {
        super(context, R.style.CommonBottomDialogStyle);
    }

    /**
     * Size as fractions of the screen, e.g. (1f, 0.5f) is full width and half height; 0 for
     * either keeps that side as tall or wide as the content.
     */
    public void setBigByScreen(float widthRatio, float heightRatio) {
        mWidthRatio = widthRatio;
        mHeightRatio = heightRatio;
        // Applied at once, and again in onStart, so a value set before show still holds.
        applyWindow();
    }

    /**
     * Where the dialog sits on the screen, e.g. Gravity.BOTTOM.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
        applyWindow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        applyWindow();
    }

    private void applyWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // E.g. a 1080 px wide screen with ratio 0.5 gives 540; the cast truncates.
        int width = mWidthRatio > 0 ? (int) (dm.widthPixels * mWidthRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = mHeightRatio > 0 ? (int) (dm.heightPixels * mHeightRatio) : ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(mGravity);
        window.setLayout(width, height);
    }
}
