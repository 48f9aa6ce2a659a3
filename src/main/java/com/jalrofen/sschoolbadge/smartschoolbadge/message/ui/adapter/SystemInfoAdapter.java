package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfo;

import java.util.List;

/**
 * Lists system messages with title, text and time; a message without a title shows the school's
 * name in its place.
 */
public class SystemInfoAdapter extends BaseQuickAdapter<SystemInfo, BaseViewHolder> {
    /**
     * Shown in place of an empty title; if it is null, such a title is left blank.
     */
    private String schoolName = "";

    public SystemInfoAdapter(int layoutResId, List<SystemInfo> data, Context context, String schoolName) {
        super(layoutResId, data);
        this.schoolName = schoolName;
    }

    /**
     * Empties the list in place and redraws, before a reload from the first page.
     */
    public void clearData() {
        // An already empty list is left alone, so no redraw is triggered.
        if (mData != null && mData.size() > 0) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemInfo item) {
        // Null fields become "" so a recycled row never keeps the previous message's text.
        String title = TextUtils.isEmpty(item.getTitle()) ? schoolName : item.getTitle();
        helper.setText(R.id.tv_title, title != null ? title : "")
                .setText(R.id.tv_content, item.getContent() != null ? item.getContent() : "")
                .setText(R.id.tv_time, item.getCreateTime() != null ? item.getCreateTime() : "");
    }
}
