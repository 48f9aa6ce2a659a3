// Small working replacement for youth Banner 1.x's Banner, reduced to the members the app calls:
// indicator style and position, and the click listener. The app gives it no images, so it has
// no pages to show or advance.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Banner frame with a page indicator ("current/total", here "0/0") along its bottom edge. The
 * style decides whether the indicator shows (0 = none), the gravity where it sits (5 left,
 * 6 centre, 7 right); a tap reports page 0 to the click listener.
 */
public class Banner extends FrameLayout {

    private static final int NOT_INDICATOR = 0;
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private final TextView mIndicator;
    private OnBannerClickListener mClickListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        mIndicator.setPadding(pad, pad, pad, pad);
        mIndicator.setText("0/0");
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.OnBannerClick(v, 0);
                }
            }
        });
    }

    public void setBannerStyle(int style) {
        // Any style but 0 shows this same "0/0" text here; the library draws dots for its circle
        // styles.
        mIndicator.setVisibility(style == NOT_INDICATOR ? GONE : VISIBLE);
    }

    public void setIndicatorGravity(int gravity) {
        int horizontal = gravity == LEFT ? Gravity.START : gravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | horizontal;
        mIndicator.setLayoutParams(lp);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mClickListener = listener;
    }

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }
}
