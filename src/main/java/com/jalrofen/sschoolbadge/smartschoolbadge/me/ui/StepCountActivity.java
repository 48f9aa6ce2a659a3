/*
 * Displays a week of step counts as a bar chart, plus a summary of one day's steps, distance and
 * calories. initView and the calendar popup each work out seven dates around a day, put a date
 * range in the title bar, and ask the presenter for that week's counts for the current device's
 * student. showData draws the chart from mDates and the returned list, then fills in the summary
 * for mCurrentPostion. onClick refreshes the summary for a tapped bar. mDates must hold seven
 * entries before showData runs, and mListSteps stays null until showData has run once.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.othershe.calendarview.bean.DateBean;
import com.othershe.calendarview.listener.OnPagerChangeListener;
import com.othershe.calendarview.listener.OnSingleChooseListener;
import com.othershe.calendarview.weiget.CalendarView;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.StepCountInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.StepCountParams;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.StepCountPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.chart.StackBarChart02View;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.StepCountUtil;
import com.valrerel.common.activity.view.BaseTitleBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Implements the chart's OnBarClick, so the chart sends taps on a bar to onClick.
 */
public class StepCountActivity extends BKMVPActivity<StepCountPresenter> implements StackBarChart02View.OnBarClick {

    @BindView(R.id.chart)
    StackBarChart02View chart;
    /**
     * This field has no binding annotation: it is assigned from the inflated popup each time the
     * popup opens, and it shows the year and month of the calendar page in view.
     */
    TextView tvTitle;
    @BindView(R.id.tv_stepcount)
    TextView tvStepcount;
    @BindView(R.id.ll_stepcount)
    LinearLayout llStepcount;
    @BindView(R.id.v_stepcount_down)
    View vStepcountDown;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.v_distance_down)
    View vDistanceDown;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.ll_consume)

    LinearLayout llConsume;
    /**
     * Holds the list most recently drawn by showData, indexed 0 to 6 in step with mDates; onClick
     * reads it.
     */
    private List<StepCountInfo> mListSteps;
    /**
     * Seven date strings, each split on "-" into year, month and day; index i goes with weekday
     * label i in showData.
     */
    private String[] mDates;
    CalendarView calendarView;
    //当前年月日，精确到天
    private int[] mDate = CalendarUtil.getCurrentDate();
    /**
     * No shown code reassigns this, so it keeps the date from when the activity was created; it
     * ends the range passed to setDisableStartEndDate.
     */
    private int[] mEndDate = CalendarUtil.getCurrentDate();
    /**
     * Index in mDates of the day shown in the summary and passed to the chart; starts at 3 and
     * keeps its old value when the search finds no match.
     */
    private int mCurrentPostion = 3;
    private String mSelectTime;
    /**
     * A new popup is created on every open; the choose listener dismisses whichever instance this
     * field holds at the time of the tap.
     */
    private PopupWindow popClass;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stepcount);
        // Binding needs the content view to be set first, because the views are looked up in it.
        ButterKnife.bind(this);
    }

    @Override
    public StepCountPresenter initPresenter(Context mContext) {

        return new StepCountPresenter(mContext);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTimeSelect();
        String currDate = CalendarUtil.getCurrentTime();
        // The current date string is split on "-" into year, month and day, which give the weekday
        // and then the seven dates of its week.
        String[] arr = currDate.split("-");
        int week = CalendarUtil.getWeek(Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
        mDates = CalendarUtil.getSevenDates(week, Integer.parseInt(arr[0]), Integer.parseInt(arr[1]), Integer.parseInt(arr[2]));
        // Finds today in the week so the summary and chart start on it; if there is no match, the
        // position stays 3.
        for (int i = 0; i < mDates.length; i++) {
            if (TextUtils.equals(CalendarUtil.getCurrentTime(), mDates[i])) {
                mCurrentPostion = i;
                break;
            }
        }
        String[] arrStart = mDates[0].split("-");
        String[] arrEnd = mDates[6].split("-");
        // The range text has the full year, month and day for the first date but only the month
        // and day for the last, joined by "-" and using the localized unit strings.
        String startStr = arrStart[0] + getResources().getString(R.string.year) + arrStart[1] + getResources().getString(R.string.month) + arrStart[2] + getResources().getString(R.string.day);
        String endStr = arrEnd[1] + getResources().getString(R.string.month) +arrEnd[2]+ getResources().getString(R.string.day);
        mTitleBar.setTimeText(startStr + "-" + endStr);
        //获取数据
        if(DeviceHelper.instance().getCurrentDev()!=null){
            // The request carries the student id as a string and the seven dates of mDates in
            // order.
            StepCountParams params = new StepCountParams();
            List<String> updateDates = new ArrayList<>();
            for(int i = 0;i<7;i++){
                updateDates.add(mDates[i]);
            }
            params.setStudentId(DeviceHelper.instance().getCurrentDev().getStudentId()+"");
            params.setUpdateDates(updateDates);
            getPresenter().getStepCountOfWeek(params);
        }else {
            // With no current device nothing is fetched; a week of zeros is drawn at once.
            showData(null);
        }


        // Only the left icon (close the activity) and the time selector do anything; the other
        // title-bar callbacks are left empty.
        mTitleBar.setRightTextVisibility(View.INVISIBLE);
        mTitleBar.setClickListener(new BaseTitleBar.TitleBarOnClickListener() {
            @Override
            public void onLeftIconClick(View v) {
                StepCountActivity.this.finish();
            }

            @Override
            public void onLeftTextClick(View v) {

            }

            @Override
            public void onRightIconClick(View v) {

            }

            @Override
            public void onRightTextClick(View v) {

            }

            @Override
            public void onTimeSelectClick(View v) {
                popupWindowProj(v);
            }
        });
        chart.setOnBarClick(this);
    }

    /**
     * Builds and shows a calendar popup under the view v. Picking a day moves the week to the one
     * around it, updates the title, and requests that week's counts.
     */
    protected void popupWindowProj(View v) {
        View popupView = getLayoutInflater().inflate(R.layout.popup_time_select, null);
        calendarView = popupView.findViewById(R.id.calendar);
        tvTitle = popupView.findViewById(R.id.title);
        // The header starts at the month of mDate, the last picked day or today.
        tvTitle.setText(mDate[0] + "年" + mDate[1] + "月");
        calendarView.setOnPagerChangeListener(new OnPagerChangeListener() {
            //日历左右滑动监听器
            @Override
            public void onPagerChanged(int[] date) {
                tvTitle.setText(date[0] + "年" + date[1] + "月");
            }
        });
        calendarView.setOnSingleChooseListener(new OnSingleChooseListener() {
            //日历单选的点击监听器
            @Override
            public void onSingleChoose(View view, DateBean date) {
                String yearStr = date.getSolar()[0] + "";
                // Month and day are zero-padded, so month 3 becomes "03" while day 15 stays "15",
                // which lets mSelectTime equal an entry of mDates in the search below.
                String mouthStr = date.getSolar()[1] < 10 ? "0" + date.getSolar()[1] : date.getSolar()[1] + "";
                String dayStr = date.getSolar()[2] < 10 ? "0" + date.getSolar()[2] : date.getSolar()[2] + "";
                tvTitle.setText(yearStr + "年" + mouthStr + "月");
                mSelectTime = yearStr + "-" + mouthStr + "-" + dayStr;
                String previousStr = CalendarUtil.getDate(mSelectTime, -1);
                String nextStr = CalendarUtil.getDate(mSelectTime, 1);
                mDate[0] = date.getSolar()[0];
                mDate[1] = date.getSolar()[1];
                mDate[2] = date.getSolar()[2];
                // The week is rebuilt around the picked day, the same way initView builds it
                // around today.
                int week = CalendarUtil.getWeek(date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                mDates = CalendarUtil.getSevenDates(week, date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                for (int i = 0; i < mDates.length; i++) {
                    if (TextUtils.equals(mSelectTime, mDates[i])) {
                        mCurrentPostion = i;
                        break;
                    }
                }
                String[] arrStart = mDates[0].split("-");
                String[] arrEnd = mDates[6].split("-");
                String startStr = arrStart[0] + getResources().getString(R.string.year) + arrStart[1] + getResources().getString(R.string.month) + arrStart[2] + getResources().getString(R.string.day);
                String endStr = arrEnd[1] + getResources().getString(R.string.month) +arrEnd[2]+ getResources().getString(R.string.day);
                mTitleBar.setTimeText(startStr + "-" + endStr);
                // The popup closes and the title changes before the device check, so with no
                // device the title shows the new week while the chart keeps the old data.
                popClass.dismiss();
                //获取数据
                StepCountParams params = new StepCountParams();
                List<String> updateDates = new ArrayList<>();
                for(int i = 0;i<7;i++){
                    updateDates.add(mDates[i]);
                }
                if(DeviceHelper.instance().getCurrentDev()==null){
                    return;
                }
                params.setStudentId(DeviceHelper.instance().getCurrentDev().getStudentId()+"");
                params.setUpdateDates(updateDates);
                getPresenter().getStepCountOfWeek(params);
            }
        });
        popClass = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popClass.setOutsideTouchable(true);
        // With a background drawable and outside touch enabled, a tap outside the popup dismisses
        // it.
        popClass.setBackgroundDrawable(new BitmapDrawable());
        popClass.setFocusable(true);
        popClass.showAsDropDown(v, 0, 10);
        // The calendar is configured after the popup is shown; the picked day is preselected
        // through setSingleDate, and init applies the settings.
        calendarView.setStartEndDate("2016.1", "2028.12")
                .setDisableStartEndDate("2016.10.10", mEndDate[0] + "." + (mEndDate[1]) + "." + mEndDate[2])
                .setInitDate(mDate[0] + "." + (mDate[1]))
                .setSingleDate(mDate[0] + "." + mDate[1] + "." + mDate[2]).init();
        // The window goes back to full opacity when the popup closes, whichever way it closes.
        popClass.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }
        });
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The activity window is dimmed to 80 percent opacity while the popup is open.
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
    }

    /**
     * Uses calendarView, which is assigned only once popupWindowProj has run; the signature has
     * the form Android uses for layout onClick handlers.
     */
    public void lastMonth(View v) {
        calendarView.lastMonth();
    }

    public void nextMonth(View v) {
        calendarView.nextMonth();
    }

    /**
     * Draws the week held in mDates with listSteps, then fills in the summary for mCurrentPostion.
     * A null or empty list becomes seven entries of zero steps, and an empty list passed in is
     * filled in place.
     */
    public void showData(List<StepCountInfo> listSteps) {
        if(listSteps == null||listSteps.size()==0){
            if(listSteps == null){
                listSteps = new ArrayList<>();
            }
            for(int i =0;i<7;i++){
                StepCountInfo stepCountInfo = new StepCountInfo();
                stepCountInfo.setFootSize(0);
                listSteps.add(stepCountInfo);
            }

        }
        mListSteps = listSteps;
        // Weekday labels run from Sunday to Saturday and pair by index with mDates.
        List<String> listTitle = new LinkedList<>();
        listTitle.add(getResources().getString(R.string.sun));
        listTitle.add(getResources().getString(R.string.mon));
        listTitle.add(getResources().getString(R.string.tue));
        listTitle.add(getResources().getString(R.string.wen));
        listTitle.add(getResources().getString(R.string.thu));
        listTitle.add(getResources().getString(R.string.fri));
        listTitle.add(getResources().getString(R.string.sat));
        List<String> listDate = new LinkedList<>();
        // Each date label becomes "MM/DD" from the month and day parts.
        for (int i = 0; i < 7; i++) {
            String[] arr = mDates[i].split("-");
            listDate.add(arr[1] + "/" + arr[2]);
        }
        // Null entries count as 0 steps. max is the largest count, so counts of 0, 1200 and 3400
        // give max 3400, which goes to the chart with the values.
        List<Double> listSteps1 = new LinkedList<>();
        double max = 0;
        for (int i = 0; i < 7; i++) {
            if(mListSteps.get(i) != null){
                double size = mListSteps.get(i).getFootSize()  ;
                if(size>max){
                    max = size;
                }
                listSteps1.add(size );
            }else {
                listSteps1.add(Double.valueOf(0));
            }
        }
        chart.loadData(listTitle, listDate, listSteps1,max,mCurrentPostion);
        //设置计步数
        if(mListSteps.get(mCurrentPostion) != null){
            // The count is cast to long, which drops any fraction before display and before the
            // distance and calorie formulas.
            long steps = (long)mListSteps.get(mCurrentPostion).getFootSize();
            tvStepcount.setText(steps + "");
            //距离和消耗卡路里需要通过MDlGetDevice和步数 计算
            MdlGetDevice mdlGetDevice = DeviceHelper.instance().getCurrentDev();
            // The toast text lists missing profile fields. With height and weight both 0, it is
            // uninputbaby + height + "、" + weight + info.
            StringBuffer disToastStr = new StringBuffer();
            boolean isToast = false;
            if(mdlGetDevice != null){
                if(mdlGetDevice.getHeight() == 0){
                    isToast= true;
                    disToastStr.append(getResources().getString(R.string.uninputbaby));
                    disToastStr.append(getResources().getString(R.string.height));
                }
                // Distance is still computed when height is 0, so it is shown from a zero height
                // along with the toast.
                tvDistance.setText(StepCountUtil.getDistance(steps,mdlGetDevice.getHeight())+"");
                if(mdlGetDevice.getWeight() == 0){
                    isToast = true;
                    if(disToastStr.length() == 0){
                        disToastStr.append(getResources().getString(R.string.uninputbaby));
                        disToastStr.append(getResources().getString(R.string.weight));
                    }else {
                        disToastStr.append("、"+getResources().getString(R.string.weight));
                    }
                    // The info suffix is added only in the weight branch, so when just the height
                    // is missing the text ends at the height string.
                    disToastStr.append(getResources().getString(R.string.info));
                }
                // If there is no device, distance and calories keep their earlier text; only the
                // step count is updated.
                tvConsume.setText(StepCountUtil.getCalorie(steps,mdlGetDevice.getHeight(),mdlGetDevice.getWeight())+"");
                if(isToast){
                    toast(disToastStr.toString());
                }
            }
        }else {
            // A null entry at the current position sets all three summary fields to "0".
            tvStepcount.setText("0");
            tvDistance.setText("0");
            tvConsume.setText("0");
        }



    }



    /**
     * Ignores msg and draws a week of zeros through showData.
     */
    public void showMsg(String msg) {
        showData(null);
    }

    /**
     * Runs when a chart bar is tapped; fills in the summary for that bar's day the same way
     * showData does, without changing mCurrentPostion.
     */
    @Override
    public void onClick(int position) {
        // Before the first showData there is nothing to show, so a tap does nothing.
        if(mListSteps == null||mListSteps.size()==0){
            return;
        }
        // A null entry counts as 0 steps; any other count is truncated to long.
        long steps = mListSteps.get(position) == null ? 0 : (long)mListSteps.get(position).getFootSize();
        tvStepcount.setText(steps + "");
        MdlGetDevice mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        StringBuffer disToastStr = new StringBuffer();
        boolean isToast = false;
        if(mdlGetDevice != null){
            if(mdlGetDevice.getHeight() == 0){
                isToast= true;
                disToastStr.append(getResources().getString(R.string.uninputbaby));
                disToastStr.append(getResources().getString(R.string.height));
            }
            tvDistance.setText(StepCountUtil.getDistance(steps,mdlGetDevice.getHeight())+"");
            if(mdlGetDevice.getWeight() == 0){
                isToast = true;
                if(disToastStr.length() == 0){
                    disToastStr.append(getResources().getString(R.string.uninputbaby));
                    disToastStr.append(getResources().getString(R.string.weight));
                }else {
                    disToastStr.append("、"+getResources().getString(R.string.weight));
                }
                disToastStr.append(getResources().getString(R.string.info));
            }
            tvConsume.setText(StepCountUtil.getCalorie(steps,mdlGetDevice.getHeight(),mdlGetDevice.getWeight())+"");
            if(isToast){
                toast(disToastStr.toString());
            }
        }
    }


}
