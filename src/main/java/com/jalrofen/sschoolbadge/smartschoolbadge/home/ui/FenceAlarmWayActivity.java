/*
 * Builds the screen that creates or edits a geofence for the currently active device. initView
 * reads the fence kind, the create-or-edit mode, the fence settings and a coordinate string from
 * the launching intent. A passed NewFenceListInfo overrides those values, and the coordinate
 * string is parsed into latLngs. The confirm button checks the name, type, time ranges, points and
 * device, then sends one of three presenter requests chosen by fenceType and upInType. The
 * presenter's replies arrive through the on...Success and on...Fail methods, which close the
 * progress dialog and either leave the screen or show the message.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.model.LatLng;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.FenceAlarmWayPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.CustomDatePicker;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.WheelDialog1;
import com.valrerel.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//新建或修改围栏
public class FenceAlarmWayActivity extends BKMVPActivity<FenceAlarmWayPresenter> implements View.OnClickListener {
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_type_name)
    TextView tvTypeName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.v_name_bottom)
    View vNameBottom;
    @BindView(R.id.tv_child)
    TextView tvChild;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.tv_alarm_way)
    TextView tvAlarmWay;
    @BindView(R.id.tv_in_alarm)
    TextView tvInAlarm;
    @BindView(R.id.iv_in_alarm_select)
    ImageView ivInAlarmSelect;
    @BindView(R.id.v_in_alarm_bottom)
    View vInAlarmBottom;
    @BindView(R.id.btn_makesure)
    Button btnMakesure;
    @BindView(R.id.ll_typename)
    LinearLayout llTypename;
    @BindView(R.id.ll_in_alarm)
    LinearLayout llInAlarm;
    @BindView(R.id.tv_out_alarm)
    TextView tvOutAlarm;
    @BindView(R.id.iv_out_alarm_select)
    ImageView ivOutAlarmSelect;
    @BindView(R.id.ll_out_alarm)
    LinearLayout llOutAlarm;
    @BindView(R.id.et_fence_name)
    EditText etFenceName;
    @BindView(R.id.tv_start_in)
    TextView tvStartIn;
    @BindView(R.id.tv_end_in)
    TextView tvEndIn;
    @BindView(R.id.ll_in_time)
    LinearLayout llInTime;
    @BindView(R.id.tv_start_out)
    TextView tvStartOut;
    @BindView(R.id.tv_end_out)
    TextView tvEndOut;
    @BindView(R.id.ll_out_time)
    LinearLayout llOutTime;
    /**
     * fenceType 0 means the user's own fence and any other value means a public fence; upInType 0
     * means creating and any other value means editing, as the title choice in initView shows.
     */
    private int fenceType, upInType;
    /**
     * latLngStr is sent to the presenter as given, in the form "lat,lng;lat,lng"; mChildType is
     * recomputed on every confirm and sent as "3", "4" or "5".
     */
    private String mCity = "", latLngStr = "", mChildType = "3";
    //默认500
    private int mDistance = 500;
    //单个多个围栏：1表示单个，2表示多个
    private int enclosureAttribute = 1;
    //获取围栏状态(围栏的开启和关闭,1开启，2关闭)
    private int enclosureState = 1;
    /**
     * Holds the fence being edited, or null when the intent carries none; when present it
     * overrides the intent's attribute, state, id and coordinates.
     */
    private NewFenceListInfo myNewFenceListInfo;
    /**
     * Only the update request uses this id, so its default of 1 matters only when editing without
     * a NewFenceListInfo.
     */
    private int enclosureId = 1;
    /**
     * Filled once in initView from latLngStr. Confirm requires it to be non-empty, and the public
     * upload reads its first point.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Scratch arrays for the coordinate parse: the ";"-separated entries, then the ","-separated
     * parts of the current entry.
     */
    private String[] latLgnStrsNUm = new String[0];
    private String[] latLgnSum = new String[0];
    /**
     * Intended pickers for the four time fields; initDatePicker receives one of them and builds a
     * picker when it is null.
     */
    private CustomDatePicker customDatePickerStartIn, customDatePickerEndIn, customDatePickerStartOut, customDatePickerEndOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because binding looks up every
        // annotated id as a required view and fails if one is absent.
        setContentView(R.layout.activity_fencealarmway);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        //注册eventbus
        registerEventBus();

        // getIntExtra falls back to the given defaults, so a launch without extras means a new
        // personal fence that is single and switched on.
        Intent intent = getIntent();
        myNewFenceListInfo = (NewFenceListInfo) intent.getSerializableExtra("newlatinfo");
        fenceType = intent.getIntExtra("newfenceType", 0);
        upInType = intent.getIntExtra("newupInType", 0);
        mCity = intent.getStringExtra("newmCity");
        latLngStr = intent.getStringExtra("newlatLngStr");
        enclosureAttribute = intent.getIntExtra("fence_dan_duo", 1);
        enclosureState = intent.getIntExtra("fence_State_qid", 1);

        Log.e("经纬度集合", fenceType + "========" + upInType + "========" + mCity + "========" + latLngStr + "========" + enclosureAttribute + "========" + enclosureState);

        //刚开始获取当前激活的设备
        MdlGetDevice mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        // With no active device the child name keeps its layout text and the user is asked to add
        // a device; the screen still opens.
        if (mdlGetDevice != null) {
            if (mdlGetDevice.getStudentName() != null) {//判断是否可能为null
                tvChildName.setText(mdlGetDevice.getStudentName());
            }
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
        }

        // The four titles cover each pairing of personal or public with create or edit.
        if (fenceType == 0) {
            if (upInType == 0) {
                mTitleBar.setTitleText("我的围栏");
            } else {
                mTitleBar.setTitleText("修改我的围栏");
            }
        } else {
            if (upInType == 0) {
                mTitleBar.setTitleText("公共围栏");
            } else {
                mTitleBar.setTitleText("修改公共围栏");
            }
        }
        if (myNewFenceListInfo != null) {
            // The stored start time fills the entry start field and the stored end time fills the
            // entry end and exit end fields; the exit start field keeps its layout text.
            if (!TextUtils.isEmpty(myNewFenceListInfo.getEnclosureStarTime()))
                tvStartIn.setText(myNewFenceListInfo.getEnclosureStarTime());
            if (!TextUtils.isEmpty(myNewFenceListInfo.getEnclosureEndTime())) {
                tvEndIn.setText(myNewFenceListInfo.getEnclosureEndTime());
                tvEndOut.setText(myNewFenceListInfo.getEnclosureEndTime());
            }
            if (!TextUtils.isEmpty(myNewFenceListInfo.getEnclosureName()))
                etFenceName.setText(myNewFenceListInfo.getEnclosureName());
            // These override the values taken from the intent extras, so an edited fence keeps its
            // stored attribute, state and id.
            enclosureAttribute = myNewFenceListInfo.getEnclosureAttribute();
            enclosureState = myNewFenceListInfo.getEnclosureState();
            enclosureId = myNewFenceListInfo.getEnclosureId();
            if (!TextUtils.isEmpty(myNewFenceListInfo.getEnclosureCoordinate())) {
                latLngStr = myNewFenceListInfo.getEnclosureCoordinate();
                Log.e("经纬度集合", latLngStr + "=====总数");
            }
        }
        //0,1;2,3;4,5;6,8
        latLgnStrsNUm = latLngStr.split(";");
        // Each ";" entry becomes at most one point. For example, "22.5,113.9;22.6,114.0" gives
        // LatLng(22.5, 113.9) and LatLng(22.6, 114.0).
        for (int i = 0; i < latLgnStrsNUm.length; i++) {
            Log.e("经纬度集合", i + "====%%%%%%====" + latLgnStrsNUm[i]);
            latLgnSum = latLgnStrsNUm[i].split(",");
            Log.e("经纬度集合", latLgnStrsNUm.length + "=====总个数");
            // Entries with fewer than two comma parts, such as an empty trailing entry, add no
            // point.
            if (latLgnSum.length >= 2) {
                for (int j = 0; j < latLgnSum.length; j++) {
                    Log.e("经纬度集合", j + "=====" + Double.parseDouble(latLgnSum[j]));
                    // A point is made only when j is 1, from parts 0 and 1, so any third or later
                    // part is only logged. Every part, though, passes through Double.parseDouble
                    // in the log line above.
                    if (j == 1) {//当为1的时候，把第0个元素和第1个元素组合到一起
                        latLngs.add(new LatLng(Double.parseDouble(latLgnSum[j - 1]), Double.parseDouble(latLgnSum[j])));
                    }
                }
            }
        }
    }

    @Override
    public FenceAlarmWayPresenter initPresenter(Context context) {
        return new FenceAlarmWayPresenter(context);
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.btn_makesure, R.id.ll_typename, R.id.ll_in_alarm, R.id.ll_out_alarm, R.id.tv_start_in, R.id.tv_end_in, R.id.tv_start_out, R.id.tv_end_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in order and stop at the first failure with a toast: name, type, the
            // two time ranges, points, then device.
            case R.id.btn_makesure:
                String fenceName = etFenceName.getText().toString();
                if (TextUtils.isEmpty(fenceName)) {
                    ToastUtils.showToast(this, "请输入围栏名称");
                    return;
                }
                String typeName = tvTypeName.getText().toString();
                if (TextUtils.isEmpty(typeName)) {
                    ToastUtils.showToast(this, "请选择类型");
                    return;
                }
                // For a personal fence the type is always "3". For a public fence the wheel's
                // three labels map to "3", "4" and "5", and any other text falls back to "3".
                if (fenceType == 0) {
                    mChildType = "3";
                } else {
                    if (TextUtils.equals(typeName, "兴趣班")) {
                        mChildType = "3";
                    } else if (TextUtils.equals(typeName, "研学")) {
                        mChildType = "4";
                    } else if (TextUtils.equals(typeName, "托管")) {
                        mChildType = "5";
                    } else mChildType = "3";
                }
                // Only equality of the displayed texts is compared, so "08:00" to "08:00" is
                // rejected while an end earlier than its start passes.
                if (tvStartIn.getText().toString().equals(tvEndIn.getText().toString())) {
                    toast("请设置准确时间段");
                    return;
                }
                if (tvStartOut.getText().toString().equals(tvEndOut.getText().toString())) {
                    toast("请设置准确时间段");
                    return;
                }
                // The check is on the parsed points, but the requests below send the raw
                // latLngStr.
                if (latLngs != null && latLngs.size() > 0) {
                    // With no active device the user is asked to add a device first, as in initView.
                    if (DeviceHelper.instance().getCurrentDev() == null) {
                        ToastUtils.showToast(this, getResources().getString(R.string.adddevicefirst));
                    } else if (TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
                        ToastUtils.showToast(this, "did为空");
                    } else {
                        // A personal fence is inserted or updated depending on upInType; for a
                        // public fence only the create branch sends a request.
                        if (fenceType == 0) {//我的围栏
                            if (upInType == 0) {//不是修改
                                // The device id is turned into a string by prefixing an empty
                                // string. The entry times serve as the fence period, and the exit
                                // times are not sent.
                                getPresenter().InsertEnclosureUser("" +
                                                DeviceHelper.instance().getCurrentDev().getId(),
                                        DeviceHelper.instance().getCurrentDev().getDid(),
                                        latLngStr,
                                        fenceName,
                                        tvStartIn.getText().toString(),
                                        tvEndIn.getText().toString(),
                                        mChildType,
                                        enclosureAttribute + "",
                                        mDistance + "");
                            } else {
                                //修改我的围栏接口
                                getPresenter().UpdateEnclosureUser(enclosureId + "", enclosureAttribute + "",
                                        tvStartIn.getText().toString(), tvEndIn.getText().toString(), latLngStr,
                                        mDistance + "", enclosureState + "", fenceName);
                            }
                        } else {
                            if (upInType == 0) {//不是修改
                                // The first parsed point supplies the centre, with longitude
                                // passed before latitude; the last two arguments are sent empty.
                                getPresenter().UploadEnclosurePublicVot(DeviceHelper.instance().getCurrentDev().getId() + "",
                                        fenceName,
                                        latLngs.get(0).longitude + "",
                                        latLngs.get(0).latitude + "",
                                        latLngStr,
                                        mChildType,
                                        mDistance + "",
                                        enclosureAttribute + "", "", "");
                            }
                        }
                    }
                } else {
                    toast("请选取围栏定位点");
                }
                break;
            // Tapping either alarm row makes its check mark visible and hides the other, so after
            // a tap exactly one mark shows.
            case R.id.ll_in_alarm:
                if (ivInAlarmSelect.getVisibility() != View.VISIBLE) {
                    ivInAlarmSelect.setVisibility(View.VISIBLE);
                    ivOutAlarmSelect.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_out_alarm:
                if (ivOutAlarmSelect.getVisibility() != View.VISIBLE) {
                    ivOutAlarmSelect.setVisibility(View.VISIBLE);
                    ivInAlarmSelect.setVisibility(View.INVISIBLE);
                }
                break;
            case R.id.ll_typename:
                // The chosen label is written into tvTypeName, which the confirm branch maps to
                // mChildType.
                List<String> strings = new ArrayList<>();
                strings.add("兴趣班");
                strings.add("研学");
                strings.add("托管");
                WheelDialog1 mWheelDialog = new WheelDialog1(this);
                mWheelDialog.setResultCallback(new WheelDialog1.ResultCallback() {
                    @Override
                    public void result(String s) {
                        tvTypeName.setText(s);
                    }
                });
                mWheelDialog.setBigByScreen(1f, 0f);
                mWheelDialog.setGravity(Gravity.BOTTOM);
                mWheelDialog.show();
                mWheelDialog.setData(strings, 0);
                break;
            // Each time field opens a picker whose result replaces that field's own text.
            case R.id.tv_start_in:
                initDatePicker(customDatePickerStartIn, tvStartIn);
                break;
            case R.id.tv_end_in:
                initDatePicker(customDatePickerEndIn, tvEndIn);
                break;
            case R.id.tv_start_out:
                initDatePicker(customDatePickerStartOut, tvStartOut);
                break;
            case R.id.tv_end_out:
                initDatePicker(customDatePickerEndOut, tvEndOut);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a date-time picker when the given one is null. The range runs from a fixed 2010 start
     * to 2030 at the field's current time, and the picker opens on the field's current time.
     */
    private void initDatePicker(CustomDatePicker customDatePicker, TextView textView) {
        if (customDatePicker == null) {
            customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
                @Override
                public void handle(String time) {
                    // The picker returns "date time", and only the time part is kept; for example,
                    // "2010-01-01 08:30" becomes "08:30".
                    textView.setText(time.split(" ")[1]);
                }
            }, "2010-01-01 00:00", "2030-01-01 " + textView.getText().toString());
            customDatePicker.showSpecificTime(true);
            customDatePicker.setIsLoop(false);

        }
        // Prefixing a fixed date turns the field's "HH:mm" text into the full date-time string the
        // picker takes as its initial value.
        customDatePicker.show("2010-01-01 " + textView.getText().toString());

    }


    /**
     * Shows the shared custom loading dialog with a wait message.
     */
    public void showLoadingDialog() {
        showCustomLoading("请等待");
    }

    /**
     * A successful insert only closes this screen.
     */
    public void onInsertEnclosureUserSuccess(String insertEnclosureUser) {
        dismissProgressDialog();
        back();
    }

    public void onInsertEnclosureUserFail(String msg) {
        dismissProgressDialog();
        toast(msg);
    }


    /**
     * A successful update opens the fence list screen and then closes this one.
     */
    public void onUpdateEnclosureUserSuccess(String msg) {
        dismissProgressDialog();
        openActivity(ElectronicFenceActivity.class);
        back();
    }

    public void onUpdateEnclosureUserFail(String msg) {
        dismissProgressDialog();
        toast(msg);
    }

    /**
     * A successful public upload follows the same path as an update: open the fence list screen,
     * then close this one.
     */
    public void onUploadEnclosurePublicVotSuccess(String msg) {
        dismissProgressDialog();
        openActivity(ElectronicFenceActivity.class);
        back();
    }

    /**
     * Each failure keeps the screen open with its input intact, so the user can retry after the
     * message.
     */
    public void onUploadEnclosurePublicVotFail(String msg) {
        dismissProgressDialog();
        toast(msg);
    }
}
