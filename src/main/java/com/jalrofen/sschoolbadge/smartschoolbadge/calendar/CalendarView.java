package com.jalrofen.sschoolbadge.smartschoolbadge.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Month calendar: a week-day header (Sunday first) over a grid of the month's weeks, days of the
 * neighbouring months filling the first and last rows in grey. Each day shows its number and
 * lunar date; a day in the marks map (setSchemeDate) gets a dot in its mark colour, today is
 * drawn in blue and the selected day on a blue disc. A horizontal swipe or scrollToPre/Next
 * changes the month (selecting its first day, or today in the current month), a tap selects a
 * day; both report through OnCalendarSelectListener, days outside setRange through its
 * onCalendarOutOfRange. showYearSelectLayout replaces the grid by the twelve months of a year
 * (swipe for other years, tap to open a month). Inside a CalendarLayout the grid can shrink to
 * the selected day's week.
 */
public class CalendarView extends View {
    /**
     * Sunday comes first, matching leadingDays, which counts empty cells from Sunday.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_OTHER_MONTH = Color.parseColor("#CCCCCC");
    private static final int COLOR_LUNAR = Color.parseColor("#999999");
    private static final int COLOR_ACCENT = Color.parseColor("#3F9CFB");

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLunarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mWeekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHeaderHeight;
    private final float mRowHeight;
    private final int mTouchSlop;
    private final float mSwipeDistance;

    private final Calendar mToday;
    private Calendar mSelected;
    private int mShowYear;
    private int mShowMonth;
    /**
     * The default range is held as yyyyMMdd numbers, and setRange replaces both bounds.
     */
    private int mMinNumber = 19710101;
    private int mMaxNumber = 20551231;
    private Map<String, Calendar> mSchemes = new HashMap<>();
    /**
     * Lunar text is kept per yyyyMMdd key. It is filled the first time a day is drawn and is never
     * cleared.
     */
    private final Map<String, String> mLunarCache = new HashMap<>();

    /**
     * Set by CalendarLayout. While true, only the selected day's row is measured, drawn and
     * tapped.
     */
    private boolean mWeekMode;
    /**
     * While true, a 3×4 month picker for mYearModeYear is drawn instead of the days.
     */
    private boolean mYearMode;
    private int mYearModeYear;

    private OnCalendarSelectListener mSelectListener;
    private OnYearChangeListener mYearChangeListener;
    private OnCalendarInterceptListener mInterceptListener;

    private float mDownX;
    private float mDownY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        float scaled = getResources().getDisplayMetrics().scaledDensity;
        // These sizes are in dp. onMeasure adds the header to the row height times the row count.
        mHeaderHeight = 32 * density;
        mRowHeight = 52 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // At release a swipe must have moved 48 dp sideways to change the month. Shorter drags
        // past the slop do nothing.
        mSwipeDistance = 48 * density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Text sizes use scaledDensity, so they follow the user's font size setting.
        mTextPaint.setTextSize(16 * scaled);
        mLunarPaint.setTextAlign(Paint.Align.CENTER);
        mLunarPaint.setTextSize(10 * scaled);
        mWeekPaint.setTextAlign(Paint.Align.CENTER);
        mWeekPaint.setTextSize(13 * scaled);
        mWeekPaint.setColor(COLOR_LUNAR);

        java.util.Calendar now = java.util.Calendar.getInstance();
        // java.util months are 0-based, while this class stores 1-12.
        mToday = create(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        // At start today is selected and its month is shown.
        mSelected = mToday;
        mShowYear = mToday.getYear();
        mShowMonth = mToday.getMonth();
    }

    // ---- public API ----

    public int getCurYear() {
        return mToday.getYear();
    }

    public int getCurMonth() {
        return mToday.getMonth();
    }

    public int getCurDay() {
        return mToday.getDay();
    }

    /**
     * Registers the selection listener and reports the day selected at that moment to it.
     */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
        // The day is reported only while the current selection is inside the range.
        if (listener != null && isInRange(mSelected)) {
            listener.onCalendarSelect(mSelected, false);
        }
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        mYearChangeListener = listener;
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        mInterceptListener = listener;
    }

    /**
     * Limits the days that can be selected; days outside are drawn grey and cannot be chosen.
     */
    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        // For example, 2021, 11, 2 gives 20211102. The min must not be after the max, or no day is
        // in range.
        mMinNumber = minYear * 10000 + minMonth * 100 + minDay;
        mMaxNumber = maxYear * 10000 + maxMonth * 100 + maxDay;
        // A selection outside the range is pulled onto the nearer bound without telling the
        // listener.
        if (mSelected.toNumber() > mMaxNumber) {
            mSelected = create(maxYear, maxMonth, maxDay);
        } else if (mSelected.toNumber() < mMinNumber) {
            mSelected = create(minYear, minMonth, minDay);
        }
        mShowYear = mSelected.getYear();
        mShowMonth = mSelected.getMonth();
        // A remeasure is needed because the shown month may have a different row count.
        requestLayout();
        invalidate();
    }

    /**
     * Replaces the day marks: keys are Calendar.toString() ("yyyyMMdd"), values carry the mark.
     */
    public void setSchemeDate(Map<String, Calendar> schemes) {
        // Null means no marks. The map itself is kept, not copied, so later changes to it show at
        // the next redraw.
        mSchemes = schemes != null ? schemes : new HashMap<String, Calendar>();
        invalidate();
    }

    /**
     * Goes to the previous month (the previous week while shrunk, the previous year while the
     * year view is open).
     */
    public void scrollToPre() {
        if (mYearMode) {
            changeYearModeYear(-1);
        } else if (mWeekMode) {
            // While shrunk, the selection moves one week, and the shown month follows it.
            moveSelectionByDays(-7);
        } else {
            // Month 0 or 13 is wrapped into the neighbouring year by showMonth.
            showMonth(mShowYear, mShowMonth - 1);
        }
    }

    /**
     * Goes to the next month (the next week while shrunk, the next year while the year view is
     * open).
     */
    public void scrollToNext() {
        if (mYearMode) {
            changeYearModeYear(1);
        } else if (mWeekMode) {
            moveSelectionByDays(7);
        } else {
            showMonth(mShowYear, mShowMonth + 1);
        }
    }

    /**
     * Closes the year view if open, shows today's month and selects today.
     */
    public void scrollToCurrent() {
        // The year view is closed here because select does not touch it.
        mYearMode = false;
        select(mToday, false);
    }

    /**
     * Shows the twelve months of the year in place of the day grid.
     */
    public void showYearSelectLayout(int year) {
        // There is no requestLayout, so the year grid splits the height measured for the day grid.
        mYearMode = true;
        mYearModeYear = year;
        invalidate();
    }

    // ---- used by CalendarLayout ----

    boolean isWeekMode() {
        return mWeekMode;
    }

    void setWeekMode(boolean weekMode) {
        // Only a real change relayouts. The height switches between one row and the month's rows.
        if (mWeekMode != weekMode) {
            mWeekMode = weekMode;
            requestLayout();
            invalidate();
        }
    }

    boolean isYearMode() {
        return mYearMode;
    }

    // ---- navigation ----

    /**
     * Shows the month (month may be 0 or 13, meaning the neighbouring year) and selects its first
     * day, or today in today's month, moved into the range.
     */
    private void showMonth(int year, int month) {
        // This wraps only one step: 0 becomes December of the year before, and 13 becomes January
        // of the next.
        if (month < 1) {
            year--;
            month = 12;
        } else if (month > 12) {
            year++;
            month = 1;
        }
        // For example, March 2022 gives first 20220301 and last 20220331.
        int first = year * 10000 + month * 100 + 1;
        int last = year * 10000 + month * 100 + daysInMonth(year, month);
        // A month wholly outside the range is not shown. Nothing changes and no listener hears of
        // it.
        if (last < mMinNumber || first > mMaxNumber) {
            return;
        }
        Calendar target;
        if (year == mToday.getYear() && month == mToday.getMonth()) {
            target = mToday;
        } else {
            target = create(year, month, 1);
        }
        // A partly covered month selects its first day inside the range, e.g. with min 20220315,
        // moving to March selects 20220315.
        if (target.toNumber() < mMinNumber) {
            target = fromNumber(mMinNumber);
        } else if (target.toNumber() > mMaxNumber) {
            target = fromNumber(mMaxNumber);
        }
        select(target, false);
    }

    private void moveSelectionByDays(int days) {
        // GregorianCalendar carries across month and year ends, e.g. 2021-12-29 + 7 days gives
        // 2022-01-05.
        GregorianCalendar g = new GregorianCalendar(mSelected.getYear(), mSelected.getMonth() - 1, mSelected.getDay());
        g.add(java.util.Calendar.DAY_OF_MONTH, days);
        Calendar target = create(g.get(java.util.Calendar.YEAR), g.get(java.util.Calendar.MONTH) + 1,
                g.get(java.util.Calendar.DAY_OF_MONTH));
        if (target.toNumber() < mMinNumber) {
            target = fromNumber(mMinNumber);
        } else if (target.toNumber() > mMaxNumber) {
            target = fromNumber(mMaxNumber);
        }
        // At a range bound the clamp can return the selected day itself. Then nothing is
        // reselected or reported.
        if (!target.isSameDay(mSelected)) {
            select(target, false);
        }
    }

    private void changeYearModeYear(int delta) {
        int year = mYearModeYear + delta;
        // Only years wholly outside the range are refused. With min 20200601, for example, 2020 is
        // still allowed.
        if (year < mMinNumber / 10000 || year > mMaxNumber / 10000) {
            return;
        }
        mYearModeYear = year;
        invalidate();
        if (mYearChangeListener != null) {
            mYearChangeListener.onYearChange(year);
        }
    }

    private void select(Calendar calendar, boolean isClick) {
        // This is a fresh copy that carries the day's mark, so the listener sees its scheme. The
        // shown month follows the selection.
        mSelected = withScheme(calendar);
        mShowYear = calendar.getYear();
        mShowMonth = calendar.getMonth();
        // Remeasure, since the newly shown month may need another row count.
        requestLayout();
        invalidate();
        if (mSelectListener != null) {
            mSelectListener.onCalendarSelect(mSelected, isClick);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                // The down event must be claimed, or the moves and the up never arrive.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A sideways drag belongs to this view, not to a parent that shrinks it.
                if (Math.abs(event.getX() - mDownX) > mTouchSlop
                        && Math.abs(event.getX() - mDownX) > Math.abs(event.getY() - mDownY)
                        && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                // The distance runs from the down point to the release. Dragging left goes
                // forward.
                if (Math.abs(dx) > mSwipeDistance && Math.abs(dx) > Math.abs(dy)) {
                    if (dx < 0) {
                        scrollToNext();
                    } else {
                        scrollToPre();
                    }
                } else if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                    // performClick keeps accessibility click events and click listeners working
                    // for taps.
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        if (mYearMode) {
            int month = monthAt(x, y);
            if (month > 0) {
                // The year view is left before showMonth. monthAt already returned 0 for months
                // outside the range, so showMonth takes this one.
                mYearMode = false;
                showMonth(mYearModeYear, month);
                invalidate();
            }
            return;
        }
        if (y < mHeaderHeight) {
            return;
        }
        // Rows are counted below the header. In week mode the tap's row is replaced by the shown
        // week's row, whatever y is.
        int row = (int) ((y - mHeaderHeight) / mRowHeight);
        // A tap at the right edge can give column 7, which is dropped. The cast truncates toward
        // zero.
        int column = (int) (x / (getWidth() / 7f));
        if (column < 0 || column > 6) {
            return;
        }
        if (mWeekMode) {
            row = selectedRow();
        } else if (row >= rowCount()) {
            return;
        }
        // Grey days of the neighbouring months can be tapped too, and selecting one moves the
        // shown month to theirs.
        Calendar calendar = withScheme(cellDay(row, column));
        if (!isInRange(calendar)) {
            if (mSelectListener != null) {
                mSelectListener.onCalendarOutOfRange(calendar);
            }
            return;
        }
        // The range check runs first, so only in-range days reach the intercept listener.
        if (mInterceptListener != null && mInterceptListener.onCalendarIntercept(calendar)) {
            mInterceptListener.onCalendarInterceptClick(calendar, true);
            return;
        }
        select(calendar, true);
    }

    /**
     * Month 1-12 under the point in the year view (3 columns, 4 rows), or 0.
     */
    private int monthAt(float x, float y) {
        float top = mHeaderHeight;
        // The year grid splits the height below the header into 4 equal rows.
        float cellHeight = (getHeight() - top) / 4f;
        if (y < top || cellHeight <= 0) {
            return 0;
        }
        int row = (int) ((y - top) / cellHeight);
        int column = (int) (x / (getWidth() / 3f));
        // Only the high side needs checking. The y test above and truncation toward zero keep row
        // and column at 0 or more.
        if (row > 3 || column > 2) {
            return 0;
        }
        int month = row * 3 + column + 1;
        int first = mYearModeYear * 10000 + month * 100 + 1;
        int last = mYearModeYear * 10000 + month * 100 + daysInMonth(mYearModeYear, month);
        // A month wholly outside the range gives 0, so taps on it do nothing.
        return last < mMinNumber || first > mMaxNumber ? 0 : month;
    }

    // ---- measuring and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Week mode measures one row, otherwise 4 to 6 rows. Six rows give 32 + 6 × 52 = 344 dp
        // plus padding.
        int rows = mWeekMode ? 1 : rowCount();
        int height = (int) (mHeaderHeight + rows * mRowHeight) + getPaddingTop() + getPaddingBottom();
        // Width is whatever the parent offers. Height is the wanted size within the parent's
        // limit.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mYearMode) {
            drawYear(canvas);
            return;
        }
        float cellWidth = getWidth() / 7f;
        Paint.FontMetrics weekFm = mWeekPaint.getFontMetrics();
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK_NAMES[i], cellWidth * (i + 0.5f),
                    mHeaderHeight / 2f - (weekFm.ascent + weekFm.descent) / 2f, mWeekPaint);
        }
        if (mWeekMode) {
            int row = selectedRow();
            for (int column = 0; column < 7; column++) {
                drawDay(canvas, cellDay(row, column), column, mHeaderHeight, cellWidth);
            }
            return;
        }
        int rows = rowCount();
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < 7; column++) {
                drawDay(canvas, cellDay(row, column), column, mHeaderHeight + row * mRowHeight, cellWidth);
            }
        }
    }

    private void drawDay(Canvas canvas, Calendar day, int column, float top, float cellWidth) {
        float centerX = cellWidth * (column + 0.5f);
        // Cells of other months are always grey, whether in range or not.
        boolean inMonth = day.getYear() == mShowYear && day.getMonth() == mShowMonth;
        boolean selected = day.isSameDay(mSelected);
        boolean enabled = inMonth && isInRange(day);

        // The disc is drawn first so that the text lands on top of it.
        if (selected) {
            mFillPaint.setColor(COLOR_ACCENT);
            // The radius is 2 px short of the smaller cell side, leaving a gap between
            // neighbouring discs.
            canvas.drawCircle(centerX, top + mRowHeight / 2f, Math.min(cellWidth, mRowHeight) / 2f - 2, mFillPaint);
        }
        int textColor;
        int lunarColor;
        // The order matters: selected beats grey, and grey beats today's blue.
        if (selected) {
            textColor = Color.WHITE;
            lunarColor = Color.WHITE;
        } else if (!enabled) {
            textColor = COLOR_OTHER_MONTH;
            lunarColor = COLOR_OTHER_MONTH;
        } else if (day.isSameDay(mToday)) {
            textColor = COLOR_ACCENT;
            lunarColor = COLOR_ACCENT;
        } else {
            textColor = COLOR_TEXT;
            lunarColor = COLOR_LUNAR;
        }
        mTextPaint.setColor(textColor);
        canvas.drawText(String.valueOf(day.getDay()), centerX, top + mRowHeight * 0.46f, mTextPaint);
        mLunarPaint.setColor(lunarColor);
        canvas.drawText(lunarOf(day), centerX, top + mRowHeight * 0.72f, mLunarPaint);

        Calendar scheme = mSchemes.get(day.toString());
        if (scheme != null) {
            // On the blue selection disc the mark's dot is drawn white so it stays visible.
            mFillPaint.setColor(selected ? Color.WHITE : scheme.getSchemeColor());
            canvas.drawCircle(centerX, top + mRowHeight * 0.86f, mRowHeight * 0.05f, mFillPaint);
        }
    }

    private void drawYear(Canvas canvas) {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        mTextPaint.setColor(COLOR_TEXT);
        canvas.drawText(mYearModeYear + "年", getWidth() / 2f,
                mHeaderHeight / 2f - (fm.ascent + fm.descent) / 2f, mTextPaint);
        float cellWidth = getWidth() / 3f;
        float cellHeight = (getHeight() - mHeaderHeight) / 4f;
        for (int month = 1; month <= 12; month++) {
            int row = (month - 1) / 3;
            int column = (month - 1) % 3;
            float centerX = cellWidth * (column + 0.5f);
            float centerY = mHeaderHeight + cellHeight * (row + 0.5f);
            boolean current = mYearModeYear == mShowYear && month == mShowMonth;
            if (current) {
                mFillPaint.setColor(COLOR_ACCENT);
                canvas.drawCircle(centerX, centerY, Math.min(cellWidth, cellHeight) / 2f - 4, mFillPaint);
            }
            int first = mYearModeYear * 10000 + month * 100 + 1;
            int last = mYearModeYear * 10000 + month * 100 + daysInMonth(mYearModeYear, month);
            // A month only partly inside the range still counts as enabled.
            boolean enabled = last >= mMinNumber && first <= mMaxNumber;
            mTextPaint.setColor(current ? Color.WHITE : enabled ? COLOR_TEXT : COLOR_OTHER_MONTH);
            canvas.drawText(month + "月", centerX, centerY - (fm.ascent + fm.descent) / 2f, mTextPaint);
        }
    }

    // ---- grid arithmetic ----

    /**
     * Empty cells before day 1 (0 = the month starts on a Sunday).
     */
    private int leadingDays() {
        GregorianCalendar g = new GregorianCalendar(mShowYear, mShowMonth - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so a month starting on a Wednesday (4) gives 3 empty cells.
        return g.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private int rowCount() {
        // This is the cell count divided by 7, rounded up: 3 + 31 = 34 gives 5 rows, and 6 + 31 =
        // 37 gives 6.
        return (leadingDays() + daysInMonth(mShowYear, mShowMonth) + 6) / 7;
    }

    /**
     * Row of the shown month's grid holding the selected day, or 0 if it is not in this month.
     */
    private int selectedRow() {
        // A selection in another month puts week mode on the first row.
        if (mSelected.getYear() != mShowYear || mSelected.getMonth() != mShowMonth) {
            return 0;
        }
        // For example, 3 leading days and day 5 give (3 + 4) / 7, that is row 1.
        return (leadingDays() + mSelected.getDay() - 1) / 7;
    }

    private Calendar cellDay(int row, int column) {
        GregorianCalendar g = new GregorianCalendar(mShowYear, mShowMonth - 1, 1);
        // Offsets before day 1 or past the month's end roll over into the neighbouring months.
        g.add(java.util.Calendar.DAY_OF_MONTH, row * 7 + column - leadingDays());
        return create(g.get(java.util.Calendar.YEAR), g.get(java.util.Calendar.MONTH) + 1,
                g.get(java.util.Calendar.DAY_OF_MONTH));
    }

    private boolean isInRange(Calendar calendar) {
        int number = calendar.toNumber();
        // Both bounds are inclusive.
        return number >= mMinNumber && number <= mMaxNumber;
    }

    /**
     * The day with the mark of the marks map copied onto it, if it has one.
     */
    private Calendar withScheme(Calendar calendar) {
        Calendar scheme = mSchemes.get(calendar.toString());
        // This always returns a new object, so entries of the marks map are never handed out or
        // changed.
        Calendar result = create(calendar.getYear(), calendar.getMonth(), calendar.getDay());
        if (scheme != null) {
            result.setScheme(scheme.getScheme());
            result.setSchemeColor(scheme.getSchemeColor());
        }
        return result;
    }

    private String lunarOf(Calendar day) {
        String key = day.toString();
        String lunar = mLunarCache.get(key);
        if (lunar == null) {
            lunar = day.getLunar();
            mLunarCache.put(key, lunar);
        }
        return lunar;
    }

    private static int daysInMonth(int year, int month) {
        // This follows leap years, so February 2024 gives 29.
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar create(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static Calendar fromNumber(int number) {
        // The inverse of toNumber: 20220315 gives 2022, 3, 15.
        return create(number / 10000, number / 100 % 100, number % 100);
    }

    // ---- listeners ----

    /**
     * Told when a day is selected (isClick: by a tap rather than by a month change) or a day
     * outside the range is tapped.
     */
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * Told the year shown while the year view is open and the user moves to another year.
     */
    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * Can refuse days: onCalendarIntercept returns true for a day that must not be selected, and
     * a tap on such a day goes to onCalendarInterceptClick instead.
     */
    public interface OnCalendarInterceptListener {
        boolean onCalendarIntercept(Calendar calendar);

        /**
         * As called here, isClick is always true.
         */
        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    /**
     * Listener type of a range selection (a first and a last day). This view selects single days
     * only, so it never calls one.
     */
    public interface OnCalendarRangeSelectListener {
        void onCalendarSelectOutOfRange(Calendar calendar);

        void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange);

        void onCalendarRangeSelect(Calendar calendar, boolean isEnd);
    }
}
