/*
 * Lists the current badge's own fences through MyElectronicFencePresenter and reacts to the
 * presenter's result callbacks below. The list mFences is handed to the adapter once in initView,
 * and every result handler refills that same list in place before notifying the adapter. onResume
 * loads with a loading dialog. Becoming visible, a switch update and a delete each reload without
 * one. Each load needs a current device from DeviceHelper and the phone stored in
 * SharedPreferencesManager, and is skipped quietly without them.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.MyElectronicFencePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.MyElectonicFenceListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.FenceSetMapActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewFenceListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子围栏的“我的围栏”页（ElectronicFenceActivity 第一个标签）：当前孩子的围栏列表，点一项到
 * 地图上修改，点“删除”删除。列表到 5 个时通知宿主隐藏添加按钮。
 */
public class MyElectronicFenceFragment extends BKMVPFragment<MyElectronicFencePresenter> {

    /** Most fences a badge may have. */
    private static final int MAX_FENCES = 5;

    /**
     * Filled by ButterKnife.bind in onCreateView and released by unbinder.unbind() in
     * onDestroyView, so it is only usable while the view exists.
     */
    @BindView(R.id.rev_view)
    RecyclerView revView;

    private Unbinder unbinder;
    /**
     * Shared with the adapter, so the final field is cleared and refilled but never replaced. A
     * position from a click callback therefore indexes this list directly.
     */
    private final List<NewFenceListInfo> mFences = new ArrayList<>();
    private MyElectonicFenceListAdapter mAdapter;

    @Override
    public MyElectronicFencePresenter initPresenter(Context context) {
        return new MyElectronicFencePresenter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myelectronicfence, container, false);
        // Binding here fills revView from the freshly inflated layout; initView reads revView, so
        // it depends on this having run on the same view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        revView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is given mFences itself, not a copy made here, which is why the handlers
        // only call notifyDataSetChanged after changing the list.
        mAdapter = new MyElectonicFenceListAdapter(getActivity(), R.layout.item_myfence_list, mFences);
        revView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                editFence(mFences.get(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example for the switch below: a fence with state 1 sends "0", and any other
                // state, such as 0, sends "1"; apart from the id, only that last argument is set.
                NewFenceListInfo fence = mFences.get(position);
                // In this list the user_item_join child deletes, after a confirmation; a child
                // with any other id does nothing.
                if (view.getId() == R.id.user_item_join) {
                    confirmDelete(fence);
                } else if (view.getId() == R.id.user_item_checkbox) {
                    // The switch turns the fence off or on: the flipped state is sent.
                    getPresenter().UpdateEnclosureUser(fence.getEnclosureId() + "", null, null, null, null, null,
                            null, fence.getEnclosureState() == 1 ? "0" : "1");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also after a fence was added or changed on the screens this tab opens.
        loadFences(true);
    }

    /** Coming back to this tab shows fences joined on the other tabs. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view, initView may not have created mAdapter yet, and the success handler
        // would then call notifyDataSetChanged on null.
        if (isVisibleToUser && getView() != null) {
            loadFences(false);
        }
    }

    /**
     * showLoading is passed on to the presenter: true from onResume, false from the visibility
     * hook and from the reloads after an update or delete.
     */
    private void loadFences(boolean showLoading) {
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        // With no selected device or no presenter yet, nothing is requested and the list keeps
        // what it last showed.
        if (device == null || getPresenter() == null) {
            return;
        }
        getPresenter().SelectAllEnclosureUser(SharedPreferencesManager.getString("phone"),
                device.getStudentId() + "", 0, showLoading);
    }

    /** Opens the map of the fence to change it; the next screen saves it. */
    private void editFence(NewFenceListInfo fence) {
        // The cast requires the host to be ElectronicFenceActivity; its mCity, mLatitude and
        // mLongitude seed the map screen.
        ElectronicFenceActivity host = (ElectronicFenceActivity) getActivity();
        Intent intent = new Intent(host, FenceSetMapActivity.class);
        intent.putExtra("newmCity", host.mCity);
        intent.putExtra("latitude", host.mLatitude);
        intent.putExtra("longitude", host.mLongitude);
        intent.putExtra("newfenceType", 0);
        intent.putExtra("newupInType", 1);
        intent.putExtra("NEW_MODEFY_FENCE", 0);
        // putExtra only accepts the fence object because NewFenceListInfo is Serializable or
        // Parcelable.
        intent.putExtra("newlatinfo", fence);
        startActivity(intent);
    }

    private void confirmDelete(final NewFenceListInfo fence) {
        new AlertDialog.Builder(getActivity())
                .setMessage("确定删除围栏“" + fence.getEnclosureName() + "”吗？")
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sent only from the positive button; onDelectEnclosureUserSuccess then
                        // reloads the list.
                        getPresenter().DelectEnclosureUser(fence.getEnclosureId() + "");
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Every result handler below starts with dismissProgressDialog, which closes this again.
     */
    public void showLoadingDialog() {
        showCustomLoading("请等待");
    }

    public void onSelectAllEnclosureUserSuccess(List<NewFenceListInfo> data) {
        dismissProgressDialog();
        // Null data leaves the list empty rather than failing.
        mFences.clear();
        if (data != null) {
            mFences.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
        ElectronicFenceActivity host = (ElectronicFenceActivity) getActivity();
        // Example: five or more fences with host.isFragment 0 send ACTION_MAX5_NUM, and three
        // fences call host.show(0). With no host, or isFragment not 0, neither happens.
        if (mFences.size() >= MAX_FENCES && host != null && host.isFragment == 0) {
            send(Action.ACTION_MAX5_NUM);
        } else if (host != null && host.isFragment == 0) {
            // Below the limit again (e.g. after a delete): the add button comes back.
            host.show(0);
        }
    }

    public void onFenceFail(String msg) {
        dismissProgressDialog();
        toast(msg);
        // The list is emptied on failure, so rows from an earlier load are not left on screen.
        mFences.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void onUpdateEnclosureUserSuccess(String msg) {
        dismissProgressDialog();
        // Reloading lets the switch show the state the server now holds.
        loadFences(false);
    }

    public void onUpdateEnclosureUserFail(String msg) {
        dismissProgressDialog();
        toast(msg);
    }

    public void onDelectEnclosureUserSuccess(String msg) {
        dismissProgressDialog();
        toast("删除成功");
        // The reload passes through onSelectAllEnclosureUserSuccess, which checks the five-fence
        // limit again.
        loadFences(false);
    }

    public void onDelectEnclosureUserFail(String msg) {
        dismissProgressDialog();
        toast(msg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView.
        unbinder.unbind();
    }
}
