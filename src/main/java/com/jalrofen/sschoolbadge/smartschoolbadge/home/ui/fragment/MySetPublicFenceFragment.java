/*
 * Lists the public fences the presenter returns for the current student and handles
 * MySetPublicFencePresenter's result callbacks. mFences is shared with the adapter, and every
 * result handler refills it in place. The list loads on each onResume and again after a delete; a
 * join does not reload it. Item taps open the public-fence map with the host's position and tab
 * number. The join child copies the fence into the badge's own fences, and the checkbox child asks
 * whether to delete it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.MySetPublicFencePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.SetFencePublicListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.PublicFenceSetMapActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子围栏的“我设置的公共围栏”页（ElectronicFenceActivity 第三个标签）：当前孩子的校牌上传的
 * 公共围栏。点一项在地图上查看，“加入”把它加到自己的围栏，“删除”删除这个公共围栏。
 */
public class MySetPublicFenceFragment extends BKMVPFragment<MySetPublicFencePresenter> {

    /**
     * Filled by ButterKnife in onCreateView and released in onDestroyView.
     */
    @BindView(R.id.rev_view)
    RecyclerView revView;

    private Unbinder unbinder;
    /**
     * Passed to the adapter once and only cleared and refilled afterwards, so click positions
     * index it directly.
     */
    private final List<NewPublicFenceListInfo> mFences = new ArrayList<>();
    private SetFencePublicListAdapter mAdapter;

    @Override
    public MySetPublicFencePresenter initPresenter(Context context) {
        return new MySetPublicFencePresenter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mysetpublicfence, container, false);
        // revView must be bound here before initView configures it.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        revView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter works on mFences itself; the handlers change the list and then call
        // notifyDataSetChanged.
        mAdapter = new SetFencePublicListAdapter(getActivity(), R.layout.item_setpublicfence_list, mFences);
        revView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showFence(mFences.get(position));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NewPublicFenceListInfo fence = mFences.get(position);
                // Here user_item_join joins the fence and user_item_checkbox deletes it, after a
                // confirmation. A child with any other id is ignored.
                if (view.getId() == R.id.user_item_join) {
                    join(fence);
                } else if (view.getId() == R.id.user_item_checkbox) {
                    confirmDelete(fence);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This tab has no visibility hook, so this call and the reload after a delete are the only
        // loads.
        loadFences();
    }

    private void loadFences() {
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        // With no selected device or no presenter, nothing is requested and the old rows stay.
        if (device == null || getPresenter() == null) {
            return;
        }
        // Only the student filter: the public fences this badge set, wherever they are.
        getPresenter().SelectAllEnclosurePublicVot(SharedPreferencesManager.getString("phone"),
                device.getStudentId() + "", "", "", "", "", "", "");
    }

    private void showFence(NewPublicFenceListInfo fence) {
        // The cast requires the host to be ElectronicFenceActivity.
        ElectronicFenceActivity host = (ElectronicFenceActivity) getActivity();
        Intent intent = new Intent(host, PublicFenceSetMapActivity.class);
        intent.putExtra("newmCity", host.mCity);
        intent.putExtra("latitude", host.mLatitude);
        intent.putExtra("longitude", host.mLongitude);
        // Unlike the own-fence list, which passes a fixed 0, this passes the host's current
        // isFragment value.
        intent.putExtra("newfenceType", host.isFragment);
        intent.putExtra("newupInType", 1);
        intent.putExtra("newlatinfo", fence);
        startActivity(intent);
    }

    /** Adds the public fence to the badge's own fences for the whole day, as the public tab does. */
    private void join(NewPublicFenceListInfo fence) {
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        // With no device there is no did to join with, so the user is told to add a badge and
        // nothing is sent.
        if (device == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        // Example: an account of "12" becomes 12, while null, "" or "abc" all become 0, so a bad
        // value never stops the join.
        int account = 0;
        if (!TextUtils.isEmpty(fence.getEnclosurePublicAccount())) {
            try {
                account = Integer.parseInt(fence.getEnclosurePublicAccount());
            } catch (NumberFormatException e) {
                account = 0;
            }
        }
        // Ids, attribute and radius are sent as text by string concatenation; only account goes as
        // an int. The user id comes from UserHelper's logged-in user.
        getPresenter().InsertUserAddPublicEnclosure(UserHelper.instance().getUser().getId() + "", device.getDid(),
                fence.getEnclosurePublicCoordinate(), fence.getEnclosurePublicName(), "00:00:00", "23:59:59",
                fence.getEnclosurePublicLabe(), fence.getEnclosurePublicAttribute() + "",
                fence.getEnclosurePublicRadius() + "", account, fence.getEnclosurePublicId() + "");
    }

    private void confirmDelete(final NewPublicFenceListInfo fence) {
        // Nothing is deleted until the positive button; cancel just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setMessage("确定删除公共围栏“" + fence.getEnclosurePublicName() + "”吗？")
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the public fence id; the success handler reloads the list.
                        getPresenter().DelectUserPublicEnclosure(fence.getEnclosurePublicId() + "");
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public void showLoadingDialog() {
        showCustomLoading("请等待");
    }

    public void onSelectAllEnclosurePublicVotSuccess(List<NewPublicFenceListInfo> data) {
        dismissProgressDialog();
        // Null data leaves the list empty.
        mFences.clear();
        if (data != null) {
            mFences.addAll(data);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void onFenceFail(String msg) {
        dismissProgressDialog();
        toast(msg);
        // The list is emptied on failure, so stale rows do not stay on screen.
        mFences.clear();
        mAdapter.notifyDataSetChanged();
    }

    /** The server answers "围栏已在列表" when the badge has the fence already. */
    public void onInsertUserAddPublicEnclosureSuccess(String type) {
        dismissProgressDialog();
        // Example: the answer "围栏已在列表" is shown as it is, while any other answer, including null,
        // shows "已加入我的围栏".
        toast(TextUtils.equals(type, "围栏已在列表") ? type : "已加入我的围栏");
    }

    public void onInsertUserAddPublicEnclosureFail(String msg) {
        dismissProgressDialog();
        toast(msg);
    }

    public void onDelectEnclosureUserSuccess(String msg) {
        dismissProgressDialog();
        toast("删除成功");
        // The reload removes the deleted fence from the shown list.
        loadFences();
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
