/*
 * Binds DynamicInfo records to list rows that show a portrait, a name with phone, and a tappable
 * tv_gree view. convert fills each row from its item. A tap on tv_gree reports the item's id to
 * the DynamicCallBack registered through setDynamic, so setDynamic must be called before any row
 * is tapped. The inner ViewHolder gets its views through ButterKnife when the adapter creates it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.DynamicInfoPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

import java.util.List;

public class DynamicInfoAdapter extends BaseQuickAdapter<DynamicInfo, DynamicInfoAdapter.ViewHolder> {
    /**
     * Receives tv_gree taps; it is set only through setDynamic.
     */
    private DynamicCallBack dynamicCallBack;

    public void setDynamic(DynamicCallBack dynamicCallBack) {
        this.dynamicCallBack = dynamicCallBack;
    }

    /**
     * Used for loading portrait images.
     */
    private Context context;
    private DynamicInfoPresenter presenter;

    public DynamicInfoAdapter(int layoutResId, List<DynamicInfo> data, Context context, DynamicInfoPresenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    protected void convert(ViewHolder helper, DynamicInfo item) {
        if (!TextUtils.isEmpty(item.getStudentHeadimg())) {
            ImageUtils.showImage(context, item.getStudentHeadimg(), helper.ivPortrait);
        }

        // How the label is built: name A with phone 123 gives "A(123)", a name with no phone stays
        // as it is, and an empty name falls back to the phone alone.
        String name = item.getName();
        if (!TextUtils.isEmpty(name)) {
            if (!TextUtils.isEmpty(item.getPhone())) {
                name += "(" + item.getPhone() + ")";
            }
        } else {
            name = item.getPhone();
        }

        // When both name and phone are empty, the row keeps whatever text it already had, which
        // may come from a reused row.
        if (!TextUtils.isEmpty(name)) {
            helper.tvName.setText(name);
        }
        // Runs after the item's own portrait load, so when the current device has a student image,
        // that image is the last one requested for every row.
        if (DeviceHelper.instance().getCurrentDev() != null && !TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getStudentHeadimg())) {
            ImageUtils.showImage(context, DeviceHelper.instance().getCurrentDev().getStudentHeadimg(), helper.ivPortrait);
        }

        helper.tvGree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of -1 marks a row with nothing to report, and the tap is ignored.
                if (item.getId() == -1) {
                    return;
                }
                // The id is passed as its decimal string.
                dynamicCallBack.OnClickDynamic(item.getId() + "");
            }
        });
    }

    public interface DynamicCallBack {
        void OnClickDynamic(String id);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_portrait)
        CircleImageView ivPortrait;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_msg)
        TextView tvMsg;
        @BindView(R.id.tv_gree)
        TextView tvGree;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
