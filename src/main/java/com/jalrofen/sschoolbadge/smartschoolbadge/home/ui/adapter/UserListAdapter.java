/*
 * Lists devices as rows showing the student name and a head image loaded through ImageUtils, each
 * row sized to a third of the screen width. The constructor reads the screen width from the given
 * Context's display metrics before any row exists. Each ViewHolder reads that outer field when it
 * is created, so the width must be set in the constructor first.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

import java.util.List;

/**
 * 用户列表适配器
 */

public class UserListAdapter extends BaseQuickAdapter<MdlGetDevice, UserListAdapter.ViewHolder> {

    private Context context;
    private int mScreenWidth;
    private int mScreenHeight;

    public UserListAdapter(Context context, int layoutResId, List<MdlGetDevice> data) {
        super(layoutResId, data);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder viewHolder, final MdlGetDevice device) {

        // An empty name clears the text, so a recycled row does not keep another device's name.
        if (!TextUtils.isEmpty(device.getStudentName())){
            viewHolder.tvName.setText(device.getStudentName());
        } else {
            viewHolder.tvName.setText("");
        }
        // The whole device is handed over, so which of its fields supplies the picture is decided
        // inside ImageUtils.
        ImageUtils.showGlideImage(context, device, viewHolder.checkImageView);

    }


    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.civ_head)
        CircleImageView checkImageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // 每项占屏幕宽度的三分之一
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
            param.width = mScreenWidth / 3;
            view.setLayoutParams(param);
        }
    }
}
