/*
 * Shows a vertical list of SellateqInfo entries read from DeviceHelper and reloads it whenever an
 * ACTION_UPMSG_ONE event arrives on the EventBus. onCreateView inflates and binds the layout and
 * registers for events. initView installs an adapter over an empty list, so nothing shows until
 * the first reload event. onDestroyView unregisters from the EventBus and releases the view
 * bindings.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment;

import android.content.Context;
import android.os.Bundle;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter.MsgAllListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CheckWorkFragment extends BKMVPFragment {
    @BindView(R.id.rv_message)
    RecyclerView rvMessage;
    private View view;
    private Unbinder unbinder;
    /**
     * Backing list for the adapter; reData replaces this reference with the list DeviceHelper
     * returns instead of filling it in place.
     */
    private List<SellateqInfo> mList = new ArrayList<>();
    private MsgAllListAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_check_work, container, false);
        // rvMessage stays null until this bind runs; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the EventBus unregister in onDestroyView, so reload events reach the
        // fragment only while its view exists.
        registerEventBus();
        return view;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        rvMessage.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList = new ArrayList<SellateqInfo>();
        adapter = new MsgAllListAdapter(R.layout.item_msg_all, mList, getActivity());
        rvMessage.setAdapter(adapter);

    }

    @Override
    public void onMessageEvent(EventAction action) {
        super.onMessageEvent(action);
        // Only ACTION_UPMSG_ONE reloads the list; ACTION_SELECT_FG is matched here but triggers
        // nothing.
        if (action == Action.ACTION_UPMSG_ONE) {
            reData();
        } else if (action == Action.ACTION_SELECT_FG) {

        }
    }

    private void reData() {
        if (mList == null) {
            mList = new ArrayList<>();
        }
        // Clearing empties the list the current adapter still holds, before the reference is
        // swapped for DeviceHelper's list.
        mList.clear();
        mList = DeviceHelper.instance().getSellateqInfo();
        // Each reload builds and sets a fresh adapter, so the RecyclerView rebinds all rows from
        // the new list.
        adapter = new MsgAllListAdapter(R.layout.item_msg_all, mList, getActivity());
        rvMessage.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public PresenterImpl initPresenter(Context context) {
        // No presenter is used, because this screen reads its data directly from DeviceHelper.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
}
