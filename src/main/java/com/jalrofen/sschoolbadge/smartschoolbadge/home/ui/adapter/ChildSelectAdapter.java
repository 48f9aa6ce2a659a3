/*
 * Builds one list row per child from MdlGetDevice items, showing the student's name and a
 * portrait. The portrait is loaded from the item's image address when one is given, otherwise it
 * is a boy or girl default picked by sex, and it is a generic icon when the image field or the
 * item is null.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.base.MyBaseAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;

public class ChildSelectAdapter extends MyBaseAdapter {
    private Context context;

    private String projTitle = "";

    public ChildSelectAdapter(String title, Context context) {
        this.projTitle = title;
        this.context = context;
    }

    @Override
    protected View getRealView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so nothing carries
        // over from another row; a null name just leaves the layout's default text.
        View view = getLayoutInflater(parent.getContext()).inflate(R.layout.item_child_selectj, null);
        ViewHolder viewHolder = new ViewHolder(view);
        view.setTag(viewHolder);
        if (_data != null && _data.size() > 0) {

            // Each item must be an MdlGetDevice, or the cast throws.
            MdlGetDevice mdlGetDevice = (MdlGetDevice) _data.get(position);
            if ((mdlGetDevice != null) && (mdlGetDevice.getStudentName() != null)) {

                viewHolder.tvName.setText(mdlGetDevice.getStudentName());
            }
            if ((mdlGetDevice != null) && (mdlGetDevice.getStudentHeadimg() != null)) {
                if (!TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
                    ImageUtils.showImage(context, mdlGetDevice.getStudentHeadimg(), viewHolder.imageView);
                } else {
                    // Example: an empty address with sex 1 shows headportrait_boy; sex 2 or any
                    // other value shows headportrait_girl.
                    if (mdlGetDevice.getStudentSex() == 1) {
                        viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.headportrait_boy));
                    } else {
                        viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.headportrait_girl));
                    }
                }
            } else {
                // Also reached when the item itself is null.
                viewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.message_personal));
            }

        }

        return view;
    }

    /**
     * Set as the row's tag, but since rows are not reused it is never read back here.
     */
    public class ViewHolder {

        TextView tvName;
        CircleImageView imageView;

        public ViewHolder(View v) {
            tvName = (TextView) v.findViewById(R.id.tv_name);
            imageView = (CircleImageView) v.findViewById(R.id.iv_portrait);
        }

    }

}
