/*
 * Shows each MemberInfo as a row with a portrait chosen by relationship, the name together with
 * its relationship, the phone, and a manager tag for members whose type is 1. The portrait is
 * picked by finding the relationship in RelationConstans.RELATIONS and using the same index into
 * RELATION_PORTRAITS.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.MemberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

import java.util.List;

public class MemberListAdatper extends BaseQuickAdapter<MemberInfo, MemberListAdatper.ViewHolder> {
    private Context context;

    public MemberListAdatper(int layoutResId, List<MemberInfo> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final ViewHolder helper, final MemberInfo item) {
        String name = item.getName();
        String relationship = item.getRelationship();
        // Portrait index follows the relationship; unknown ones use the first portrait
        int position = 0;
        // The loop does not stop at a match, so with duplicate entries the last matching index
        // wins. RELATION_PORTRAITS needs at least as many entries as RELATIONS for that index to
        // be valid. For example, a relationship equal to RELATIONS[2] gives position 2 and shows
        // RELATION_PORTRAITS[2].
        for (int i = 0, length = RelationConstans.RELATIONS.length; i < length; i++) {
            if (TextUtils.equals(relationship, RelationConstans.RELATIONS[i])) {
                position = i;
            }
        }
        if (!TextUtils.isEmpty(name)) {
            // Name and relationship are joined as "N(R)"; string concatenation prints a null
            // relationship as "null".
            helper.tvName.setText(name + "(" + relationship + ")");
        } else {
            helper.tvName.setText("");
        }
        ImageUtils.showImage(context, RelationConstans.RELATION_PORTRAITS[position], helper.ivHead);

        if (!TextUtils.isEmpty(item.getPhone())) {
            helper.tvPhone.setText(item.getPhone());
        } else {
            helper.tvPhone.setText("");
        }
        // The tag is hidden for every other type, which also resets it on a reused holder.
        if (item.getType() == 1L) {
            helper.tvManager.setVisibility(View.VISIBLE);
        } else {
            helper.tvManager.setVisibility(View.GONE);
        }
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_phone)
        TextView tvPhone;
        @BindView(R.id.tv_manager)
        TextView tvManager;

        @BindView(R.id.content)
        LinearLayout content;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.right)
        LinearLayout right;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
