/*
 * Shows one child's health data: today's temperature with a rating and the way it was recorded,
 * weight, height, a computed BMI class, a seven-day date strip and a line chart of daily
 * temperatures. showHealthInfo passes a report list to SetinitData, which refreshes the body stats
 * through ReFGData, stores the list in mhealthReporInfo and draws the chart. The page field picks
 * the week on screen. Arrow clicks and swipes on the date grid change page, then rebuild the strip
 * with WeekObar and the chart with initTemData from the stored list. The current child comes from
 * DeviceHelper.getCurrentDev, and a delayed Handler message loads that child's avatar.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.face.FaceRecognitionActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.FragmentDateList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.HealthReporInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HealthReporActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.ChildSelectAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.RecordDateAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.presenter.HealthyPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfoEvent;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.event.EventAction;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 健康体征
 */
public class HealthyActivity extends BKMVPActivity<HealthyPresenter> implements GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Arrow for older weeks; both paging paths hide it once page reaches 4.
     */
    @BindView(R.id.left_info)
    ImageView left_Info;
    /**
     * Arrow for newer weeks; hidden once page is back at 1.
     */
    @BindView(R.id.right_info)
    ImageView right_Info;

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    /**
     * Date strip; its touches go to onTouch, so swipes on it page through weeks.
     */
    @BindView(R.id.gv_date)
    GridView gv_date;
    /**
     * Shows how today's reading was entered, chosen from getPreLocation in SetinitData.
     */
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.civ_head_dd)
    CircleImageView civHeadDd;
    /**
     * Model of the child whose data is shown; several methods overwrite it from DeviceHelper and
     * the child popup sets it too. The avatar handler reads it when message 12 arrives, so the
     * avatar follows whatever value it holds at that moment.
     */
    private MdlGetDevice mdlGetDevice;
    private PopupWindow popClass;
    private RecordDateAdapter dateadapter;
    /**
     * Week offset: 1 is the week containing today and each step back moves seven days earlier.
     * Click and fling handlers keep it within 1..4.
     */
    private int page = 1;
    /**
     * Backing list of dateadapter; WeekObar clears and refills this same object so the adapter
     * built in initVi keeps seeing it.
     */
    private List<FragmentDateList> date = new ArrayList<>();
    /**
     * Message 12 loads the avatar of mdlGetDevice into civHead. Each sender removes any pending 12
     * and posts a new one with a one-second delay, so quick successive child changes end in a
     * single load.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12) {
                ImageUtils.showImage(HealthyActivity.this, mdlGetDevice.getStudentHeadimg(), civHead, new ImageUtils.PicassoCallBack() {
                    @Override
                    public void onSuccess(Bitmap map) {

                    }

                    @Override
                    public void onFail() {

                    }
                });
            }

        }
    };

    /**
     * Rating text for today's temperature.
     */
    @BindView(R.id.tv_healthy)
    TextView tvHealthy;

    /**
     * Today's temperature; SetinitData returns early when this view is null.
     */
    @BindView(R.id.tv_tmp)
    TextView tvTmp;

    @BindView(R.id.tv_tz)
    TextView tvTz;

    @BindView(R.id.tv_sg)
    TextView tvSg;

    /**
     * BMI shown with one decimal place.
     */
    @BindView(R.id.tv_bim)
    TextView tvBim;

    /**
     * BMI class label set by ReFGData.
     */
    @BindView(R.id.tv_tx)
    TextView tvTx;

    /**
     * Label showing today's month-day followed by the check-in text.
     */
    @BindView(R.id.da_ka)
    TextView daKa;

    //是否打卡
    @BindView(R.id.lin_da_ka)
    RelativeLayout lindaKa;


    /**
     * Temperature chart: x labels are passed as a string list and each Entry holds its x index.
     */
    @BindView(R.id.chart)
    LineChart mChart;

    /**
     * Device id used in the daily check-in preference key; it keeps its old value when no current
     * device exists.
     */
    private String did;

    /**
     * Created in onCreate and fed by onTouch; its fling callback is what pages weeks on swipe.
     */
    private GestureDetector gesture_detector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy);
        // onTouch dereferences this detector, so it has to exist before the grid gets touch
        // events.
        gesture_detector = new GestureDetector(this);
    }

    /**
     * Dispatches on the clicked view's id: back closes, the second avatar opens face recognition,
     * the check-in row opens the health report screen, and the two arrow rows page weeks.
     */
    @OnClick({2131296354, 2131296433, 2131296434, 2131296798, 2131296775, 2131297017})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.civ_head_dd:
                openActivity(FaceRecognitionActivity.class);
                break;
            case R.id.lin_da_ka:
                openActivity(HealthReporActivity.class);
                break;
            // Paging moves one week further back. page is held to 1..4, and the arrow at the end
            // of the range is hidden. Like onFling, this path rebuilds the date strip.
            case R.id.left_info_lin:
                page++;
                if (page >= 4) {
                    page = 4;
                    left_Info.setVisibility(View.GONE);
                } else {
                    left_Info.setVisibility(View.VISIBLE);
                }
                right_Info.setVisibility(View.VISIBLE);
                WeekObar();
                // Uses the stored report list, so changing weeks makes no new request; days
                // without a matching report plot as 0.
                initTemData(mhealthReporInfo);
                break;
            case R.id.right_info_lin:
                // Moves toward the current week, e.g. going from page 2 to 1 hides the right arrow
                // and clamps there.
                page--;
                if (page <= 1) {
                    page = 1;
                    right_Info.setVisibility(View.GONE);
                } else {
                    right_Info.setVisibility(View.VISIBLE);
                }
                left_Info.setVisibility(View.VISIBLE);
                WeekObar();
                initTemData(mhealthReporInfo);
                break;
        }
    }

    /**
     * Shows the base class's loading dialog with a loading message.
     */
    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }


    /**
     * Toasts the text and closes the progress dialog.
     */
    public void showMsg(String msg) {
        toast(msg);
        dismissProgressDialog();

    }

    /**
     * Closes the progress dialog, toasts a no-data message when the result or its list is null,
     * otherwise toasts the item count.
     */
    public void listUp(FriendMsgList msgInfo) {
        dismissProgressDialog();
        Log.e("D/OkHttp", String.valueOf(msgInfo));
        if (msgInfo == null) {
            toast("=====列表没有数据");
            return;
        }
        if (msgInfo.getDataList() == null) {
            toast("=====列表没有数据");
            return;
        }
        toast(msgInfo.getDataList().size() + "=====");
        for (int i = 0; i < msgInfo.getDataList().size(); i++) {
        }
    }


    /**
     * Child picker dropdown: it returns at once when DeviceHelper has no devices. The width is 40%
     * of the window, e.g. 432 px on a 1080 px wide screen, and it opens 30 px below the anchor
     * view.
     */
    protected void popupWindowProj(View view) {
        if (DeviceHelper.instance().getDevices() == null || DeviceHelper.instance().getDevices().size() == 0) {
            return;
        }
        View downPopView = getLayoutInflater().inflate(R.layout.popup_child_select, null);
        int mPopupWindowWidth = (int) (TDevice.getWindowsWidth(this) * 0.4);
        popClass = new PopupWindow(downPopView, mPopupWindowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable plus a background drawable let a tap outside the popup
        // close it.
        popClass.setOutsideTouchable(true);
        popClass.setBackgroundDrawable(new BitmapDrawable());
        popClass.setFocusable(true);
        popClass.showAsDropDown(view, 0, 30);
        ListView listView = downPopView.findViewById(R.id.lv_content);
        String childStr = tvName.getText().toString();
        ChildSelectAdapter mPopupWindowFirAdapter = new ChildSelectAdapter(childStr, this);
        mPopupWindowFirAdapter.setData(DeviceHelper.instance().getDevices());
        listView.setAdapter(mPopupWindowFirAdapter);
        SharePerferenceHelper shareHelper = SharePerferenceHelper.createSharePerference("childs");
        // The last picked index is kept in the "childs" preferences under child_selected, default
        // 0, and the list scrolls to it.
        int selectedPosition = shareHelper.getInt("child_selected", 0);
        ToolsLog.LogE("当前位置", "健康3333===" + selectedPosition);
        //设置最后 选中的孩子
        listView.setSelection(selectedPosition);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Saves the tapped position so the next popup opens scrolled to this child.
                SharePerferenceHelper.createSharePerference("childs").putInt("child_selected", position);
                ToolsLog.LogE("当前位置", "健康11===" + position);
                mdlGetDevice = (MdlGetDevice) mPopupWindowFirAdapter.getItem(position);
                if (mdlGetDevice != null) {
                    // Broadcasts a change action before updating name and avatar for the picked
                    // device.
                    send(Action.ACTION_UPMSG_JKSFNEW);
                    if (mdlGetDevice.getStudentName() != null) {
                        tvName.setText(mdlGetDevice.getStudentName());
                    }
                    if (mdlGetDevice.getStudentHeadimg() != null && !TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
                        // Drops any pending avatar load so only the newest child's picture is
                        // fetched.
                        mHandler.removeMessages(12);
                        mHandler.sendEmptyMessageDelayed(12, 1000);
                    } else {
                        civHead.setImageDrawable(getResources().getDrawable(R.drawable.message_personal));
                        ToolsLog.LogE("mdlGetDevice==null", "civHead====3");
                    }

                }
                // Closes the popup and clears the reference so a later popup starts fresh.
                if (popClass != null && popClass.isShowing()) {
                    popClass.dismiss();
                    popClass = null;
                }
                // Reloads weight, height and check-in state; these are read from
                // DeviceHelper.getCurrentDev, not from the tapped item.
                ReFGData();
            }
        });
        popClass.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Opacity is set to 1 both on opening and on dismiss, so the window behind stays fully
        // opaque.
        backgroundAlpha(1f);

    }

    /**
     * Sets the whole window's alpha; the value must be in 0..1.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Always rebuilds labels and the seven zeroed values for the current page through
     * initLineDatas first, then fills in readings in getData. With a null list every point stays
     * at 0.
     */
    private void initTemData(List<HealthReporInfo> healthReporInfo) {
        initLineDatas();
        if (mChart == null) {
            toast("mChart == null");
            return;
        }
        // no description text
        mChart.setDescription("");
        mChart.setDescriptionColor(getResources().getColor(R.color.colorPrimaryDark));

        //不显示右边的坐标线
        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.transparent));

        //添加数据
        mChart.setData(getData(healthReporInfo));

        //最大最小适应
        mChart.setAutoScaleMinMaxEnabled(false);

        //对chart的相关设置
        mChart.setTouchEnabled(true);// 设置是否可以触摸
        mChart.setDragEnabled(true);// 是否可以拖拽
        mChart.setScaleEnabled(false);// 是否可以缩放
        mChart.setScaleXEnabled(true);
        mChart.setScaleYEnabled(false);

        // Caps the visible x span at 6 units; seven points sit at x 0..6, so that span covers the
        // whole week.
        mChart.setVisibleXRangeMaximum(6);

        // Moves the viewport toward the right end, past the last index 6.
        mChart.moveViewToX(description.size());

        // Y 轴
        YAxis mLeftAxis = mChart.getAxisLeft();
        //设置Y坐标轴显示在图表的内部或者外部
        mLeftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);//默认在图表的内部
        //设置坐标轴颜色
        mLeftAxis.setAxisLineColor(Color.parseColor("#A9A9A9"));
        //设置坐标轴文字大小
        mLeftAxis.setTextSize(10);
        //设置坐标轴文字颜色
        mLeftAxis.setTextColor(getResources().getColor(R.color.text_color));
        //设置坐标轴中网格线是否显示
        mLeftAxis.setDrawGridLines(true);
        //设置坐标轴网格线样式，参数分别表示实线的长度、线中间断开的长度、起始位置
        mLeftAxis.enableGridDashedLine(6, 6, 6);

        // X 轴
        XAxis mXAxis = mChart.getXAxis();
        //设置坐标轴颜色
        mXAxis.setAxisLineColor(Color.parseColor("#A9A9A9"));
        //设置坐标轴文字大小
        mXAxis.setTextSize(10);
        //设置坐标轴文字颜色
        mXAxis.setTextColor(getResources().getColor(R.color.text_color));
        //设置坐标轴中网格线是否显示
        mXAxis.setDrawGridLines(true);
        mXAxis.setAvoidFirstLastClipping(false);

        //设置坐标轴网格线样式，参数分别表示实线的长度、线中间断开的长度、起始位置
        mXAxis.enableGridDashedLine(6, 6, 6);
        mXAxis.setSpaceBetweenLabels(1);
    }


    /**
     * For each of the seven labels it looks for reports whose date, after dropping its first five
     * characters with substring(5), equals the label text exactly. It writes that temperature into
     * the same slot of list; a later matching report overwrites an earlier one. list.set relies on
     * list already holding at least as many slots as description, which initLineDatas ensures.
     */
    private LineData getData(List<HealthReporInfo> healthReporInfo) {
        int yCount = description.size();
        String[] yVals = new String[yCount];

        if (description.size() > 0) {
            for (int i = 0; i < description.size(); i++) {
                yVals[i] = description.get(i);
                if (healthReporInfo != null) {
                    for (int m = 0; m < healthReporInfo.size(); m++) {
                        if (healthReporInfo.get(m).getPredate().substring(5).equals(yVals[i])) {
                            list.set(i, Float.parseFloat("" + healthReporInfo.get(m).getPredegrees()));
                            ToolsLog.LogE("温度添加设备@@@", healthReporInfo.get(m).getPredegrees() + "======" + Float.parseFloat("" + healthReporInfo.get(m).getPredegrees()) + "======" + Float.valueOf("" + healthReporInfo.get(m).getPredegrees()));
                        }
                    }
                }
            }
        }
        if (list.size() > 0) {
            getMinMax(list);
        } else {
            toast("没有温度数据");
        }


        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        // Label i becomes x label i, and temperature i becomes Entry(value, i), so both line up by
        // index.
        for (int i = 0; i < yCount; i++) {
            xVals.add(yVals[i]);
        }
        for (int i = 0; i < list.size(); i++) {
            yVals1.add(new Entry(list.get(i), i));
        }


        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals1, "");
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        set1.setCubicIntensity(0.2f);
        LineData newData = new LineData(xVals, set1);
        // Prints each point's raw float through string concatenation, e.g. 36.5 shows as "36.5"
        // and empty days as "0.0".
        newData.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                ToolsLog.LogE("温度添加设备", value + "====" + dataSetIndex + "====" + entry.getVal() + "====");
                return value + "";
            }
        });
        return newData;
    }


    private List<Float> list = new ArrayList<>();

    private void getMinMax(List<Float> list) {
        float max = list.get(0);
        float min = list.get(0);
        for (int i = 1; i <= list.size() - 1; i++) {
            if (list.get(i) < min) {
                min = list.get(i);
            }
            if (list.get(i) > max) {
                max = list.get(i);
            }

        }
        int minI = 0;
        int maxI = 0;
        for (int i = 1; i <= list.size() - 1; i++) {
            if (list.get(i) > min) {
                minI = 1;
            } else if (list.get(i) == min) {
                minI = 0;
            } else {
                minI = -1;
            }
            if (list.get(i) > max) {
                maxI = 1;
            } else if (list.get(i) == max) {
                maxI = 0;
            } else {
                maxI = -1;
            }

        }
    }


    /**
     * Sets the check-in label, wires the date grid to dateadapter and to the gesture detector,
     * then fills the strip for the current page. WeekObar needs dateadapter, so this must run
     * before any paging.
     */
    private void initVi() {
        daKa.setText(ToolsTimer.getMon_Day() + "健康打卡");
        dateadapter = new RecordDateAdapter(HealthyActivity.this, date, ToolsTimer.getWeek());
        gv_date.setAdapter(dateadapter);
        gv_date.setLongClickable(true);
        gv_date.setOnTouchListener(this);
        gv_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //当前 显示该周时间
        WeekObar();
    }

    /**
     * Seven x labels, one per day of the week on screen, rebuilt by initLineDatas.
     */
    private List<String> description = new ArrayList<>();

    /**
     * Builds labels from day offsets relative to today. Both branches give offset i - (page-1)*7
     * for the later days. With getWeek() = 3 and page 1 the offsets are -3,-2,-1,0,1,2,3. With
     * page 2 they are -10..-4. For getWeek() between 0 and 7 the two loops always add seven labels
     * in total.
     */
    private void initLineDatas() {
        description.clear();
        int weekBefor = ToolsTimer.getWeek();
        for (int i = 0; i < weekBefor; i++) {
            description.add("" + ToolsTimer.getMon_Day(-(weekBefor - i + (page - 1) * 7)));
        }
        if (page == 1) {
            for (int i = 0; i <= 6 - weekBefor; i++) {
                description.add("" + ToolsTimer.getMon_Day((page - 1) * 7 + i));
            }
        } else {
            for (int i = 0; i <= 6 - weekBefor; i++) {
                description.add("" + ToolsTimer.getMon_Day(-((page - 1) * 7 - i)));
            }
        }
        // Resets values to seven zeros, one per label, so a day without a report plots as 0.
        list.clear();
        list.add(0f);
        list.add(0f);
        list.add(0f);
        list.add(0f);
        list.add(0f);
        list.add(0f);
        list.add(0f);
    }

    //当前 显示该周时间
    private void WeekObar() {
        // Uses the same day offsets as initLineDatas, so the strip and the chart show the same
        // seven days. Each entry holds a day and a full date string. The entry whose date equals
        // today's is marked checked, which only page 1 can contain.
        date.clear();
        int weekBefor = ToolsTimer.getWeek();
        for (int i = 0; i < weekBefor; i++) {
            date.add(new FragmentDateList("" + ToolsTimer.getDay(-(weekBefor - i + (page - 1) * 7)),
                    "" + ToolsTimer.getYea_Mon_Day(-(weekBefor - i + (page - 1) * 7)), false));
        }
        if (page == 1) {
            for (int i = 0; i <= 6 - weekBefor; i++) {
                date.add(new FragmentDateList("" + ToolsTimer.getDay((page - 1) * 7 + i),
                        "" + ToolsTimer.getYea_Mon_Day(((page - 1) * 7 + i)), false));

            }
        } else {
            for (int i = 0; i <= 6 - weekBefor; i++) {
                date.add(new FragmentDateList("" + ToolsTimer.getDay(-((page - 1) * 7 - i)),
                        "" + ToolsTimer.getYea_Mon_Day(-((page - 1) * 7 - i)), false));
            }
        }
        for (int i = 0; i < date.size(); i++) {
            if (date.get(i).getDate().equals(ToolsTimer.getYea_Mon_Day(0))) {
                date.get(i).setCheck(true);
            } else {
                date.get(i).setCheck(false);
            }
        }
        dateadapter.notifyDataSetChanged();
    }

    @Override
    public HealthyPresenter initPresenter(Context context) {
        return new HealthyPresenter(context);
    }


    /**
     * Asks for health data each time the activity starts. With no current device it draws the
     * chart with no readings instead.
     */
    @Override
    protected void onStart() {
        super.onStart();
        getHealthInfoDate();
    }

    public void getHealthInfoDate() {
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice != null) {
            // The student id is sent as a string.
            getPresenter().getHealthInfo("" + mdlGetDevice.getStudentId());
        } else {
            initTemData(null);
        }
    }

    /**
     * Index of today's report in the latest list, or -1 when none matches.
     */
    private int pos = -1;

    /**
     * Last list received; paging redraws from it without another request.
     */
    private List<HealthReporInfo> mhealthReporInfo = null;

    /**
     * Runs ReFGData first, then stores the list and draws the chart before the null-view guard, so
     * the chart updates even when text views are missing. With a null list, or no report dated
     * today, the three text fields show dashes.
     */
    public void SetinitData(List<HealthReporInfo> healthReporInfo) {
        ReFGData();
        mhealthReporInfo = healthReporInfo;
        initTemData(healthReporInfo);
        if (tvTmp == null) {
            ToolsLog.LogE("tvTmp", "tvTmp =  null");
            return;
        }
        if (healthReporInfo == null) {
            tvHealthy.setText("---");
            tvData.setText("---");
            tvTmp.setText("---");
            initLineDatas();
            return;
        }

        // Reset on each call so a match from an earlier list can't carry over.
        pos = -1;
        if (healthReporInfo.size() >= 1) {
            for (int i = 0; i < healthReporInfo.size(); i++) {
                // Exact string match against today's date text; if several reports match, the last
                // one wins.
                if (healthReporInfo.get(i).getPredate().equals(ToolsTimer.geToDay())) {
                    pos = i;
                }
            }
            if (pos == -1) {
                tvHealthy.setText("---");
                tvData.setText("---");
                tvTmp.setText("---");
                return;
            }
            tvTmp.setText("" + healthReporInfo.get(pos).getPredegrees());
            // Parses the reading's string form; a non-numeric value throws, gets caught, and
            // leaves the rating and source texts as they were.
            try {
                Double tem = Double.parseDouble("" + healthReporInfo.get(pos).getPredegrees());
                // Below 36 is low, 36 to 37.3 inclusive is good, above 37.3 is high in red; e.g.
                // 37.3 gives 良好 and 37.4 gives 体温偏高.
                if (tem < 36) {
                    tvHealthy.setText("体温偏低");
                    tvHealthy.setTextColor(getResources().getColor(R.color.white));
                } else if (tem >= 36 && tem <= 37.3) {
                    tvHealthy.setText("良好");
                    tvHealthy.setTextColor(getResources().getColor(R.color.white));
                } else if (tem > 37.3) {
                    tvHealthy.setText("体温偏高");
                    tvHealthy.setTextColor(getResources().getColor(R.color.red_d));
                }
                // Source codes 1–4 map to four entry methods; any other value falls back to the
                // phone-entry label.
                if (healthReporInfo.get(pos).getPreLocation() == 1) {
                    tvData.setText("手机录入");
                } else if (healthReporInfo.get(pos).getPreLocation() == 2) {
                    tvData.setText("机器扫描");
                } else if (healthReporInfo.get(pos).getPreLocation() == 3) {
                    tvData.setText("教师复测");
                } else if (healthReporInfo.get(pos).getPreLocation() == 4) {
                    tvData.setText("电子学生证");
                } else {
                    tvData.setText("手机录入");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Updates the check-in row through InitData, then weight, height and BMI for the current
     * device. With a height of 0 it shows a fixed value and the thin class and returns before
     * dividing.
     */
    public void ReFGData() {
        InitData();
        if (tvTz == null) {
            ToolsLog.LogE("tvTmp", "tvTmp =  null");
            return;
        }
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice != null) {
            tvTz.setText("" + mdlGetDevice.getWeight());
            tvSg.setText("" + mdlGetDevice.getHeight());
            long hei = mdlGetDevice.getHeight();
            if (hei == 0) {
                tvBim.setText("1000");
                tvTx.setText("偏瘦");
                return;
            }
            // BMI = 体重(kg) / 身高(cm) / 身高(cm) * 10000
            Double BIM = (Double.valueOf("" + mdlGetDevice.getWeight() * 10000) / (double) hei) / (double) hei;
            tvBim.setText("" + String.format("%.1f", BIM));
            // Each band includes its lower bound, e.g. exactly 24.0 falls in 偏胖 and 30.0 in 中度肥胖.
            if (BIM < 18.5) {
                tvTx.setText("偏瘦");
            } else if (BIM >= 18.5 && BIM < 24.0) {
                tvTx.setText("正常");
            } else if (BIM >= 24.0 && BIM < 27.0) {
                tvTx.setText("偏胖");
            } else if (BIM >= 27.0 && BIM < 30.0) {
                tvTx.setText("轻度肥胖");
            } else if (BIM >= 30.0 && BIM < 35.0) {
                tvTx.setText("中度肥胖");
            } else if (BIM >= 35.0) {
                tvTx.setText("重度肥胖");
            }
        }
    }

    /**
     * Hides the check-in row when a boolean preference is true for a key built from the stored
     * phone, the device id, "Health" and today's date. Because the date is part of the key, the
     * row shows again on a new day. A null did becomes the text "null" in that key.
     */
    public void InitData() {
        if (lindaKa == null) {
            return;
        }

        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice != null) {
            did = mdlGetDevice.getDid();
        }
        if (ToolsSharedPrefer.getBooleanSharedPreferences(SharedPreferencesManager.getString("phone") + did + "Health" + ToolsTimer.getTodayDate(), false)) {
            lindaKa.setVisibility(View.GONE);
        } else {
            lindaKa.setVisibility(View.VISIBLE);
        }

    }



    /**
     * Order matters: the strip and its adapter come first, then body stats, then the chart from
     * the stored list, which is still null at this point and so plots zeros.
     */
    @Override
    protected void initView() {
        super.initView();
        hiddenTitleBar();
        registerEventBus();
        initVi();
        ReFGData();
        initTemData(mhealthReporInfo);
    }

    /**
     * A device refresh updates the name and avatar, or shows the add-device prompt when no devices
     * exist; the other action only re-checks the check-in row.
     */
    @Override
    public void onMessageEvent(EventAction message) {
        super.onMessageEvent(message);
        if (message == Action.ACTION_REFRESH_DEVICEMDOEL) {
            if (DeviceHelper.instance().isDevsEmpty()) {
                tvName.setText(getResources().getString(R.string.adddevicefirst));
                civHead.setImageResource(R.drawable.head_portrait);
            } else {
                mdlGetDevice = DeviceHelper.instance().getCurrentDev();
                if (mdlGetDevice != null) {
                    if (!TextUtils.isEmpty(mdlGetDevice.getStudentName())) {
                        tvName.setText(mdlGetDevice.getStudentName());
                    }
                    if (!TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
                        mHandler.removeMessages(12);
                        mHandler.sendEmptyMessageDelayed(12, 1000);
                    } else {
                        ToolsLog.LogE("mdlGetDevice==null", "civHead====2");
                        civHead.setImageDrawable(getResources().getDrawable(R.drawable.message_personal));
                    }
                }
            }
        } else if (message == Action.ACTION_UPMSG_UPJKSF) {
            InitData();
        }

    }

    /**
     * Refreshes the name and schedules the avatar only when the shown name differs from the
     * current device's name.
     */
    @Override
    protected void initListener() {
        super.initListener();
        MdlGetDevice mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice != null) {
            if (!TextUtils.equals(mdlGetDevice.getStudentName(), tvName.getText().toString())) {
                tvName.setText(mdlGetDevice.getStudentName());
                if (!TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
                    mHandler.removeMessages(12);
                    mHandler.sendEmptyMessageDelayed(12, 1000);
                } else {
                    ToolsLog.LogE("mdlGetDevice==null", "civHead====1");
                    civHead.setImageDrawable(getResources().getDrawable(R.drawable.message_personal));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemInfoEvent event) {
        TextUtils.equals(event.getType(), "7");
    }


    /**
     * Registers with the default EventBus; onDestroy unregisters.
     */
    @Override
    protected void registerEventBus() {
        //注册事件总线
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters from EventBus and drops pending avatar messages so none runs after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Both are lower limits for a fling: velocity in pixels per second and travel distance in
     * pixels.
     */
    private static final int MaxSpeed = 200;  // 最小滑动速度
    private static final int MaxWidth = 80;   // 最小滑动距离

    // 重写滑屏动作

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        if (e1.getX() - e2.getX() > MaxWidth && Math.abs(velocityX) > MaxSpeed) {// 左滑显示较新的一周
            page--;
            if (page <= 1) {
                page = 1;
                right_Info.setVisibility(View.GONE);
            } else {
                right_Info.setVisibility(View.VISIBLE);
            }
            left_Info.setVisibility(View.VISIBLE);
            WeekObar();
            initTemData(mhealthReporInfo);

        } else if (e2.getX() - e1.getX() > MaxWidth
                && Math.abs(velocityX) > MaxSpeed) {  // 右滑显示较早的一周
            page++;
            if (page >= 4) {
                page = 4;
                left_Info.setVisibility(View.GONE);
            } else {
                left_Info.setVisibility(View.VISIBLE);
            }
            right_Info.setVisibility(View.VISIBLE);
            WeekObar();
            initTemData(mhealthReporInfo);

        }
        return true;
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Returning false makes the detector, and so onTouch, return false for the first press, so
        // the grid still handles the touch itself.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Passes grid touches to the detector; the result tells the grid whether the detector
        // consumed the event.
        return gesture_detector.onTouchEvent(event);
    }

    /**
     * Single entry point for a new report list; all display work happens in SetinitData.
     */
    public void showHealthInfo(List<HealthReporInfo> healthReporInfos) {
        SetinitData(healthReporInfos);
    }
}
