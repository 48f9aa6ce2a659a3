/*
 * Shows a student's attendance as a header of four counts, a calendar whose days carry coloured
 * marks, and a list of records for one selected day. initView prepares the calendar and today's
 * date labels and, only when a current device exists, asks the presenter for the month summary.
 * showData fills the counts and builds the calendar marks from that summary, and showDayData fills
 * the list. Picking a calendar day updates the shared mYear, mMonth and mDay fields and the
 * labels, then requests that day's records. The loading, failure and empty-view methods only
 * switch the list's visibility and the reload flag.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.Calendar;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.CalendarLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.calendar.CalendarView;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttenDayInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.LeavePunchDate;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.AttendanceNewPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.AttendanceRecordNewListAdatper;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.CheckImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.valrerel.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself in initViewD as the calendar's select, year-change and intercept listener; the
 * range callbacks below take no action.
 */
public class AttendanceNewActivity  extends BKMVPActivity<AttendanceNewPresenter> implements
        CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener,
        CalendarView.OnCalendarInterceptListener,
        CalendarView.OnCalendarRangeSelectListener {
    @BindView(R.id.civ_head)
    CheckImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    /**
     * These four labels have no binding annotation; initViewD assigns them with findViewById, so
     * they stay null until initViewD has run.
     */
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    TextView mTextCurrentDay;
    /**
     * Bound by ButterKnife and assigned again in initViewD from the same view id, so both
     * assignments point at one view.
     */
    @BindView(R.id.calendarView)
    CalendarView mCalendarView;
    @BindView(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;
    @BindView(R.id.con_school2)
    TextView conSchool2;
    @BindView(R.id.con_school4)
    TextView conSchool4;
    @BindView(R.id.con_school6)
    TextView conSchool6;
    @BindView(R.id.con_school8)
    TextView conSchool8;
    @BindView(R.id.tv_week_cont)
    TextView tvWeekCont;
    @BindView(R.id.rv_attendance)
    RecyclerView rvAttendance;
    private AttendanceRecordNewListAdatper attendanceRecordListAdatper;
    /**
     * mYear, mMonth and mDay hold the date that the labels and the day request use; initViewD
     * overwrites these starting values with the calendar's current day, and onCalendarSelect
     * overwrites them on each selection.
     */
    private int mYear=2021;
    /**
     * Month is 1-based, matching the setRange call that starts at month 1 and the zero-padding
     * below.
     */
    private int mMonth=11;
    private int mDay=2;
    /**
     * Records whether the failure view offers a reload; showFailureView1 sets it from its argument
     * and showNoDataView1 clears it.
     */
    private boolean mLoadAgain1 = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_new);
        // Binding follows setContentView so the annotated views can be found in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    public AttendanceNewPresenter initPresenter(Context context) {
        return new AttendanceNewPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("考勤");
        // Must come before the week label is built, because initViewD replaces the starting date
        // fields with the calendar's current day.
        initViewD();
        rvAttendance.setLayoutManager(new LinearLayoutManager(this));
        // Single-digit parts get a leading zero, so month 3 and day 7 print as 03 and 07, followed
        // by the weekday text in brackets.
        tvWeekCont.setText(mYear+"-"+(mMonth<10?"0"+mMonth:mMonth)+"-"+(mDay<10?"0"+mDay:mDay)+"("+CalendarUtil.getWeekStr(mYear,mMonth,mDay)+")");
        // Without a current device, a toast is shown and no summary is requested; the calendar and
        // date labels are already set up by this point.
        if (null==(DeviceHelper.instance().getCurrentDev())){
            ToastUtils.showToast(getApplicationContext(),getResources().getString(R.string.adddevicefirst));
            return;
        }
        // The student id is turned into text by string concatenation before it goes to the
        // presenter.
        getPresenter().allmonthpunchlist(CalendarUtil.getCurrentM(),""+DeviceHelper.instance().getCurrentDev().getStudentId());
    }
    private void initViewD() {
        mTextMonthDay = (TextView) findViewById(R.id.tv_month_day);
        mTextYear = (TextView) findViewById(R.id.tv_year);
        mTextLunar = (TextView) findViewById(R.id.tv_lunar);
        mCalendarView = (CalendarView) findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) findViewById(R.id.tv_current_day);
        // The first tap only expands a collapsed calendar; a tap on an expanded calendar opens
        // year selection and reduces the header to the year alone.
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mCalendarLayout.isExpand()) {
                    mCalendarLayout.expand();
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        // Moves the calendar back to the current day.
        findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });

        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnCalendarSelectListener(this);
        // Today's date comes from the calendar itself and becomes both the initial selection and
        // the upper end of the allowed range.
        mYear = mCalendarView.getCurYear();
        mMonth = mCalendarView.getCurMonth();
        mDay= mCalendarView.getCurDay();
        mTextYear.setText(String.valueOf(mYear));
        mTextMonthDay.setText((mMonth<10?"0"+mMonth:mMonth) + "月" + (mDay<10?"0"+mDay:mDay) + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mDay));
        mCalendarView.setOnCalendarInterceptListener(this);
        // Selectable dates run from the first day of 1945 up to today, so later days fall outside
        // the range.
        mCalendarView.setRange(1945, 1, 1, mYear, mMonth, mDay);
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        // Shows a toast with the date text and one of two messages, chosen by whether the
        // intercept came from a click.
        Toast.makeText(this, calendar.toString() + (isClick ? "拦截不可点击" : "拦截设定为无效日期"), Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a marked day for the calendar; initDataD uses one instance's toString as the map key
     * and another identical instance as the value.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        calendar.setScheme(text);
        return calendar;
    }

    //展示数据
    public void showData(AttendItemInfo attendItemInfo) {
        // A null summary leaves the counts and calendar marks as they were.
        if (null==attendItemInfo){return;}
        conSchool2.setText(""+attendItemInfo.getSchoolPunchDate());
        conSchool4.setText(""+attendItemInfo.getLeavePunchCount());
        conSchool6.setText(""+attendItemInfo.getEarlyPunchCount());
        conSchool8.setText(""+attendItemInfo.getLatePunchCount());
        initDataD(attendItemInfo);
    }
    //考勤记录
    public void showDayData(List<AttenDayInfo> attenDayInfos) {
        // A null list is replaced by an empty one so the adapter always gets a list; each call
        // builds and attaches a new adapter.
        if (null==attenDayInfos){
            attenDayInfos=new ArrayList<>();
        }
        attendanceRecordListAdatper=new AttendanceRecordNewListAdatper(this,R.layout.item_attendance_new,attenDayInfos);
        rvAttendance.setAdapter(attendanceRecordListAdatper);
    }
    private void initDataD(AttendItemInfo attendItemInfo) {
        int y = mCalendarView.getCurYear();
        int m = mCalendarView.getCurMonth();

        // Entries whose key strings match overwrite earlier ones, so the put order decides the
        // colour: normal days in blue first, then leave days, then problem days in red last.
        Map<String, Calendar> map = new HashMap<>();
        for (int i=0;i<attendItemInfo.getNormalPunchDate().size();i++){
            // Each date string is read by fixed positions: characters 0 to 3 as the year, 5 to 6
            // as the month and 8 to 9 as the day, so any other layout makes parseInt throw.
            map.put(getSchemeCalendar(Integer.parseInt(attendItemInfo.getNormalPunchDate().get(i).substring(0,4)), Integer.parseInt(attendItemInfo.getNormalPunchDate().get(i).substring(5,7)), Integer.parseInt(attendItemInfo.getNormalPunchDate().get(i).substring(8,10)), getResources().getColor(R.color.style_blue), "假").toString()
                    , getSchemeCalendar(Integer.parseInt(attendItemInfo.getNormalPunchDate().get(i).substring(0,4)), Integer.parseInt(attendItemInfo.getNormalPunchDate().get(i).substring(5,7)), Integer.parseInt(attendItemInfo.getNormalPunchDate().get(i).substring(8,10)), getResources().getColor(R.color.style_blue), "假"));
        }
        for (int i=0;i<attendItemInfo.getLeavePunchDate().size();i++){
            // Start and end times are turned into millisecond values so the gap between them can
            // be counted in days.
            long l1= ToolsTimer.getToCTime(attendItemInfo.getLeavePunchDate().get(i).getStartTime());
            long l2=ToolsTimer.getToCTime(attendItemInfo.getLeavePunchDate().get(i).getEndTime());
            // Integer division keeps only whole days; a gap of two and a half days gives 2.
            long l=(l2-l1)/(24*60*60*1000);
            // Marks the days one through l after the start; when the gap is under a day, l is 0
            // and the loop is skipped.
            for (int ll=1;ll<=l;ll++){
                // The long literal keeps the product in long arithmetic; with an int constant the
                // product would overflow once ll reached 25.
                String time=ToolsTimer.getTime(""+((24*60*60*1000L)*ll+l1));
                map.put(getSchemeCalendar(Integer.parseInt(time.substring(0,4)), Integer.parseInt(time.substring(5,7)), Integer.parseInt(time.substring(8,10)), getResources().getColor(R.color.chart_sport), "假").toString()
                , getSchemeCalendar(Integer.parseInt(time.substring(0,4)), Integer.parseInt(time.substring(5,7)), Integer.parseInt(time.substring(8,10)), getResources().getColor(R.color.chart_sport), "假"));
            }
            // The start day is marked separately because the loop begins one day after the start.
            map.put(getSchemeCalendar(Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getStartTime().substring(0,4)), Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getStartTime().substring(5,7)), Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getStartTime().substring(8,10)), getResources().getColor(R.color.chart_sport), "假").toString()
                    , getSchemeCalendar(Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getStartTime().substring(0,4)), Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getStartTime().substring(5,7)), Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getStartTime().substring(8,10)), getResources().getColor(R.color.chart_sport), "假"));
            // The end day is marked explicitly as well, so it is covered even when the whole-day
            // count truncates.
            map.put(getSchemeCalendar(Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getEndTime().substring(0,4)), Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getEndTime().substring(5,7)), Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getEndTime().substring(8,10)), getResources().getColor(R.color.chart_sport), "假").toString()
                    , getSchemeCalendar(Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getEndTime().substring(0,4)), Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getEndTime().substring(5,7)), Integer.parseInt(attendItemInfo.getLeavePunchDate().get(i).getEndTime().substring(8,10)), getResources().getColor(R.color.chart_sport), "假"));
        }
        for (int i=0;i<attendItemInfo.getProblemPunchDate().size();i++){
            map.put(getSchemeCalendar(Integer.parseInt(attendItemInfo.getProblemPunchDate().get(i).substring(0,4)), Integer.parseInt(attendItemInfo.getProblemPunchDate().get(i).substring(5,7)), Integer.parseInt(attendItemInfo.getProblemPunchDate().get(i).substring(8,10)), getResources().getColor(R.color.style_red), "假").toString()
                    , getSchemeCalendar(Integer.parseInt(attendItemInfo.getProblemPunchDate().get(i).substring(0,4)), Integer.parseInt(attendItemInfo.getProblemPunchDate().get(i).substring(5,7)), Integer.parseInt(attendItemInfo.getProblemPunchDate().get(i).substring(8,10)), getResources().getColor(R.color.style_red), "假"));
        }
        // Hands the calendar all marks at once, built from this single summary.
        mCalendarView.setSchemeDate(map);
    }




    public void showFailure(String error) {
        toast(error);
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }
    //无数据view1
    public void showNoDataView1(String error) {
        // Hides the list and clears the reload flag for the no-data state.
        mLoadAgain1 = false;
        rvAttendance.setVisibility(View.GONE);
        TextUtils.isEmpty(error);
    }

    public void showFailureView1(String error, boolean loadAgain) {
        // Keeps the caller's reload choice and hides the list.
        mLoadAgain1 = loadAgain;
        rvAttendance.setVisibility(View.GONE);
        TextUtils.isEmpty(error);
    }
    public void showNoDataView1() {
        rvAttendance.setVisibility(View.GONE);
    }
    public void showDataView1() {
        rvAttendance.setVisibility(View.VISIBLE);
    }
    /**
     * Shows the year and lunar labels again, since year selection hides them, then stores the
     * picked date.
     */
    public void onCalendarSelect(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mYear = calendar.getYear();
        mMonth = calendar.getMonth();
        mDay= calendar.getDay();
        mTextMonthDay.setText((mMonth<10?"0"+mMonth:mMonth) + "月" + (mDay<10?"0"+mDay:mDay) + "日");
        mTextYear.setText(String.valueOf(mYear));
        mTextLunar.setText(calendar.getLunar());
        // Uses the same zero-padded format and weekday suffix as initView.
        tvWeekCont.setText(mYear+"-"+(mMonth<10?"0"+mMonth:mMonth)+"-"+(mDay<10?"0"+mDay:mDay)+"("+CalendarUtil.getWeekStr(mYear,mMonth,mDay)+")");
        // Requests the day's records only when a current device exists, passing the date as
        // year-month-day with zero padding, for example month 3 and day 7 as 03 and 07.
        if (null!=(DeviceHelper.instance().getCurrentDev()))
            getPresenter().selectdatepunchlist((mYear+"-"+(mMonth<10?"0"+mMonth:mMonth)+"-"+(mDay<10?"0"+mDay:mDay)),""+DeviceHelper.instance().getCurrentDev().getStudentId());
    }

    /**
     * While the year selector is open, the header shows only the year being browsed.
     */
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));
    }

    /**
     * The two arrow buttons move the calendar to its previous or next page.
     */
    @OnClick({R.id.iv_week_p, R.id.iv_week_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_week_p:
                mCalendarView.scrollToPre();
                break;
            case R.id.iv_week_next:
                mCalendarView.scrollToNext();
                break;
        }
    }

    @Override
    public void onCalendarRangeSelect(Calendar calendar, boolean isEnd) {

    }



    @Override
    public void onCalendarOutOfRange(Calendar calendar) {

    }

    @Override
    public void onSelectOutOfRange(Calendar calendar, boolean isOutOfMinRange) {
        // Tells the user which end of the allowed range the chosen date falls outside.
        Toast.makeText(this, calendar.toString() + (isOutOfMinRange ? "小于最小选择范围" : "超过最大选择范围"), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        // Returning false marks no date as intercepted.
        return false;
    }

    @Override
    public void onCalendarSelectOutOfRange(Calendar calendar) {

    }
}
