package com.jalrofen.sschoolbadge.smartschoolbadge.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Vertical layout holding a CalendarView above the screen's content. Dragging up on the calendar
 * shrinks it to the selected day's week, leaving more room to the content; dragging down on it,
 * or expand(), shows the whole month again.
 */
public class CalendarLayout extends LinearLayout {
    private final int mTouchSlop;
    private CalendarView mCalendarView;
    private float mDownX;
    private float mDownY;
    private boolean mOnCalendar;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // This is the system's minimum drag distance. The intercept check below needs twice this.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first CalendarView child is used. Without one, the layout never intercepts and
        // counts as expanded.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CalendarView) {
                mCalendarView = (CalendarView) child;
                break;
            }
        }
    }

    /**
     * Whether the whole month is shown (true) or only one week (false).
     */
    public boolean isExpand() {
        return mCalendarView == null || !mCalendarView.isWeekMode();
    }

    /**
     * Shows the whole month again.
     */
    public void expand() {
        if (mCalendarView != null) {
            mCalendarView.setWeekMode(false);
        }
    }

    private void shrink() {
        // There is no shrinking while the year view is open.
        if (mCalendarView != null && !mCalendarView.isYearMode()) {
            mCalendarView.setWeekMode(true);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mCalendarView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                // Only drags that start on the calendar's vertical band count. Drags on the
                // content below are left to the content.
                mOnCalendar = mDownY >= mCalendarView.getTop() && mDownY < mCalendarView.getBottom();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // The drag must pass twice the slop and be mostly vertical, so small jitters and
                // sideways month swipes stay with the CalendarView.
                if (mOnCalendar && Math.abs(dy) > mTouchSlop * 2 && Math.abs(dy) > Math.abs(dx)) {
                    if (dy < 0 && isExpand()) {
                        shrink();
                        // Returning true takes the rest of the gesture. The switch happens once
                        // per drag and does not follow the finger.
                        return true;
                    }
                    if (dy > 0 && !isExpand()) {
                        expand();
                        return true;
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only reached after a vertical drag was taken over; the rest of that drag is used up.
        return mOnCalendar;
    }
}
