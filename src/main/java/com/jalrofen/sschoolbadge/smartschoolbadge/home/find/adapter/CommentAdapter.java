/*
 * Shows each CommentsListInfo as one row. The row uses the layout resource passed to the
 * constructor. convert writes the comment text into the name view and registers the icon as a
 * child click target, so the listener the adapter's owner sets receives icon taps. Each ViewHolder
 * binds its two view fields when it is created.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentsListInfo;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<CommentsListInfo, CommentAdapter.ViewHolder> {

    private int mScreenWidth;
    private int mScreenHeight;
    private Context context;

    public CommentAdapter(Context mContext,int resId, List<CommentsListInfo> data) {
        super(resId, data);
        context=mContext;
    }

    @Override
    protected void convert(ViewHolder viewHolder, CommentsListInfo item) {


            // Concatenating with the empty string turns a null comment into the text "null" rather
            // than passing null to setText.
            viewHolder.setText(R.id.wechat_mom_name,""+item.getComment()).addOnClickListener(R.id.wechat_mom_icon);


    }



    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.wechat_mom_icon)
        ImageView wechatMomIcon;
        @BindView(R.id.wechat_mom_name)
        TextView wechatMomName;


        public ViewHolder(View view) {
            super(view);
            // Binding here fills wechatMomIcon and wechatMomName before convert can run for this
            // holder.
            ButterKnife.bind(this, view);
        }
    }


}
