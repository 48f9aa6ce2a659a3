// Small working replacement for weigan LoopView: a vertical wheel of text items that is scrolled
// by dragging, settles on one item and reports its index.
package com.weigan.loopview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the items around the selected one (which sits between two lines in the middle), lets
 * them be dragged or flung up and down, snaps to the nearest item and tells the listener its
 * index. Items wrap around unless {@link #setNotLoop()} was called.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mItemHeight;
    private List<String> mItems = new ArrayList<>();
    private boolean mLoop = true;
    private OnItemSelectedListener mListener;
    /** Scroll position in items: the selected index plus the part of an item dragged past it. */
    private float mPosition;
    private float mLastY;
    private VelocityTracker mVelocityTracker;
    private ValueAnimator mSettle;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextSize(18 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.LTGRAY);
        mLinePaint.setStrokeWidth(density);
        mItemHeight = 40 * density;
    }

    public void setItems(List<String> items) {
        mItems = items == null ? new ArrayList<String>() : items;
        mPosition = clamp(Math.round(mPosition));
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** The first and last items are ends; scrolling does not wrap around. */
    public void setNotLoop() {
        mLoop = false;
        mPosition = clamp(Math.round(mPosition));
        invalidate();
    }

    /** Item in the middle when the wheel first shows; a negative position means the first. */
    public void setInitPosition(int position) {
        setCurrentPosition(position);
    }

    /** Moves the wheel to the item at position (negative means the first). */
    public void setCurrentPosition(int position) {
        if (mSettle != null) {
            mSettle.cancel();
        }
        mPosition = clamp(Math.max(0, position));
        invalidate();
    }

    private int index(int position) {
        int n = mItems.size();
        if (n == 0) {
            return 0;
        }
        return ((position % n) + n) % n;
    }

    private float clamp(float position) {
        if (mLoop || mItems.isEmpty()) {
            return position;
        }
        return Math.max(0, Math.min(mItems.size() - 1, position));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (mItemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - mItemHeight / 2, getWidth(), centerY - mItemHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2, getWidth(), centerY + mItemHeight / 2, mLinePaint);
        if (mItems.isEmpty()) {
            return;
        }
        int middle = Math.round(mPosition);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int p = middle - half; p <= middle + half; p++) {
            if (!mLoop && (p < 0 || p >= mItems.size())) {
                continue;
            }
            float y = centerY + (p - mPosition) * mItemHeight;
            float distance = Math.abs(y - centerY) / (mItemHeight * half);
            mTextPaint.setColor(p == middle ? Color.BLACK : Color.GRAY);
            mTextPaint.setAlpha((int) (255 * Math.max(0.2f, 1f - distance)));
            float baseline = y - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
            canvas.drawText(mItems.get(index(p)), centerX, baseline, mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mSettle != null) {
                    mSettle.cancel();
                }
                mLastY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mPosition = clamp(mPosition - (event.getY() - mLastY) / mItemHeight);
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                // a fling carries on for about a fifth of a second's worth of its speed
                settle(Math.round(clamp(mPosition - velocity * 0.2f / mItemHeight)));
                return true;
            default:
                return true;
        }
    }

    /** Scrolls smoothly to the item at target and then reports it. */
    private void settle(final int target) {
        mSettle = ValueAnimator.ofFloat(mPosition, target);
        mSettle.setDuration(200);
        mSettle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPosition = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mSettle.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean mCanceled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                mCanceled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (mCanceled) {
                    return;
                }
                mPosition = target;
                invalidate();
                if (mListener != null && !mItems.isEmpty()) {
                    mListener.onItemSelected(index(target));
                }
            }
        });
        mSettle.start();
    }
}
