/*
 * Fills rows from DynamicInfo items with a portrait, a display name and a tappable tvGree text,
 * and passes the item's id as text to the listener set with setDynamic. Portraits load through
 * ImageUtils, and the shared DeviceHelper instance is queried on every bind for the current
 * device.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.business.adapter;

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

public class DynamicfragAdapter  extends BaseQuickAdapter<DynamicInfo, DynamicfragAdapter.ViewHolder> {

    private Context context;

    private DynamicCallBack dynamicCallBack;

    private DynamicInfoPresenter presenter;

    /**
     * The tap handler calls this listener directly, so it must be set before a row whose id is not
     * -1 is tapped.
     */
    public void setDynamic(DynamicCallBack dynamicCallBack){
        this.dynamicCallBack = dynamicCallBack;
    }

    public DynamicfragAdapter(int layoutResId, List<DynamicInfo> data, Context context,DynamicInfoPresenter presenter) {
        super(layoutResId, data);
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    protected void convert(ViewHolder vewhodel, DynamicInfo item) {
        if (!TextUtils.isEmpty(item.getStudentHeadimg())) {
            ImageUtils.showImage(context, item.getStudentHeadimg(), vewhodel.ivPortrait);
        }

        // Name and phone give name(phone), e.g. A and 123 give A(123); a name alone is used as is,
        // and with no name the phone is used, even if empty.
        String name ="";
        if(!TextUtils.isEmpty(item.getName())){
            name = item.getName();
            if(!TextUtils.isEmpty(item.getPhone())){
                name = name+"("+item.getPhone()+")";
            }
        }else {
            name = item.getPhone();
        }
        // If the result is empty the text view is left unchanged.
        if(!TextUtils.isEmpty(name)){
            vewhodel.tvName.setText(name);
        }

        // When the current device has a head image, it is requested for the same portrait view
        // after the item's own image.
        if((DeviceHelper.instance().getCurrentDev() != null)){
            if(!TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getStudentHeadimg())){
                ImageUtils.showImage(context,DeviceHelper.instance().getCurrentDev().getStudentHeadimg(),vewhodel.ivPortrait);
            }
        }

        vewhodel.tvGree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An id of -1 ignores the tap; any other id is sent as decimal text, e.g. 42 as
                // "42".
                if(item.getId() == -1){
                    return;
                }
                dynamicCallBack.OnClickDynamic(item.getId()+"");
            }
        });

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

    public interface DynamicCallBack{
        void OnClickDynamic(String id);
    }

}
