/*
 * Lists the alarm messages held in DeviceHelper.getSellateqInfoalert() in a RecyclerView. The
 * fragment registers for the event bus in onCreateView and rereads the list whenever an
 * ACTION_UPMSG_TWO event arrives. The list instance is shared with AlertListAdapter and refilled
 * in place, so notifyDataSetChanged is all the adapter needs. Taps come back through the adapter's
 * AlertOnclikCallBack and open AlarmDetailActivity with the alarm's fence and badge. No presenter
 * is used.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter.AlertListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.AlarmDetailActivity;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 警示消息页（消息中心的第二个标签）：显示 DeviceHelper.getSellateqInfoalert() 中的 SOS、电量等
 * 警示，收到 ACTION_UPMSG_TWO 时重新读取；点 SOS 消息打开警报详情（AlarmDetailActivity）。
 */
public class AlertFragment extends BKMVPFragment implements AlertListAdapter.AlertOnclikCallBack {

    @BindView(R.id.rv_message)
    RecyclerView rvMessage;

    private Unbinder unbinder;
    /**
     * Handed to the adapter once in initView. It must be changed in place with clear and addAll,
     * never replaced, or the adapter keeps showing the old list.
     */
    private final List<SellateqInfo> mList = new ArrayList<>();
    private AlertListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alert, container, false);
        unbinder = ButterKnife.bind(this, view);
        registerEventBus();
        return view;
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // No presenter: the data is read directly from DeviceHelper.
        return null;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AlertListAdapter(R.layout.item_msg_all, mList, getActivity());
        adapter.setAlertOnclik(this);
        rvMessage.setAdapter(adapter);
        // The first fill has to come after the adapter is created, because reData calls
        // adapter.notifyDataSetChanged.
        reData();
    }

    @Override
    public void onMessageEvent(EventAction action) {
        super.onMessageEvent(action);
        if (action == Action.ACTION_UPMSG_TWO) {
            reData();
        }
    }

    private void reData() {
        mList.clear();
        // A null list from DeviceHelper leaves the screen empty instead of failing.
        if (DeviceHelper.instance().getSellateqInfoalert() != null) {
            mList.addAll(DeviceHelper.instance().getSellateqInfoalert());
        }
        adapter.notifyDataSetChanged();
    }

    /** An SOS alarm opens its 警报详情: where the badge is (and the fence the alarm concerns). */
    @Override
    public void OnClickAlert(SellateqInfo info) {
        Bundle bundle = new Bundle();
        // Always put; an alarm that concerns no fence carries 0.
        bundle.putLong("fenceId", info.getFenceId());
        // did is text, so it is passed only when it is non-empty and all digits. An empty or
        // non-numeric did just leaves out the "did" key, so Long.parseLong is never called on it.
        if (!TextUtils.isEmpty(info.getDid()) && TextUtils.isDigitsOnly(info.getDid())) {
            bundle.putLong("did", Long.parseLong(info.getDid()));
        }
        openActivity(AlarmDetailActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Butter Knife bindings are released together with the view, because the fragment
        // itself can outlive it.
        unbinder.unbind();
    }
}
