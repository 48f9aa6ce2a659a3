/*
 * Shows the posts the current user has liked as a moments-style feed, with pull-down refresh,
 * likes, comments, replies, deletion and media preview. Row adapters report taps back to the
 * activity. The activity stores the comment target in shared preferences, calls the presenter, and
 * after a like, comment or delete result asks for the list again through getList. Public callbacks
 * such as getUserInfor, listUp and getRefreshGetMsgList take result beans and rebuild mDataList.
 * That list object is shared with FindWechatMomentsAdapter, so clearing or filling it changes the
 * feed once the adapter is notified. The comment bar, the send button and the preference keys
 * comment_msgid_user and Relation_userid act as one piece of state: a tap on a post or comment
 * writes the keys and opens the bar, and the send button reads them.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache.AsyncImageLoader;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache.FileCache;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache.MemoryCache;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentsListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DataList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.DeleteMsg;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.Files;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ItemDeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.MainBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatMainBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.request.LikeListRQS;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.LikelistPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.utils.DividerGridItemDecoration;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.SnsPopupWindow;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.bean.ActionItem;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.expandtv.ExpandTextView;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.GlideEngine;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.CommonAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.MultiItemTypeAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSoftInput;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsUrlTxt;
import com.valrerel.common.utils.ActivityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the refresh delegate, so the pull-down and load-more gestures of refreshLayout land
 * in the two onBGARefreshLayout methods below.
 */
public class LikeListActivity extends BKMVPActivity<LikelistPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.find_rev)
    RecyclerView rvImages;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.comment_seng_btn)
    Button commentSengBtn;
    @BindView(R.id.editor)
    EditText mEdit;
    @BindView(R.id.lin_comm)
    LinearLayout lin_comm;
    private FindWechatMomentsAdapter myFindWechatMomentsAdapter;
    private AsyncImageLoader imageLoader;
    private FileCache fcache;
    private WindowManager.LayoutParams params;
    private PopupWindow popupWindowNavi;
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    private int PostionItem;
    /**
     * Backing list for the feed. The same object is handed to the adapter in initView and passed
     * to setNewData, so every callback clears and refills it in place rather than replacing it.
     */
    public List<DataList> mDataList = new ArrayList<>();
    /**
     * Paging cursor. A value of 1 means results replace the list from the top; larger values mean
     * a load-more page is appended.
     */
    public int currPage = 1;
    /**
     * Scratch list that holds only the rows of the latest load-more page until they are appended
     * through addData.
     */
    public List<DataList> mRefreDataList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_list);
    }

    @Override
    public LikelistPresenter initPresenter(Context context) {
        return new LikelistPresenter(context);
    }

    @OnClick({R.id.comment_seng_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_seng_btn:
                Log.e("发送评论", ToolsSharedPrefer.getStringSharedPreferences("comment_msgid", "")
                        + "==========" + ToolsSharedPrefer.getStringSharedPreferences("Relation_userid", "")
                        + "==========" + ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT") + "==================" + mEdit.getText() + "=========");

                // Nothing is sent for empty input. The post id in comment_msgid_user must also
                // have been set by a tap on a post or a comment. Relation_userid is empty for a
                // top-level comment and holds the reviewer's id for a reply.
                if (!TextUtils.isEmpty(mEdit.getText())) {
                    String comment_msgid_user = ToolsSharedPrefer.getStringSharedPreferences("comment_msgid_user","");
                    if (!TextUtils.isEmpty(comment_msgid_user))
                        getPresenter().CommentAdd(new ComemntInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"),
                                new ComemntItemInfo(mEdit.getText().toString(), ToolsSharedPrefer.getStringSharedPreferences("comment_msgid_user", ""),
                                        ToolsSharedPrefer.getStringSharedPreferences("Relation_userid", "KEY_RELATION_USER_ID"))));
                }
                // Runs whether or not a comment was sent. Hiding the bar also empties the edit
                // text and closes the soft keyboard.
                ShowKeyboard(View.GONE);
                break;
            default:
                break;
        }
    }


    @Override
    protected void initView() {
        mTitleBar.setTitleText("我赞过的");
        // The first load runs with currPage 1, so getList asks for page 1 with 10 rows.
        getList(true);
        //绑定代理对象
        refreshLayout.setDelegate(this);

        //设置是否可以下拉刷新
        refreshLayout.setPullDownRefreshEnable(true);
        // 为BGARefreshLayout 设置自定义的下拉刷新和上拉刷新Holder
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Pull-down uses the header view set above, while the footer loading view stays hidden.
        refreshLayout.setIsShowLoadingMoreView(false);
        // initPic must run before the adapter is built below, because the adapter keeps the loader
        // and file cache references that initPic creates.
        initPic();
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityUtils.getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        rvImages.setLayoutManager(layoutManager);
        myFindWechatMomentsAdapter = new FindWechatMomentsAdapter(getContext(), R.layout.item_find_wc_moments_conlayout, mDataList, imageLoader, fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);
        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DataList item = (DataList) adapter.getItem(position);
                switch (view.getId()) {
                    // The arrow and the text both toggle the comment list. State 2 (all shown)
                    // becomes 1, and any other state becomes 2. Rebinding the row then trims or
                    // shows the comments. Example: a post with 7 comments in state 1 shows 5; a
                    // tap sets 2, and the rebound row shows all 7 with the collapse text.
                    case R.id.iv_comm:
                        //评论展开收起
                    case R.id.tv_open_tips:
                        if (mDataList.get(position).getIsExpandComm() == 2) {
                            mDataList.get(position).setIsExpandComm(1);
                        } else {
                            mDataList.get(position).setIsExpandComm(2);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    case R.id.map_location: //显示定位地址
                        PostionItem = position;
                        toast("当前位于：" + item.getMapLocation());
                        break;
                    case R.id.wechat_mom_comment: //评论朋友圈
                        // Records this post as the comment target and clears the reply target, so
                        // the send button posts a top-level comment on the post.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", mDataList.get(position).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", "");
                        ShowKeyboard(View.VISIBLE);
                        break;
                    case R.id.wechat_mom_dz_icon_iv: //点赞
                        //先判断是否点赞，再决定是否提交数据
                        PostionItem = position;
                        // isIspras is set while the row is bound when any liker's id matches the
                        // current user's id. It decides here between a cancel request and an add
                        // request for this post's message id.
                        if (mDataList.get(position).isIspras()) {
                            //执行取消点赞
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"),
                                    new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        } else {
                            //执行点赞
                            getPresenter().PraiseAdd(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"),
                                    new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        }
                        break;
                    case R.id.wechat_mom_info:  //弹出删除或举报菜单
                        PostionItem = position;
                        SnsPopupWindow pw = new SnsPopupWindow(getContext());
                        // The publisher is compared with the stored user id: own posts get action
                        // set 0, others set 1. PopupItemClickListener treats popup item 0 as
                        // delete and item 1 as report.
                        if (mDataList.get(position).getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            pw.showAction(0);
                        } else {
                            pw.showAction(1);
                        }

                        pw.update();
                        pw.setmItemClickListener(new PopupItemClickListener(position, mDataList.get(position), "userid"));
                        pw.showPopupWindow(view);
                        break;
                }
            }
        });
    }

    //显示或者隐藏键盘
    public void ShowKeyboard(int isVisible) {
        // The bar and the edit text always take the same visibility. The hint is built from
        // comment_msgname, so an empty saved name gives the hint "回复:".
        lin_comm.setVisibility(isVisible);
        String name = ToolsSharedPrefer.getStringSharedPreferences("comment_msgname", "");
        mEdit.setHint("回复" + name + ":");
        mEdit.setFocusable(true);
        mEdit.setFocusableInTouchMode(true);
        mEdit.setVisibility(isVisible);
        // Showing requests focus before opening the soft keyboard. Hiding clears the text and then
        // closes the keyboard. Other values, such as INVISIBLE, only change visibility.
        if (isVisible == View.VISIBLE) {
            mEdit.requestFocus();
            ToolsSoftInput.showSoftInput(mEdit.getContext(), mEdit);
        } else if (View.GONE == isVisible) {
            mEdit.setText("");
            ToolsSoftInput.hideSoftInput(mEdit.getContext(), mEdit);
        }
    }

    /**
     * 判断编辑框是否需要隐藏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the comment bar is open, any key press closes it and returns without the
        // superclass handling for that press.
        if (lin_comm.getVisibility() == View.VISIBLE) {
                ShowKeyboard(View.GONE);
            return false;
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    protected void initData() {

    }

    /**
     * 刷新的代理方法  下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down always restarts from page 1, so getList asks again for only the first 10 rows.
        currPage = 1;
        getList(true);
        ToolsLog.LogE("刷新列表", "最顶端=====" + currPage);
    }

    /**
     * 加载更多的代理方法，上拉加载
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page is advanced before the request. getRefreshGetMsgList steps it back if that page
        // comes back empty.
        currPage += 1;
        ToolsLog.LogE("刷新列表", "最底端=====" + currPage);
        loadData();
        // Returning true keeps the layout in its loading state until the page comes back.
        return true;
    }

    /**
     * 加载的数据分页
     */
    private void loadData() {
        // Asks for page currPage at 10 rows per page, unlike getList, which always starts again
        // from page 1.
        if (getPresenter() != null)
            getPresenter().RefreshGetMsgList(new MainBean<>("", new LikeListRQS(currPage, 10), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), true);
        else
            toast("null");
    }




    /**
     * The isFrist flag is only passed on to the presenter. The request asks page 1 with a size of
     * currPage * 10, so all the rows loaded so far come again; a pull-down sets currPage to 1 first.
     */
    public void getList(boolean isFrist) {

        // Example: after two load-mores currPage is 3, so this asks page 1 with a size of 30.
        if (getPresenter() != null)
            getPresenter().PraiseUserList(new MainBean<>("", new LikeListRQS(1, currPage * 10), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), isFrist);
        else
            toast("null");
    }

    /***
     * 显示加载进度条
     */
    public void showLoadingDialog() {

        this.showCustomLoading("获取数据");
    }


    public void getRefreshGetMsgList(FriendMsgList mdata) {
        // Both the refreshing and the loading-more states are ended first, so the layout stops its
        // indicator even when the response is empty.
        dismissProgressDialog();
        //刷新成功
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        //判断是否是第一次获取数据
        if (currPage == 1) {
            // Page 1 replaces the list, so the old rows are dropped before the new ones are copied
            // in.
            mDataList.clear();
        }
        mRefreDataList.clear();
        // An empty or missing page steps currPage back and changes nothing else. Example: a
        // load-more to page 4 that returns nothing leaves currPage at 3, so the next load-more
        // asks for page 4 again.
        if (null == mdata || null == mdata.getDataList() || mdata.getDataList().size() <= 0) {
            //刷新数据无数据回退当前页数
            currPage = currPage - 1;
            return;
        }
        // Page 1 rows go straight into mDataList. Rows of later pages are collected in
        // mRefreDataList and appended to the adapter below.
        for (int i = 0; i < mdata.getDataList().size(); i++) {
            if (currPage == 1) {
                mDataList.add(mdata.getDataList().get(i));
            } else {
                mRefreDataList.add(mdata.getDataList().get(i));
            }
        }
        if (mdata.getDataList().size() == 0) {
            return;
        }
        if (currPage == 1) {
            // setNewData gets the same list object the adapter already holds, which also refreshes
            // the whole list.
            myFindWechatMomentsAdapter.setNewData(mDataList);
        } else {
            myFindWechatMomentsAdapter.addData(mRefreDataList);
        }


    }

    /**
     * This handles a result that replaces the whole list. The list is cleared before the null
     * checks, so a null response leaves the backing list empty, and the adapter is told of that.
     */
    public void getUserInfor(FriendMsgList mdata) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();//刷新结束
        mDataList.clear();
        myFindWechatMomentsAdapter.notifyDataSetChanged();
        if (mdata == null) {
            toast("=====列表没有数据");
            return;
        }
        if (mdata.getDataList() == null) {
            toast("=====列表没有数据");
            return;
        }
        for (int i = 0; i < mdata.getDataList().size(); i++) {
            mDataList.add(mdata.getDataList().get(i));
        }
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    public void showLoadDialog() {
        this.showCustomLoading("正在加载");
    }

    /**
     * Failure path: it closes the dialog and the load-more state, but does not end a pull-down
     * refresh.
     */
    public void showMsg(String msg) {
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
        toast(msg);
    }

    /**
     * A null result only shows a toast. Otherwise the list is fetched again at currPage * 10 rows,
     * so the new comment appears in its post.
     */
    public void Comments(CommentInfoReQ mData) {
        if (mData == null) {
            toast("用户信息数据null");
        } else {
            //重新获取列表中的消息数据
            getList(false);
        }
    }


    /**
     * Same rebuild as getUserInfor, except the refresh layout's state is left unchanged.
     */
    public void listUp(FriendMsgList mdata) {
        dismissProgressDialog();
        mDataList.clear();
        myFindWechatMomentsAdapter.notifyDataSetChanged();
        if (mdata == null) {
            toast("=====列表没有数据");
            return;
        }
        if (mdata.getDataList() == null) {
            toast("=====列表没有数据");
            return;
        }
        for (int i = 0; i < mdata.getDataList().size(); i++) {
            mDataList.add(mdata.getDataList().get(i));
        }
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    /**
     * Like, unlike, post delete and comment delete results all reload through getList instead of
     * editing a row in place. Counts, names and isIspras are therefore rebuilt when the rows are
     * bound again.
     */
    public void getDianZan(PraiseAddItemInfo mData) {
        getList(false);
    }

    public void getCelanDianZan(PraiseAddItemInfo mData) {
        getList(false);
    }

    public void MsgDeleteReQ(DeleteMsg mDatA) {
        getList(false);
    }

    public void CommentsDeleteReQ(ItemDeleteCommentsBean mData) {
        getList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The image loader is released after the superclass teardown.
        DestroyAll();
    }

    /**
     * 初始化图片加载器
     */
    private void initPic() {
        // A memory cache plus a file cache under the directory finn_xuan_fei_cache in the external
        // storage root feed the loader. The same fcache is later used to find locally cached
        // copies of media files by URL.
        MemoryCache memoryCache = new MemoryCache();
        // 指定文件缓存路径
        File cacheDir = Environment.getExternalStorageDirectory();
        File cacheFile = new File(cacheDir, "finn_xuan_fei_cache");
        fcache = new FileCache(ActivityUtils.getActivity(), cacheFile, "finn_xuan_fei_img");
        // 创建一个通过URL异步加载图片的加载器
        imageLoader = new AsyncImageLoader(ActivityUtils.getActivity(), memoryCache, fcache);
    }

    /**
     * 销毁
     */
    private void DestroyAll() {
        // The check covers a destroy that comes before initPic has created the loader.
        if (imageLoader != null) {
            imageLoader.destroy();
        }
    }


    public void getonItemClick(FindWechatMomentsAdapter.ViewHolder mHolder, int isNinePhoto, int position, DataList mData) {
        // isNinePhoto is the row position of the post; position is the index of the tapped file
        // within that post's files.
        PostionItem = isNinePhoto;
        final String fileUrl = mData.getFiles().get(position).getFileUrl();
        File imageCach = fcache.getFile(fileUrl);
        int type;
        // The media kind is chosen from the ending of the cache file's path. A path ending in .mp4
        // opens the video player, .mp3 the audio player, and any other ending the image preview.
        if (imageCach.getPath().endsWith(".mp4")) {
            type = 2;
        } else if (imageCach.getPath().endsWith(".mp3")) {
            type = 3;
        } else {
            type = 0;
        }
        switch (type) {
            case 2:
                // Video plays the local cached copy when it exists, otherwise the remote URL.
                PictureSelector.create(ActivityUtils.getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setPictureStyle(mPictureParameterStyle)
                        .externalPictureVideo(imageCach.exists() ? imageCach.getAbsolutePath() : fileUrl);
                break;
            case 3:
                PictureSelector.create(ActivityUtils.getActivity())
                        .externalPictureAudio(PictureMimeType.isContent(imageCach.getPath()) ? imageCach.getPath() : imageCach.getAbsolutePath());
                break;
            default:
                PictureWindowAnimationStyle animationStyle = new PictureWindowAnimationStyle();
                animationStyle.activityPreviewEnterAnimation = R.anim.picture_anim_up_in;
                animationStyle.activityPreviewExitAnimation = R.anim.picture_anim_down_out;
                List<LocalMedia> clould = new ArrayList<>();
                clould.clear();
                // The preview gets every file of the post, each built as a LocalMedia from its
                // URL, and opens at the tapped index. Example: tapping the third of four photos
                // starts at index 2, with all four available to swipe.
                for (int i = 0; i < mData.getFiles().size(); i++) {
                    clould.add(new LocalMedia(mData.getFiles().get(i).getFileUrl(), 1, false, 0, 0, PictureMimeType.ofAll()));
                }
                // getWeChatStyle also rebuilds mCropParameterStyle as a side effect.
                mPictureParameterStyle = getWeChatStyle();

                PictureSelector.create(ActivityUtils.getActivity())
                        .themeStyle(R.style.picture_default_style) // xml设置主题
                        .setPictureStyle(mPictureParameterStyle) // 动态自定义相册主题
                        .setRequestedOrientation(-1)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, clould);
                break;
        }
    }

    public void getComentsItemClick(BaseQuickAdapter adapter, View view, int position, int mDataPosition) {
        // position indexes the tapped comment within the post's shown comments; mDataPosition
        // indexes the post in mDataList.
        CommentsListInfo itemInfo = (CommentsListInfo) adapter.getItem(position);
        PostionItem = position;
        String name = "";
        // Despite its name, this holds the post's message id, which becomes the comment target or
        // the post id for a delete.
        String userid = mDataList.get(mDataPosition).getMessageId();
        String userid_two = itemInfo.getRelationUserId();
        String UserWechat = itemInfo.getReviewerId();
        String commtId = itemInfo.getCommentId();
        // Tapping one's own comment always offers deletion instead of a reply, whichever of the
        // four text views was hit.
        if (UserWechat.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
            //删除自己的回复
            showCommentsPopupwindow(commtId, userid);
        } else {
            // For someone else's comment, the reviewer's name becomes the hint target only for the
            // reviewer-name and target-name views. The other two views leave name empty, so the
            // hint reads "回复:".
            switch (view.getId()) {
                case R.id.tv_reviewer_name:
                    name = itemInfo.getReviewer();
                    userid_two = itemInfo.getRelationUserId();
                    ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid", itemInfo.getRelationUserId());
                    break;
                case R.id.tv_comment_hui:
                    toast(mDataPosition + "回复===2==" + position);
                    break;
                case R.id.tv_comment_name:
                    userid_two = itemInfo.getRelationUserId();
                    name = itemInfo.getReviewer();
                    break;
                case R.id.tv_content:
                    break;
            }
            // Relation_userid gets the reviewer's id, so the send button posts a reply to that
            // reviewer on this post.
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname", name);
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", userid);
            ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", UserWechat);
            // This shows the input, so tapping someone else's comment records the reply target
            // and opens the bar to type the reply.
            ShowKeyboard(View.VISIBLE);
        }
    }

    public void showCommentsPopupwindow(String commentId, String mStringid) {
        // A new window is built on each call. popupWindowNavi keeps the newest one for the button
        // handlers and the dismiss listener.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popuwin_comments_delete, null);
        popupWindowNavi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // A background drawable together with focus and outside touch lets a tap outside the
        // window, or the back key, dismiss it.
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        popupWindowNavi.setFocusable(true);
        popupWindowNavi.setOutsideTouchable(true);
        // The activity window is dimmed to 30% opacity while the window is up. The dismiss
        // listener restores full opacity, so every way of closing the window undoes the dimming.
        params = ActivityUtils.getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        ActivityUtils.getActivity().getWindow().setAttributes(params);
        popupWindowNavi.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        setOnPopupViewClick(view, commentId, mStringid);
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                ActivityUtils.getActivity().getWindow().setAttributes(params);
            }
        });
    }

    private void setOnPopupViewClick(View view, String commentId, String mStringid) {
        // The mask area and the cancel button only dismiss. The delete button sends commentId
        // together with the post id mStringid and the stored user id, then dismisses.
        LinearLayout rlMask = view.findViewById(R.id.rl_profile_share_mask);
        Button delete = view.findViewById(R.id.cancel_delete);
        Button alone = view.findViewById(R.id.cancel_btn);
        rlMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().CommentDelete(new DeleteCommentsBean("", new ItemDeleteCommentsBean(commentId, mStringid), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                //提交回复删除
                popupWindowNavi.dismiss();
            }
        });
        //设置取消按钮的点击事件
        alone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                popupWindowNavi.dismiss();
            }
        });


    }

    /**
     * 仿微信相册主题
     */
    private PictureParameterStyle getWeChatStyle() {
        // Builds a dark preview theme: #393a3e for the status, title and navigation bars, a black
        // content area, and white or grey texts and controls.
        PictureParameterStyle pictureParameterStyle = new PictureParameterStyle();
        pictureParameterStyle.isChangeStatusBarFontColor = false;
        pictureParameterStyle.isOpenCompletedNumStyle = false;
        pictureParameterStyle.isOpenCheckNumStyle = true;
        pictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        pictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        pictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        pictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        pictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        pictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        pictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        pictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        pictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        pictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        pictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        pictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        pictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        pictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        pictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        pictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        pictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        pictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        pictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        pictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        pictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        pictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_half_grey);
        pictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        pictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        pictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        pictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        pictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // dip2px scales by screen density, so 48 dp on a 3x screen gives about 144 px.
        pictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(getContext(), 48);
        pictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(getContext(), 3);

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                pictureParameterStyle.isChangeStatusBarFontColor);
        // The crop style built above is only stored in mCropParameterStyle; it is not part of the
        // returned object.
        return pictureParameterStyle;
    }

    /**
     * Returns the activity itself, so every getContext call in this class and its inner adapters
     * refers to this instance.
     */
    private Context getContext() {
        return this;
    }


    /**
     * Binds one media thumbnail in a post's photo grid. The loader and file cache are the
     * activity's shared instances, handed down through FindWechatMomentsAdapter.
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {

        public FileCache fcache;
        public AsyncImageLoader mimageLoader;

        PhotosAdapter(Context context, int layoutId, List<Files> datas, AsyncImageLoader imageLoader, FileCache fcache) {
            super(context, layoutId, datas);
            this.mimageLoader = imageLoader;
            this.fcache = fcache;
        }

        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder holder, Files item, int position) {
            ImageView imageView = holder.getView(R.id.iv_thum);
            ImageView istActionvideo = holder.getView(R.id.is_play);
            // Videos: a cached local file is shown through Glide. Otherwise the async loader is
            // started and Glide also loads the URL into the same view. The play marker is shown in
            // both cases.
            if (item.getFileUrl().endsWith(".mp4")) {
                File imageCach = fcache.getFile(item.getFileUrl());
                if (imageCach.exists()) {
                    ToolsLog.LogE("播放视频", imageCach + "====视频地址存在====" + item.getFileUrl());
                    //加载本地已缓存视频图片
                    Glide.with(imageView.getContext())
                            .load(imageCach)
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                } else {
                    mimageLoader.loadBitmap(imageView, item.getFileUrl());
                    ToolsLog.LogE("播放视频", imageCach + "====视频地址不存在====" + item.getFileUrl());
                    // 加载视频第一帧图片
                    Glide.with(imageView.getContext())
                            .load(item.getFileUrl())
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);

                }
                istActionvideo.setVisibility(View.VISIBLE);
            } else if (item.getFileUrl().endsWith(".gif")) {
                // GIFs follow the same cached-file-or-URL path as videos, but with the play marker
                // hidden.
                istActionvideo.setVisibility(View.GONE);
                File imageCach = fcache.getFile(item.getFileUrl());
                if (imageCach.exists()) {
                    ToolsLog.LogE("播放视频", imageCach + "====gif地址存在====" + item.getFileUrl());
                    //加载本地已缓存gif图片
                    Glide.with(imageView.getContext())
                            .load(imageCach)
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);
                } else {
                    mimageLoader.loadBitmap(imageView, item.getFileUrl());
                    ToolsLog.LogE("播放视频", imageCach + "====gif不地址====" + item.getFileUrl());
                    // 加载网络gif图片
                    Glide.with(imageView.getContext())
                            .load(item.getFileUrl())
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(imageView);

                }
            } else {
                // Other files go through the async loader only.
                istActionvideo.setVisibility(View.GONE);
                Bitmap pic;
                if (item.getFirstPictrueUrl().endsWith("")) {
                    pic = mimageLoader.loadBitmap(imageView, item.getFileUrl());
                } else {
                    pic = mimageLoader.loadBitmap(imageView, item.getFirstPictrueUrl());
                }

                /**
                 * 如果缓存过就会从缓存中取出图片，否则异步加载图片
                 */
                if (pic == null) {
                    // 该图片还没有下载
                    imageView.setImageResource(R.mipmap.ic_launcher);
                } else {
                    // A bitmap returned right away is shown directly; a null result shows the
                    // launcher icon in the meantime.
                    imageView.setImageBitmap(pic);
                }
            }
            ToolsLog.LogE("setImageBitmap", position + "=====setImageBitmap=====" + item.toString());

        }

    }

    /**
     * 微信朋友圈适配器
     */
    public class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList, FindWechatMomentsAdapter.ViewHolder> {
        /**
         * Built once per adapter and shared by all rows, so the remove-then-add in convert keeps a
         * single copy on each grid.
         */
        private DividerGridItemDecoration divider = new DividerGridItemDecoration(ConvertUtils.dp2px(0), ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
        /**
         * Number of comments shown while a post is collapsed. Posts with more comments than this
         * get the expand text and arrow.
         */
        public int MaxComm = 5;
        public Context mcontext;
        /**
         * Same list object as the activity's mDataList, so clearData empties the activity's list
         * too.
         */
        public List<DataList> mdatalist;
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;

        public FindWechatMomentsAdapter(Context context, int layoutResId, List<DataList> datas, AsyncImageLoader imageLoader, FileCache fcache) {
            super(layoutResId, datas);
            this.mcontext = context;
            this.mdatalist = datas;
            this.mimageLoader = imageLoader;
            this.fcache = fcache;
        }

        /**
         * Notifies only when something was removed, so an already empty list causes no redraw.
         */
        public void clearData() {
            if (mdatalist != null && mdatalist.size() > 0) {
                mdatalist.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Chooses the comments to show from the expand state. State 1 gives a new list holding the
         * first MaxComm comments. States 0 and 2 give the post's own list. Any other value gives
         * an empty list. convert keeps state 1 only for posts with more than MaxComm comments, so
         * the loop stays in range. Example: 8 comments in state 1 yield the first 5.
         */
        private List<CommentsListInfo> setData(int type, List<CommentsListInfo> commentsListInfos) {
            List<CommentsListInfo> infos = new ArrayList<>();
            switch (type) {
                case 1:
                    for (int i = 0; i < MaxComm; i++) {
                        infos.add(commentsListInfos.get(i));
                    }
                    return infos;
                case 0:
                case 2:
                    return commentsListInfos;
                default:
                    return infos;
            }
        }

        @Override
        protected void convert(final ViewHolder holder, final DataList item) {
            String praise = "";
            // Counts come straight from list sizes, so 3 likes show "3". The six click ids are
            // registered so that taps reach the activity's item-child listener.
            holder.setText(R.id.wechat_mom_name, "" + item.getUserName())
                    .setText(R.id.wechat_mom_time, "" + ToolsTimer.getYea_Mon_Day_M(item.getCreateTime()))
                    .setText(R.id.wechat_mom_dz_icon_tv, "" + item.getPraises().size())
                    .setText(R.id.wechat_mom_comment, "" + item.getComments().size())
                    .setText(R.id.map_location, item.getMapLocation())
                    .addOnClickListener(R.id.wechat_mom_info)
                    .addOnClickListener(R.id.map_location)
                    .addOnClickListener(R.id.wechat_mom_dz_icon_iv)
                    .addOnClickListener(R.id.wechat_mom_comment)
                    .addOnClickListener(R.id.tv_open_tips)
                    .addOnClickListener(R.id.iv_comm);

            // Expand state per post: 0 when the post has at most MaxComm comments, 1 collapsed, 2
            // expanded. On a long post any value other than 2 is forced to 1, so a post that first
            // grows past 5 comments starts collapsed.
            if (item.getComments().size() > MaxComm) {
                holder.tvOpenTips.setVisibility(View.VISIBLE);
                holder.ivComm.setVisibility(View.VISIBLE);
                if (item.getIsExpandComm() == 2) {
                    holder.tvOpenTips.setText("收起全部");
                    holder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.into));
                } else {
                    item.setIsExpandComm(1);
                    holder.tvOpenTips.setText("展开全部");
                    holder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.down));
                }
            } else {
                item.setIsExpandComm(0);
                holder.tvOpenTips.setVisibility(View.GONE);
                holder.ivComm.setVisibility(View.GONE);
            }

            // The listener writes the text's expanded state back into the item, so a rebound row
            // keeps it.
            if (!TextUtils.isEmpty(item.getMessage())) {
                holder.wechatMomContent.setExpand(item.isExpand());
                holder.wechatMomContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        item.setExpand(isExpand);
                    }
                });
                holder.wechatMomContent.setText(ToolsUrlTxt.formatUrlString(item.getMessage()));
            }
            holder.wechatMomContent.setVisibility(TextUtils.isEmpty(item.getMessage()) ? View.GONE : View.VISIBLE);


            // Likers' names are joined with commas, for example "A,B,C" for three likes. isIspras
            // on the bound item is set when any liker's id equals the current user's id, and is
            // set false only when the post has no likes.
            if (item.getPraises().size() != 0) {
                for (int i = 0; i < item.getPraises().size(); i++) {
                    if (i == 0) {
                        praise = item.getPraises().get(i).getUserName();
                    } else {
                        praise = praise + "," + item.getPraises().get(i).getUserName();
                    }
                    if (!TextUtils.isEmpty(item.getPraises().get(i).getUserId()) && item.getPraises().get(i).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                        ((DataList) getData().get(holder.getAdapterPosition())).setIspras(true);
                    }
                }
                if (((DataList) getData().get(holder.getAdapterPosition())).isIspras()) {
                    holder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                } else {
                    holder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                }
                holder.praisesCon.setVisibility(View.VISIBLE);
                holder.praisesCon.setText(praise);
            } else {

                holder.praisesCon.setVisibility(View.GONE);
                holder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                ((DataList) getData().get(holder.getAdapterPosition())).setIspras(false);
            }
            // The avatar gets whatever the loader returns at this moment, which may be null while
            // the image is still loading.
            holder.wechatMomIcon.setImageBitmap(mimageLoader.loadBitmap(holder.wechatMomIcon, item.getUserPictureUrl()));
            // Layout managers are set only once per holder; a reused holder keeps its first one.
            if (holder.detailPageLvComment.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityUtils.getActivity());
                layoutManager.setOrientation(OrientationHelper.VERTICAL);
                holder.detailPageLvComment.setLayoutManager(layoutManager);
            }
            // A new comment adapter is built on every bind, from the trimmed or full list chosen
            // by setData.
            FrdCommentAdapter frdCommentAdapter = new FrdCommentAdapter(mcontext, R.layout.item_comments_home,setData(item.getIsExpandComm(),item.getComments()));
            holder.detailPageLvComment.setAdapter(frdCommentAdapter);
            // Comment taps pass along the post's current adapter position, which
            // getComentsItemClick uses to find the post id in mDataList.
            frdCommentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    //回复评论
                    getComentsItemClick(adapter, view, position, holder.getAdapterPosition());
                }
            });

            // Removing before adding keeps exactly one divider on the grid, however often the row
            // is rebound.
            holder.rvPhotos.removeItemDecoration(divider);
            holder.rvPhotos.addItemDecoration(divider);
            if (holder.rvPhotos.getLayoutManager() == null) {
                // Three thumbnails per grid row.
                holder.rvPhotos.setLayoutManager(new GridLayoutManager(mcontext, 3));
            }

            PhotosAdapter imageAdapter = new PhotosAdapter(mcontext, R.layout.item_image, item.getFiles(), mimageLoader, fcache);
            holder.rvPhotos.setAdapter(imageAdapter);
            imageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // holder.getPosition() gives the post's row index; position is the index of
                    // the tapped file.
                    getonItemClick(holder, holder.getPosition(), position, item);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });

        }

        protected class ViewHolder extends BaseViewHolder {
            @BindView(R.id.wechat_mom_icon)
            CircleImageView wechatMomIcon;
            @BindView(R.id.wechat_mom_content)
            ExpandTextView wechatMomContent;
            @BindView(R.id.wechat_mom_pic)
            RecyclerView rvPhotos;
            @BindView(R.id.wechat_mom_info)
            ImageView wechatMomInfo;
            @BindView(R.id.wechat_mom_dz_icon_iv)
            ImageView wechatMomDzIconiv;
            @BindView(R.id.wechat_mom_dz_icon_tv)
            TextView wechatMomDzIcontv;
            @BindView(R.id.map_location)
            TextView mapLocation;
            @BindView(R.id.wechat_mom_time)
            TextView wechatMomTime;
            @BindView(R.id.wechat_mom_comment)
            TextView wechatMomComment;
            @BindView(R.id.praises_con)
            TextView praisesCon;
            @BindView(R.id.detail_page_lv_comment)
            RecyclerView detailPageLvComment;
            @BindView(R.id.tv_open_tips)
            TextView tvOpenTips;
            @BindView(R.id.iv_comm)
            ImageView ivComm;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Returning the position gives each row its own view type, so RecyclerView only reuses a
         * holder for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


    }

    public class FrdCommentAdapter extends BaseQuickAdapter<CommentsListInfo, FrdCommentAdapter.FrdCommentViewHolder> {
        public Context mcontext;
        public List<CommentsListInfo> mdatalist;
        /**
         * Position of the most recently bound comment row.
         */
        public int FrdCommentposion = 0;

        public FrdCommentAdapter(Context context, int layoutResId, List<CommentsListInfo> datas) {
            super(layoutResId, datas);
            this.mcontext = context;
            this.mdatalist = datas;
        }

        /**
         * Counts the list given to the constructor. For a collapsed post that is the copy holding
         * the first MaxComm comments.
         */
        @Override
        public int getItemCount() {
            return mdatalist.size();
        }


        @Override
        protected void convert(FrdCommentViewHolder helper, CommentsListInfo item) {
            FrdCommentposion = helper.getAdapterPosition();
            helper.tvReviewerName.setText("" + item.getReviewer());
            // Without a reply target name, the reply text and target name are hidden and the row
            // reads reviewer followed by ":comment". Otherwise the reply text and the target's
            // name appear between them.
            if ((TextUtils.isEmpty(item.getRelationUserName()))) {
                helper.tvCommentHui.setVisibility(View.GONE);
                helper.tvCommentName.setVisibility(View.GONE);
            } else {
                helper.tvCommentHui.setVisibility(View.VISIBLE);
                helper.tvCommentName.setVisibility(View.VISIBLE);
                helper.tvCommentName.setText(item.getRelationUserName());
            }
            helper.tvContent.setText(":" + item.getComment());
            // All four text views report taps, which FindWechatMomentsAdapter.convert forwards to
            // getComentsItemClick.
            helper.addOnClickListener(R.id.tv_reviewer_name)
                    .addOnClickListener(R.id.tv_comment_hui)
                    .addOnClickListener(R.id.tv_comment_name)
                    .addOnClickListener(R.id.tv_content);

        }

        protected class FrdCommentViewHolder extends BaseViewHolder {
            @BindView(R.id.tv_reviewer_name)
            TextView tvReviewerName;
            @BindView(R.id.tv_comment_hui)
            TextView tvCommentHui;
            @BindView(R.id.tv_comment_name)
            TextView tvCommentName;
            @BindView(R.id.tv_content)
            TextView tvContent;


            public FrdCommentViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }


    }

    /**
     * @Description: 执行popupwindow弹出项点击后的事件（删除，举报）
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * Time of the last accepted delete tap; taps within 700 ms of it are dropped.
         */
        private long mLasttime = 0;
        private String mFavorId;
        private int mCirclePosition;
        private DataList mCircleItem;

        public PopupItemClickListener(int circlePosition, DataList circleItem, String favorId) {
            this.mFavorId = favorId;
            this.mCirclePosition = circlePosition;
            this.mCircleItem = circleItem;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {

            // Popup item 0 deletes the post by message id. Item 1 opens ComplaintActivity with the
            // post id under "msgID".
            switch (position) {
                case 0: //删除朋友圈消息
                    //重复点击保护
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    // Only accepted taps move mLasttime. Example: taps at 1000 ms, 1500 ms and
                    // 1800 ms send deletes for the first and the third, since 1800 is 800 ms after
                    // 1000.
                    mLasttime = System.currentTimeMillis();
                    getPresenter().MsgDelete(new WeChatMainBean("", new DeleteMsg(mCircleItem.getMessageId()), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                    break;
                case 1: //举报朋友圈消息

                    Bundle bundle = new Bundle();
                    bundle.putString("msgID", mCircleItem.getMessageId());
                    openActivity(ComplaintActivity.class, bundle);
                    break;
            }
        }
    }

}
