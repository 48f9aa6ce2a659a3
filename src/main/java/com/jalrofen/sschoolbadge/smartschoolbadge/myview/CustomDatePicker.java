/*
 * The dialog's choice lives in one Calendar, mSelected, bounded by mStart and mEnd. Any wheel
 * change goes through onPickerChanged, which rebuilds mSelected from the wheels, clamps it into
 * the range and then calls refreshPickers to reset each wheel's bounds and value from it. show
 * does the same clamp and refresh before opening. The wheels are narrowed from year down to
 * minute, so each wheel's range depends on the values of the wheels above it. The confirm button
 * formats mSelected, not the wheel values.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Bottom dialog picking a date, and with showSpecificTime(true) also an hour and minute, between
 * a start and an end time given as "yyyy-MM-dd HH:mm". Every wheel keeps the choice inside that
 * range; 确定 hands the choice to the ResultHandler in the same format.
 */
public class CustomDatePicker {
    private static final String FORMAT = "yyyy-MM-dd HH:mm";

    private final Dialog mDialog;
    private final ResultHandler mHandler;
    private final Calendar mStart = Calendar.getInstance();
    private final Calendar mEnd = Calendar.getInstance();
    private final Calendar mSelected = Calendar.getInstance();
    private final NumberPicker mYearPicker;
    private final NumberPicker mMonthPicker;
    private final NumberPicker mDayPicker;
    private final NumberPicker mHourPicker;
    private final NumberPicker mMinutePicker;
    private final View mTimeGroup;
    private boolean mShowTime;
    private boolean mLoop = true;

    public CustomDatePicker(Context context, ResultHandler handler, String startDate, String endDate) {
        mHandler = handler;
        // parse falls back to the current moment, which carries seconds, so seconds and
        // milliseconds are zeroed to let a choice at the start or end minute compare equal to the
        // bound.
        mStart.setTime(parse(startDate));
        mEnd.setTime(parse(endDate));
        mStart.set(Calendar.SECOND, 0);
        mStart.set(Calendar.MILLISECOND, 0);
        mEnd.set(Calendar.SECOND, 0);
        mEnd.set(Calendar.MILLISECOND, 0);

        mDialog = new Dialog(context, R.style.CommonBottomDialogStyle);
        mDialog.setCancelable(true);
        mDialog.setContentView(R.layout.dialog_custom_date_picker);
        mYearPicker = (NumberPicker) mDialog.findViewById(R.id.np_date_year);
        mMonthPicker = (NumberPicker) mDialog.findViewById(R.id.np_date_month);
        mDayPicker = (NumberPicker) mDialog.findViewById(R.id.np_date_day);
        mHourPicker = (NumberPicker) mDialog.findViewById(R.id.np_date_hour);
        mMinutePicker = (NumberPicker) mDialog.findViewById(R.id.np_date_minute);
        mTimeGroup = mDialog.findViewById(R.id.ll_date_time);

        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value < 10 ? "0" + value : String.valueOf(value);
            }
        };
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onPickerChanged();
            }
        };
        // All five wheels share one listener, so a change on any wheel rebuilds the whole
        // selection. Blocking descendant focus keeps each wheel's inner text field from taking
        // focus, so values are picked by scrolling.
        for (NumberPicker picker : new NumberPicker[]{mYearPicker, mMonthPicker, mDayPicker, mHourPicker, mMinutePicker}) {
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            picker.setOnValueChangedListener(changeListener);
            // The year is shown as is; the other wheels get a leading zero below 10, e.g. 5 shows
            // as 05.
            if (picker != mYearPicker) {
                picker.setFormatter(twoDigits);
            }
        }

        mDialog.findViewById(R.id.tv_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.findViewById(R.id.tv_date_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (mHandler != null) {
                    mHandler.handle(new SimpleDateFormat(FORMAT, Locale.CHINA).format(mSelected.getTime()));
                }
            }
        });
        // Date-only mode is the default, so showSpecificTime(true) must be called before show;
        // otherwise show resets the time to 00:00.
        showSpecificTime(false);
    }

    /**
     * Shows (true) or hides (false) the hour and minute wheels.
     */
    public void showSpecificTime(boolean show) {
        mShowTime = show;
        mTimeGroup.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the wheels wrap around from their last value to their first.
     */
    public void setIsLoop(boolean loop) {
        mLoop = loop;
    }

    /**
     * Opens the dialog on the given "yyyy-MM-dd HH:mm" time, moved into the range if outside it.
     */
    public void show(String time) {
        mSelected.setTime(parse(time));
        mSelected.set(Calendar.SECOND, 0);
        mSelected.set(Calendar.MILLISECOND, 0);
        // In date-only mode the day is compared at midnight, so on the start day clamping lifts it
        // to mStart's hour and minute.
        if (!mShowTime) {
            mSelected.set(Calendar.HOUR_OF_DAY, 0);
            mSelected.set(Calendar.MINUTE, 0);
        }
        clampSelected();
        refreshPickers();
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void onPickerChanged() {
        int year = mYearPicker.getValue();
        // The month wheel counts 1 to 12, while Calendar months are 0-based.
        int month = mMonthPicker.getValue() - 1;
        int day = mDayPicker.getValue();
        // Setting the day to 1 first stops an out-of-month day from rolling over while the year
        // and month change. For example, 31 March moved to February would become early March. The
        // day is then capped at the new month's length, so 31 becomes 28 or 29.
        mSelected.set(Calendar.DAY_OF_MONTH, 1);
        mSelected.set(Calendar.YEAR, year);
        mSelected.set(Calendar.MONTH, month);
        mSelected.set(Calendar.DAY_OF_MONTH, Math.min(day, mSelected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        // In date-only mode the hour and minute of mSelected are left as they were.
        if (mShowTime) {
            mSelected.set(Calendar.HOUR_OF_DAY, mHourPicker.getValue());
            mSelected.set(Calendar.MINUTE, mMinutePicker.getValue());
        }
        clampSelected();
        refreshPickers();
    }

    private void clampSelected() {
        // Outside the range the whole instant is replaced by the nearer bound, so several wheels
        // can jump at once. For example, with a start of 20 Feb, moving the month of 10 March to
        // February gives 10 Feb, which lands on 20 Feb at the start time.
        if (mSelected.before(mStart)) {
            mSelected.setTimeInMillis(mStart.getTimeInMillis());
        } else if (mSelected.after(mEnd)) {
            mSelected.setTimeInMillis(mEnd.getTimeInMillis());
        }
    }

    /**
     * Narrows each wheel to the values possible for the wheels before it, e.g. the months of the
     * start year begin at the start month.
     */
    private void refreshPickers() {
        int year = mSelected.get(Calendar.YEAR);
        int month = mSelected.get(Calendar.MONTH);
        int day = mSelected.get(Calendar.DAY_OF_MONTH);
        // Each flag holds only when every larger field also matches its bound. The day wheel
        // starts at the start day only in the start year and month, otherwise at 1, and the minute
        // wheel is limited only at the exact start or end hour.
        boolean startYear = year == mStart.get(Calendar.YEAR);
        boolean endYear = year == mEnd.get(Calendar.YEAR);
        boolean startMonth = startYear && month == mStart.get(Calendar.MONTH);
        boolean endMonth = endYear && month == mEnd.get(Calendar.MONTH);
        boolean startDay = startMonth && day == mStart.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && day == mEnd.get(Calendar.DAY_OF_MONTH);
        boolean startHour = startDay && mSelected.get(Calendar.HOUR_OF_DAY) == mStart.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && mSelected.get(Calendar.HOUR_OF_DAY) == mEnd.get(Calendar.HOUR_OF_DAY);

        setRange(mYearPicker, mStart.get(Calendar.YEAR), mEnd.get(Calendar.YEAR), year);
        setRange(mMonthPicker, startYear ? mStart.get(Calendar.MONTH) + 1 : 1,
                endYear ? mEnd.get(Calendar.MONTH) + 1 : 12, month + 1);
        setRange(mDayPicker, startMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? mEnd.get(Calendar.DAY_OF_MONTH) : mSelected.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        setRange(mHourPicker, startDay ? mStart.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? mEnd.get(Calendar.HOUR_OF_DAY) : 23, mSelected.get(Calendar.HOUR_OF_DAY));
        setRange(mMinutePicker, startHour ? mStart.get(Calendar.MINUTE) : 0,
                endHour ? mEnd.get(Calendar.MINUTE) : 59, mSelected.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        // Order matters: the picker must never see a minimum above its maximum.
        if (min > picker.getMaxValue()) {
            picker.setMaxValue(max);
            picker.setMinValue(min);
        } else {
            picker.setMinValue(min);
            picker.setMaxValue(max);
        }
        // The value is set after both bounds so it lies inside them. mLoop is applied here, so
        // setIsLoop takes effect at the next show or wheel change.
        picker.setValue(value);
        picker.setWrapSelectorWheel(mLoop);
    }

    private static Date parse(String time) {
        try {
            // An unparsable string gives the current time, which clamping then moves into the
            // range when needed.
            return new SimpleDateFormat(FORMAT, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /**
     * Receives the chosen time as "yyyy-MM-dd HH:mm".
     */
    public interface ResultHandler {
        void handle(String time);
    }
}
