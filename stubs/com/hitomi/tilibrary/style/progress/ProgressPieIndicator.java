// Small working replacement for Transferee's ProgressPieIndicator: a round spinner in the middle of a
// viewer page while its image loads.
package com.hitomi.tilibrary.style.progress;

import android.util.SparseArray;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hitomi.tilibrary.style.IProgressIndicator;

/**
 * Indeterminate a round spinner centred on each page until its image has loaded.
 */
public class ProgressPieIndicator implements IProgressIndicator {

    private final SparseArray<ProgressBar> mBars = new SparseArray<>();

    @Override
    public void attach(int position, FrameLayout page) {
        ProgressBar bar = new ProgressBar(page.getContext(), null, android.R.attr.progressBarStyle);
        bar.setIndeterminate(true);
        page.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mBars.put(position, bar);
    }

    @Override
    public void onFinish(int position) {
        ProgressBar bar = mBars.get(position);
        if (bar != null && bar.getParent() instanceof ViewGroup) {
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        mBars.remove(position);
    }
}
