/*
 * Shows the current device's location modes as a single-choice list, loads the mode the server
 * holds and sends the chosen one back when the complete button is tapped. initView builds three
 * rows, checks the one saved locally for the device, then asks the presenter for the server state;
 * that state arrives in showLocationModel and replaces the local check. Row taps move the check
 * and mSelectPosition. onViewClicked turns that row index into the server's mode number, and
 * setSuccess saves the index under the device id before closing.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.LocationModelInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.MdlLocationModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.LocationModelPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.LocationModelListAdatper;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class LocationModelActivity extends BKMVPActivity<LocationModelPresenter> {

    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    @BindView(R.id.tv_complete)
    TextView tvComplete;

    private LocationModelListAdatper adatper;
    private List<MdlLocationModel> models;
    /**
     * Row index of the checked mode (0, 1 or 2), not the server's mode number; onViewClicked and
     * showLocationModel translate between the two.
     */
    private int mSelectPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_model);
        // ButterKnife.bind fills rvModel and tvComplete and routes the complete button to
        // onViewClicked through LocationModelActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public LocationModelPresenter initPresenter(Context context) {
        return new LocationModelPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("定位模式");
        rvModel.setLayoutManager(new LinearLayoutManager(this));
        // Without a current device the list gets a layout manager but no rows and no adapter, no
        // server query is made, and mSelectPosition stays 0.
        if (DeviceHelper.instance().getCurrentDev() == null) {
            toast("未添加设备");
            return;
        }
        MdlGetDevice currentDev = DeviceHelper.instance().getCurrentDev();
        int dType = 1;
        // The last saved row index is kept per device id in the "childs" preferences; a device
        // that was never saved falls back to 1, the middle row.
        if (null != currentDev && !TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
            dType = SharePerferenceHelper.createSharePerference("childs").getInt("model_selected" + DeviceHelper.instance().getCurrentDev().getDid(), 1);
        }
        mSelectPosition = dType;

        //定位模式
        models = new ArrayList<>();
        // Exactly one row is checked when the stored index is 0, 1 or 2; any other value leaves
        // all three unchecked until the server answers or the user taps.
        models.add(new MdlLocationModel("省电模式", "仅打开APP时定位，无通知，待机约7天", dType == 0));
        models.add(new MdlLocationModel("普通模式", "普通频率定位，定时上报位置，待机约4天", dType == 1));
        models.add(new MdlLocationModel("紧急模式", "高频率定位，实时上报位置，待机约2天", dType == 2));

        // Type 5 devices get the same three modes with different standby texts, checked from dType
        // in the same way.
        if (DeviceHelper.instance().getCurrentDev().getType() == 5) {
            models.clear();
            models.add(new MdlLocationModel("省电模式", "仅打开APP时定位，无通知，待机约9天", dType == 0));
            models.add(new MdlLocationModel("普通模式", "普通频率定位，定时上报位置，待机约7天", dType == 1));
            models.add(new MdlLocationModel("紧急模式", "高频率定位，实时上报位置，待机约2天", dType == 2));
        }

        adatper = new LocationModelListAdatper(R.layout.item_location_model, models);
        rvModel.setAdapter(adatper);
        adatper.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Keeps the list single-choice: tapping the checked row does nothing, otherwise
                // the tapped row is checked and the old one cleared. The loop stops once both are
                // done. With row 1 checked and row 2 tapped, i=1 clears row 1, then i=2 checks row
                // 2, sees isFindNoSelect, refreshes and returns. If no row was checked, the loop
                // runs to the end and the refresh after it shows the change.
                int itemCount = models.size();
                boolean isFindSelect = false, isFindNoSelect = false;
                for (int i = 0; i < itemCount; i++) {
                    MdlLocationModel item = models.get(i);
                    if (i == position) {
                        if (item.isChecked()) {
                            return;
                        } else {
                            item.setChecked(true);
                            isFindSelect = true;
                            mSelectPosition = i;
                            models.set(i, item);
                            if (isFindNoSelect) {
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    } else {
                        if (item.isChecked()) {
                            item.setChecked(false);
                            models.set(i, item);
                            isFindNoSelect = true;
                            if (isFindSelect) {
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        // The device id goes to the server as a long. An id that does not parse throws; the
        // exception is caught and logged, and the screen keeps only the locally saved choice.
        if (DeviceHelper.instance().getCurrentDev() != null && !TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())) {
            try {
                long did = Long.parseLong(DeviceHelper.instance().getCurrentDev().getDid());
                getPresenter().getLocationModel(did);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the row index, not the server mode, under the device id, so the next initView can
     * check that row before the server replies; then closes the screen.
     */
    public void setSuccess() {
        ToastUtils.showToast(this, getResources().getString(R.string.setsuccess));
        SharePerferenceHelper.createSharePerference("childs").putInt("model_selected" + DeviceHelper.instance().getCurrentDev().getDid(), mSelectPosition);
        finish();
    }

    /**
     * Maps server state to a row: 1 to index 1, 2 to index 2, 3 to index 0. Any other state leaves
     * the checks and mSelectPosition as they were.
     */
    public void showLocationModel(LocationModelInfo locationModelInfo) {
        // Reads indexes 0 to 2 directly, so it needs the three rows that initView builds once a
        // current device exists.
        MdlLocationModel model1 = models.get(0);
        MdlLocationModel model2 = models.get(1);
        MdlLocationModel model3 = models.get(2);
        if (locationModelInfo.getState() == 1) {
            model2.setChecked(true);
            model1.setChecked(false);
            model3.setChecked(false);
            mSelectPosition = 1;
        } else if (locationModelInfo.getState() == 2) {
            model3.setChecked(true);
            model1.setChecked(false);
            model2.setChecked(false);
            mSelectPosition = 2;
        } else if (locationModelInfo.getState() == 3) {
            model1.setChecked(true);
            model2.setChecked(false);
            model3.setChecked(false);
            mSelectPosition = 0;
        }
        adatper.notifyDataSetChanged();
    }

    public void showMsg(String string) {
        ToastUtils.showToast(this, getResources().getString(R.string.setfail));

    }

    public void dismissDialog() {
        dismissProgressDialog();

    }

    public void showAddLoading() {
        showCustomLoading("正在提交");
    }

    @OnClick(R.id.tv_complete)
    public void onViewClicked() {
        if (DeviceHelper.instance().getCurrentDev() == null || DeviceHelper.instance().getCurrentDev().getDid() == null) {
            return;
        }
        // Row index to server mode: 0 gives 3, 1 gives 1, 2 gives 2, the reverse of
        // showLocationModel; any other index is sent as 3, like row 0. Choosing the last row, for
        // example, sends 2.
        int type;
        switch (mSelectPosition) {
            case 0:
                type = 3;
                break;
            case 1:
                type = 1;
                break;
            case 2:
                type = 2;
                break;
            default:
                type = 3;
                break;
        }
        getPresenter().updateLocationModel(DeviceHelper.instance().getCurrentDev().getDid(), type);
    }
}
