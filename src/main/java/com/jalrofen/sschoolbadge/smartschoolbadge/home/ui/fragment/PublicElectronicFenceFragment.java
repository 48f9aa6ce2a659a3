/*
 * Shows the public geofences near the host screen's location as a list, with a search distance and
 * an optional tag tab as filters, and lets the user add a fence to the current device or open it
 * on a map. Every fetch goes through SelectAllEnclosurePublicVot, which reads the coordinates from
 * the host ElectronicFenceActivity, the distance from shared preferences under "FenceDistance"
 * (default 1000) and the tag index from the tabel field. The presenter reports back through the
 * onSelect…, onInsert… and onFenceFail callbacks, and these refresh the adapter. The hosting
 * activity must be an ElectronicFenceActivity, because most handlers cast getActivity() to it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.PublicElectronicFencePresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.ElectronicFenceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.FenceTitleSelectAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.PublicFenceListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.bean.SelectFenceTitleInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.PublicFenceSelectMapActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.PublicFenceSetMapActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublicElectronicFenceFragment extends BKMVPFragment<PublicElectronicFencePresenter> {


    @Override
    public PublicElectronicFencePresenter initPresenter(Context context) {
        return new PublicElectronicFencePresenter(context);
    }

    Unbinder unbinder;
    Bundle savedInstanceState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registers for events and binds the ButterKnife views before returning, so the @BindView
        // fields are usable once initView runs; the unbinder keeps that binding.
        View view = inflater.inflate(R.layout.fragment_publicelectronicfence, container, false);
        registerEventBus();
        unbinder = ButterKnife.bind(this, view);
        // The saved state is kept in a field so later lifecycle code can read it; nothing in this
        // class reads it back.
        this.savedInstanceState = savedInstanceState;
        return view;
    }


    @BindView(R.id.rev_view)
    RecyclerView grvUser;
    /**
     * Description: 公共围栏列表适配器
     **/
    private PublicFenceListAdapter myPublicFenceListAdapter;
    /**
     * Description: 公共围栏列表数据
     **/
    private List<NewPublicFenceListInfo> myPublicFenceListInfo = new ArrayList<>();

    /**
     * Sets up a vertical list whose adapter is built over myPublicFenceListInfo, and shows the
     * stored search distance in the label, for example "搜索附近：1000 m" when nothing has been saved
     * yet.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        grvUser.setLayoutManager(layoutManager);
        myPublicFenceListAdapter = new PublicFenceListAdapter(getActivity(), R.layout.item_publicfence_list, myPublicFenceListInfo);
        grvUser.setAdapter(myPublicFenceListAdapter);
        shangTv.setText("搜索附近：" + ToolsSharedPrefer.getIntSharedPreferences(getActivity(), "FenceDistance", 1000) + " m");
        myPublicFenceListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the join button inside a row is handled; other child clicks fall through
                // the switch and do nothing.
                switch (view.getId()) {
                    case R.id.user_item_join:
                        // The numeric id, radius and attribute are turned into strings with + ""
                        // because InsertUserAddPublicEnclosure takes strings; the position indexes
                        // myPublicFenceListInfo, which onSelectAllEnclosurePublicVotSuccess keeps
                        // as the same list the adapter shows.
                        InsertUserAddPublicEnclosure(myPublicFenceListInfo.get(position).getEnclosurePublicName(), myPublicFenceListInfo.get(position).getEnclosurePublicLabe(), myPublicFenceListInfo.get(position).getEnclosurePublicCoordinate()
                                , myPublicFenceListInfo.get(position).getEnclosurePublicId() + "", myPublicFenceListInfo.get(position).getEnclosurePublicRadius() + ""
                                , myPublicFenceListInfo.get(position).getEnclosurePublicAccount(), myPublicFenceListInfo.get(position).getEnclosurePublicAttribute() + "");
                        break;
                }
            }
        });

        myPublicFenceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the fence-setting map with the host's city, coordinates and
                // fence type, a fixed newupInType of 1, and the tapped fence passed as a
                // Serializable under "newlatinfo".
                Intent intent = new Intent(getActivity(), PublicFenceSetMapActivity.class);
                intent.putExtra("newmCity", ((ElectronicFenceActivity) getActivity()).mCity);
                intent.putExtra("latitude", ((ElectronicFenceActivity) getActivity()).mLatitude);
                intent.putExtra("longitude", ((ElectronicFenceActivity) getActivity()).mLongitude);
                intent.putExtra("newfenceType", ((ElectronicFenceActivity) getActivity()).isFragment);
                intent.putExtra("newupInType", 1);
                Bundle mbundle = new Bundle();
                mbundle.putSerializable("newlatinfo", (Serializable) myPublicFenceListInfo.get(position));
                intent.putExtras(mbundle);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.lin_li_tabel, R.id.lin_li_tabel1, R.id.lin_li_tabel2 , R.id.lin_li_tabel3, R.id.lin_li_tabel4, R.id.lin_li_tabel5, R.id.lin_li_tabel6,
            R.id.tabel_tv, R.id.tabel_tv1, R.id.tabel_tv2, R.id.tabel_tv3, R.id.tabel_tv4, R.id.tabel_tv5, R.id.tabel_tv6,
            R.id.tabel_tv_bg, R.id.tabel_tv_bg1, R.id.tabel_tv_bg2, R.id.tabel_tv_bg3, R.id.tabel_tv_bg4, R.id.tabel_tv_bg5, R.id.tabel_tv_bg6, R.id.shang_tv,R.id.loca_fence
    })
    public void onClick(View v) {
        // Each tab has three clickable views (container, text, underline) that all map to one
        // index: the first tab is -1 (no tag filter) and the others are 0 to 5.
        switch (v.getId()) {
            case R.id.shang_tv:
                popupWindowProj(v);
                break;
            case R.id.lin_li_tabel:
            case R.id.tabel_tv:
            case R.id.tabel_tv_bg:
                // The field must be set before setTabel, because setTabel starts the request first
                // and SelectAllEnclosurePublicVot reads the tag from this field, not from the
                // argument.
                tabel = -1;
                setTabel(-1);
                break;
            case R.id.lin_li_tabel1:
            case R.id.tabel_tv1:
            case R.id.tabel_tv_bg1:
                tabel = 0;
                setTabel(0);
                break;
            case R.id.lin_li_tabel2:
            case R.id.tabel_tv2:
            case R.id.tabel_tv_bg2:
                tabel = 1;
                setTabel(1);
                break;
            case R.id.lin_li_tabel3:
            case R.id.tabel_tv3:
            case R.id.tabel_tv_bg3:
                tabel = 2;
                setTabel(2);
                break;
            case R.id.lin_li_tabel4:
            case R.id.tabel_tv4:
            case R.id.tabel_tv_bg4:
                tabel = 3;
                setTabel(3);
                break;
            case R.id.lin_li_tabel5:
            case R.id.tabel_tv5:
            case R.id.tabel_tv_bg5:
                tabel = 4;
                setTabel(4);
                break;
            case R.id.lin_li_tabel6:
            case R.id.tabel_tv6:
            case R.id.tabel_tv_bg6:
                tabel = 5;
                setTabel(5);
                break;
            case R.id.loca_fence:
                // Opens the map picker with the host's city and coordinates and waits for its
                // result under request code 100.
                Intent intent = new Intent(getActivity(), PublicFenceSelectMapActivity.class);
                intent.putExtra("newmCity",((ElectronicFenceActivity) getActivity()).mCity);
                intent.putExtra("latitude", ((ElectronicFenceActivity) getActivity()).mLatitude);
                intent.putExtra("longitude", ((ElectronicFenceActivity) getActivity()).mLongitude);
                startActivityForResult(intent, 100);
                break;
        }

    }

    @BindView(R.id.tabel_tv)
    TextView tabelTv;
    @BindView(R.id.tabel_tv_bg)
    TextView tabelTvBg;
    @BindView(R.id.tabel_tv1)
    TextView tabelTv1;
    @BindView(R.id.tabel_tv_bg1)
    TextView tabelTvBg1;
    @BindView(R.id.tabel_tv2)
    TextView tabelTv2;
    @BindView(R.id.tabel_tv_bg2)
    TextView tabelTvBg2;
    @BindView(R.id.tabel_tv3)
    TextView tabelTv3;
    @BindView(R.id.tabel_tv_bg3)
    TextView tabelTvBg3;
    @BindView(R.id.tabel_tv4)
    TextView tabelTv4;
    @BindView(R.id.tabel_tv_bg4)
    TextView tabelTvBg4;
    @BindView(R.id.tabel_tv5)
    TextView tabelTv5;
    @BindView(R.id.tabel_tv_bg5)
    TextView tabelTvBg5;
    @BindView(R.id.tabel_tv6)
    TextView tabelTv6;
    @BindView(R.id.tabel_tv_bg6)
    TextView tabelTvBg6;

    /**
     * Selected tag tab: -1 means all tags, and 0 to 5 index RelationConstans.RELATION_NAME_TABEL.
     */
    private int tabel = -1;

    /**
     * Reloads the list first, then resets all seven tabs to black text on a white underline and
     * paints only the tab matching powerType in colorPrimary; a value outside -1..5 leaves every
     * tab unhighlighted.
     */
    public void setTabel(int powerType) {
        //请求接口
        SelectAllEnclosurePublicVot();
        tabelTv.setTextColor(getResources().getColor(R.color.black));
        tabelTvBg.setBackgroundColor(getResources().getColor(R.color.white));
        tabelTv1.setTextColor(getResources().getColor(R.color.black));
        tabelTvBg1.setBackgroundColor(getResources().getColor(R.color.white));
        tabelTv2.setTextColor(getResources().getColor(R.color.black));
        tabelTvBg2.setBackgroundColor(getResources().getColor(R.color.white));
        tabelTv3.setTextColor(getResources().getColor(R.color.black));
        tabelTvBg3.setBackgroundColor(getResources().getColor(R.color.white));
        tabelTv4.setTextColor(getResources().getColor(R.color.black));
        tabelTvBg4.setBackgroundColor(getResources().getColor(R.color.white));
        tabelTv5.setTextColor(getResources().getColor(R.color.black));
        tabelTvBg5.setBackgroundColor(getResources().getColor(R.color.white));
        tabelTv6.setTextColor(getResources().getColor(R.color.black));
        tabelTvBg6.setBackgroundColor(getResources().getColor(R.color.white));
        switch (powerType) {
            case -1:
                tabelTv.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabelTvBg.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 0:
                tabelTv1.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabelTvBg1.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 1:
                tabelTv2.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabelTvBg2.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 2:
                tabelTv3.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabelTvBg3.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 3:
                tabelTv4.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabelTvBg4.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 4:
                tabelTv5.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabelTvBg5.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
            case 5:
                tabelTv6.setTextColor(getResources().getColor(R.color.colorPrimary));
                tabelTvBg6.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                break;
        }
    }


    @BindView(R.id.shang_tv)
    TextView shangTv;
    /**
     * The popup, its inflated view, list and adapter are created lazily and kept across openings;
     * the popup alone is reset to null after a choice, so the next opening builds a new
     * PopupWindow around the same view.
     */
    private PopupWindow popClass;
    private View UserView;
    private RecyclerView mylvRes;
    private FenceTitleSelectAdapter mPopupWindowFirAdapter;
    private List<SelectFenceTitleInfo> se = new ArrayList<>();
    /**
     * Index of the distance chosen last in the popup.
     */
    int postion;

    /**
     * Builds five distance options from 1000 to 5000 and marks the one whose thousands match the
     * stored distance; integer division means a stored 3000 marks 3000, and a stored 1500 also
     * marks 1000.
     */
    protected void popupWindowProj(View v) {
        // The list is emptied and refilled in place rather than replaced, so the adapter, built
        // once over this list instance, sees the new options.
        se.clear();
        for (int i = 1; i < 6; i++) {
            int type = 0;
            if (ToolsSharedPrefer.getIntSharedPreferences(getActivity(), "FenceDistance", 1000) / 1000 == i) {
                type = 1;
            }
            se.add(new SelectFenceTitleInfo(i * 1000 + "", type));
        }
        if (UserView == null) {
            UserView = getLayoutInflater().inflate(R.layout.popup_fencetitle_select, null);
        }
        if (popClass == null) {
            popClass = new PopupWindow(UserView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Outside touches and focus let the popup close when the user taps elsewhere; the
        // background drawable is set as well.
        popClass.setOutsideTouchable(true);
        // 设置PopupWindow弹出窗体的背景
        popClass.setBackgroundDrawable(new BitmapDrawable());
        popClass.setFocusable(true);
        // The dropdown appears 30 pixels below the distance label.
        popClass.showAsDropDown(v, 0, 30);

        if (mylvRes == null) {
            mylvRes = (RecyclerView) UserView.findViewById(R.id.lv_content);
        }
        mylvRes.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (mPopupWindowFirAdapter == null) {
            mPopupWindowFirAdapter = new FenceTitleSelectAdapter(R.layout.item_select_fencetitle, se, getActivity());
        }
        mylvRes.setAdapter(mPopupWindowFirAdapter);
        mPopupWindowFirAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one option, the tapped one, ends up marked with 1; all others get 0.
                for (int i = 0; i < se.size(); i++) {
                    if (i == position) {
                        se.get(i).setThermom(1);
                    } else {
                        se.get(i).setThermom(0);
                    }
                }
                postion = position;
                mPopupWindowFirAdapter.setNewData(se);


                // Dismissing and nulling the popup triggers the dismiss listener and forces a new
                // PopupWindow on the next opening.
                if (popClass != null && popClass.isShowing()) {
                    popClass.dismiss();
                    popClass = null;
                }
                shangTv.setText("搜索附近：" + se.get(position).getAddress() + "m");
                // The option text is a whole number such as "3000", so parseInt stores 3000 as the
                // new search distance, and the reload below uses it right away.
                ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), "FenceDistance", Integer.parseInt(se.get(position).getAddress()));
                //请求接口
                SelectAllEnclosurePublicVot();
            }
        });
        popClass.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The window alpha is put back to fully opaque both here and on dismiss, so opening the
        // popup does not leave the screen dimmed.
        backgroundAlpha(1f);
    }

    /**
     * 设置窗口透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the host activity's whole window, not just this fragment; 1f is
        // fully opaque.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads when the page becomes visible, but only while the host's isFragment equals 1;
        // the null check covers calls made before the fragment is attached.
        if ((ElectronicFenceActivity) getActivity() != null && ((ElectronicFenceActivity) getActivity()).isFragment == 1) {
            //请求接口
            SelectAllEnclosurePublicVot();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Same reload as setUserVisibleHint, run on every start while isFragment is 1; unlike
        // there, this cast has no null check.
        if (((ElectronicFenceActivity) getActivity()).isFragment == 1) {
            //请求接口
            SelectAllEnclosurePublicVot();
        }
    }


    /**
     * Lets other code refresh the distance label and the list after the stored distance changes
     * elsewhere.
     */
    public void SetSous() {
        shangTv.setText("搜索附近：" + ToolsSharedPrefer.getIntSharedPreferences(getActivity(), "FenceDistance", 1000) + " m");
        SelectAllEnclosurePublicVot();
    }


    /**
     * Does nothing while no presenter exists. The host's latitude and longitude and the stored
     * distance are sent as strings, and the tag argument is empty for the all tab or the
     * RELATION_NAME_TABEL entry at tabel for the others.
     */
    public void SelectAllEnclosurePublicVot() {
        if (getPresenter() == null) {
            return;
        }
        if (tabel == -1) {
            // If no distance has been stored, this request falls back to 1000, the same as the
            // text in shangTv.
            getPresenter().SelectAllEnclosurePublicVot(((ElectronicFenceActivity) getActivity()).mLatitude + "", ((ElectronicFenceActivity) getActivity()).mLongitude + ""
                    , ToolsSharedPrefer.getIntSharedPreferences(getActivity(), "FenceDistance", 1000) + "", "", "", "", "");
        } else {
            // Only the fifth argument differs from the branch above: it carries the tag name for
            // tab indexes 0 to 5.
            getPresenter().SelectAllEnclosurePublicVot(((ElectronicFenceActivity) getActivity()).mLatitude + "", ((ElectronicFenceActivity) getActivity()).mLongitude + ""
                    , ToolsSharedPrefer.getIntSharedPreferences(getActivity(), "FenceDistance", 1000) + "", "",
                    RelationConstans.RELATION_NAME_TABEL[tabel], "", "");
        }

    }

    /**
     * Adds the fence to the host's current device for the logged-in user, with a fixed active
     * window from 00:00:00 to 23:59:59. The account string must parse as an int, or
     * Integer.parseInt throws NumberFormatException before the presenter is called.
     */
    public void InsertUserAddPublicEnclosure(String enclosurePublicName, String enclosurePublicLabe, String enclosurePublicCoordinate, String enclosurePublicId,
                                             String enclosurePublicRadius, String enclosurePublicAccount, String enclosurePublicAttribute) {

        getPresenter().InsertUserAddPublicEnclosure(UserHelper.instance().getUser().getId() + "", ((ElectronicFenceActivity)getActivity()).mdlGetDevice.getDid(), enclosurePublicCoordinate, enclosurePublicName, "00:00:00", "23:59:59",
                enclosurePublicLabe, enclosurePublicAttribute, enclosurePublicRadius, Integer.parseInt(enclosurePublicAccount), enclosurePublicId);
    }

    /********************************************
     * View 的使用方法
     *********************************************
     */

    public void showLoadingDialog() {
        // Shows the base fragment's custom loading indicator with a please-wait text.
        showCustomLoading("请等待");
    }


    /********************************************
     * 网络请求结果
     ********************************************
     */

    public void onSelectAllEnclosurePublicVotSuccess(List<NewPublicFenceListInfo> renewPublicFenceListInfo) {
        // The old list is cleared and the field then points at the returned list, which is also
        // what the adapter receives, so row positions in the click handlers line up with what is
        // shown.
        dismissProgressDialog();
        myPublicFenceListInfo.clear();
        myPublicFenceListInfo = renewPublicFenceListInfo;
        myPublicFenceListAdapter.setNewData(renewPublicFenceListInfo);
    }

    public void onFenceFail(String msg) {
        // On failure the list is emptied and handed back to the adapter, so fences from an earlier
        // search are not left on screen next to the error toast.
        dismissProgressDialog();
        toast(msg);
        myPublicFenceListInfo.clear();
        myPublicFenceListAdapter.setNewData(myPublicFenceListInfo);
    }

    public void onInsertUserAddPublicEnclosureSuccess(String type) {
        dismissProgressDialog();
        // The presenter passes a status string; the "already in list" text only triggers a toast,
        // and any other value counts as a real insertion and reloads the list.
        if (type.equals("围栏已在列表")) {
            toast(type);
        } else {
            SelectAllEnclosurePublicVot();
        }
    }

    public void onInsertUserAddPublicEnclosureFail(String msg) {
        // Only closes the progress dialog and shows the message; the list is left as it was.
        dismissProgressDialog();
        toast(msg);
    }


}
