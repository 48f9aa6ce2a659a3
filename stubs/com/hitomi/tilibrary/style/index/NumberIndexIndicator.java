// Small working replacement for Transferee's NumberIndexIndicator: "current/total" text at the
// top of the viewer.
package com.hitomi.tilibrary.style.index;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hitomi.tilibrary.style.IIndexIndicator;

/**
 * Shows "n/m" (1-based) at the top centre of the viewer.
 */
public class NumberIndexIndicator implements IIndexIndicator {

    private TextView mText;

    @Override
    public void attach(FrameLayout parent) {
        mText = new TextView(parent.getContext());
        mText.setTextColor(Color.WHITE);
        mText.setTextSize(16);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (24 * parent.getResources().getDisplayMetrics().density);
        parent.addView(mText, lp);
    }

    @Override
    public void onShow(int position, int count) {
        if (mText != null) {
            mText.setText((position + 1) + "/" + count);
        }
    }
}
