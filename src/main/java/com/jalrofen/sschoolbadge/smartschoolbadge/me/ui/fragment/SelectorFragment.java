package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SelectInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.SelectorAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.SelectorDialog;

import java.util.ArrayList;

/**
 * One level page of SelectorDialog (arguments "position": the level, "selectCount": 1 for single
 * choice, more for multi, "selectInfoList": the first level's list). A tap records the choice in
 * the dialog's chosen names and ids at this level (clearing deeper levels) and tells the dialog's
 * handler (message 0: obj the choice, arg1 the level, arg2 the row), which asks for the next level.
 * In single choice a tap on the last page finishes the dialog. In multi choice a tap on a choice
 * tagged "finish" checks it into the "已选择" page, or unchecks it (message 1).
 */
public class SelectorFragment extends Fragment {

    /** The last-level choices checked in multi choice, shared by the pages (cleared by 清空). */
    private static final ArrayList<SelectInfo> sChecked = new ArrayList<>();

    /**
     * The level, from 0. It is also the column of this level in SelectorDialog's name and id rows.
     */
    private int mPosition;
    private int mSelectCount = 1;
    private Handler mHandler;
    private ArrayList<SelectInfo> mData = new ArrayList<>();
    private SelectorAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mPosition = args.getInt("position", 0);
            mSelectCount = args.getInt("selectCount", 1);
            ArrayList<SelectInfo> first = args.getParcelableArrayList("selectInfoList");
            // Data already given through setData before onCreate wins over the "selectInfoList"
            // argument.
            if (first != null && mData.isEmpty()) {
                mData = first;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selector, container, false);
        ListView lvSelector = view.findViewById(R.id.lv_selector);
        // Starts with no mark; refresh() sets the real marks from the dialog's rows or the checked
        // list.
        mAdapter = new SelectorAdapter("", mSelectCount);
        lvSelector.setAdapter(mAdapter);
        lvSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int row, long id) {
                onChoice(row);
            }
        });
        refresh();
        return view;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /** The choices of this level (kept until the view exists). */
    public void setData(ArrayList<SelectInfo> data) {
        mData = data == null ? new ArrayList<SelectInfo>() : data;
        refresh();
    }

    /** Forgets the multi-choice checks of every page. */
    public static void clearData() {
        // Leaves SelectedFragment.mSelectInfos and the shown pages as they are. Pages show the
        // change only after clearDataRefreshView.
        sChecked.clear();
    }

    /** Shows the page without marks, after the dialog's 清空. */
    public void clearDataRefreshView() {
        refresh();
    }

    private void onChoice(int row) {
        // Rows outside mData are ignored.
        if (row < 0 || row >= mData.size()) {
            return;
        }
        SelectInfo info = mData.get(row);
        // Only multi choice with a "finish" tag toggles a check. Every other tap, in multi choice
        // too, records the choice and sends message 0 so the dialog can load the next level.
        if (mSelectCount > 1 && TextUtils.equals(info.getTag(), "finish")) {
            int index = checkedIndex(info);
            if (index >= 0) {
                sChecked.remove(index);
                // Unchecking sends message 1. Checking sends nothing and adds straight into the
                // "已选择" list.
                send(1, info, row);
            } else {
                sChecked.add(info);
                // Uses the id-or-name rule of SelectedFragment, so an entry already there by id is
                // not added twice.
                if (SelectedFragment.indexOf(info.getName(), info.getId()) < 0) {
                    SelectedFragment.mSelectInfos.add(info);
                }
            }
            refresh();
            return;
        }
        // Recorded before sending, so the handler already finds this level's choice and cleared
        // deeper levels in the dialog's rows.
        record(info);
        refresh();
        send(0, info, row);
        if (mSelectCount <= 1 && isLastPage() && mHandler != null) {
            // After the dialog has handled the choice, its 完成 ends it with the chosen names.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finishDialog();
                }
            });
        }
    }

    /**
     * A match needs both id and name equal. This is stricter than SelectedFragment.indexOf, which
     * compares ids alone when one is present.
     */
    private int checkedIndex(SelectInfo info) {
        for (int i = 0; i < sChecked.size(); i++) {
            if (TextUtils.equals(sChecked.get(i).getId(), info.getId())
                    && TextUtils.equals(sChecked.get(i).getName(), info.getName())) {
                return i;
            }
        }
        return -1;
    }

    /** The choice at this level in the dialog's first row of names and ids; deeper levels cleared. */
    private void record(SelectInfo info) {
        String[][] names = SelectorDialog.mSelectName;
        String[][] ids = SelectorDialog.mSelectId;
        // Missing rows, or a level past the columns, leave the rows untouched, and the tap is
        // still sent.
        if (names == null || ids == null || names.length == 0 || mPosition >= names[0].length) {
            return;
        }
        names[0][mPosition] = info.getName();
        ids[0][mPosition] = info.getId();
        // Clears choices of an earlier path. With 3 levels, choosing "A" at level 0 gives names[0]
        // = {"A", "", ""}.
        for (int j = mPosition + 1; j < names[0].length; j++) {
            names[0][j] = "";
            ids[0][j] = "";
        }
    }

    /**
     * The last level is the last column. With 3 columns, that is level 2.
     */
    private boolean isLastPage() {
        String[][] names = SelectorDialog.mSelectName;
        return names != null && names.length > 0 && mPosition == names[0].length - 1;
    }

    private void finishDialog() {
        Fragment parent = getParentFragment();
        // If the parent fragment or its view is gone, the dialog is not finished.
        View finish = parent == null || parent.getView() == null ? null : parent.getView().findViewById(R.id.tv_finish);
        if (finish != null) {
            finish.performClick();
        }
    }

    private void send(int what, SelectInfo info, int row) {
        if (mHandler != null) {
            // arg1 is the level, arg2 the row and obj the choice. Without a handler the message is
            // dropped.
            mHandler.sendMessage(Message.obtain(mHandler, what, mPosition, row, info));
        }
    }

    /** Marks this level's choice (single) or the checked choices (multi). */
    private void refresh() {
        if (mAdapter == null) {
            return;
        }
        if (mSelectCount > 1) {
            // Only names reach the adapter, one single-column row per checked choice.
            String[][] checked = new String[sChecked.size()][1];
            for (int i = 0; i < sChecked.size(); i++) {
                checked[i][0] = sChecked.get(i).getName();
            }
            mAdapter.setselectNames(checked);
        } else {
            String[][] names = SelectorDialog.mSelectName;
            boolean has = names != null && names.length > 0 && mPosition < names[0].length;
            // A null or missing name at this level passes "", so nothing is marked.
            mAdapter.setselectName(has && names[0][mPosition] != null ? names[0][mPosition] : "");
        }
        mAdapter.setData(mData);
    }
}
