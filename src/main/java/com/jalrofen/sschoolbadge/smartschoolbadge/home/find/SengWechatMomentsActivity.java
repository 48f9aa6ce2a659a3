/*
 * Composes and publishes a post made of text, one tag, an optional location and either up to nine
 * images or a single video, then hands everything to the presenter's friendcirclemsg. The add cell
 * of the grid opens a bottom popup, and the popup opens PictureSelector in video or image mode.
 * onActivityResult fills both the grid adapter and felisImage, the list of file paths that is
 * actually sent, and an adapter observer keeps felisImage in step with drags and deletions. A
 * video of 2 MiB or more is re-encoded by VideoCompress into a Downloads file, and a second pass
 * runs when the first result is still 10 MiB or more. The Send button validates the input and
 * posts Handler message 110; for video, that message keeps re-posting itself every 50 ms until
 * isCompressing reaches a final state. The presenter reports back through ListDevice on success or
 * showMsg on failure.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastAction;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.luck.picture.lib.utils.GetFileSizeUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.listener.AfterTextWatcher;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.SengWeContentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.SengWechatMomentsPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.FullyGridLayoutManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.GlideEngine;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.adapter.GridImageAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.listener.DragListener;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.vincent.videocompressor.VideoCompress;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SengWechatMomentsActivity extends BKMVPActivity<SengWechatMomentsPresenter> {
    /**
     * Log tag for this screen, also read by the static nested MyResultCallback.
     */
    private static final String TAG = SengWechatMomentsActivity.class.getSimpleName();
    /**
     * Lookup table read only by getEncodingBitrateLevel; it has twelve entries, so valid indexes
     * run from 0 to 11.
     */
    public final static int[] ENCODING_BITRATE_LEVEL_ARRAY =
            {204800, 204800, 384000, 500000, 800000, 1000000, 1200000, 1600000, 2000000, 2500000, 4000000, 8000000};


    /**
     * Theme resource passed to the video and image previews; it is assigned in initView.
     */
    private int themeId;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * Window animation used when the gallery opens; image previews build their own local style
     * instead of using this field.
     */
    private PictureWindowAnimationStyle mWindowAnimationStyle = PictureWindowAnimationStyle.ofDefaultWindowAnimationStyle();
    private PictureSelectorUIStyle mSelectorUIStyle;
    /**
     * Crop aspect ratio handed to withAspectRatio; this class never assigns it, so it stays 0 by
     * 0, and isEnableCrop(false) turns cropping off in any case.
     */
    private int aspect_ratio_x, aspect_ratio_y;
    /**
     * Paths that are sent, in grid order. It is rebuilt on each picker result and replaced by one
     * compressed path just before a video is sent; when it is empty at Send time, the post goes
     * out as text only.
     */
    private List<String> felisImage = new ArrayList<>();
    private static final int REQUEST_LOCATION = 0x003;
    /**
     * Text of the tag that is selected now; the empty string means no tag, and Send refuses to
     * continue in that state.
     */
    private String TagStr = "";
    private String longitude;
    private String latitude;
    /**
     * Drives the branch taken by handler message 110: "picture", "video" or "txt". A popup button
     * sets it before the picker opens, and Send switches it to "txt" when no media is present.
     */
    private String messageType = "picture";
    /**
     * Address returned by the location page; the empty string is sent when no location was chosen.
     */
    private String mapLoction = "";
    private GridImageAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that initView can restore the grid from the bundle's "selectorList" entry.
        this.msavedInstanceState = savedInstanceState;
        // The sandbox cache is cleared only on a fresh start, so the cached files behind a
        // restored selection stay in place after the activity is recreated.
        if (savedInstanceState == null) {
            clearCache();
        }

        setContentView(R.layout.activity_seng_wechat_moments);
    }

    /**
     * Bottom popup for choosing between picture and video; params holds the window attributes
     * whose alpha is dimmed while the popup shows.
     */
    private PopupWindow popupWindowNavi;
    /**
     * Reassigned in every onStart to a file at the root of external storage.
     */
    private String mVideoPath;
    private static final int REQUEST_IMAGE = 2;
    private WindowManager.LayoutParams params;

    @Override
    public SengWechatMomentsPresenter initPresenter(Context mContext) {
        // The presenter receives this activity; ListDevice and showMsg are the public methods it
        // can use to report back.
        return new SengWechatMomentsPresenter(this);
    }
    /**
     * Output of the first compression pass. The handler reassigns this field to destTwoPath after
     * a second pass, so any later first pass writes to that file instead.
     */
    String destPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
            + File.separator + "VID_FFFF_Finn.mp4";
    /**
     * Output of the second compression pass, whose input is the first pass's output.
     */
    String destTwoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
            + File.separator + "VID_FFFF_Finn2.mp4";
    public String todestPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
            .getAbsolutePath()
            + File.separator + "VID_FFFF_CoFinn111.mp4";
    private int mSeekingPosition = 0;

    /**
     * Path of the last readable file in a picker result. For a video it is the single source file,
     * and it is also the fallback that is sent when compression is skipped or fails.
     */
    String compressPathTwo = "";
    /**
     * Caps the text at 255 characters. Setting the text fires afterTextChanged again, but the
     * length is then exactly 255, so no further cut happens. Example: pasting 300 characters keeps
     * the first 255 and shows 255/255.
     */
    private AfterTextWatcher textWatcher = new AfterTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if (getViewText(sendWechatContent).length() > 255) {
                sendWechatContent.setText(sendWechatContent.getText().toString()
                        .substring(0, 255));
            }
            sendWechatLeng.setText(getViewText(sendWechatContent).length() + "/255");
        }
    };

    @BindView(R.id.send_wechat_content)
    EditText sendWechatContent;
    @BindView(R.id.send_wechat_leng)
    TextView sendWechatLeng;
    /**
     * The eight tag buttons; setInit highlights at most one of them and copies its text into
     * TagStr.
     */
    @BindView(R.id.type_bq_1)
    TextView typeBq1;
    @BindView(R.id.type_bq_2)
    TextView typeBq2;
    @BindView(R.id.type_bq_3)
    TextView typeBq3;
    @BindView(R.id.type_bq_4)
    TextView typeBq4;
    @BindView(R.id.type_bq_5)
    TextView typeBq5;
    @BindView(R.id.type_bq_6)
    TextView typeBq6;
    @BindView(R.id.type_bq_7)
    TextView typeBq7;
    @BindView(R.id.type_bq_8)
    TextView typeBq8;


    /**
     * Three-column grid of the selected media, fed by mAdapter.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    private Bundle msavedInstanceState;
    /**
     * True while the pending result of a compression lives in destTwoPath; the handler uses it to
     * switch destPath before it sends.
     */
    private boolean isTwoCompressing = false;
    private List<String> files = new ArrayList<>();
    /**
     * Start time of the current compression pass, used only to log its duration.
     */
    private long startTime;
    /**
     * Set to true by Send. The video branch of the handler sends only while it is true; showMsg
     * clears it after a failure, and the start of a first compression pass also clears it.
     */
    private boolean isSeng = false;
    // 压缩状态：0 未开始，1 压缩中，2 压缩完成，3 压缩失败，4 无需压缩
    private int isCompressing = 0;
    /**
     * Last measured file size in bytes, shared by every size check. The thresholds used are 2 MiB
     * = 2,097,152 bytes and 10 MiB = 10,485,760 bytes.
     */
    private long sum;

    @Override
    protected void initView() {
        super.initView();
        hiddenTitleBar();
        sendWechatContent.addTextChangedListener(textWatcher);
        themeId = R.style.picture_default_style;
        mPictureParameterStyle = getWeChatStyle();
        mSelectorUIStyle = PictureSelectorUIStyle.ofNewStyle();
        // Three columns, matching the three-column spacing decoration added below.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 8), false));
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        // Restores the selection saved by onSaveInstanceState. felisImage is not saved, so after
        // recreation it stays empty until the next pick.
        if (msavedInstanceState != null && msavedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(msavedInstanceState.getParcelableArrayList("selectorList"));
        }
        // Set once here, while maxSelectNum still holds its initial 9.
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        // felisImage holds the send paths in grid order, so it follows each removal (delete mark,
        // delete bar, preview) and each drag.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                // The guard covers a grid that is longer than felisImage, as after a restore. Only
                // the entry at positionStart is dropped.
                if (positionStart < felisImage.size()) {
                    felisImage.remove(positionStart);
                }
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // Mirrors a single move. For [a,b,c] moved from 0 to 2: remove gives [b,c], then
                // inserting at 2 gives [b,c,a], the same order the swap loop in onMove produces.
                if (fromPosition < felisImage.size() && toPosition < felisImage.size()) {
                    felisImage.add(toPosition, felisImage.remove(fromPosition));
                }
            }
        });

        // A tap previews the item according to its MIME type; nothing happens while the list is
        // empty.
        mAdapter.setOnItemClickListener((v, position) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                switch (mimeType) {
                    case PictureConfig.TYPE_VIDEO:
                        // 预览视频
                        PictureSelector.create(SengWechatMomentsActivity.this).themeStyle(themeId).setPictureStyle(mPictureParameterStyle).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    case PictureConfig.TYPE_AUDIO:
                        // 预览音频
                        PictureSelector.create(SengWechatMomentsActivity.this).externalPictureAudio(PictureMimeType.isContent(media.getPath()) ? media.getAndroidQToPath() : media.getPath());
                        break;
                    default:
                        // 预览图片
                        PictureWindowAnimationStyle mWindowAnimationStyle = new PictureWindowAnimationStyle();
                        mWindowAnimationStyle.activityPreviewEnterAnimation = R.anim.picture_anim_up_in;
                        mWindowAnimationStyle.activityPreviewExitAnimation = R.anim.picture_anim_down_out;
                        // The preview receives the full list and the tapped index. Deletions made
                        // there come back through broadcastReceiver.
                        PictureSelector.create(this).themeStyle(themeId).setPictureStyle(mPictureParameterStyle).setRequestedOrientation(-1).isNotPreviewDownload(true).imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        toast(media.getPath()+"=============");
                        break;
                }
            }
        });
        // A long press starts a drag and re-arms the scale flags so that onChildDraw enlarges the
        // cell once. When the grid is full, the cell at the last layout position is not dragged;
        // with 9 of 9 items, pressing position 8 does nothing.
        mAdapter.setItemLongClickListener((holder, position, v) -> {
            needScaleBig = true;
            needScaleSmall = true;
            int size = mAdapter.getData().size();
            if (size != maxSelectNum) {
                mItemTouchHelper.startDrag(holder);
            } else {
                if (holder.getLayoutPosition() != size - 1) {
                    mItemTouchHelper.startDrag(holder);
                }
            }
        });

        // Switches the delete bar's label and icon between the hover and idle states, and fades
        // the bar in or out.
        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
                if (isDelete) {
                    tvDeleteText.setText(getString(R.string.app_let_go_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_let_go_delete, 0, 0);
                } else {
                    tvDeleteText.setText(getString(R.string.app_drag_delete));
                    tvDeleteText.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.picture_icon_delete, 0, 0);
                }
            }

            @Override
            public void dragState(boolean isStart) {
                // The current visibility is checked first so a fade starts only on a real change,
                // not on every draw.
                int visibility = tvDeleteText.getVisibility();
                if (isStart) {
                    if (visibility == View.GONE) {
                        tvDeleteText.animate().alpha(1F).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (visibility == View.VISIBLE) {
                        tvDeleteText.animate().alpha(0F).setDuration(300).setInterpolator(new AccelerateInterpolator());
                        tvDeleteText.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Drag handling: cells can be reordered in four directions, and dropping one on the bottom
        // bar deletes it. Swiping is off, and the camera cell is excluded throughout.
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                // Every draggable cell is dimmed while its flags are queried; clearView puts the
                // alpha back to 1.
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.setAlpha(0.7F);
                }
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                // A swipe mask of 0 disables swiping, so onSwiped is never reached with a real
                // direction.
                return makeMovementFlags(dragFlags, 0);
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            }

            // Moves the dragged item by adjacent swaps so the other items shift by one. Example, 1
            // to 4: swaps (1,2), (2,3), (3,4) put the item at 4 and move items 2 to 4 down to 1 to
            // 3. notifyItemMoved then lets the observer mirror the move in felisImage. A drop on
            // the camera cell changes nothing, but the method still returns true.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder source, @NonNull RecyclerView.ViewHolder target) {
                try {
                    // 得到当拖拽的viewHolder的Position
                    int fromPosition = source.getAdapterPosition();
                    // 拿到当前拖拽到的item的viewHolder
                    int toPosition = target.getAdapterPosition();
                    // 修改Item内容位置
                    if (target.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(mAdapter.getData(), i, i + 1);
                            }
                        } else {
                            for (int i = fromPosition; i > toPosition; i--) {
                                Collections.swap(mAdapter.getData(), i, i - 1);
                            }
                        }
                        mAdapter.notifyItemMoved(fromPosition, toPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder != null) {
                    if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                        if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                            if (mDragListener != null) {
                                mDragListener.dragState(true);
                            }
                        }
                        super.onSelectedChanged(viewHolder, actionState);
                    }
                }
            }

            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    viewHolder.itemView.setAlpha(1F);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                    resetState();
                }
            }

            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (viewHolder.getItemViewType() != GridImageAdapter.TYPE_CAMERA) {
                    if (mDragListener == null) {
                        return;
                    }
                    if (needScaleBig) {
                        viewHolder.itemView.animate().scaleXBy(0.1f).scaleYBy(0.1f).setDuration(100);
                        needScaleBig = false;
                        needScaleSmall = false;
                    }

                    // Threshold arithmetic example: a bar bottom of 1900, a grid 600 tall and a
                    // bar 100 tall give 1900 - 700 = 1200, so any dY of 1200 or more counts as
                    // over the bar.
                    int mDeleteTargetHeight = recyclerView.getHeight() + tvDeleteText.getHeight();
                    if (dY >= tvDeleteText.getBottom() - mDeleteTargetHeight) {
                        mDragListener.deleteState(true);
                        // isUpward becomes true only in getAnimationDuration, which
                        // ItemTouchHelper calls when the finger lifts. Hovering alone therefore
                        // only changes the bar's text.
                        if (isUpward) {
                            viewHolder.itemView.setVisibility(View.INVISIBLE);
                            // The adapter deletion fires onItemRangeRemoved, which drops the
                            // matching path from felisImage. The early return skips super, so the
                            // hidden cell is not drawn again.
                            mAdapter.delete(viewHolder.getAdapterPosition());
                            resetState();
                            return;
                        }
                    } else {
                        // A cell already hidden by a deletion also hides the bar when it moves
                        // back out of the zone.
                        if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                            mDragListener.dragState(false);
                        }
                        if (needScaleSmall) {
                            viewHolder.itemView.animate().scaleX(1f).scaleY(1f).setDuration(100);
                            needScaleSmall = false;
                        }
                        mDragListener.deleteState(false);
                    }
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                needScaleSmall = true;
                isUpward = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }
        });

        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
        // Receives the delete events raised by the external preview; onDestroy unregisters it.
        BroadcastManager.getInstance(getContext()).registerReceiver(broadcastReceiver, BroadcastAction.ACTION_DELETE_PREVIEW_POSITION);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mVideoPath = Environment.getExternalStorageDirectory() + "/VideoFinn.mp4";
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Returns the activity itself, for the library calls that need a Context.
     */
    public Context getContext() {
        return this;
    }

    /**
     * Shows the picture or video chooser at the bottom of the screen. The window is dimmed to
     * alpha 0.3 while it is open, and the dismiss listener restores alpha 1.
     */
    public void showSelectPopwindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.select_cam_pic, null);
        popupWindowNavi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        popupWindowNavi.setFocusable(true);
        popupWindowNavi.setOutsideTouchable(true);
        params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        popupWindowNavi.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Button handlers are attached after the popup is shown; every one of them dismisses it
        // first.
        setOnPopupViewClick(view);
        // 设置popupWindow消失时屏幕变亮
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });

    }

    /**
     * Two controls pick video (mode 2, one item) and one picks images (mode 3, up to nine); the
     * mask and the cancel button only close the popup.
     */
    private void setOnPopupViewClick(View view) {
        LinearLayout lrl = view.findViewById(R.id.rl_profile_share_mask);
        Button btn_gaodei = view.findViewById(R.id.gaode_btn);
        TextView video_text = view.findViewById(R.id.video_text);
        Button btn_tecent = view.findViewById(R.id.tencent_btn);
        Button btn_cancel = view.findViewById(R.id.cancel_btn);
        lrl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                popupWindowNavi.dismiss();
            }
        });
        btn_gaodei.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindowNavi.dismiss();
                // messageType must be set before the picker opens, because onActivityResult reads
                // it to decide whether to compress.
                messageType = "video";
                PictureMimeType(2);
            }
        });
        video_text.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindowNavi.dismiss();
                messageType = "video";
                PictureMimeType(2);
            }
        });
        btn_tecent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindowNavi.dismiss();
                messageType = "picture";
                PictureMimeType(3);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
    }

    /**
     * Maps 1 to all media, 2 to video with one item, 3 to images with nine, and 4 to audio; any
     * other index keeps the previous mode and limit. It then opens the gallery, and the result
     * arrives in onActivityResult under CHOOSE_REQUEST.
     */
    private void PictureMimeType(int index) {
        if (index == 1) {
            chooseMode = PictureMimeType.ofAll();
        } else if (index == 2) {
            chooseMode = PictureMimeType.ofVideo();
            maxSelectNum = 1;
        } else if (index == 3) {
            chooseMode = PictureMimeType.ofImage();
            maxSelectNum = 9;
        } else if (index == 4) {
            chooseMode = PictureMimeType.ofAudio();
        }

        // The grid's current list is passed as the existing selection, so items already shown
        // start out checked. Images are compressed asynchronously unless they are under 100 KB,
        // and videos must be 1 to 17 s long.
        PictureSelector.create(SengWechatMomentsActivity.this)
                .openGallery(chooseMode)
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(mSelectorUIStyle)
                .setPictureWindowAnimationStyle(mWindowAnimationStyle)
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .isUseCustomCamera(false)// 是否开启自定义相机
                .setLanguage(language)// 设置语言
                .isPageStrategy(true)// 是否开启分页策略
                .setRecyclerAnimationMode(animationMode)// 列表动画效果
                .isWithVideoImage(true)// 图片和视频是否可以同选,只在ofAll模式下有效
                .isMaxSelectEnabledMask(true)// 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .maxVideoSelectNum(1) // 视频最大选择数量
                .imageSpanCount(4)// 每行显示个数
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .closeAndroidQChangeWH(true)//如果图片有旋转角度则对换宽高
                .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())// 如果视频有旋转角度则对换宽高
                .isAndroidQTransform(false)// 是否需要处理Android Q 拷贝至应用沙盒的操作
                .setRequestedOrientation(-1)// 设置屏幕方向
                .isOriginalImageControl(false)// 是否显示原图控制按钮
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isPreviewImage(true)// 是否可预览图片
                .isPreviewVideo(true)// 是否可预览视频
                .isEnablePreviewAudio(true) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isEnableCrop(false)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)//同步true或异步false 压缩
                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)// 裁剪比例
                .hideBottomControls(false)// 是否显示uCrop工具栏
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .isOpenClickSound(false)// 是否开启点击声音
                .selectionData(mAdapter.getData())// 传入已选图片
                .videoMinSecond(1)
                .videoMaxSecond(17)
                .recordVideoSecond(16)//录制视频秒数
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST); //结果回调onActivityResult code

    }


    /**
     * Upper limit handed to the picker and checked by the long-press handler; PictureMimeType
     * changes it, while the adapter keeps the value it received in initView.
     */
    private int maxSelectNum = 9;
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * language and animationMode are passed through to the picker unchanged at -1.
     */
    private int language = -1;
    private int x = 0;
    private int y = 0;
    private int animationMode = -1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
                    // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // felisImage is rebuilt from scratch, in result order, to match the list the
                    // adapter receives below.
                    felisImage.clear();
                    for (LocalMedia selectListMedai : selectList) {
                        ToolsLog.LogE(TAG, "是否压缩:" + selectListMedai.isCompressed());
                        ToolsLog.LogE(TAG, "压缩路径:" + selectListMedai.getCompressPath());
                        ToolsLog.LogE(TAG, "原图:" + selectListMedai.getPath());
                        ToolsLog.LogE(TAG, "绝对路径:" + selectListMedai.getRealPath());
                        ToolsLog.LogE(TAG, "是否裁剪:" + selectListMedai.isCut());
                        ToolsLog.LogE(TAG, "裁剪:" + selectListMedai.getCutPath());
                        ToolsLog.LogE(TAG, "是否开启原图:" + selectListMedai.isOriginal());
                        ToolsLog.LogE(TAG, "原图路径:" + selectListMedai.getOriginalPath());
                        ToolsLog.LogE(TAG, "Android Q 特有Path:" + selectListMedai.getAndroidQToPath());
                        ToolsLog.LogE(TAG, "宽高: " + selectListMedai.getWidth() + "x" + selectListMedai.getHeight());
                        ToolsLog.LogE(TAG, "Size: " + selectListMedai.getSize());
                        // Takes the first of compressed, real, original and Android Q paths that
                        // names an existing file. If none does, compressPathTwo keeps its earlier
                        // value, and that value is appended again.
                        if (selectIsFile(selectListMedai.getCompressPath())) {
                            compressPathTwo = selectListMedai.getCompressPath();
                        } else {
                            if (selectIsFile(selectListMedai.getRealPath())) {
                                compressPathTwo = selectListMedai.getRealPath();
                            } else {
                                if (selectIsFile(selectListMedai.getPath())) {
                                    compressPathTwo = selectListMedai.getPath();
                                } else {
                                    if (selectIsFile(selectListMedai.getAndroidQToPath())) {
                                        compressPathTwo = selectListMedai.getAndroidQToPath();
                                    }
                                }
                            }
                        }
                        ToolsLog.LogE(TAG, "压缩路径:" + selectListMedai.getCompressPath());
                        felisImage.add(compressPathTwo);
                    }
                    // Video mode allows a single item, so compressPathTwo is that video. A size of
                    // 2 MiB or more starts the first pass, for example 5 MB; anything smaller, for
                    // example 1.5 MB, is marked 4 so that the original is sent.
                    if (messageType.equals("video")) {
                        try {
                            // When the size cannot be read, sum keeps its previous value and the
                            // threshold uses that.
                            sum = GetFileSizeUtil.getFileSize(new File(compressPathTwo));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (sum >= 1024 * 1024 * 2) {
                            isTwoCompressing = false;
                            startVideoCompressMedium(compressPathTwo, destPath);
                        } else {
                            isCompressing = 4;
                        }
                    }
                    // A full refresh fires no range callbacks, so the observer leaves the freshly
                    // built felisImage untouched.
                    if (mAdapter != null) {
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
                case REQUEST_LOCATION:
                    // The location page returns its address under "mCityadrr". An empty value
                    // restores the two placeholder labels; otherwise the address is shown and the
                    // second label is cleared.
                    mapLoction = data.getStringExtra("mCityadrr");
                    if (TextUtils.isEmpty(mapLoction)) {
                        locaiotnNew.setText("所在位置");
                        locaiotnCon.setText("不显示位置");
                    } else {
                        locaiotnNew.setText(mapLoction);
                        locaiotnCon.setText("");
                    }
                    break;
            }
        }
    }

    private boolean selectIsFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile();
    }

    /**
     * A tap on the add cell of the grid opens the picture or video popup.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showSelectPopwindow();
        }
    };


    @BindView(R.id.locaiotn_new)
    TextView locaiotnNew;
    @BindView(R.id.locaiotn_con)
    TextView locaiotnCon;

    @OnClick({R.id.back_wechat, R.id.send_wechat, R.id.locaiotn_con, R.id.locaiotn_new, R.id.type_bq_1, R.id.type_bq_2,
            R.id.type_bq_3, R.id.type_bq_4, R.id.type_bq_5, R.id.type_bq_6, R.id.type_bq_7, R.id.type_bq_8})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_wechat:
                back();
                break;
            case R.id.send_wechat:
                if (TextUtils.isEmpty(sendWechatContent.getText().toString()) && felisImage.size()<=0) {
                    toast("请填写发布内容文字，图片，视频等");
                    return;
                }
                // With text but no media, the toast is only a hint: the post continues as type
                // "txt" and is sent at once by the handler.
                if (felisImage.size()<=0){
                    toast("请填写发布内容或图片");
                    messageType = "txt";
                }
                if (TextUtils.isEmpty(TagStr)) {
                    toast("请选择标签类型");
                    return;
                }
                if (TextUtils.isEmpty(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                    toast("UserID 为空");
                    return;
                }
                showLoadingDialog();
                isSeng = true;
                handler.removeMessages(110);
                handler.sendEmptyMessage(110);

                break;
            case R.id.locaiotn_con:                                             //不显示开始定位
            case R.id.locaiotn_new:                                             //并且打开选择地址页面
                // Both location labels open the address page; its reply is handled under
                // REQUEST_LOCATION.
                openActivityForResult(SelectLocationActivity.class, REQUEST_LOCATION);

                break;

            case R.id.type_bq_1:
                setInit(1);
                break;
            case R.id.type_bq_2:
                setInit(2);
                break;
            case R.id.type_bq_3:
                setInit(3);
                break;
            case R.id.type_bq_4:
                setInit(4);
                break;
            case R.id.type_bq_5:
                setInit(5);
                break;
            case R.id.type_bq_6:
                setInit(6);
                break;
            case R.id.type_bq_7:
                setInit(7);
                break;
            case R.id.type_bq_8:
                setInit(8);
                break;
        }
    }

    private boolean label = false;

    /**
     * Stores the tapped index under "MP_label", greys out all eight tags, then toggles. Tapping
     * the selected tag clears TagStr, and tapping another selects it. Example: 3 then 3 leaves
     * none selected; 3 then 5 selects 5. label mirrors whether a tag ended up selected.
     */
    private void setInit(int type) {
        ToolsSharedPrefer.setSharedPreferencesAll("MP_label", type);
        label = false;
        typeBq1.setBackground(getResources().getDrawable(R.drawable.dr_white_grey_5));
        typeBq2.setBackground(getResources().getDrawable(R.drawable.dr_white_grey_5));
        typeBq3.setBackground(getResources().getDrawable(R.drawable.dr_white_grey_5));
        typeBq4.setBackground(getResources().getDrawable(R.drawable.dr_white_grey_5));
        typeBq5.setBackground(getResources().getDrawable(R.drawable.dr_white_grey_5));
        typeBq6.setBackground(getResources().getDrawable(R.drawable.dr_white_grey_5));
        typeBq7.setBackground(getResources().getDrawable(R.drawable.dr_white_grey_5));
        typeBq8.setBackground(getResources().getDrawable(R.drawable.dr_white_grey_5));
        switch (type) {
            case 1:
                // Selection is detected by comparing the button text with TagStr.
                if (TagStr.equals(typeBq1.getText().toString())) {
                    TagStr = "";
                } else {
                    label = true;
                    TagStr = typeBq1.getText().toString();
                    typeBq1.setBackground(getResources().getDrawable(R.drawable.dr_white_blue_5));
                }
                break;
            case 2:
                if (TagStr.equals(typeBq2.getText().toString())) {
                    TagStr = "";
                } else {
                    label = true;
                    TagStr = typeBq2.getText().toString();
                    typeBq2.setBackground(getResources().getDrawable(R.drawable.dr_white_blue_5));
                }
                break;
            case 3:
                if (TagStr.equals(typeBq3.getText().toString())) {
                    TagStr = "";
                } else {
                    label = true;
                    TagStr = typeBq3.getText().toString();
                    typeBq3.setBackground(getResources().getDrawable(R.drawable.dr_white_blue_5));
                }
                break;
            case 4:
                if (TagStr.equals(typeBq4.getText().toString())) {
                    TagStr = "";
                } else {
                    label = true;
                    TagStr = typeBq4.getText().toString();
                    typeBq4.setBackground(getResources().getDrawable(R.drawable.dr_white_blue_5));
                }
                break;
            case 5:
                if (TagStr.equals(typeBq5.getText().toString())) {
                    TagStr = "";
                } else {
                    label = true;
                    TagStr = typeBq5.getText().toString();
                    typeBq5.setBackground(getResources().getDrawable(R.drawable.dr_white_blue_5));
                }
                break;
            case 6:
                if (TagStr.equals(typeBq6.getText().toString())) {
                    TagStr = "";
                } else {
                    label = true;
                    TagStr = typeBq6.getText().toString();
                    typeBq6.setBackground(getResources().getDrawable(R.drawable.dr_white_blue_5));
                }
                break;
            case 7:
                if (TagStr.equals(typeBq7.getText().toString())) {
                    TagStr = "";
                } else {
                    label = true;
                    TagStr = typeBq7.getText().toString();
                    typeBq7.setBackground(getResources().getDrawable(R.drawable.dr_white_blue_5));
                }
                break;
            case 8:
                if (TagStr.equals(typeBq8.getText().toString())) {
                    TagStr = "";
                } else {
                    label = true;
                    TagStr = typeBq8.getText().toString();
                    typeBq8.setBackground(getResources().getDrawable(R.drawable.dr_white_blue_5));
                }
                break;
        }
    }

    public void showLoadingDialog() {
        showCustomLoading("请稍等");
    }

    /**
     * Success path of a send: closes the loader, confirms and finishes the activity.
     */
    public void ListDevice(SengWeContentInfo deviceListInfo) {
        dismissProgressDialog();
        toast("发布成功");
        finish();
    }

    /**
     * Failure path: isSeng goes back to false, so a video message 110 stops sending and only
     * re-polls until Send is pressed again.
     */
    public void showMsg(String msg) {
        dismissProgressDialog();
        toast(msg);
        isSeng = false;
    }

    /**
     * 删除沙盒所有目录图片/视频缓存
     */
    private void clearCache() {
        // With write permission, the picker's whole cache is deleted; without it, permission is
        // requested under code 1, and onRequestPermissionsResult then deletes only the image
        // cache.
        boolean mReadWriteExternalPermissions = PermissionChecker
                .checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (mReadWriteExternalPermissions) {
            PictureFileUtils.deleteAllCacheDirFile(getContext());
        } else {
            PermissionChecker.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
    }

    /**
     * Builds the dark picker style used by the gallery and the previews, and as a side effect
     * fills mCropParameterStyle with matching colours.
     */
    private PictureParameterStyle getWeChatStyle() {
        // 相册主题
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色  废弃 改用.pictureRightDefaultTextColor和.pictureRightSelectedTextColor
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 相册右侧按钮默认文字颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 相册右侧按钮已选择颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 未完成按钮背景色
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 完成按钮背景色
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册选择列表选中个数样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 选择图片样式0/9
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // Title background, checkbox and back icon drawables for the picker's wide-title layout.
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        // 相册列表已选图片数字样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册预览文字
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册预览不可点击文字
        mPictureParameterStyle.pictureUnPreviewTextColor =ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        // 相册预览已完成文字
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册预览未完成文字
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图复选框样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图字体颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        // 外部预览是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavigationBar 背景色防止virtualMenuKey遮盖
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        // Title bar height of 48 dp and a 3 dp gap before the title arrow, converted to pixels for
        // this screen.
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(getContext(), 48);

        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(getContext(), 3);
        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);

        return mPictureParameterStyle;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null) {
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                outState.putParcelableArrayList("selectorList", (ArrayList<? extends Parcelable>) mAdapter.getData());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        // 删除文件
                        PictureFileUtils.deleteCacheDirFile(getContext(), PictureMimeType.ofImage());
                    } else {
                        toast(getString(R.string.picture_jurisdiction));
                    }
                }
                break;
            default:
                break;
        }
    }

    private ItemTouchHelper mItemTouchHelper;
    private DragListener mDragListener;
    private boolean isUpward;
    private boolean needScaleBig = true;
    private boolean needScaleSmall = true;
    @BindView(R.id.tv_delete_text)
    TextView tvDeleteText;


    /**
     * Idles the delete bar and clears isUpward so the next drag cannot delete without a fresh
     * release.
     */
    private void resetState() {
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver,
                    BroadcastAction.ACTION_DELETE_PREVIEW_POSITION);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Runs when an item is deleted in the external preview. Removing it and then notifying the
     * removal lets the observer drop the same index from felisImage; deleting index 2 of 4 leaves
     * three paths.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (BroadcastAction.ACTION_DELETE_PREVIEW_POSITION.equals(action)) {
                // 外部预览删除按钮回调
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // 删除图片下标
                    int position = extras.getInt(PictureConfig.EXTRA_PREVIEW_DELETE_POSITION);
                    ToastUtils.s(getContext(), "delete image index:" + position);
                    // 删除完后刷新adapter，这样才会更新数据底下的选择数字
                    mAdapter.remove(position);
                    mAdapter.notifyItemRemoved(position);
                }
            }
        }
    };

    // 根据编码位率索引获取编码位率
    private int getEncodingBitrateLevel(int index) {
        // Plain array access: an index outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return ENCODING_BITRATE_LEVEL_ARRAY[index];
    }


    /**
     * Re-encodes a video asynchronously. Any old output file is deleted first and the state is set
     * to 0 ("not started"). Only a first pass, with isTwoCompressing false, clears a pending send.
     * Callbacks move the state to 1, 2 or 3 and may chain a second pass.
     */
    private void startVideoCompressMedium(String compressPathTwo, String destPath) {
        File desFile = new File(destPath);
        if (desFile.exists() && desFile.isFile()) {
            desFile.delete();
            ToolsLog.LogE("压缩", "删除已存在的文件" + desFile.getPath());
        }
        isCompressing = 0;
        if (!isTwoCompressing) {
            isSeng = false;
        }
        // Inside this listener, destPath and compressPathTwo are this method's parameters, not the
        // fields: the output and input of the current pass.
        VideoCompress.compressVideoLow(compressPathTwo, destPath, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
                startTime = System.currentTimeMillis();
                ToolsLog.LogE("压缩", "onStart===" + compressPathTwo);
                isCompressing = 1;
            }

            @Override
            public void onSuccess() {
                // After onDestroy neither a second pass nor the send polling is started again.
                if (isDestroyed()) {
                    return;
                }
                ToolsLog.LogE("压缩完成", "压缩用时：" + (int) ((System.currentTimeMillis() - startTime) / 1000) + "秒");
                try {
                    // A failed size read leaves sum unchanged, so the previous measurement decides
                    // the next step.
                    sum = GetFileSizeUtil.getFileSize(new File(destPath));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                ToolsLog.LogE("压缩完成", "压缩大小：" + sum);
                // Example: a 40 MB source shrinks to 12 MB, which is still at least 10 MiB, so the
                // state stays 1 and a second pass writes to destTwoPath. If that gives 6 MB, the
                // state becomes 2, and the handler switches to destTwoPath and sends.
                if (sum >= 1024 * 1024 * 10) {
                    isCompressing = 1;
                    if (sum >= 1024 * 1024 * 2) {
                        isTwoCompressing = true;
                        startVideoCompressMedium(destPath, destTwoPath);
                    }
                } else {
                    // State 2 posts message 110 at once; without a pending send, the handler then
                    // simply waits for Send.
                    isCompressing = 2;
                    handler.removeMessages(110);
                    handler.sendEmptyMessage(110);
                }
            }

            @Override
            public void onFail() {
                // State 3 makes the handler fall back to the source file, provided it is under 10
                // MiB.
                isCompressing = 3;
                ToolsLog.LogE("压缩", "onFail===" + compressPathTwo);
                toast("压缩失败");
            }

            @Override
            public void onProgress(float percent) {
                ToolsLog.LogE("压缩", "onProgress===" + (int) percent);
            }
        });
    }

    /**
     * Performs the actual send for message 110. Picture and text posts go out at once; a video
     * waits for a pending send and a final compression state, and polls every 50 ms until both
     * hold.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 110) {
                if (messageType.equals("picture")) {
                    ((SengWechatMomentsPresenter) getPresenter()).friendcirclemsg("", felisImage, mapLoction,
                            sendWechatContent.getText().toString(),
                            messageType, TagStr, ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"));
                } else if (messageType.equals("video")) {
                    if (isSeng) {
                        if (isCompressing == 2) {
                            if (isTwoCompressing) {  //表示二次压缩
                                // After a second pass the usable file is destTwoPath, so the field
                                // is switched and the flag cleared before the size check.
                                destPath = destTwoPath;
                                isTwoCompressing = false;
                            }
                            try {
                                sum = GetFileSizeUtil.getFileSize(new File(destPath));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // A file still at 10 MiB or more is not sent: the loader closes and
                            // isSeng stays true.
                            if (sum >= 1024 * 1024 * 10) {
                                toast("视频已超过10m");
                                dismissProgressDialog();
                            } else {
                                felisImage.clear();
                                felisImage.add(destPath);
                                ((SengWechatMomentsPresenter) getPresenter()).friendcirclemsg("", felisImage, mapLoction,
                                        sendWechatContent.getText().toString(),
                                        messageType, TagStr, ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"));
                            }
                        } else if (isCompressing == 4) {
                            felisImage.clear();
                            felisImage.add(compressPathTwo);
                            ((SengWechatMomentsPresenter) getPresenter()).friendcirclemsg("", felisImage, mapLoction,
                                    sendWechatContent.getText().toString(),
                                    messageType, TagStr, ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"));
                        } else if (isCompressing == 3) {
                            try {
                                sum = GetFileSizeUtil.getFileSize(new File(compressPathTwo));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (sum >= 1024 * 1024 * 10) {
                                dismissProgressDialog();
                                toast("视频已超过10m");
                            } else {
                                felisImage.clear();
                                felisImage.add(compressPathTwo);
                                ((SengWechatMomentsPresenter) getPresenter()).friendcirclemsg("", felisImage, mapLoction,
                                        sendWechatContent.getText().toString(),
                                        messageType, TagStr, ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"));
                            }
                        } else if (isCompressing == 1) {
                            handler.removeMessages(110);
                            handler.sendEmptyMessageDelayed(110, 50);

                        } else if (isCompressing == 0) {
                            handler.removeMessages(110);
                            handler.sendEmptyMessageDelayed(110, 50);
                        }

                    } else {
                        // Without a pending send, the message keeps re-posting every 50 ms, so
                        // pressing Send later is enough to pick up the finished state.
                        handler.sendEmptyMessageDelayed(110, 50);
                    }
                } else if (messageType.equals("txt")) {
                    ((SengWechatMomentsPresenter) getPresenter()).friendcirclemsg("", felisImage, mapLoction,
                            sendWechatContent.getText().toString(),
                            messageType, TagStr, ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"));
                }

            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    /**
     * Result listener form of the picker callback. Being static and holding the adapter through a
     * WeakReference, it keeps neither the activity nor the adapter alive. It logs each item's
     * paths and replaces the adapter's list; it does not update felisImage.
     */
    private static class MyResultCallback implements OnResultCallbackListener<LocalMedia> {
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            for (LocalMedia media : result) {
                ToolsLog.LogE(TAG, "是否压缩:" + media.isCompressed());
                ToolsLog.LogE(TAG, "压缩:" + media.getCompressPath());
                ToolsLog.LogE(TAG, "原图:" + media.getPath());
                ToolsLog.LogE(TAG, "绝对路径:" + media.getRealPath());
                ToolsLog.LogE(TAG, "是否裁剪:" + media.isCut());
                ToolsLog.LogE(TAG, "裁剪:" + media.getCutPath());
                ToolsLog.LogE(TAG, "是否开启原图:" + media.isOriginal());
                ToolsLog.LogE(TAG, "原图路径:" + media.getOriginalPath());
                ToolsLog.LogE(TAG, "Android Q 特有Path:" + media.getAndroidQToPath());
                ToolsLog.LogE(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
                ToolsLog.LogE(TAG, "Size: " + media.getSize());
            }
            // The reference is checked because the adapter may have been collected before the
            // picker returns.
            if (mAdapterWeakReference.get() != null) {
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
            }
        }

        @Override
        public void onCancel() {
            ToolsLog.LogE(TAG, "PictureSelector Cancel");
        }
    }
}
