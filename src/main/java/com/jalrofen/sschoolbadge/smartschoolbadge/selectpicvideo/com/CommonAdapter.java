package com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com;

import android.content.Context;

import java.util.List;

/**
 * MultiItemTypeAdapter whose rows all use one layout; the subclass only fills a row in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    /**
     * The view type is ignored: every row is inflated from mLayoutId.
     */
    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }
}
