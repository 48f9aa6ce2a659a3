/*
 * Renders school menu items in a BaseQuickAdapter list. Each row shows an icon, a title, a time, a
 * new-message mark, a short abstract and the school name given at construction. Whether the item
 * has a URL decides both where the icon comes from and which time is shown. ButterKnife binds the
 * holder's fields, and remote images load through the application context.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlSchoolMenu;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

import java.util.List;

public class SchoolListAdapter extends BaseQuickAdapter<MdlSchoolMenu, SchoolListAdapter.ViewHolder> {

    private Context context;

    private String schoolName;

    public SchoolListAdapter(int layoutResId, List<MdlSchoolMenu> data, Context context, String schoolName) {
        super(layoutResId, data);
        this.context = context;
        this.schoolName = schoolName;
    }


    @Override
    protected void convert(ViewHolder helper, MdlSchoolMenu item) {
        // With a URL, the image is loaded from that address. Without one, the item's own icon
        // resource is used.
        if (!TextUtils.isEmpty(item.getUrl())) {
            ImageUtils.showImage(context.getApplicationContext(), item.getUrl(), helper.ivTitle);
        } else {
            helper.ivTitle.setImageResource(item.getIconRes());
        }
        helper.tvTitle.setText(item.getTitle());
        // Items without a URL show the value of CalendarUtil.getAllCurrentTime instead of a stored
        // time.
        if(!TextUtils.isEmpty(item.getUrl())){
            helper.tvTime.setText(item.getTime());
        }else {
            helper.tvTime.setText(CalendarUtil.getAllCurrentTime());
        }
        // Visibility is set in both branches, so a reused row does not keep an earlier item's
        // mark.
        if (item.isHasNewMsg()) {
            helper.ivNewmsg.setVisibility(View.VISIBLE);
        } else {
            helper.ivNewmsg.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(item.getMsg())){
            // A message longer than 15 characters is cut to its first 12 plus an ellipsis, so a
            // 20-character message shows 15 characters. Messages of 13 to 15 characters are shown
            // whole.
            if (item.getMsg().length() >15) {
                helper.tvAbstract.setText(item.getMsg().substring(0, 12) + "...");
            } else {
                helper.tvAbstract.setText(item.getMsg());
            }
        }else {
            // An empty or null message falls back to the item's content.
            helper.tvAbstract.setText(item.getContent());
        }
        // The school name is fixed for the whole adapter. When it is empty, the field is left as
        // the layout sets it.
        if(!TextUtils.isEmpty(schoolName)){
            helper.tvSchoolname.setText(schoolName);
        }
    }


    protected class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_title)
        ImageView ivTitle;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_abstract)
        TextView tvAbstract;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.iv_newmsg)
        ImageView ivNewmsg;
        @BindView(R.id.tv_schoolname)
        TextView tvSchoolname;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
