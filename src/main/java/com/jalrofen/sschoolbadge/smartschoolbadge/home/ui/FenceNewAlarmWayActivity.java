/*
 * Collects the name and daily time window of a fence drawn on the previous map screen and sends it
 * through FenceAlarmWayPresenter. It goes as a new private fence, a change to a private fence, or
 * a new public fence. initView reads the intent extras; when a NewFenceListInfo is passed, it
 * fills the form, and that fence's coordinates, radius and id win over the extras. save checks the
 * form in a fixed order and picks one of three presenter calls from fenceType and upInType. The
 * presenter answers through the on...Success and on...Fail methods.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.FenceAlarmWayPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.FenceTabelAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.bean.SelectFenceTabelInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.CustomDatePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建或修改围栏的第二步（围栏地图 FenceSetMapActivity 打开）：围栏名称、生效时间段，公共围栏
 * 还要选类型；保存后回到电子围栏列表。收到的 extras 与 FenceSetMapActivity 放入的一致。
 */
public class FenceNewAlarmWayActivity extends BKMVPActivity<FenceAlarmWayPresenter> {

    /** Public fence types: the label shown and the child type sent (3 兴趣班, 4 研学, 5 托管). */
    private static final String[] TYPE_NAMES = {"兴趣班", "研学", "托管"};
    /**
     * Index-aligned with TYPE_NAMES: mTypeIndex picks from both arrays, so they must keep the same
     * length and order.
     */
    private static final String[] TYPE_CODES = {"3", "4", "5"};
    /** My fences are always sent as child type 3. */
    private static final String MY_FENCE_TYPE = "3";

    @BindView(R.id.et_fence_name)
    EditText etFenceName;
    @BindView(R.id.tv_child_name)
    TextView tvChildName;
    @BindView(R.id.ll_type)
    View llType;
    @BindView(R.id.gv_type)
    GridView gvType;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /** 0 my fence, otherwise a public fence (the tab of ElectronicFenceActivity). */
    private int fenceType;
    /** 0 new fence, otherwise a change of the fence passed in. */
    private int upInType;
    /**
     * Fence points as "lat,lng" pairs joined by ";". Empty means no point was picked, and save
     * refuses it.
     */
    private String latLngStr = "";
    /**
     * Sent with every save; 1 is kept when the extra "fence_dan_duo" is missing.
     */
    private int enclosureAttribute = 1;
    /**
     * Sent only when a private fence is changed; defaults to 1 like its extra.
     */
    private int enclosureState = 1;
    /**
     * Id of the fence being changed, taken from the passed NewFenceListInfo. It stays 0 when none
     * was passed and is used only by UpdateEnclosureUser.
     */
    private int enclosureId;
    /**
     * Radius sent with every save: 500 unless the passed fence has a positive radius.
     */
    private int mDistance = 500;
    private List<SelectFenceTabelInfo> mTypes = new ArrayList<>();
    private FenceTabelAdapter mTypeAdapter;
    /**
     * -1 until a type chip is tapped; save refuses a public fence while it is negative.
     */
    private int mTypeIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fencenewalarmway);
    }

    @Override
    public FenceAlarmWayPresenter initPresenter(Context context) {
        return new FenceAlarmWayPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        NewFenceListInfo fence = (NewFenceListInfo) intent.getSerializableExtra("newlatinfo");
        fenceType = intent.getIntExtra("newfenceType", 0);
        upInType = intent.getIntExtra("newupInType", 0);
        enclosureAttribute = intent.getIntExtra("fence_dan_duo", 1);
        enclosureState = intent.getIntExtra("fence_State_qid", 1);
        // If the passed fence has coordinates of its own, they replace this value below.
        if (intent.getStringExtra("newlatLngStr") != null) {
            latLngStr = intent.getStringExtra("newlatLngStr");
        }
        if (fence != null) {
            if (!TextUtils.isEmpty(fence.getEnclosureName())) {
                etFenceName.setText(fence.getEnclosureName());
            }
            if (!TextUtils.isEmpty(fence.getEnclosureStarTime())) {
                tvStartTime.setText(fence.getEnclosureStarTime());
            }
            if (!TextUtils.isEmpty(fence.getEnclosureEndTime())) {
                tvEndTime.setText(fence.getEnclosureEndTime());
            }
            if (!TextUtils.isEmpty(fence.getEnclosureCoordinate())) {
                latLngStr = fence.getEnclosureCoordinate();
            }
            // A radius of 0 or less keeps the 500 default.
            if (fence.getEnclosureRadius() > 0) {
                mDistance = fence.getEnclosureRadius();
            }
            enclosureId = fence.getEnclosureId();
        }

        if (fenceType == 0) {
            mTitleBar.setTitleText(upInType == 0 ? "我的围栏" : "修改我的围栏");
            llType.setVisibility(View.GONE);
        } else {
            mTitleBar.setTitleText(upInType == 0 ? "公共围栏" : "修改公共围栏");
            // Every chip starts unselected (0). Only public fences show this grid; my fences hide
            // llType and send MY_FENCE_TYPE instead.
            for (String name : TYPE_NAMES) {
                mTypes.add(new SelectFenceTabelInfo(name, 0));
            }
            mTypeAdapter = new FenceTabelAdapter(this, mTypes);
            gvType.setAdapter(mTypeAdapter);
            gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the chosen chip is coloured; the others turn grey.
                    mTypeIndex = position;
                    for (int i = 0; i < mTypes.size(); i++) {
                        mTypes.get(i).setThermom(i == position ? 1 : 0);
                    }
                    mTypeAdapter.notifyDataSetChanged();
                }
            });
        }

        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        // Without a current badge the child name stays blank; save checks the device again and
        // stops there.
        if (device != null) {
            tvChildName.setText(device.getStudentName());
        } else {
            toast(getResources().getString(R.string.adddevicefirst));
        }
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.btn_makesure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                pickTime(tvStartTime);
                break;
            case R.id.tv_end_time:
                pickTime(tvEndTime);
                break;
            case R.id.btn_makesure:
                save();
                break;
        }
    }

    private void pickTime(final TextView textView) {
        CustomDatePicker picker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // "yyyy-MM-dd HH:mm": only the time is kept.
                textView.setText(time.split(" ")[1]);
            }
        }, "2010-01-01 00:00", "2030-01-01 23:59");
        picker.showSpecificTime(true);
        picker.setIsLoop(false);
        // The picker opens on the time already shown, with the first day of its range put in front
        // to make a full date-time.
        picker.show("2010-01-01 " + textView.getText().toString());
    }

    private void save() {
        String fenceName = getViewText(etFenceName);
        if (TextUtils.isEmpty(fenceName)) {
            toast("请输入围栏名称");
            return;
        }
        String start = getViewText(tvStartTime);
        String end = getViewText(tvEndTime);
        // Equal times, such as "08:00" and "08:00", give no window and are refused.
        if (TextUtils.equals(start, end)) {
            toast("请设置准确时间段");
            return;
        }
        if (TextUtils.isEmpty(latLngStr)) {
            toast("请选取围栏定位点");
            return;
        }
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        // The did check runs for all three paths, even though the update call does not send the
        // did.
        if (device == null || TextUtils.isEmpty(device.getDid())) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        if (fenceType == 0) {
            if (upInType == 0) {
                // A new private fence is sent with the badge's id and did, the picked points, the
                // form values, the fixed child type, the attribute and the radius.
                getPresenter().InsertEnclosureUser(device.getId() + "", device.getDid(), latLngStr, fenceName,
                        start, end, MY_FENCE_TYPE, enclosureAttribute + "", mDistance + "");
            } else {
                getPresenter().UpdateEnclosureUser(enclosureId + "", enclosureAttribute + "", start, end,
                        latLngStr, mDistance + "", enclosureState + "", fenceName);
            }
        } else {
            // Public fences can only be created here; a change request stops with a message.
            if (upInType != 0) {
                toast("公共围栏不能修改");
                return;
            }
            if (mTypeIndex < 0) {
                toast("请选择类型");
                return;
            }
            // The first point "lat,lng" of the fence.
            String[] first = latLngStr.split(";")[0].split(",");
            // A first pair without a comma, such as "22.54", splits into one part and is refused.
            if (first.length < 2) {
                toast("请选取围栏定位点");
                return;
            }
            // The second number of the first pair goes before the first, followed by all points,
            // the chosen type code, the radius and the attribute; the last two arguments are sent
            // empty.
            getPresenter().UploadEnclosurePublicVot(device.getId() + "", fenceName, first[1], first[0],
                    latLngStr, TYPE_CODES[mTypeIndex], mDistance + "", enclosureAttribute + "", "", "");
        }
    }

    public void showLoadingDialog() {
        showCustomLoading("请等待");
    }

    /** The fence list (ElectronicFenceActivity) is below this screen and reloads when shown. */
    public void onInsertEnclosureUserSuccess(String flag) {
        // Each callback closes the loading dialog first. Success leaves the screen, while failure
        // only shows the message so the form stays for another try.
        dismissProgressDialog();
        toast("添加成功");
        back();
    }

    public void onInsertEnclosureUserFail(String msg) {
        dismissProgressDialog();
        toast(msg);
    }

    public void onUpdateEnclosureUserSuccess(String flag) {
        dismissProgressDialog();
        toast("修改成功");
        back();
    }

    public void onUpdateEnclosureUserFail(String msg) {
        dismissProgressDialog();
        toast(msg);
    }

    public void onUploadEnclosurePublicVotSuccess(String flag) {
        dismissProgressDialog();
        toast("上传成功");
        back();
    }

    public void onUploadEnclosurePublicVotFail(String msg) {
        dismissProgressDialog();
        toast(msg);
    }
}
