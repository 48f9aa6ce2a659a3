package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SelectInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.SelectedAdapter;

import java.util.ArrayList;

/**
 * The "已选择" page of SelectorDialog in multi mode: the last-level choices made so far. They are
 * kept in a static list, like the dialog's chosen names, so they outlive the dialog.
 */
public class SelectedFragment extends Fragment {

    /** The choices made (their order is the order of choosing). */
    public static ArrayList<SelectInfo> mSelectInfos = new ArrayList<>();

    /**
     * Null until onCreateView, so refresh() does nothing before then while the static list still
     * changes.
     */
    private SelectedAdapter mAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selected, container, false);
        ListView lvSelected = view.findViewById(R.id.lv_selected);
        lvSelected.setEmptyView(view.findViewById(R.id.tv_empty));
        mAdapter = new SelectedAdapter();
        lvSelected.setAdapter(mAdapter);
        // Shows choices added before this view existed, including those SelectorFragment puts
        // straight into mSelectInfos.
        refresh();
        return view;
    }

    /** Shown again: choices made on the level pages meanwhile appear. */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can arrive before onCreateView; refresh() then returns at once because mAdapter is
        // still null.
        if (isVisibleToUser) {
            refresh();
        }
    }

    /** Adds a choice unless one with the same id (or, without id, name) is there already. */
    public void reloadData(String name, String id) {
        // A repeated choice still refreshes the page without adding a second entry.
        if (indexOf(name, id) < 0) {
            SelectInfo info = new SelectInfo();
            info.setName(name);
            info.setId(id);
            mSelectInfos.add(info);
        }
        refresh();
    }

    /** Removes the choice with that id (or, without id, that name). */
    public void removeData(String name, String id) {
        int index = indexOf(name, id);
        if (index >= 0) {
            mSelectInfos.remove(index);
        }
        refresh();
    }

    public void clearData() {
        mSelectInfos.clear();
        refresh();
    }

    public ArrayList<SelectInfo> getSelectInfos() {
        return mSelectInfos;
    }

    /**
     * Package-visible so SelectorFragment can skip duplicates with the same rule before adding to
     * mSelectInfos.
     */
    static int indexOf(String name, String id) {
        for (int i = 0; i < mSelectInfos.size(); i++) {
            SelectInfo info = mSelectInfos.get(i);
            // A non-empty id alone decides and names are ignored, so two entries with one name and
            // different ids both stay. Only a null or empty id falls back to the name.
            if (!TextUtils.isEmpty(id) ? TextUtils.equals(id, info.getId()) : TextUtils.equals(name, info.getName())) {
                return i;
            }
        }
        return -1;
    }

    private void refresh() {
        if (mAdapter != null) {
            // The adapter is handed the static list itself.
            mAdapter.setData(mSelectInfos);
        }
    }
}
