/*
 * Lists the Wi-Fi networks the phone knows about so one can be saved as the home network of the
 * current badge. loadWifis fills mWifis with the connected network, already checked, then the scan
 * results, skipping names already listed. Tapping a row checks only that row. The title bar's save
 * sends the first checked row through WifiPresenter, and reponseClassData closes the screen once
 * the network is set.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.WifiInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.WifiPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.WifiListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 家庭 WiFi：列出手机当前连接和扫描到的 WiFi，选中一个后保存为当前校牌的家庭 WiFi（校牌据此
 * 判断孩子在家）。
 */
public class MacWIfiActivity extends BKMVPActivity<WifiPresenter> {

    @BindView(R.id.rv_wifi)
    RecyclerView rvWifi;

    /**
     * Backs WifiListAdapter, and each row's check flag holds the selection. After load or any tap,
     * at most one row is checked.
     */
    private final List<WifiInfo> mWifis = new ArrayList<>();
    private WifiListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mac_wifi);
    }

    @Override
    public WifiPresenter initPresenter(Context context) {
        return new WifiPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("家庭WiFi");
        mTitleBar.showRightTextOnClick("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        rvWifi.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WifiListAdapter(R.layout.item_wifi, mWifis, this);
        rvWifi.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single choice: every row is rewritten, so the previous pick is cleared.
                for (int i = 0; i < mWifis.size(); i++) {
                    mWifis.get(i).setCheck(i == position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadWifis();
    }

    /** The network the phone is on (checked) first, then the others it can see, each name once. */
    private void loadWifis() {
        // Cleared first so that loading again does not duplicate rows.
        mWifis.clear();
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            android.net.wifi.WifiInfo connection = wifiManager.getConnectionInfo();
            if (connection != null) {
                // Android wraps a UTF-8 name in quotes, so "\"Home\"" becomes Home. "<unknown
                // ssid>" is what Android returns when the name is not available, and such a row is
                // left out.
                String ssid = connection.getSSID() == null ? "" : connection.getSSID().replace("\"", "");
                if (!TextUtils.isEmpty(ssid) && !"<unknown ssid>".equals(ssid)) {
                    mWifis.add(new WifiInfo(connection.getBSSID(), ssid, true));
                }
            }
            // Scan results can list one name several times, once per access point. Only the first
            // BSSID of each name is kept, and the connected network added above is not listed
            // again.
            List<ScanResult> results = wifiManager.getScanResults();
            if (results != null) {
                for (ScanResult result : results) {
                    if (!TextUtils.isEmpty(result.SSID) && !contains(result.SSID)) {
                        mWifis.add(new WifiInfo(result.BSSID, result.SSID, false));
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        // An empty list, including the case where WifiManager is null, shows the no-data hint.
        if (mWifis.isEmpty()) {
            showNoDataView("未找到WiFi，请打开手机WiFi后重试");
        }
    }

    private boolean contains(String ssid) {
        for (WifiInfo wifi : mWifis) {
            if (TextUtils.equals(wifi.getSSID(), ssid)) {
                return true;
            }
        }
        return false;
    }

    private void save() {
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        if (device == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        // Only the first checked row is sent; if no row is checked, nothing is sent and a hint is
        // shown.
        for (WifiInfo wifi : mWifis) {
            if (wifi.isCheck()) {
                // The user id, the badge did, the network name and the BSSID read by getBBSSID are
                // the four values sent.
                getPresenter().getSetWifi(UserHelper.instance().getUser().getId() + "", device.getDid(),
                        wifi.getSSID(), wifi.getBBSSID());
                return;
            }
        }
        toast("请选择WiFi");
    }

    public void showLoadDialog() {
        showCustomLoading("正在保存");
    }

    /** The home Wi-Fi was set. */
    public void reponseClassData(String data) {
        dismissProgressDialog();
        toast("设置成功");
        finish();
    }
}
