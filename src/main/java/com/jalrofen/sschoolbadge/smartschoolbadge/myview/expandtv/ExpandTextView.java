package com.jalrofen.sschoolbadge.smartschoolbadge.myview.expandtv;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Collapsible post text: a text longer than MAX_COLLAPSED_LINES lines is cut to that many lines
 * with a "全文" link under it; the link expands the text ("收起" collapses it again) and reports
 * the new state to the ExpandStatusListener, so a list can keep the state per item.
 */
public class ExpandTextView extends LinearLayout {
    private static final int MAX_COLLAPSED_LINES = 6;

    private TextView mContentText;
    private TextView mToggleText;
    private boolean mExpand;
    private ExpandStatusListener mExpandStatusListener;

    public ExpandTextView(Context context) {
        super(context);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        mContentText = new TextView(context);
        mContentText.setTextColor(Color.parseColor("#333333"));
        mContentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentText.setLineSpacing(0, 1.1f);
        addView(mContentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mToggleText = new TextView(context);
        mToggleText.setTextColor(Color.parseColor("#576B95"));
        mToggleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mToggleText.setPadding(0, dp(4), 0, dp(4));
        mToggleText.setVisibility(GONE);
        mToggleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap reports to the listener; calling setExpand from code does not.
                setExpand(!mExpand);
                if (mExpandStatusListener != null) {
                    mExpandStatusListener.statusChange(mExpand);
                }
            }
        });
        addView(mToggleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // The expand state is kept across texts. A list reusing this view must call setExpand for
        // each item.
        mContentText.setText(text);
        // Link spans (e.g. web addresses) only react to taps with a link movement method.
        if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class).length > 0) {
            mContentText.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Cleared for plain text, so link handling from an earlier text does not stay on the
            // view.
            mContentText.setMovementMethod(null);
        }
        // Whether to cut the text is decided in onMeasure, so a new text needs a fresh measure.
        requestLayout();
    }

    /**
     * Sets the state to show the next text in; a short text shows in full either way.
     */
    public void setExpand(boolean expand) {
        // Only a change triggers a new layout.
        if (mExpand != expand) {
            mExpand = expand;
            requestLayout();
        }
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        mExpandStatusListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure the full text first to learn its line count, then cut it if it is long.
        mContentText.setMaxLines(Integer.MAX_VALUE);
        // Hidden in the first pass so the toggle takes no height while the full text is measured.
        mToggleText.setVisibility(GONE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Six lines or fewer always show in full without the toggle, whatever mExpand is.
        if (mContentText.getLineCount() <= MAX_COLLAPSED_LINES) {
            return;
        }
        mToggleText.setVisibility(VISIBLE);
        mToggleText.setText(mExpand ? "收起" : "全文");
        if (!mExpand) {
            mContentText.setMaxLines(MAX_COLLAPSED_LINES);
        }
        // A second pass is needed because the line limit and the toggle's visibility have changed
        // since the first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. 4 dp at density 2.625 gives 10.5 + 0.5, so 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Told when the user expands or collapses the text.
     */
    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
