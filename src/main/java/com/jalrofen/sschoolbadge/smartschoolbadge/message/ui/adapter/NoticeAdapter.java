/*
 * Lists notices, each with a title, content text, a time and an optional image that opens a
 * full-screen viewer when tapped. convert fills each row, and a tap on the image creates a fresh
 * configuration from getBuilder and shows it through the single Transferee made in the
 * constructor. clearData empties the backing list so the list can be reloaded from the start.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.SSApplication;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.NoticeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;
import com.vansz.glideimageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeInfo, NoticeAdapter.ViewHolder> {
    private Context context;
    private String schoolName = "";
    private Transferee transferee;

    public NoticeAdapter(int layoutResId, List<NoticeInfo> data, Context context, String schoolName) {
        super(layoutResId, data);
        this.context = context;
        this.schoolName = schoolName;
        // One viewer per adapter, shared by every row's tap handler.
        transferee = Transferee.getDefault(context);
    }

    /**
     * Returns a new builder on each call, so the start index, URL list and bound view set on a tap
     * never carry over to the next tap. Up to 10 pages stay off screen, drag-to-dismiss is off,
     * and long presses do nothing.
     */
    public TransferConfig.Builder getBuilder() {
        return TransferConfig.build()
                .setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setOffscreenPageLimit(10)
                .setImageLoader(GlideImageLoader.with(context.getApplicationContext()))
                .setProgressIndicator(new ProgressPieIndicator())
                .enableDragHide(false)
                .enableJustLoadHitPage(false)
                .setOnLongClickListener(new Transferee.OnTransfereeLongClickListener() {
                    @Override
                    public void onLongClick(ImageView imageView, String imageUri, int position) {

                    }
                });

    }

    public void clearData() {
        // Notifies only when rows were actually removed; a null or empty list is left unchanged.
        if (mData != null && mData.size() > 0) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(ViewHolder helper, NoticeInfo item) {
        // Empty fields clear the old text, so a reused row never shows an earlier notice's values.
        if (!TextUtils.isEmpty(item.getJobTitle())) {
            helper.tvTitle.setText(item.getJobTitle());
        } else {
            helper.tvTitle.setText("");
        }
        // Unlike the other adapter's abstract, empty content is blanked rather than hidden, so the
        // row keeps its height.
        if (!TextUtils.isEmpty(item.getPublishContent())) {
            helper.tvContent.setText(item.getPublishContent());
        } else {
            helper.tvContent.setText("");
        }

        if (!TextUtils.isEmpty(item.getPublishTime())) {
            helper.tvTime.setText(item.getPublishTime());
        } else {
            helper.tvTime.setText("");
        }
        if (!TextUtils.isEmpty(item.getJobimage())) {
            // The thumbnail gets the stored path as it is, while the viewer below prefixes it with
            // the base URL.
            ImageUtils.showImage(context, item.getJobimage(), helper.ivContent);
            helper.ivContent.setVisibility(View.VISIBLE);
        } else {
            helper.ivContent.setVisibility(View.GONE);
        }
        // Set on every bind; a GONE image view receives no taps, so only rows with an image open
        // the viewer.
        helper.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> sourceImageList = new ArrayList<>();
                // Base URL and path are joined with no separator added, and the result becomes a
                // one-item list opened at index 0.
                sourceImageList.add(SSApplication.getInstance().getBuildConfig().getHttpUserBaseUrl() + item.getJobimage());
                transferee.apply(getBuilder()
                        .setNowThumbnailIndex(0) //默认显示第几张图片
                        .setSourceUrlList(sourceImageList)
                        .bindImageView(helper.ivContent)
                ).show();
            }
        });
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_content)
        ImageView ivContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
