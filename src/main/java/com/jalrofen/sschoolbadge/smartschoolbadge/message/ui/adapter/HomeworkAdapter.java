/*
 * Lists homework entries held as NoticeInfo, each with a title, a time, an optional abstract and
 * an optional blurred image that opens a full-screen viewer when tapped. convert fills each row
 * and builds image addresses from the application's base URL plus the item's path. A tap creates a
 * fresh viewer configuration from getBuilder and shows it through the single Transferee made in
 * the constructor. clearData empties the backing list so the caller can refill it from scratch.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.BlurTransformation;
import com.squareup.picasso.Picasso;
import com.vansz.glideimageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeworkAdapter extends BaseQuickAdapter<NoticeInfo, HomeworkAdapter.ViewHolder> {
    private Context context;
    private String schoolName = "";
    private TransferConfig config;
    private Transferee transferee;

    public HomeworkAdapter(int layoutResId, List<NoticeInfo> data, Context context, String schoolName) {
        super(layoutResId, data);
        this.context = context;
        this.schoolName = schoolName;
        // One viewer per adapter, shared by every row's tap handler.
        transferee = Transferee.getDefault(context);
    }

    /**
     * Returns a new builder on each call, so per-tap settings such as start index, URL list and
     * bound view never carry over between taps. Up to 10 pages are kept off screen,
     * drag-to-dismiss is off, and long presses do nothing.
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
        // Notifies only when rows were actually removed; a null or empty list is left alone.
        if (mData != null && mData.size() > 0) {
            mData.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(ViewHolder helper, NoticeInfo item) {

        // Empty title and time clear the old text, so a reused row never shows an earlier
        // entry's values.
        if (!TextUtils.isEmpty(item.getJobTitle())) {
            helper.tvTitle.setText(item.getJobTitle());
        } else {
            helper.tvTitle.setText("");
        }
        if (!TextUtils.isEmpty(item.getPublishTime())) {
            helper.tvTime.setText(item.getPublishTime());
        } else {
            helper.tvTime.setText("");
        }
        // An empty abstract hides the view rather than blanking it, so the row takes less height.
        if (!TextUtils.isEmpty(item.getPublishContent())) {
            helper.tvAbstract.setText(item.getPublishContent());
            helper.tvAbstract.setVisibility(View.VISIBLE);
        } else {
            helper.tvAbstract.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getJobimage())) {
            helper.ivContent.setVisibility(View.VISIBLE);
            // The path is appended to the base URL with no separator added, so one of the two must
            // supply the slash. The placeholder shows while loading and on error, and the loaded
            // image is blurred.
            Picasso.with(context).load(SSApplication.getInstance().getBuildConfig().getHttpUserBaseUrl() + item.getJobimage()).placeholder(R.drawable.head_portrait).error(R.drawable.head_portrait).transform(new BlurTransformation(context)).into(helper.ivContent);
        } else {
            helper.ivContent.setVisibility(View.GONE);
        }
        // Set on every bind, even when the image is hidden; a GONE view receives no taps, so only
        // rows with an image open the viewer.
        helper.ivContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> sourceImageList = new ArrayList<>();
                // The viewer gets the same address as the thumbnail, as a one-item list opened at
                // index 0.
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
        @BindView(R.id.tv_abstract)
        TextView tvAbstract;
        @BindView(R.id.iv_content)
        ImageView ivContent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
