// Small working replacement for othershe CalendarView's CalendarView: a month grid of day cells
// with single choice, month paging and a selectable date span, built in code.
package com.othershe.calendarview.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.utils.CalendarUtil;

import java.util.Calendar;

/**
 * Shows one month as a row of weekday names over six weeks of day cells (Sunday first). Settings
 * are taken as "y.M" (months) and "y.M.d" (days) strings and applied by {@link #init()}. Days
 * outside the selectable span are grey and cannot be picked; the picked day is marked. Paging
 * stays within the start and end months.
 */
public class CalendarView extends LinearLayout {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#3F9FE0");

    /** Months as year * 12 + (month - 1). */
    private int mStartMonth = 1900 * 12;
    private int mEndMonth = 2100 * 12 + 11;
    private int mShownMonth = -1;
    /** Days as yyyymmdd. */
    private int mDisableBefore = Integer.MIN_VALUE;
    private int mDisableAfter = Integer.MAX_VALUE;
    private int mSelectedDay = -1;
    private final TextView[] mCells = new TextView[42];
    private OnSingleChooseListener mSingleChooseListener;
    private OnPagerChangeListener mPagerChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int cellHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout header = new LinearLayout(context);
        for (String name : WEEK) {
            TextView label = newCell(context);
            label.setText(name);
            label.setTextColor(Color.GRAY);
            header.addView(label, new LayoutParams(0, cellHeight, 1f));
        }
        addView(header);
        for (int row = 0; row < 6; row++) {
            LinearLayout week = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = newCell(context);
                mCells[row * 7 + col] = cell;
                week.addView(cell, new LayoutParams(0, cellHeight, 1f));
            }
            addView(week);
        }
    }

    private static TextView newCell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(14);
        return cell;
    }

    private static int[] parse(String date) {
        String[] parts = date.trim().split("\\.");
        int[] out = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            out[i] = Integer.parseInt(parts[i].trim());
        }
        return out;
    }

    private static int monthKey(int[] ymd) {
        return ymd[0] * 12 + ymd[1] - 1;
    }

    private static int dayKey(int[] ymd) {
        return ymd[0] * 10000 + ymd[1] * 100 + ymd[2];
    }

    /** First and last month that can be shown ("y.M"). */
    public CalendarView setStartEndDate(String start, String end) {
        mStartMonth = monthKey(parse(start));
        mEndMonth = monthKey(parse(end));
        return this;
    }

    /** First and last day that can be picked ("y.M.d"); the days outside are disabled. */
    public CalendarView setDisableStartEndDate(String start, String end) {
        mDisableBefore = dayKey(parse(start));
        mDisableAfter = dayKey(parse(end));
        return this;
    }

    /** Month shown first ("y.M"). */
    public CalendarView setInitDate(String date) {
        mShownMonth = monthKey(parse(date));
        return this;
    }

    /** Day shown as picked ("y.M.d"). */
    public CalendarView setSingleDate(String date) {
        mSelectedDay = dayKey(parse(date));
        return this;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        mSingleChooseListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mPagerChangeListener = listener;
    }

    /** Shows the first month (the init date's, or this month) within the start..end months. */
    public void init() {
        if (mShownMonth < 0) {
            mShownMonth = monthKey(CalendarUtil.getCurrentDate());
        }
        mShownMonth = Math.max(mStartMonth, Math.min(mEndMonth, mShownMonth));
        fill();
    }

    public void lastMonth() {
        showMonth(mShownMonth - 1);
    }

    public void nextMonth() {
        showMonth(mShownMonth + 1);
    }

    private void showMonth(int month) {
        if (mShownMonth < 0 || month < mStartMonth || month > mEndMonth) {
            return;
        }
        mShownMonth = month;
        fill();
        if (mPagerChangeListener != null) {
            mPagerChangeListener.onPagerChanged(new int[]{month / 12, month % 12 + 1});
        }
    }

    /** Lays the shown month's days into the cells. */
    private void fill() {
        final int year = mShownMonth / 12;
        final int month = mShownMonth % 12 + 1;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < mCells.length; i++) {
            TextView cell = mCells[i];
            final int day = i - offset + 1;
            cell.setOnClickListener(null);
            cell.setBackground(null);
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setClickable(false);
                continue;
            }
            cell.setText(String.valueOf(day));
            final int key = year * 10000 + month * 100 + day;
            boolean enabled = key >= mDisableBefore && key <= mDisableAfter;
            cell.setTextColor(key == mSelectedDay ? Color.WHITE : enabled ? Color.BLACK : Color.LTGRAY);
            if (key == mSelectedDay) {
                GradientDrawable mark = new GradientDrawable();
                mark.setCornerRadius(8 * getResources().getDisplayMetrics().density);
                mark.setColor(SELECTED_COLOR);
                cell.setBackground(mark);
            }
            if (enabled) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelectedDay = key;
                        fill();
                        if (mSingleChooseListener != null) {
                            mSingleChooseListener.onSingleChoose(v, new DateBean(year, month, day));
                        }
                    }
                });
            } else {
                cell.setClickable(false);
            }
        }
    }
}
