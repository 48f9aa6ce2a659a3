/*
 * Shows the track points handed over by TrackActivity in a vertical RecyclerView, titled with the
 * selected date. Both values are read from the launching intent in initView and passed to
 * TrackListAdapter. The activity has no presenter and loads nothing itself; its loading dialog
 * only stays up for a fixed delay.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.RecycleViewDivider;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.TrackInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.TrackListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.ArrayList;

public class TrackListActivity extends BKMVPActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    ArrayList<TrackInfo> trackInfos;
    TrackListAdapter trackListAdapter;
    private String mSelectTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Null when TrackActivity's last response had no points. This null goes straight to the
        // adapter.
        trackInfos = getIntent().getParcelableArrayListExtra("track");
        mSelectTime = getIntent().getStringExtra("date");
        mTitleBar.setTitleText(mSelectTime);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        // The divider is 1 dp converted to pixels and truncated. For example, a density of 3.0
        // gives 3 px.
        recyclerView.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL, (int) (1 * TDevice.getDensity(this)), getResources().getColor(R.color.textColor_level3)));
        trackListAdapter = new TrackListAdapter(R.layout.item_track, trackInfos,this);
        recyclerView.setAdapter(trackListAdapter);
        showAddLoading();
        // The dialog is closed by the handler after 1000 ms whatever the list holds, since nothing
        // is loaded here.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    /**
     * Only message code 0 is acted on; it closes the loading dialog.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                dismissDialog();
            }
        }
    };

    public void dismissDialog() {
        dismissProgressDialog();
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // No presenter is created, so this screen must not rely on getPresenter().
        return null;
    }
}
