/*
 * Shows DynamicInfo entries from DeviceHelper in a swipe-menu RecyclerView, and each row has a
 * delete button on its right side. The list loads in initView and reloads on ACTION_UPMSG_THREE or
 * ACTION_SELECT_FG events. Deleting a row removes it locally, stores its id under the
 * shared-preference key "DynDelID" and then sends ACTION_UPMSG_DELETE. The adapter's
 * OnClickDynamic callback stores a given id under the same key and sends ACTION_UPMSG_DYNAM.
 * Either way, receivers learn the id from shared preferences after the event, not from the event
 * itself.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.RecycleViewDivider;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter.DynamicfragAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.DynamicInfoPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.event.EventAction;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemStateChangedListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DynamicFragment extends BKMVPFragment<DynamicInfoPresenter> implements DynamicfragAdapter.DynamicCallBack {

    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView recyclerView;
    private View view;
    private Unbinder unbinder;

    private Context mContext;
    private List<DynamicInfo> dynamicInfos = new ArrayList<>();
    private DynamicfragAdapter dynamicInfoAdapter;
    /**
     * Position of the row whose swipe menu was last clicked. The delete handler sets it and uses
     * it to index both the adapter's data and dynamicInfos.
     */
    private int mAdapterPosition = 0;

    @Override
    public void onAttach(Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_dynamic, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public DynamicInfoPresenter initPresenter(Context context) {
        return new DynamicInfoPresenter(context);
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        // Registration comes before the first load, so reload events sent from then on are not
        // missed.
        registerEventBus();

        reData();

    }

    @Override
    public void onMessageEvent(EventAction action) {
        super.onMessageEvent(action);
        // A refresh of this list and a fragment selection both trigger the same full reload.
        if (action == Action.ACTION_UPMSG_THREE) {
            reData();
        } else if (action == Action.ACTION_SELECT_FG) {
            reData();
        }
    }

    public void reData() {
        if (dynamicInfos == null) {
            dynamicInfos = new ArrayList<>();
        }
        // Clearing empties the list the adapter may still hold, before the reference is replaced
        // by DeviceHelper's list.
        dynamicInfos.clear();
        dynamicInfos = DeviceHelper.instance().getDynamicInfos();
        // Listeners, layout manager and divider are set once per view, on its first load; later
        // loads only hand the new list to the existing adapter, so decorations do not stack up.
        if (recyclerView.getAdapter() == null) {
            // The adapter gets the presenter here. It is also given this fragment as its
            // DynamicCallBack, which routes its callbacks to OnClickDynamic.
            dynamicInfoAdapter = new DynamicfragAdapter(R.layout.item_dynamicinfo, dynamicInfos, getActivity(), getPresenter());
            recyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);//删除
            recyclerView.setSwipeMenuCreator(mSwipeMenuCreator);//删除
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), OrientationHelper.VERTICAL, false));
            // Divider thickness is 1dp converted to pixels by the screen density. For example,
            // density 2.0 gives (int) 2.0 = 2 px, and density 1.5 gives 1 px.
            recyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, (int) (1.0f * TDevice.getDensity(getActivity())), getActivity().getResources().getColor(R.color.textColor_level3)));
            recyclerView.setAdapter(dynamicInfoAdapter);
            dynamicInfoAdapter.setDynamic(this);
            recyclerView.setOnItemMoveListener(getItemMoveListener());
            recyclerView.setOnItemStateChangedListener(mOnItemStateChangedListener);
            recyclerView.setLongPressDragEnabled(false);    // Disable dragging after a long press.
            recyclerView.setItemViewSwipeEnabled(false);    // Disable swipe-to-delete.
        } else {
            dynamicInfoAdapter.setNewData(dynamicInfos);
        }

    }

    protected OnItemMoveListener getItemMoveListener() {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
                // Moves between rows of different view types are refused, and every other move
                // returns true.
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType())
                    return false;

                srcHolder.getAdapterPosition();
                recyclerView.getHeaderItemCount();

                targetHolder.getAdapterPosition();
                recyclerView.getHeaderItemCount();

                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
                srcHolder.getAdapterPosition();
                recyclerView.getHeaderItemCount();
                recyclerView.getHeaderItemCount();

            }
        };
    }

    /**
     * Tints a row with white_pressed while it is dragged and restores the select_white background
     * when it goes idle. The swipe state leaves the background unchanged.
     */
    private OnItemStateChangedListener mOnItemStateChangedListener = new
            OnItemStateChangedListener() {
                @Override
                public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                    if (actionState == OnItemStateChangedListener.ACTION_STATE_DRAG) {
                        viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white_pressed));
                    } else if (actionState == OnItemStateChangedListener.ACTION_STATE_SWIPE) {

                    } else if (actionState == OnItemStateChangedListener.ACTION_STATE_IDLE) {
                        ViewCompat.setBackground(viewHolder.itemView, ContextCompat.getDrawable(getActivity(), R.drawable.select_white));
                    }
                }
            };

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The delete button is dp_70 wide and matches the full height of the row.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);
            SwipeMenuItem rightDeleteItem = new SwipeMenuItem(getActivity())
                    .setBackground(R.drawable.shape_delete)
                    .setText(getResources().getString(R.string.delete))
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(rightDeleteItem);// 添加菜单到右侧。
        }
    };

    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {
            // The menu is closed first, before the row it belongs to may be removed.
            menuBridge.closeMenu();

            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单。
            mAdapterPosition = menuBridge.getAdapterPosition(); // RecyclerView的Item的position。
            int menuPosition = menuBridge.getPosition(); // 菜单在RecyclerView的Item中的Position。
            // The entry is read before any removal, so its id is still available for the
            // preference write below.
            DynamicInfo selectMyJob = dynamicInfoAdapter.getData().get(mAdapterPosition);

            // Only the first item of the right-side menu, the single delete button, deletes a row.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION && menuPosition == 0) {
                // Removal happens only in the local list. The id is written under "DynDelID"
                // before ACTION_UPMSG_DELETE is sent, so a receiver can read which entry was
                // deleted.
                dynamicInfos.remove(mAdapterPosition);
                dynamicInfoAdapter.notifyDataSetChanged();
                ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), "DynDelID", selectMyJob.getId() + "");
                send(Action.ACTION_UPMSG_DELETE);
            }
        }
    };

    @Override
    public void OnClickDynamic(String bluetoolid) {
        // Uses the same "DynDelID" key as the delete path but is followed by ACTION_UPMSG_DYNAM,
        // so receivers tell the two cases apart by the event, not by the key. The last write to
        // the key wins.
        ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), "DynDelID", bluetoolid);
        send(Action.ACTION_UPMSG_DYNAM);
    }

}
