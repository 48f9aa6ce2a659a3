/*
 * Shows one child's health tab: body figures and BMI from the current device, today's temperature
 * check, a seven-day date strip, and a temperature line chart that can page back up to three
 * earlier weeks. Device data comes from DeviceHelper. Temperature reports arrive through
 * SetinitData, which refreshes the body figures, stores the list and redraws the chart. Arrows or
 * flings on the date grid change page, then WeekObar rebuilds the strip and initTemData rebuilds
 * labels, values and chart from the stored list. Switching child through the popup, EventBus
 * actions and visibility changes update name and avatar, and the avatar load is delayed through a
 * Handler message that onDestroyView clears.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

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
import android.view.LayoutInflater;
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
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.face.FaceRecognitionActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.FriendMsgListPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.FragmentDateList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.HealthReporInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HealthReporActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.ChildSelectAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.RecordDateAdapter;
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
import com.valrerel.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own gesture listener and as touch listener for the date grid, so fling paging is
 * handled inside this class.
 */
public class HealthyFragment extends BKMVPFragment<FriendMsgListPresenter> implements
        GestureDetector.OnGestureListener, View.OnTouchListener {

    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.left_info)
    ImageView left_Info;
    @BindView(R.id.right_info)
    ImageView right_Info;
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it.
     */
    Unbinder unbinder;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tz)
    TextView tvTz;
    @BindView(R.id.tv_sg)
    TextView tvSg;
    @BindView(R.id.tv_bim)
    TextView tvBim;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    @BindView(R.id.tv_healthy)
    TextView tvHealthy;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_tmp)
    TextView tvTmp;
    @BindView(R.id.chart)
    LineChart mChart;
    @BindView(R.id.civ_head_dd)
    CircleImageView civHeadDd;
    @BindView(R.id.gv_date)
    GridView gv_date;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.lin_da_ka)
    RelativeLayout lindaKa;
    @BindView(R.id.da_ka)
    TextView daKa;
    /**
     * Created in initView over the date list; WeekObar notifies it, so it must exist before any
     * WeekObar call.
     */
    private RecordDateAdapter dateadapter;
    /**
     * Number of weeks back from the current one; every place that changes it clamps it between 1
     * and 4.
     */
    private int page = 1;
    private GestureDetector gesture_detector;
    /**
     * Fling thresholds: minimum horizontal travel in pixels and minimum horizontal speed in pixels
     * per second.
     */
    private static final int MaxWidth = 80;
    private static final int MaxSpeed = 200;
    /**
     * Backing list of the date adapter; it is cleared and refilled in place so the adapter keeps
     * reading the same list object.
     */
    private List<FragmentDateList> date = new ArrayList<>();
    /**
     * Device whose data is shown; reassigned from DeviceHelper or the popup, and read by the
     * delayed avatar message only when that message runs.
     */
    private MdlGetDevice mdlGetDevice;
    /**
     * Created without a Looper argument, so it is bound to the looper of the thread that builds
     * the fragment; message 12 loads the avatar of whatever mdlGetDevice holds at delivery time.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Senders remove pending 12 messages before posting a new one a second later, so
                // quick repeated switches end in a single image load.
                case 12:
                    ImageUtils.showImage(getActivity().getApplicationContext(), mdlGetDevice.getStudentHeadimg(), civHead, new ImageUtils.PicassoCallBack() {
                        @Override
                        public void onFail() {

                        }

                        @Override
                        public void onSuccess(Bitmap bitmap) {

                        }
                    });
                    break;
            }
        }
    };
    /**
     * Device id set by InitData; part of the daily check-in preference key and kept from the last
     * non-null device.
     */
    private String did;
    /**
     * X-axis labels for the seven chart days, rebuilt by initLineDatas for the current page.
     */
    private List<String> description = new ArrayList<>();

    /**
     * The arrows move page by one week and hide whichever arrow reached its limit (left at page 4,
     * right at page 1); both then rebuild the strip and chart from the stored report list without
     * fetching new data.
     */
    @OnClick({R.id.left_info_lin, R.id.right_info_lin,R.id.civ_head_dd,R.id.civ_head,R.id.lin_da_ka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_info_lin://上个星期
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
                break;
            case R.id.right_info_lin://下个星期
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
            case R.id.civ_head_dd://打卡
                openActivity(FaceRecognitionActivity.class);
                break;
            case R.id.civ_head://切换孩子
                popupWindowProj(view);
                break;
            case R.id.lin_da_ka://今日健康打卡
                openActivity(HealthReporActivity.class);
                break;
        }
    }


    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    /**
     * Closes the loading dialog after the toast, so error messages also end the loading state.
     */
    public void showMsg(String msg) {
        toast(msg);
        dismissProgressDialog();
    }

    /**
     * Dismisses the progress dialog first so it closes on both empty and filled results; a null
     * result or a null list stops after a toast.
     */
    public void listUp(FriendMsgList data) {
        dismissProgressDialog();
        Log.e("D/OkHttp", String.valueOf(data));
        if (data == null) {
            toast("=====列表没有数据");
            return;
        }
        if (data.getDataList() == null) {
            toast("=====列表没有数据");
            return;
        }
        toast(data.getDataList().size() + "=====");
        for (int i = 0; i < data.getDataList().size(); i++) {

        }
    }

    public static HealthyFragment newInstance() {
        HealthyFragment fragment = new HealthyFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_healthy, container, false);
        unbinder = ButterKnife.bind(this, view);
        // This detector is fed only through onTouch, which is attached to the date grid in
        // initView.
        gesture_detector = new GestureDetector(this);
        return view;
    }

    /**
     * Seven temperature values, one per description label at the same index; zero means no reading
     * for that day.
     */
    private List<Float> list = new ArrayList<>();

    /**
     * Rebuilds labels and zero values, fills in matching report temperatures, and applies the
     * chart styling before and after setting the data.
     */
    private void initTemData(List<HealthReporInfo> data) {
        // Runs before the chart check so labels and values always match the current page, even
        // when the chart is not bound.
        initLineDatas();

        if (mChart == null) {
            toast("mChart == null");
            return;
        }


        //设置描述
        mChart.setDescription("");
        mChart.setDescriptionColor(getResources().getColor(R.color.colorPrimaryDark));

        // 隐藏右边 的坐标轴
        mChart.getAxisRight().setEnabled(false);

        //x轴位置
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        //x轴网格线颜色
        mChart.getXAxis().setGridColor(getResources().getColor(R.color.transparent));
        //给图表设置数据
        mChart.setData(getData(data));
        //固定y轴的最大值 和最小值 防止 y轴自适应坐标 折状态晃动
        mChart.setAutoScaleMinMaxEnabled(false);
        // 是否支持触摸
        mChart.setTouchEnabled(true);
        //是否 支持拖拽
        mChart.setDragEnabled(true);
        //是否支持缩放
        mChart.setScaleEnabled(false);
        //是否支持  比例缩放
        mChart.setScaleXEnabled(true);
        // General scaling is off and only the X flag is switched back on, so pinching stretches
        // days horizontally while temperatures keep their vertical scale.
        mChart.setScaleYEnabled(false);
        //x轴最多同时显示的范围
        mChart.setVisibleXRangeMaximum(6);
        //移动到最后一条坐标
        mChart.moveViewToX(description.size());

        //获得左侧坐标轴
        YAxis yAxis = mChart.getAxisLeft();
        //设置坐标轴的位置
        yAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // 设置左边 坐标轴线的颜色
        yAxis.setAxisLineColor(Color.parseColor("#A9A9A9"));
        //设置字体大小
        yAxis.setTextSize(10f);
        //设置字体颜色
        yAxis.setTextColor(getResources().getColor(R.color.text_color));
        // Left-axis grid lines are dashed, with dashes and gaps both 6 units long.
        yAxis.setDrawGridLines(true);
        yAxis.enableGridDashedLine(6f, 6f, 6f);


        //获取x 坐标轴
        XAxis xAxis = mChart.getXAxis();
        // 设置 X轴 坐标线的颜色
        xAxis.setAxisLineColor(Color.parseColor("#A9A9A9"));
        //设置字体大小
        xAxis.setTextSize(10f);
        //设置字体颜色
        xAxis.setTextColor(getResources().getColor(R.color.text_color));
        // 设置x 坐标是否显示为网格虚线
        xAxis.setDrawGridLines(true);
        // Lets the first and last x labels be clipped at the chart edge instead of being shifted
        // inward.
        xAxis.setAvoidFirstLastClipping(false);
        //数值虚线的配置
        xAxis.enableGridDashedLine(6f, 6f, 6f);
        xAxis.setSpaceBetweenLabels(1);
    }

    /**
     * Matches each label to report dates, writes matching temperatures into list, and turns labels
     * and values into one cubic line data set whose point labels are plain numbers.
     */
    private LineData getData(List<HealthReporInfo> dataList) {
        String[] xval_str = new String[description.size()];
        if (description.size() > 0) {
            for (int i = 0; i < description.size(); i++) {
                xval_str[i] = description.get(i);
                if (dataList != null) {
                    for (int j = 0; j < dataList.size(); j++) {
                        //根据对应相同日期显示体温
                        if (dataList.get(j).getPredate().substring(5).equals(xval_str[i])) {
                            // set rather than add, so index i must already exist, which
                            // initLineDatas provides for up to seven labels; a predegrees text
                            // that is not a number throws NumberFormatException out of getData.
                            list.set(i, (float) (Float.parseFloat(dataList.get(j).getPredegrees() + "")));
                            ToolsLog.LogE("温度添加设备@@@",dataList.get(j).getPredegrees()+"======"+Float.parseFloat(dataList.get(j).getPredegrees()+"")+"======"+ Float.valueOf(dataList.get(j).getPredegrees()+""));
                        }
                    }
                }
            }
        }

        // After initLineDatas the list always holds seven slots, so the toast branch only runs if
        // that list is empty.
        if (list.size() > 0) {
            getMinMax(list);
        } else {
            toast("没有温度数据");
        }

        ArrayList<String> xVals = new ArrayList<String>();//横坐标标题
        for (int i = 0; i < xval_str.length; i++) {
            xVals.add(xval_str[i]);
        }


        ArrayList<Entry> yVals = new ArrayList<Entry>();//纵坐标数组

        for (int i = 0; i < list.size(); i++) {
            // Entry takes the value first and the x index second; index i ties point i to label i,
            // e.g. a 36.5 reading in slot 3 is drawn over the fourth label.
            yVals.add(new Entry((list.get(i)), i));

        }
        LineDataSet set1 = new LineDataSet(yVals, "");
        // CUBIC_BEZIER smooths the line; intensity 0.2 keeps curves close to the straight
        // segments.
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        //设置线的弧度
        set1.setCubicIntensity(0.2f);

        LineData data = new LineData(xVals, set1);
        // Point labels use the float's default string, e.g. 36.5f prints as "36.5" and a day
        // without a reading as "0.0".
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                ToolsLog.LogE("温度添加设备", value + "====" + dataSetIndex + "====" + entry.getVal() + "====");

                return value + "";
            }
        });
        return data;
    }

    /**
     * 求体温列表中最大值跟最小值
     */
    private void getMinMax(List<Float> list) {

        // Both bounds start at the first value, so the list must not be empty or get(0) throws;
        // getData only calls this when it has entries.
        float tempMin = list.get(0);
        float tempMax = list.get(0);
        for (int i = 1; i <= list.size() - 1; i++) {
            if (list.get(i) < tempMin) {
                tempMin = list.get(i);
            }
            if (list.get(i) > tempMax) {
                tempMax = list.get(i);
            }
        }
        for (int i = 1; i <= list.size() - 1; i++) {
            float max = list.get(i) > tempMin ? (list.get(i)) : tempMin;
        }

    }

    /**
     * Builds the date strip adapter over the shared date list and fills it for the current page.
     */
    private void initView() {
        daKa.setText(ToolsTimer.getMon_Day() + "健康打卡");
        //date布局的数据集准备
        dateadapter = new RecordDateAdapter(getActivity(), date, ToolsTimer.getWeek());
        gv_date.setAdapter(dateadapter);
        gv_date.setLongClickable(true);
        // Grid touches go to the gesture detector, which is how flings page through the weeks.
        gv_date.setOnTouchListener(this);
        gv_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        WeekObar();
    }

    /**
     * 温度图表初始化显示7天数据
     */
    private void initLineDatas() {
        // Labels run from oldest to newest: getWeek() days counted back, then the rest up to
        // seven. Example with getWeek() = 3 on page 1: offsets -3, -2, -1, then 0, 1, 2, 3; on
        // page 2 every offset is 7 smaller, giving -10 through -4.
        description.clear();

        int week = ToolsTimer.getWeek();
        for (int i = 0; i < week; i++) {
            int k = week - i + (page - 1) * 7;
            description.add("" + ToolsTimer.getMon_Day(-k));
        }
        //page==1时逻辑为递增，否则为递减
        if (page == 1) {
            // Runs 7 - week times, so the list totals seven labels for any getWeek() from 0 to 7.
            for (int i = 0; i <= 6 - week; i++) {
                description.add("" + ToolsTimer.getMon_Day(i + (page - 1) * 7));
            }
        } else {
            for (int i = 0; i <= 6 - week; i++) {
                int k = (page - 1) * 7 - i;
                description.add("" + ToolsTimer.getMon_Day(-k));
            }
        }

        // Seven zero slots matching the labels; getData overwrites days that have reports, and its
        // list.set relies on these slots existing.
        list.clear();
        list.add(0, (float) 0);
        list.add(1, (float) 0);
        list.add(2, (float) 0);
        list.add(3, (float) 0);
        list.add(4, (float) 0);
        list.add(5, (float) 0);
        list.add(6, (float) 0);
    }

    // 按当前页生成一周的日期，并选中今天
    private void WeekObar() {
        // Uses exactly the offsets of initLineDatas, so strip item i and chart label i refer to
        // the same day.
        date.clear();
        int week = ToolsTimer.getWeek();
        for (int i = 0; i < week; i++) {
            int k = week - i + (page - 1) * 7;
            date.add(new FragmentDateList("" + ToolsTimer.getDay(-k), "" + ToolsTimer.getYea_Mon_Day(-k), false));
        }
        //page==1时逻辑为递增，否则为递减
        if (page == 1) {
            for (int i = 0; i <= 6 - week; i++) {
                date.add(new FragmentDateList("" + ToolsTimer.getDay(i + (page - 1) * 7), "" + ToolsTimer.getYea_Mon_Day(i + (page - 1) * 7), false));
            }
        } else {
            for (int i = 0; i <= 6 - week; i++) {
                date.add(new FragmentDateList("" + ToolsTimer.getDay(-((page - 1) * 7 - i)), "" + ToolsTimer.getYea_Mon_Day(-((page - 1) * 7 - i)), false));
            }
        }
        // Today's item is marked only on page 1 with getWeek() at most 6, the one case whose
        // offsets include 0; every other item is unmarked.
        for (int i = 0; i < date.size(); i++) {
            if (date.get(i).getDate().equals(ToolsTimer.getYea_Mon_Day(0))) {
                date.get(i).setCheck(true);
            } else {
                date.get(i).setCheck(false);
            }
        }
        // The adapter reads the same date list, so a notify is enough after refilling it.
        dateadapter.notifyDataSetChanged();
    }

    @Override
    public FriendMsgListPresenter initPresenter(Context context) {
        return new FriendMsgListPresenter(context);
    }

    /**
     * Index of today's report in the last list, or -1 when there is none.
     */
    private int pos = -1;
    /**
     * Last report list passed to SetinitData; paging reuses it to redraw the chart. Null until the
     * first call.
     */
    private List<HealthReporInfo> mhealthReporInfo = null;

    /**
     * Refreshes body figures and the check-in banner, stores the list for paging, draws the chart,
     * then fills today's temperature, status and source. When tvTmp is null the views are not
     * bound, so only the stored list and the chart lists change.
     */
    public void SetinitData(List<HealthReporInfo> healthReporInfo) {
        ReFGData();
        mhealthReporInfo = healthReporInfo;
        initTemData(healthReporInfo);
        if (tvTmp == null) {
            ToolsLog.LogE("tvTmp", "tvTmp =  null");
            return;
        } else {
            //没有数据 为 默认占位符显示
            if (healthReporInfo == null) {
                tvHealthy.setText("---");
                tvData.setText("---");
                tvTmp.setText("---");
                // Rebuilds labels and zero values; the chart drawn above from a null list already
                // shows all zeros.
                initLineDatas();
                return;
            }
            //TODO 优化适用于不同日期的温度信息显示......(现显示今天的或无)
            pos = -1;
            // Scans the whole list, so if several reports match today the index of the last one is
            // kept.
            if (healthReporInfo.size() >= 1) {
                for (int i = 0; i < healthReporInfo.size(); i++) {
                    if (healthReporInfo.get(i).getPredate().equals(ToolsTimer.geToDay())) {
                        pos = i;
                    }
                }
                if (pos == -1) {
                    tvHealthy.setText("---");
                    tvData.setText("---");
                    tvTmp.setText("---");
                } else {
                    tvTmp.setText("" + healthReporInfo.get(pos).getPredegrees());
                    /**
                     * 健康打卡数据
                     */
                    Double a = null;
                    // Example: 37.5 is above 37.3, so the status reads high in red; 36.8 falls in
                    // 36 to 37.3 and reads good in white. A value that fails to parse jumps to the
                    // catch after tvTmp is set, so status and source keep their earlier text.
                    try {
                        a = Double.parseDouble("" + healthReporInfo.get(pos).getPredegrees());
                        //体温
                        if (a < 36) {
                            tvHealthy.setText("体温偏低");
                            tvHealthy.setTextColor(getResources().getColor(R.color.white));
                        } else if (a >= 36 && a <= 37.3) {
                            tvHealthy.setText("良好");
                            tvHealthy.setTextColor(getResources().getColor(R.color.white));
                        } else if (a > 37.3) {
                            tvHealthy.setText("体温偏高");
                            tvHealthy.setTextColor(getResources().getColor(R.color.red_d));
                        }

                        //1、手机录入 2、机器扫描 3、教师复测 4、电子学生证
                        if (healthReporInfo.get(pos).getPreLocation() == 1) {
                            tvData.setText("手机录入");
                        } else if (healthReporInfo.get(pos).getPreLocation() == 2) {
                            tvData.setText("机器扫描");
                        } else if (healthReporInfo.get(pos).getPreLocation() == 3) {
                            tvData.setText("教师复测");
                        } else if (healthReporInfo.get(pos).getPreLocation() == 4) {
                            tvData.setText("电子学生证");
                        } else {
                            // Source codes outside 1 to 4 are shown as phone entry too.
                            tvData.setText("手机录入");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Updates the check-in banner through InitData, then shows weight, height, BMI and body type
     * for DeviceHelper's current device; with unbound views or no device the old text stays.
     */
    public void ReFGData() {

        InitData();
        if (tvTz == null) {
            ToolsLog.LogE("tvTmp", "tvTmp =  null");
            return;
        } else {
            mdlGetDevice = DeviceHelper.instance().getCurrentDev();
            if (mdlGetDevice != null) {
                /**
                 * 个人体重、身高、BMI 身体情况
                 */
                tvTz.setText(mdlGetDevice.getWeight() + "");
                tvSg.setText(mdlGetDevice.getHeight() + "");
                //身高为0处理
                if (mdlGetDevice.getHeight() == 0) {
                    tvBim.setText("1000");
                    tvTx.setText("偏瘦");
                } else {
                    // The factor 10000 fits the kg/m² formula for a height in centimetres: 40 kg
                    // and 150 cm give 400000 / 150 / 150 ≈ 17.78, shown as 17.8 and classed thin.
                    // The %.1f format follows the default locale, so some locales show a decimal
                    // comma.
                    Double m = Double.valueOf("" + mdlGetDevice.getWeight() * 10000);
                    Double b = m / mdlGetDevice.getHeight() / mdlGetDevice.getHeight();
                    // BMI = 体重（kg） ÷ 身高^2（米^2）
                    tvBim.setText(String.format("%.1f", b));
                    // The bands are half-open and leave no gap, e.g. 24.0 falls in the third band
                    // and 27.0 in the fourth.
                    if (b < 18.5) {
                        tvTx.setText("偏瘦");
                    } else if (b >= 18.5 && b < 24) {
                        tvTx.setText("正常");
                    } else if (b >= 24 && b < 27) {
                        tvTx.setText("偏胖");
                    } else if (b >= 27 && b < 30) {
                        tvTx.setText("轻度肥胖");
                    } else if (b >= 30 && b < 35) {
                        tvTx.setText("中度肥胖");
                    } else if (b >= 35) {
                        tvTx.setText("重度肥胖");
                    }
                }
            }
        }
    }

    /**
     * Shows or hides today's check-in banner from a per-day flag; returns early while the views
     * are not bound.
     */
    public void InitData() {
        if (lindaKa == null) {
            return;
        }
        //获取当前设备信息
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice != null) {
            // When there is no current device, did keeps its previous value.
            did = mdlGetDevice.getDid();
        }

        //判断是否点击今日打卡
        boolean xx = ToolsSharedPrefer.getBooleanSharedPreferences(SharedPreferencesManager.getString("phone") + did + "Health" + ToolsTimer.getTodayDate(), false);
        // The key joins the stored phone, the device id, "Health" and today's date, so each child
        // and each day has its own flag, and a new day shows the banner again.
        if (xx) {
            // 今日已打卡
            lindaKa.setVisibility(View.GONE);
        } else {
            // 今日未打卡
            lindaKa.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Current child picker; set to null after a selection so the next tap builds a new one.
     */
    private PopupWindow popClass;

    /**
     * Does nothing when there are no devices. Otherwise shows the device list under the tapped
     * avatar, 40% of the window wide and 30 px down, with the stored selection restored.
     */
    protected void popupWindowProj(View view) {
        if (!(DeviceHelper.instance().getDevices() == null || DeviceHelper.instance().getDevices().size() == 0)) {
            View views = getActivity().getLayoutInflater().inflate(R.layout.popup_child_select, null);
            popClass = new PopupWindow(views,
                    (int) ((0.4) * (TDevice.getWindowsWidth(getActivity()))), WindowManager.LayoutParams.WRAP_CONTENT);
            popClass.setOutsideTouchable(true);
            // A background drawable is set so that outside touches can dismiss the popup on older
            // Android versions.
            popClass.setBackgroundDrawable(new BitmapDrawable());
            popClass.setFocusable(true);
            popClass.showAsDropDown(view, 0, 30);
            ListView listView = (ListView) views.findViewById(R.id.lv_content);
            String yxx = tvName.getText().toString();
            // The adapter receives the name currently shown.
            ChildSelectAdapter mPopupWindowFirAdapter = new ChildSelectAdapter(yxx, getActivity());
            mPopupWindowFirAdapter.setData(DeviceHelper.instance().getDevices());

            listView.setAdapter(mPopupWindowFirAdapter);
            /**
             * 设置默认位置
             */
            SharePerferenceHelper mcacheManager = SharePerferenceHelper.createSharePerference("childs");
            // Defaults to 0 when nothing was stored; the same "childs" and "child_selected" pair
            // is written when a child is picked.
            int mpos = mcacheManager.getInt("child_selected", 0);
            ToolsLog.LogE("当前位置", "健康3333===" + mpos);
            listView.setSelection(mpos);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //放入position实现刷新功能
                    SharePerferenceHelper mcacheManager = SharePerferenceHelper.createSharePerference("childs");
                    // Stored first so the next popup opens scrolled to this child.
                    mcacheManager.putInt("child_selected", position);
                    ToolsLog.LogE("当前位置", "健康11===" + position);
                    mdlGetDevice = (MdlGetDevice) mPopupWindowFirAdapter.getItem(position);
                    if (mdlGetDevice != null) {

                        send(Action.ACTION_UPMSG_JKSFNEW);

                        if (mdlGetDevice.getStudentName() != null) {
                            tvName.setText(mdlGetDevice.getStudentName());
                        }
                        if (mdlGetDevice.getStudentHeadimg() == null || TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
                            civHead.setImageDrawable(getResources().getDrawable(R.drawable.message_personal));
                            ToolsLog.LogE("mdlGetDevice==null", "civHead====3");
                        } else {
                            // The avatar loads a second later through message 12, after any
                            // pending load is removed.
                            mHandler.removeMessages(12);
                            mHandler.sendEmptyMessageDelayed(12, 1000);
                        }
                    }

                    if (popClass != null && popClass.isShowing()) {
                        //移除显示popupWindow
                        popClass.dismiss();
                        // 置空这个popupWindow实例，让每次都新建一个
                        popClass = null;
                    }
                    // ReFGData reads mdlGetDevice again from DeviceHelper's current device, so the
                    // body figures follow that device rather than the adapter item directly.
                    ReFGData();
                }
            });
            popClass.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1.0f);
                }
            });
            // Alpha 1.0 here and on dismiss keeps the window fully opaque both while the popup
            // shows and after it closes.
            backgroundAlpha(1.0f);
        }
    }

    /**
     * Changes the alpha of the host activity's window, so the fragment must be attached when this
     * runs.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Order matters: initView() creates the date adapter before its WeekObar call, and the chart
     * is drawn last from mhealthReporInfo, which is null at first and so gives seven zero points.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Sizes the spacer to the status bar height.
        fakeStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        // Paired with the unregister in onDestroyView; EventBus throws when one object is
        // registered twice, so each new view needs the previous one's unregister.
        registerEventBus();
        initView();
        ReFGData();
        initTemData(mhealthReporInfo);
    }

    @Override
    public void onMessageEvent(EventAction action) {
        super.onMessageEvent(action);

        if (action == Action.ACTION_REFRESH_DEVICEMDOEL) {
            if (DeviceHelper.instance().isDevsEmpty()) {
                tvName.setText(getResources().getString(R.string.adddevicefirst));
                civHead.setImageResource(R.drawable.head_portrait);
            } else {
                mdlGetDevice = DeviceHelper.instance().getCurrentDev();
                if (mdlGetDevice != null) {
                    // An empty name leaves the previous name in place.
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
        } else if (action == Action.ACTION_UPMSG_UPJKSF) {
            InitData();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This may be called before the view exists; isVisible() is false then, so the bound views
        // are not touched.
        if (isVisibleToUser && isVisible()) {
            MdlGetDevice mdlGetDevice = DeviceHelper.instance().getCurrentDev();

            if (mdlGetDevice != null) {
                // When the shown name already matches, the avatar is not reloaded either.
                if (TextUtils.equals(mdlGetDevice.getStudentName(), tvName.getText().toString())) {
                    return;
                }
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

    @Override
    protected void initListener() {
        super.initListener();
    }

    /**
     * EventBus calls this on the main thread for each posted SystemInfoEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemInfoEvent event) {
        TextUtils.equals(event.getType(), "7");
    }

    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregisters, unbinds and clears every pending message, so a delayed avatar load never
        // reaches views that are gone.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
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
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // 滑动距离和滑动速度都超过预定值时才触发翻页
        if (e1.getX() - e2.getX() > MaxWidth && Math.abs(velocityX) > MaxSpeed) {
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
        } else if (e2.getX() - e1.getX() > MaxWidth && Math.abs(velocityX) > MaxSpeed) {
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
    public boolean onTouch(View v, MotionEvent event) {
        return gesture_detector.onTouchEvent(event);
    }
}
