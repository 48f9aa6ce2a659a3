/*
 * Shows a bottom dialog with one tab and pager page per selection level, plus a leading page for
 * already chosen items when the type is "multi". Each SelectorFragment page posts its pick to the
 * handler, which records the pick and asks the ICallback for the next level. setNextSelectlist
 * accepts that next list, renames the tabs and moves the pager forward. The static mSelectName and
 * mSelectId grids are shared by every instance: the finish button hands them to the callback and
 * the clear button blanks them. setmType, setLevel and setSelectCount must come before
 * setInitSelecList and before the view is created, since both build the pages from those values.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SelectInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.fragment.SelectedFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.fragment.SelectorFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;

import java.util.ArrayList;
import java.util.List;

public class SelectorDialog extends DialogFragment {
    private TextView tvTitle;
    private ImageView ivDialogCancel;
    private RelativeLayout rlDialogTitle;
    private TextView tvClear, tvNotice, tvFinish;
    private ViewPager viewPager;
    private TabLayout tlTitle;
    /**
     * Page fragments in pager order; in "multi" mode index 0 is the SelectedFragment and level i
     * sits at index i + 1, otherwise level i is at index i. Built once, either by setInitSelecList
     * or by init.
     */
    private List<Fragment> fragments;
    /**
     * First level's list, passed only to level 0's fragment as its "selectInfoList" argument by
     * getFragments.
     */
    private ArrayList<SelectInfo> initSelectList;
    private ICallback iCallback;
    private String title;
    private final String[] TAB_TITLES = {"\u8bf7\u9009\u62e90", "\u8bf7\u9009\u62e91", "\u8bf7\u9009\u62e92",
            "\u8bf7\u9009\u62e93", "\u8bf7\u9009\u62e94", "\u8bf7\u9009\u62e95", "\u8bf7\u9009\u62e96"};
    private String mType = "single";  //默认单选  multi ： 多选
    private int mSelectCount = 0;    //输出几选的数据
    private int mLevel = 0;              //制作几级数据

    /**
     * Lists handed to the dialog, appended in arrival order: the initial list and every list
     * accepted by setNextSelectlist.
     */
    List<List<SelectInfo>> selectInfoLists;
    /**
     * Static, so contents outlive one dialog and are shared by all of them; getFragments
     * reallocates only when the shape no longer fits, with mSelectCount rows and one column per
     * page.
     */
    public static String[][] mSelectName;
    /**
     * Kept the same shape as mSelectName and blanked with it by the clear button.
     */
    public static String[][] mSelectId;

    /**
     * 通过点击事件更新显示
     */
    int position = 0;
    /**
     * Together with position above, these hold the last pick the handler received;
     * setNextSelectlist reads position and selectedName to decide which tab to label.
     */
    int selectedPosition = 0;
    String selectedName = "";
    String selectedId = "";
    /**
     * handler  计算得出选择的结果   同步更新数据
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages come from the SelectorFragment pages given this handler in getFragments; a
            // Handler built without a Looper runs them on the thread that created the dialog.
            switch (msg.what) {
                /**
                 * 加载新的数据
                 */
                case 0:
                    SelectInfo selectInfo = (SelectInfo) msg.obj;
                    // arg1 is the level of the page that picked and arg2 the picked row; a null
                    // obj leaves name and id as empty strings rather than keeping the previous
                    // pick.
                    position = msg.arg1;
                    selectedPosition = msg.arg2;
                    selectedName = "";
                    selectedId = "";
                    if (selectInfo != null) {
                        selectedName = selectInfo.getName();
                        selectedId = selectInfo.getId();
                    }
                    // The returned list is not used here; the next level only appears once
                    // setNextSelectlist is called.
                    iCallback.getNextSelectList(position, selectedName, selectedId);
                    // The last level has no next list, so the tab is handled here; e.g. with
                    // mLevel 3 a pick at position 2 goes straight to setTabName(2, name, false),
                    // which in single mode shows the name on tab 2.
                    if (position == mLevel - 1) {  //如果是最后一级
                        setTabName(position, selectedName, false);
                    }
                    break;
                /**
                 * 删除选中项  多选   同步更新数据
                 */
                case 1:
                    SelectInfo selectInfo2 = (SelectInfo) msg.obj;
                    int pos = msg.arg1;
                    String names = "";
                    String ids = "";
                    if (selectInfo2 != null) {
                        names = selectInfo2.getName();
                        ids = selectInfo2.getId();
                    }
                    // Removal only touches page 0 in "multi" mode, where that page is a
                    // SelectedFragment; otherwise the message changes nothing but local values.
                    if (TextUtils.equals(mType, "multi")) {
                        ((SelectedFragment) fragments.get(0)).removeData(names, ids);
                    }
                    break;
            }
        }
    };
    /**
     * Title bar height before scaling; -1 leaves the layout's own height.
     */
    private int titleHeight = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style must be set here, before the dialog is created; onResume later sizes
        // the window.
        setStyle(STYLE_NORMAL, R.style.FullHeightDialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View dialog = inflater.inflate(R.layout.layout_selector_dialog, container);
        initData();
        init(dialog, inflater);
        return dialog;
    }

    private void init(View dialog, LayoutInflater inflater) {
        ivDialogCancel = (ImageView) dialog.findViewById(R.id.iv_dialog_cancel);
        tvClear = (TextView) dialog.findViewById(R.id.tv_clear);
        tvNotice = (TextView) dialog.findViewById(R.id.tv_notice);
        tvFinish = (TextView) dialog.findViewById(R.id.tv_finish);
        tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        rlDialogTitle = (RelativeLayout) dialog.findViewById(R.id.rl_dialog_title);
        if (titleHeight != -1) {
            ViewGroup.LayoutParams layoutParams = rlDialogTitle.getLayoutParams();
            // The stored height is multiplied by TDevice.getDensity, e.g. 48 with a factor of 3.0
            // gives 144 pixels.
            layoutParams.height = (int) (titleHeight * TDevice.getDensity((AppCompatActivity) getActivity()));
            rlDialogTitle.setLayoutParams(layoutParams);
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Multi mode swaps the close icon for the clear, notice and finish controls.
        if (TextUtils.equals(mType, "multi")) {  //如果是多选
            tvClear.setVisibility(View.VISIBLE);
            tvNotice.setVisibility(View.VISIBLE);
            tvFinish.setVisibility(View.VISIBLE);
            ivDialogCancel.setVisibility(View.GONE);
        }
        viewPager = (ViewPager) dialog.findViewById(R.id.viewpager);
        tlTitle = (TabLayout) dialog.findViewById(R.id.tl_title);
        setListener();
        // setInitSelecList may already have built the pages; reusing them keeps the data it gave
        // the first level.
        if (fragments == null) {
            fragments = getFragments();
        }
        SelectorViewpagerAdapter adapter = new SelectorViewpagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per page, so setTabs below can fetch each tab by
        // index and give it a custom view.
        tlTitle.setupWithViewPager(viewPager);
        setTabs(tlTitle, inflater);
        // Opens on the chosen-items page when SelectedFragment's static list already holds
        // entries, otherwise on the first level.
        if (TextUtils.equals(mType, "multi")) {  //如果是多选
            if (SelectedFragment.mSelectInfos != null && SelectedFragment.mSelectInfos.size() > 0) {
                viewPager.setCurrentItem(0, true);
            } else {
                viewPager.setCurrentItem(1, true);
            }
        }
    }


    private void setListener() {
        ivDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Only in multi mode, where page 0 is a SelectedFragment, are the chosen list,
        // SelectorFragment's static data, every grid cell and each level page reset; in every mode
        // the callback is told and the dialog closes.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 清除已选择的数据
                 */
                if (fragments.get(0) instanceof SelectedFragment) {
                    ((SelectedFragment) fragments.get(0)).clearData();
                    SelectorFragment.clearData();
                    // Cells become empty strings, not null.
                    for (int i = 0; i < mSelectName.length; i++) {
                        for (int j = 0; j < mSelectName[i].length; j++) {
                            mSelectName[i][j] = "";
                        }
                        for (int j = 0; j < mSelectId[i].length; j++) {
                            mSelectId[i][j] = "";
                        }
                    }
                    for (int i = 1; i < fragments.size(); i++) {
                        if (fragments.get(i) instanceof SelectorFragment) {
                            ((SelectorFragment) fragments.get(i)).clearDataRefreshView();
                        }
                    }
                }
                iCallback.clearData();
                dismiss();
            }
        });

        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 输出当前选中的 Name groupName[level][select]
                 */
                dismiss();

                // The static grids themselves are passed, so later changes to them are visible to
                // anything the callback keeps.
                iCallback.finish(mSelectName, mSelectId);

                if (TextUtils.equals(mType, "multi")) {//如果是多选
                    if (fragments.get(0) instanceof SelectedFragment) {
                        ArrayList<SelectInfo> selectInfos = ((SelectedFragment) fragments.get(0)).getSelectInfos();
                        // One slot per chosen item; a slot stays null when its item is null or its
                        // name or id is empty, e.g. two items where the second has an empty id
                        // give ids {id0, null}.
                        String[] names = new String[selectInfos.size()];
                        String[] ids = new String[selectInfos.size()];
                        for (int i = 0; i < selectInfos.size(); i++) {
                            SelectInfo selectInfo = selectInfos.get(i);
                            if (selectInfo != null) {
                                if (!TextUtils.isEmpty(selectInfo.getName())) {
                                    names[i] = selectInfo.getName();
                                }
                                if (!TextUtils.isEmpty(selectInfo.getId())) {

                                    ids[i] = selectInfo.getId();
                                }
                            }
                        }
                        // In multi mode the callback therefore gets both finish overloads, the
                        // grid form first.
                        iCallback.finish(names, ids);
                    }
                }
            }
        });
    }


    private void setTabs(final TabLayout tabs, LayoutInflater inflater, int[] TAB_TITLES) {
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            View view = View.inflate((AppCompatActivity) getActivity(), R.layout.tab_workbench_item, null);
            TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab);
            tv_tab.setText(SSApplication.getInstance().getResources().getString(TAB_TITLES[i]));
            tab.setCustomView(view);
        }
    }

    /**
     * Labels tab position with tabName in single mode, optionally shows the next tab as a fresh
     * prompt, and hides and resets each visible tab past position + 1 so deeper choices from an
     * earlier path disappear. Only indices below mLevel are visited, and a missing tab ends the
     * whole loop early.
     */
    private void setTabName(int position, String tabName, boolean needNextLevel) {
        for (int i = 0; i < mLevel; i++) {
            if (i == position) {
                TabLayout.Tab tab = tlTitle.getTabAt(position);
                if (tab == null) {
                    return;
                }
                TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                if (!TextUtils.equals(mType, "multi") && !TextUtils.isEmpty(tabName))  //如果不是多选
                {
                    tv_tab.setText(tabName);
                    tv_tab.setVisibility(View.VISIBLE);
                }
                // needNextLevel sets the name in either mode and prompts on the following tab;
                // e.g. position 0 labels tab 0 and shows the prompt on tab 1.
                if (needNextLevel) {
                    if (!TextUtils.isEmpty(tabName)) {
                        tv_tab.setText(tabName);
                    }
                    TextView tv_tab_next = (TextView) tlTitle.getTabAt(position + 1).getCustomView().findViewById(R.id.tv_tab);
                    tv_tab_next.setText(SSApplication.getInstance().getResources().getString(R.string.please_select));
                    tv_tab_next.setVisibility(View.VISIBLE);
                } else {
                    // With needNextLevel false, an empty name still reveals the prompt on the next
                    // tab when one exists.
                    if (TextUtils.isEmpty(tabName) && tlTitle.getTabAt(position + 1) != null) {
                        if (!TextUtils.isEmpty(tabName)) {
                            tv_tab.setText(tabName);
                        }
                        TextView tv_tab_next = (TextView) tlTitle.getTabAt(position + 1).getCustomView().findViewById(R.id.tv_tab);
                        tv_tab_next.setText(SSApplication.getInstance().getResources().getString(R.string.please_select));
                        tv_tab_next.setVisibility(View.VISIBLE);
                    }
                    if (TextUtils.equals(mType, "multi")) {  //如果是多选

                    }
                }
            } else {
                // Tab position + 1 is left alone, since it may just have been set to the prompt
                // above.
                if (i > position + 1) {
                    TabLayout.Tab tab = tlTitle.getTabAt(i);
                    if (tab == null) {
                        return;
                    }
                    TextView tv_tab = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                    if (tv_tab.getVisibility() == View.VISIBLE) {
                        tv_tab.setVisibility(View.INVISIBLE);
                        tv_tab.setText(SSApplication.getInstance().getResources().getString(R.string.please_select));
                    }
                }
            }
        }
    }

    /**
     * Gives each tab a custom view: in single mode every tab reads please_select but only tab 0 is
     * visible; in multi mode tab 0 reads selected, tab 1 the prompt, and later tabs stay hidden
     * until setTabName reveals them. INVISIBLE keeps hidden tabs' space in the strip.
     */
    private void setTabs(final TabLayout tabs, LayoutInflater inflater) {
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = tlTitle.getTabAt(i);
            View view = View.inflate((AppCompatActivity) getActivity(), R.layout.tab_workbench_item, null);
            TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab);
            if (!TextUtils.equals(mType, "multi")) {  //如果不多选
                tv_tab.setText(SSApplication.getInstance().getResources().getString(R.string.please_select));
                if (i != 0) {
                    tv_tab.setVisibility(View.INVISIBLE);
                }
            } else {
                if (i == 0 || i == 1) {
                    if (i == 0) {
                        tv_tab.setText(SSApplication.getInstance().getResources().getString(R.string.selected));
                    } else if (i == 1) {
                        tv_tab.setText(SSApplication.getInstance().getResources().getString(R.string.please_select));
                    }
                } else {
                    tv_tab.setVisibility(View.INVISIBLE);
                    tv_tab.setText(SSApplication.getInstance().getResources().getString(R.string.please_select));
                }
            }

            tab.setCustomView(view);
        }

    }

    /**
     * 更新下一级数据
     */
    public void setNextSelectlist(ArrayList<SelectInfo> dataList, boolean needNextLevel) {
        // Null lists, empty lists and lists whose first entry has a null id are ignored, leaving
        // tabs and pages unchanged.
        if (dataList == null) return;
        if (dataList.size() <= 0) {
            return;
        }

        if (dataList.get(0).getId() == null) {
            return;
        }
        if (dataList != null && dataList.size() > 0) {
            if (selectInfoLists == null) {
                selectInfoLists = new ArrayList<>();
            }
            selectInfoLists.add(dataList);
            // Levels count from 0 but pages shift by one in multi mode; e.g. a multi pick at
            // position 0 labels tab 1, then page 2 is shown and receives the list.
            int currentPosition = TextUtils.equals(mType, "multi") ? position + 1 : position;
            setTabName(currentPosition, selectedName, needNextLevel);
            currentPosition += 1;
            // On the last page there is nowhere to move, so only the tab label changes.
            if (currentPosition < fragments.size()) {
                viewPager.setCurrentItem(currentPosition, true);
                ((SelectorFragment) fragments.get(currentPosition)).setData(dataList);
            }
        } else { //数据已最后一级

            //设置成就级tabname   单选
            if (TextUtils.equals(mType, "multi")) { //多选情况
                setTabName(position + 1, selectedName, false); //选中的已经显示。并设置下一个TabName
                //保存到已选择
                ((SelectedFragment) fragments.get(0)).reloadData(selectedName, selectedId);
            } else {
                setTabName(position, selectedName, false);
            }

        }
    }

    /**
     * Builds one SelectorFragment per level, preceded by a SelectedFragment in multi mode, each
     * given its level and mSelectCount and sharing this dialog's handler. The static grids are
     * reallocated only when their shape differs from mSelectCount rows by page-count columns, e.g.
     * count 3 with two multi levels needs a 3 by 3 grid; a fresh grid starts full of nulls.
     */
    private List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        if (TextUtils.equals(mType, "multi")) {//如果是多选
            SelectedFragment selectedFragment = new SelectedFragment();
            fragments.add(selectedFragment);
        }
        for (int i = 0; i < mLevel; i++) {
            SelectorFragment selectorFragment = new SelectorFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            bundle.putInt("selectCount", mSelectCount);
            if (initSelectList != null) {
                if (i == 0) {
                    if (selectInfoLists == null) {
                        selectInfoLists = new ArrayList<>();
                    }
                    selectInfoLists.add(initSelectList);
                    bundle.putParcelableArrayList("selectInfoList", initSelectList);
                }
            }
            selectorFragment.setArguments(bundle);
            selectorFragment.setHandler(handler);
            fragments.add(selectorFragment);
        }
        if (mSelectName == null || mSelectName.length != mSelectCount || (mSelectName.length > 0 && mSelectName[0].length != fragments.size())) {
            mSelectName = new String[mSelectCount][fragments.size()];
        }
        if (mSelectId == null || mSelectId.length != mSelectCount || (mSelectId.length > 0 && mSelectId[0].length != fragments.size())) {
            mSelectId = new String[mSelectCount][fragments.size()];

        }
        return fragments;
    }

    /**
     * Runs on every resume: the window is pinned to the bottom, set to the full screen width and
     * 70% of the screen height, e.g. 1400 pixels on a 2000-pixel-high display; the WRAP_CONTENT
     * height set first is overwritten.
     */
    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        layoutParams.height = (int) (screenHeight * 0.7);
        layoutParams.width = screenWidth;
        window.setAttributes(layoutParams);

    }

    public void setCallBack(ICallback iCallback) {
        this.iCallback = iCallback;
    }

    /**
     * Replaces the static grid for all instances; getFragments keeps it only if its shape already
     * matches.
     */
    public void setSelectName(String[][] dataList) {
        SelectorDialog.mSelectName = dataList;
    }

    /**
     * Only "multi" selects multiple choice; any other value behaves as single choice.
     */
    public void setmType(String mType) {
        this.mType = mType;
    }

    public void setSelectCount(int dataCount) {
        this.mSelectCount = dataCount;
    }

    /**
     * Builds the pages if needed and hands the list to the first level's page, which is page 1 in
     * multi mode; if the view exists, the pager jumps there, or to page 0 when SelectedFragment
     * already holds chosen items. A null list stops after the pages are built.
     */
    public void setInitSelecList(ArrayList<SelectInfo> initSelecList) {
        this.initSelectList = initSelecList;
        if (selectInfoLists == null) {
            selectInfoLists = new ArrayList<>();
            if (initSelecList != null) {
                selectInfoLists.add(initSelecList);
            }
        }
        int index = TextUtils.equals(mType, "multi") ? 1 : 0;
        if (fragments == null) {
            fragments = getFragments();
        }
        if (fragments == null || fragments.get(index) == null || initSelecList == null) {
            return;
        } else {
            ((SelectorFragment) fragments.get(index)).setData(initSelecList);
            if (viewPager != null) {
                if (TextUtils.equals(mType, "multi")) {
                    if (SelectedFragment.mSelectInfos != null && SelectedFragment.mSelectInfos.size() > 0) {
                        index = 0;
                    }
                }
                viewPager.setCurrentItem(index, true);
            }
        }

    }

    /**
     * Sets how many SelectorFragment pages getFragments creates; pages already built are not
     * changed.
     */
    public void setLevel(int mLevel) {
        this.mLevel = mLevel;
    }

    /**
     * The dialog calls only the three-argument getNextSelectList, both finish forms and clearData.
     */
    public interface ICallback {

        ArrayList<SelectInfo> getNextSelectList(int position, String fatherId);

        ArrayList<SelectInfo> getNextSelectList(int position, int selectedPosition, String fatherId);

        ArrayList<SelectInfo> getNextSelectList(int position, String name, String id);

        void finish(String[][] names, String[][] ids);

        void finish(String[] names, String[] ids);

        void clearData();

    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void initData() {
    }

    /**
     * Applied in init before density scaling, so it must be set before the view is created.
     */
    public void setDialogTitleHeight(int height) {
        this.titleHeight = height;
    }

    /**
     * ViewPager的adapter
     */
    public class SelectorViewpagerAdapter extends FragmentPagerAdapter {

        private FragmentManager fragmentManager;
        private List<Fragment> fragments;

        public SelectorViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        /**
         * Serves the dialog's own fragment list by index, so page order equals list order.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }


        @Override
        public int getCount() {
            return fragments.size();
        }

        public void setFragments(ArrayList<Fragment> fragments) {
            if (this.fragments != null) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                for (Fragment f : this.fragments) {
                    ft.remove(f);
                }
                ft.commit();
                fragmentManager.executePendingTransactions();
            }
            this.fragments = fragments;
            notifyDataSetChanged();
        }
    }
}
