/*
 * Activity that shows the signed-in user's posts. Each post row holds a nested comment list and a
 * 3-column photo grid. Likes, unlikes, comments, replies and deletes go to PublishListPresenter,
 * and the result methods reload the whole list through getList rather than patching a row. Comment
 * and reply targets cross between handlers through shared preferences: a tap stores the message
 * id, the replied-to reviewer id and that reviewer's name, and the send button and the input hint
 * read them back. Images and media load through an AsyncImageLoader and FileCache that initPic
 * builds before the adapter is created.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.content.Context;
import android.content.pm.ActivityInfo;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.GetMsgListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ItemDeleteCommentsBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.MsgListDataInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraiseAddItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatMainBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.PublishListPresenter;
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
 * Screen listing the current user's own posts, with pull-down refresh, likes, comments and media
 * preview. The list is paged at 10 items; currPage starts at 1 and grows on load-more, and the reload
 * after a like, comment or delete asks for all currPage pages at once.
 */
public class PublishListActivity extends BKMVPActivity<PublishListPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    /**
     * Pull-down refresh host. This activity is its delegate, so the two BGA callbacks below drive
     * paging.
     */
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * Outer post adapter, built over mDataList, so refills of that list are what it shows.
     */
    private FindWechatMomentsAdapter myFindWechatMomentsAdapter;
    @BindView(R.id.find_rev)
    RecyclerView rvImages;
    @BindView(R.id.editor)
    EditText mEdit;
    @BindView(R.id.comment_seng_btn)
    Button commentSengBtn;
    /**
     * Comment input bar holding mEdit and the send button; it is visible only while composing.
     */
    @BindView(R.id.lin_comm)
    LinearLayout lin_comm;
    private AsyncImageLoader imageLoader;
    /**
     * Rows of the post list. Page-one loads replace its contents.
     */
    public List<DataList> mDataList = new ArrayList<>();
    /**
     * Window attributes of the dim effect, kept so the popup's dismiss listener can restore them.
     */
    private WindowManager.LayoutParams params;
    private PopupWindow popupWindowNavi;
    /**
     * Preview style. Only the image branch of getonItemClick assigns it; the video branch reuses
     * whatever it last held.
     */
    private PictureParameterStyle mPictureParameterStyle;
    private PictureCropParameterStyle mCropParameterStyle;
    /**
     * 1-based page counter. Load-more raises it, an empty page lowers it again, and getList uses
     * it to size the full reload at currPage * 10 rows.
     */
    public int currPage = 1;
    private List<String> Tags = new ArrayList<>();
    /**
     * Holds only the rows of the latest page after the first, which are appended to the adapter.
     */
    public List<DataList> mRefreDataList = new ArrayList<>();
    /**
     * Last touched position. Several handlers write it, and each uses a different meaning (post,
     * comment or photo index).
     */
    private int PostionItem;
    /**
     * Disk cache shared by the post rows, the photo grids and the preview; created in initPic.
     */
    private FileCache fcache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_list);
    }

    @Override
    protected void initData() {

    }

    @Override
    public PublishListPresenter initPresenter(Context context) {
        return new PublishListPresenter(context);
    }

    /**
     * Send button. It posts only when the text is non-empty and a target message id is stored.
     * Relation_userid carries the replied-to reviewer id, or is empty for a direct comment on the
     * post.
     */
    @OnClick({R.id.comment_seng_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_seng_btn:
                Log.e("发送评论", ToolsSharedPrefer.getStringSharedPreferences("comment_msgid", "") + "==========" + ToolsSharedPrefer.getStringSharedPreferences("Relation_userid", "") + "==========" + ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT") + "==================" + mEdit.getText() + "=========");
                if (!TextUtils.isEmpty(mEdit.getText())
                        && !TextUtils.isEmpty(ToolsSharedPrefer.getStringSharedPreferences("comment_msgid_user", ""))) {
                    getPresenter().CommentAdd(new ComemntInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"), new ComemntItemInfo(mEdit.getText().toString(),
                            ToolsSharedPrefer.getStringSharedPreferences("comment_msgid_user", ""), ToolsSharedPrefer.getStringSharedPreferences("Relation_userid", "KEY_RELATION_USER_ID"))));
                }
                // Runs even when nothing was sent, so a tap on an empty send just closes the bar
                // and clears the draft.
                ShowKeyboard(View.GONE);
                break;
        }
    }

    @Override
    protected void initView() {
        mTitleBar.setTitleText("我发布的");
        getList(true);
        refreshLayout.setDelegate(this);//设置刷新
        refreshLayout.setPullDownRefreshEnable(true);//开启下拉刷新
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(this, true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);//设置上拉刷新
        refreshLayout.setIsShowLoadingMoreView(false);//是否显示上拉刷新视图
        initPic();//推荐列表图片配置
        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityUtils.getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImages.setLayoutManager(layoutManager);
        myFindWechatMomentsAdapter = new FindWechatMomentsAdapter(getContext(), R.layout.item_find_wc_moments_conlayout, mDataList, imageLoader, fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);
        //item中的子控件点击
        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DataList socialCircleItem = (DataList) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.wechat_mom_info://删除或投诉
                        // Own posts open the popup with showAction(0), others with showAction(1).
                        // The chosen item index reaches PopupItemClickListener, where 0 deletes
                        // the post and 1 opens the complaint screen.
                        PostionItem = position;
                        SnsPopupWindow mSnsPopupWindow = new SnsPopupWindow(getContext());
                        if (mDataList.get(position).getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            mSnsPopupWindow.showAction(0);
                        } else {
                            mSnsPopupWindow.showAction(1);
                        }
                        mSnsPopupWindow.update();
                        mSnsPopupWindow.setmItemClickListener(new PopupItemClickListener(position, mDataList.get(position), "userid"));
                        mSnsPopupWindow.showPopupWindow(view);
                        break;
                    case R.id.wechat_mom_dz_icon_iv://点赞
                        PostionItem = position;
                        // convert sets isIspras from the praise list. If the current user has not
                        // liked the post, this sends a like; otherwise it withdraws the like.
                        // getDianZan and getCelanDianZan each reload the list.
                        if (!mDataList.get(position).isIspras()) {
                            getPresenter().PraiseAdd(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        } else {
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        }
                        break;
                    case R.id.wechat_mom_comment://评论
                        // Direct comment on the post. The message id is stored and Relation_userid
                        // is cleared, so the send button posts with no replied-to reviewer.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", mDataList.get(position).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", "");
                        ShowKeyboard(View.VISIBLE);
                        break;
                    case R.id.map_location:
                        PostionItem = position;
                        toast("当前位于：" + socialCircleItem.getMapLocation());
                        break;
                    case R.id.iv_comm:
                    // The toggle text and its arrow both flip the comment list between expanded
                    // (2) and collapsed (1). Example: a post with 8 comments in state 1 shows 5; a
                    // tap sets 2 and all 8 appear.
                    case R.id.tv_open_tips:
                        // 2 = 已展开, 1 = 已收起
                        if (mDataList.get(position).getIsExpandComm() == 2) {
                            mDataList.get(position).setIsExpandComm(1);
                        } else {
                            mDataList.get(position).setIsExpandComm(2);
                        }
                        // Only this row is rebound, which re-runs setData with the new state.
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                }
            }
        });
    }

    /**********
     * @param keyboard 软键盘的隐藏显示
     */
    public void ShowKeyboard(int keyboard) {
        lin_comm.setVisibility(keyboard);
        // The hint names the reviewer stored by the last comment tap. An empty stored name gives
        // just "回复:".
        mEdit.setHint("回复" + ToolsSharedPrefer.getStringSharedPreferences("comment_msgname", "") + ":");
        mEdit.setFocusable(true);
        mEdit.setFocusableInTouchMode(true);
        mEdit.setVisibility(keyboard);
        if (View.VISIBLE == keyboard) {
            mEdit.requestFocus();
            ToolsSoftInput.showSoftInput(mEdit.getContext(), mEdit);
        } else if (View.GONE == keyboard) {
            mEdit.setText("");
            ToolsSoftInput.hideSoftInput(mEdit.getContext(), mEdit);
        }
    }

    /**
     * 判断如果键盘没有隐藏则优先隐藏键盘
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the bar is open, any key, not only Back, is consumed to close it. super is
        // skipped, so the activity does not finish on that Back press.
        if (lin_comm.getVisibility() == View.VISIBLE) {
            ShowKeyboard(View.GONE);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 刷新组件
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets to page one, so getList asks for exactly 10 rows.
        currPage = 1;
        getList(true);
        ToolsLog.LogE("刷新列表", "最顶端=====" + currPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Advances the page before fetching. If that page comes back empty, getRefreshGetMsgList
        // steps currPage back.
        currPage++;
        ToolsLog.LogE("刷新列表", "最底端=====" + currPage);
        loadData();
        // Returning true keeps the layout in its loading state until the page comes back.
        return true;
    }

    /**
     * Fetches only page currPage with 10 rows through RefreshGetMsgList. getList instead refetches
     * every row up to currPage. Without a presenter it only shows a toast.
     */
    private void loadData() {
        if (getPresenter() != null) {
            getPresenter().RefreshGetMsgList(new GetMsgListInfo("",
                    new MsgListDataInfo(currPage, 10, ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")),
                    ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")
            ), true);
        } else {
            toast("null");
        }
    }

    /**
     * The on flag is ignored. Every call fetches page 1 with size currPage * 10 through
     * PraiseUserList, so all the rows loaded so far come again.
     */
    public void getList(boolean on) {
        if (getPresenter() != null) {
            Tags.clear();
            // Example: after two load-mores currPage is 3, so this asks for page 1 with size 30
            // and keeps all rows that were on screen.
            getPresenter().PraiseUserList(new GetMsgListInfo("",
                    new MsgListDataInfo(1, currPage * 10, ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")),
                    ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")
            ), true);

        } else {
            toast("null");
        }
    }

    public void showLoadingDialog() {
        showCustomLoading("获取数据");
    }

    /**
     * Handles one page result. The spinners stop first so they end even on failure. On page 1 the
     * list is replaced. On later pages the rows collect in mRefreDataList and are appended. A null
     * or empty result rolls currPage back by one, so the next load-more asks for the same page
     * again.
     */
    public void getRefreshGetMsgList(FriendMsgList mFriendMsgList) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();//刷新结束
        refreshLayout.endLoadingMore();
        if (currPage == 1) {
            // Cleared before the checks, so a failed page-one load still empties mDataList.
            mDataList.clear();
        }
        mRefreDataList.clear();
        if (mFriendMsgList == null) {
            // Example: loading page 4 returns nothing, currPage drops to 3, and the next load-more
            // asks for 4 again. An empty first page leaves currPage at 0, so the next load-more
            // asks for page 1.
            currPage--;
            return;
        }
        if (mFriendMsgList.getDataList() == null) {
            currPage--;
            return;
        }
        if (mFriendMsgList.getDataList().size() <= 0) {
            currPage--;
            return;
        }
        for (int i = 0; i < mFriendMsgList.getDataList().size(); i++) {
            if (currPage == 1) {
                mDataList.add(mFriendMsgList.getDataList().get(i));
            } else {
                mRefreDataList.add(mFriendMsgList.getDataList().get(i));
            }
        }
        if (mFriendMsgList.getDataList().size() == 0) {
            return;
        }
        if (currPage == 1) {
            // Hands the adapter mDataList, the same list it was built on, which redraws it in
            // full.
            myFindWechatMomentsAdapter.setNewData(mDataList);
        } else {
            // Only the rows of the new page are appended; earlier rows keep their bound state.
            myFindWechatMomentsAdapter.addData(mRefreDataList);
        }
    }

    /**
     * Replaces the list in full. It clears and redraws first, ends the pull-down spinner, then
     * refills from the result. A null result or a null data list leaves the list empty and shows a
     * toast.
     */
    public void getUserInfor(FriendMsgList mFriendMsgList) {
        dismissProgressDialog();
        mDataList.clear();
        // Notifying right after clearing keeps the adapter in step with the empty list if an early
        // return follows.
        myFindWechatMomentsAdapter.notifyDataSetChanged();
        refreshLayout.endRefreshing();//刷新结束
        if (mFriendMsgList == null) {
            toast("=====列表没有数据");
            return;
        }
        if (mFriendMsgList.getDataList() == null) {
            toast("=====列表没有数据");
            return;
        }
        for (int i = 0; i < mFriendMsgList.getDataList().size(); i++) {
            mDataList.add(mFriendMsgList.getDataList().get(i));
        }
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    /**
     * Error path. It closes the loading dialog and the load-more state, then shows the message.
     */
    public void showMsg(String msg) {
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
        toast(msg);
    }

    /***************
     * @param mCommentInfoReQ 评论返回
     */
    public void Comments(CommentInfoReQ mCommentInfoReQ) {
        if (mCommentInfoReQ == null) {
            toast("用户信息数据null");
        } else {
            getList(false);
        }
    }

    /**
     * Same replace-and-refill as getUserInfor, but it leaves the refresh spinner alone and does
     * not notify before an early return.
     */
    public void listUp(FriendMsgList mFriendMsgList) {
        dismissProgressDialog();
        mDataList.clear();
        if (mFriendMsgList == null) {
            toast("=====列表没有数据");
            return;
        }
        if (mFriendMsgList.getDataList() == null) {
            toast("=====列表没有数据");
            return;
        }
        for (int i = 0; i < mFriendMsgList.getDataList().size(); i++) {
            mDataList.add(mFriendMsgList.getDataList().get(i));
        }
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    /**********
     * @param mCommentInfoReQ 点赞返回
     */
    public void getDianZan(PraiseAddItemInfo mCommentInfoReQ) {
        // Like succeeded. The list is reloaded instead of patching the row, so like names, count
        // and icon come back from the server. The argument is not read.
        getList(false);
    }

    /*取消点赞*/
    public void getCelanDianZan(PraiseAddItemInfo mCommentInfoReQ) {
        // Unlike succeeded. The list gets the same full reload, and the argument is not read.
        getList(false);
    }

    /**
     * 删除自己发布的动态
     */
    public void MsgDeleteReQ(DeleteMsg mMsgDelete) {
        // The post list is reloaded after a delete. The argument is not read.
        getList(false);
    }

    /**
     * 删除自己的评论
     */
    public void CommentsDeleteReQ(ItemDeleteCommentsBean mItemDeleteCommentsBean) {
        // Reload after a comment is deleted. The argument is not read.
        getList(false);
    }

    /****************图片加载********************************************/
    @Override
    public void onDestroy() {
        // Releases the image loader after the base teardown.
        super.onDestroy();
        DestroyAll();
    }

    /**
     * Builds a fresh memory cache, a file cache in a folder under external storage, and an
     * AsyncImageLoader over both. The loader and the file cache are then handed to the post
     * adapter and, through it, to every photo grid.
     */
    private void initPic() {
        MemoryCache memoryCache = new MemoryCache();
        File sdCard = Environment.getExternalStorageDirectory();
        File fileCacheDir = new File(sdCard, "finn_xuan_fei_cache");
        fcache = new FileCache(ActivityUtils.getActivity(), fileCacheDir, "finn_xuan_fei_img");
        imageLoader = new AsyncImageLoader(ActivityUtils.getActivity(), memoryCache, fcache);
    }

    private void DestroyAll() {
        // The null check covers an activity destroyed before initView ran initPic.
        if (imageLoader != null) {
            imageLoader.destroy();
        }
    }

    /**
     * Binds one post per row: header, text, like names, a nested comment list and a 3-column photo
     * grid. Each bind writes derived state back into the DataList item (isExpandComm, isIspras and
     * the text expand flag), so that state stays with the data rather than with the recycled view.
     */
    public class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList, FindWechatMomentsAdapter.ViewHolder> {
        public List<DataList> mdatalist;
        public Context mcontext;
        /**
         * One shared decoration for every photo grid, built with two 8dp values converted to
         * pixels.
         */
        private DividerGridItemDecoration divider = new DividerGridItemDecoration(0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
        public AsyncImageLoader mimageLoader;
        /**
         * Number of comments above which the list can collapse; a collapsed list shows this many.
         */
        public int MaxComm = 5;
        public FileCache fcache;

        public FindWechatMomentsAdapter(Context mcontext, int layoutResId, List<DataList> data, AsyncImageLoader moment_icon, FileCache fcache2) {
            super(layoutResId, data);
            this.mcontext = mcontext;
            this.mdatalist = data;
            this.mimageLoader = moment_icon;
            this.fcache = fcache2;
        }

        /**
         * Empties the backing list and redraws, but only when there is something to remove.
         */
        public void clearData() {
            if (mdatalist != null && mdatalist.size() > 0) {
                mdatalist.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Picks the comments to show for an expand state. State 1 returns a new list of the first
         * MaxComm, states 2 and 0 return the original list, and any other value returns an empty
         * list. State 1 needs at least MaxComm comments; convert sets it only when there are more
         * than MaxComm.
         */
        private List<CommentsListInfo> setData(int ExpandComm, List<CommentsListInfo> Data) {
            List<CommentsListInfo> data = new ArrayList<>();
            switch (ExpandComm) {
                case 1://收起
                    for (int i = 0; i < MaxComm; i++) {
                        data.add(Data.get(i));
                    }
                    return data;
                case 2://展开
                    return Data;
                case 0://评论不多，无需展开
                    return Data;
            }
            return data;
        }

        /**
         * Each position is its own view type, so RecyclerView reuses a holder only for the same
         * position.
         */
        @Override
        public int getItemViewType(int parent) {
            return parent;
        }

        @Override
        protected void convert(ViewHolder holder, final DataList item) {


            // The like and comment counts are the sizes of their lists. The child ids registered
            // here are the ones handled by initView's child-click listener.
            holder.setText(R.id.wechat_mom_name, "" + item.getUserName())//姓名
                    .setText(R.id.wechat_mom_time, "" + ToolsTimer.getYea_Mon_Day_M(item.getCreateTime()))//时间
                    .setText(R.id.wechat_mom_dz_icon_tv, "" + item.getPraises().size())
                    .setText(R.id.wechat_mom_comment, "" + item.getComments().size())
                    .setText(R.id.map_location, item.getMapLocation())
                    .addOnClickListener(R.id.wechat_mom_info)
                    .addOnClickListener(R.id.map_location)
                    .addOnClickListener(R.id.wechat_mom_dz_icon_iv)
                    .addOnClickListener(R.id.wechat_mom_comment)
                    .addOnClickListener(R.id.tv_open_tips)
                    .addOnClickListener(R.id.iv_comm);
            // More than MaxComm comments shows the toggle. Any state other than 2 is set to 1
            // (collapsed); with MaxComm or fewer the state is forced to 0. Either way setData
            // always gets a value it handles. Example: 6 comments in state 0 become state 1 and
            // show 5.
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


            /**发送的消息内容及点赞用户*/
            if (!TextUtils.isEmpty(item.getMessage())) {
                // The fold state is restored before setText, and the listener writes changes back
                // to the item, so a recycled view shows each post's own fold state.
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

            /**点赞处理**/
            String temp = "";
            // Joins the names of the users who liked the post with commas, so A, B and C give
            // "A,B,C". If the current user id is among them, isIspras becomes true and the filled
            // icon shows. This branch only ever sets it true.
            if (item.getPraises().size() != 0) {
                for (int i = 0; i < item.getPraises().size(); i++) {
                    if (i == 0) {
                        temp = item.getPraises().get(i).getUserName();
                    } else {
                        temp += "," + item.getPraises().get(i).getUserName();
                    }
                    if (!TextUtils.isEmpty(item.getPraises().get(i).getUserId())) {
                        if (item.getPraises().get(i).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            getData().get(holder.getAdapterPosition()).setIspras(true);
                        }
                    }
                }

                if (getData().get(holder.getAdapterPosition()).isIspras()) {

                    holder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                } else {

                    holder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                }
                holder.praisesCon.setVisibility(View.VISIBLE);
                holder.praisesCon.setText(temp);
            } else {
                holder.praisesCon.setVisibility(View.GONE);
                holder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                // Cleared only when no one has liked the post.
                getData().get(holder.getAdapterPosition()).setIspras(false);
            }
            /**加载用户图像**/
            Bitmap momenticonimgbitmap = this.mimageLoader.loadBitmap(holder.wechatMomIcon, item.getUserPictureUrl());
            // The bitmap returned by loadBitmap is set straight onto the avatar.
            holder.wechatMomIcon.setImageBitmap(momenticonimgbitmap);
            // 评论列表
            if (holder.detailPageLvComment.getLayoutManager() == null) {
                LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityUtils.getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                holder.detailPageLvComment.setLayoutManager(layoutManager);
            }
            // A new comment adapter is built on every bind over the list setData picked. Comment
            // taps go to getComentsItemClick with this post's current adapter position.
            FrdCommentAdapter commentAdapter = new FrdCommentAdapter(mcontext, R.layout.item_comments_home,
                    setData(item.getIsExpandComm(), item.getComments()));
            holder.detailPageLvComment.setAdapter(commentAdapter);
            commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    getComentsItemClick(adapter, view, position, holder.getAdapterPosition());

                }
            });
            /**加载图像**/
            holder.rvPhotos.removeItemDecoration(divider);
            // Removing the shared divider before adding it keeps exactly one copy on a holder that
            // is bound again.
            holder.rvPhotos.addItemDecoration(divider);
            if (holder.rvPhotos.getLayoutManager() == null) {
                holder.rvPhotos.setLayoutManager(new GridLayoutManager(mcontext, 3));
            }
            // The photo grid also gets a fresh adapter on each bind. A tap passes the post's
            // position and the tapped file index to getonItemClick.
            PhotosAdapter mPhotosAdapter = new PhotosAdapter(mcontext, R.layout.item_image, item.getFiles(), this.mimageLoader, fcache);
            holder.rvPhotos.setAdapter(mPhotosAdapter);
            mPhotosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewholder, int position) {
                    getonItemClick(holder, holder.getPosition(), position, item);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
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
                // Binding in the constructor fills every field before convert can use it.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Binds the grid cells for one post's files. Video (.mp4) and GIF cells load through Glide:
     * from the cached file when fcache already has it, otherwise from the URL. Other files go
     * through AsyncImageLoader, with the launcher icon shown when it returns null. Only video
     * cells show the play overlay.
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;

        PhotosAdapter(Context context, int layoutId, List<Files> datas, AsyncImageLoader moment_icon, FileCache fcache) {
            super(context, layoutId, datas);
            this.mimageLoader = moment_icon;
            this.fcache = fcache;
        }

        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder holder, Files files, final int positions) {
            final ImageView mImageView = (ImageView) holder.getView(R.id.iv_thum);
            final ImageView mPlayImageView = (ImageView) holder.getView(R.id.is_play);
            // The file type is decided by the suffix of the URL.
            if (files.getFileUrl().endsWith(".mp4")) {
                File file = fcache.getFile(files.getFileUrl());
                if (file.exists()) {
                    ToolsLog.LogE("播放视频", file + "====视频地址存在====" + files.getFileUrl());
                    Glide.with(mImageView.getContext()).load(file)
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(mImageView);
                } else {
                    // On this path loadBitmap runs as well as Glide, and both target the same
                    // ImageView.
                    this.mimageLoader.loadBitmap(mImageView, files.getFileUrl());
                    ToolsLog.LogE("播放视频", file + "====视频地址不存在====" + files.getFileUrl());
                    Glide.with(mImageView.getContext()).load(files.getFileUrl()).centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
                }
                mPlayImageView.setVisibility(View.VISIBLE);
            } else {
                if (files.getFileUrl().endsWith(".gif")) {
                    mPlayImageView.setVisibility(View.GONE);
                    File file = fcache.getFile(files.getFileUrl());
                    if (file.exists()) {
                        ToolsLog.LogE("播放视频", file + "====gif地址存在====" + files.getFileUrl());
                        Glide.with(mImageView.getContext()).load(file)
                                .centerCrop()
                                .placeholder(R.color.app_color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mImageView);
                    } else {
                        this.mimageLoader.loadBitmap(mImageView, files.getFileUrl());
                        ToolsLog.LogE("播放视频", file + "====gif不地址====" + files.getFileUrl());
                        Glide.with(mImageView.getContext()).load(files.getFileUrl()).centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(mImageView);
                    }
                } else {
                    mPlayImageView.setVisibility(View.GONE);
                    //加载图片
                    Bitmap momenticonimgbitmap;
                    if (files.getFirstPictrueUrl().endsWith("")) {
                        momenticonimgbitmap = this.mimageLoader.loadBitmap(mImageView, files.getFileUrl());
                    } else {
                        momenticonimgbitmap = this.mimageLoader.loadBitmap(mImageView, files.getFirstPictrueUrl());
                    }

                    // A null bitmap shows the launcher icon in the cell.
                    if (momenticonimgbitmap == null) {
                        mImageView.setImageResource(R.mipmap.ic_launcher);
                    } else {
                        mImageView.setImageBitmap(momenticonimgbitmap);
                    }
                }
            }
            ToolsLog.LogE("setImageBitmap", positions + "=====setImageBitmap=====" + files.toString());
        }
    }

    /***
     * @param mpPosition     在当前用户数据中的位置
     * @param PositionItems  图片列表中的位置
     */
    public void getonItemClick(final FindWechatMomentsAdapter.ViewHolder viewholder, final int mpPosition, final int PositionItems, DataList mWeChatNinaBan) {
        // Opens the preview for one tapped file. The type comes from the suffix of the cached
        // file's path: .mp4 plays as video, .mp3 as audio, and anything else opens the image
        // preview over all of the post's files at the tapped index.
        PostionItem = mpPosition;
        String fileUrl = mWeChatNinaBan.getFiles().get(PositionItems).getFileUrl();
        // The cached File serves both for the type test and, for video, as the local source when
        // it exists; otherwise the URL is played.
        File file = fcache.getFile(fileUrl);
        // 0 = 图片, 2 = 视频, 3 = 音频
        int fileType = 0;
        if (file.getPath().endsWith(".mp4")) {
            fileType = 2;
        } else if (file.getPath().endsWith(".mp3")) {
            fileType = 3;
        }
        switch (fileType) {
            case 2:
                //视频
                PictureSelector.create(ActivityUtils.getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setPictureStyle(mPictureParameterStyle)
                        .externalPictureVideo(file.exists() ? file.getAbsolutePath() : fileUrl);
                break;
            case 3:
                //音频
                PictureSelector.create(ActivityUtils.getActivity())
                        .externalPictureAudio(PictureMimeType.isContent(file.getPath()) ? file.getPath() : file.getAbsolutePath());
                break;
            default:
                //图片
                PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
                windowAnimationStyle.activityPreviewEnterAnimation = R.anim.picture_anim_up_in;
                windowAnimationStyle.activityPreviewExitAnimation = R.anim.picture_anim_down_out;
                List<LocalMedia> list = new ArrayList<>();
                list.clear();
                // Every file of the post goes into the preview list, so PositionItems indexes
                // straight into it. Example: tapping the third of five photos opens the preview at
                // index 2, with all five swipeable.
                for (int i = 0; i < mWeChatNinaBan.getFiles().size(); i++) {
                    list.add(new LocalMedia(mWeChatNinaBan.getFiles().get(i).getFileUrl(), 1, false, 0, 0, PictureMimeType.ofAll()));

                }
                // The style is rebuilt on each image preview, and getWeChatStyle also replaces
                // mCropParameterStyle.
                mPictureParameterStyle = getWeChatStyle();//微信风格样式
                PictureSelector
                        .create(ActivityUtils.getActivity())
                        .themeStyle(R.style.picture_default_style)//微信风格样式
                        .setPictureStyle(mPictureParameterStyle)//微信风格样式
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(PositionItems, list);
                break;
        }
    }

    /**
     * 点击评论列表：自己的评论弹出删除框，否则准备回复
     */
    public void getComentsItemClick(BaseQuickAdapter adapter, View view, int position, int dataPosition) {
        // position is the row within the shown comments, which may be collapsed; dataPosition is
        // the outer post. The item is read from the comment adapter, so it matches the row that
        // was tapped.
        CommentsListInfo mCommentsListInfo = (CommentsListInfo) adapter.getItem(position);
        PostionItem = position;
        String UserName = "";
        String messageId = mDataList.get(dataPosition).getMessageId();
        String ReviewerId = mCommentsListInfo.getReviewerId();
        String Relation_userid = mCommentsListInfo.getRelationUserId();
        String commentId = mCommentsListInfo.getCommentId();
        // A comment whose reviewer id equals the user's id opens the delete popup, and nothing is
        // stored for a reply.
        if (ReviewerId.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
            showCommentsPopupwindow(commentId, messageId);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reviewer_name://点击评论
                Relation_userid = mCommentsListInfo.getRelationUserId();
                UserName = mCommentsListInfo.getReviewer();
                ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid", mCommentsListInfo.getRelationUserId());
                break;
            case R.id.tv_comment_hui://点击回复
                toast(dataPosition + "回复===2==" + position);
                break;
            case R.id.tv_comment_name://点击回复
                Relation_userid = mCommentsListInfo.getRelationUserId();
                UserName = mCommentsListInfo.getReviewer();
                break;
        }
        // Taps on the reply marker or on the content leave UserName empty, so the hint reads just
        // "回复:". All three values are read later by the send button and by ShowKeyboard.
        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname", UserName);
        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", messageId);
        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", ReviewerId);//回复id应该是由评论人的id组成
        ShowKeyboard(View.VISIBLE);
    }


    /**
     * Renders one post's comments. A row shows the reply marker and the target name only when the
     * comment names a replied-to user.
     */
    public class FrdCommentAdapter extends BaseQuickAdapter<CommentsListInfo, FrdCommentAdapter.FrdCommentViewHolder> {
        public Context mcontext;
        public List<CommentsListInfo> mdatalist;
        /**
         * Position of the most recently bound row.
         */
        public int FrdCommentposion = 0;

        public FrdCommentAdapter(Context mcontext, int layoutResId, List<CommentsListInfo> data) {
            super(layoutResId, data);
            this.mcontext = mcontext;
            this.mdatalist = data;
        }

        @Override
        public int getItemCount() {
            // Counts exactly the comments in the list it was given.
            return mdatalist.size();
        }

        @Override
        protected void convert(FrdCommentViewHolder holder, final CommentsListInfo item) {
            FrdCommentposion = holder.getAdapterPosition();
            //评论名称
            holder.tvReviewerName.setText(item.getReviewer() + "");
            // An empty relation user name means a plain comment, so the reply marker and target
            // name are hidden.
            if (TextUtils.isEmpty(item.getRelationUserName())) {
                holder.tvCommentHui.setVisibility(View.GONE);
                holder.tvCommentName.setVisibility(View.GONE);
            } else {
                holder.tvCommentHui.setVisibility(View.VISIBLE);
                holder.tvCommentName.setVisibility(View.VISIBLE);
                holder.tvCommentName.setText(item.getRelationUserName());
            }
            holder.tvContent.setText(":" + item.getComment() + "");//评论内容
            // All four views report taps; the outer bind forwards them to getComentsItemClick.
            holder.addOnClickListener(R.id.tv_reviewer_name)
                    .addOnClickListener(R.id.tv_comment_hui)
                    .addOnClickListener(R.id.tv_comment_name)
                    .addOnClickListener(R.id.tv_content);
        }

        @Override
        public int getItemViewType(int parent) {
            // Position as view type, as in the post adapter.
            return parent;
        }

        protected class FrdCommentViewHolder extends BaseViewHolder {

            /**
             * ButterKnife fills these through
             * PublishListActivity$FrdCommentAdapter$FrdCommentViewHolder_ViewBinding.
             */
            @BindView(R.id.tv_reviewer_name)
            TextView tvReviewerName;
            @BindView(R.id.tv_comment_hui)
            TextView tvCommentHui;
            @BindView(R.id.tv_comment_name)
            TextView tvCommentName;
            @BindView(R.id.tv_content)
            TextView tvContent;

            public FrdCommentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    //各按钮的点击响应
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        //动态専属的ID
        private String mFavorId;
        /**
         * Index and item of the post the popup was opened for, captured when it opened.
         */
        private int mCirclePosition = -1;
        private DataList mCircleItem;
        /**
         * Time of the last accepted delete, used by the 700 ms repeat guard.
         */
        private long mLasttime = 0;


        //soical  的信息
        public PopupItemClickListener(int circlePosition, DataList circleItem, String favorId) {
            mFavorId = favorId;
            mCirclePosition = circlePosition;
            mCircleItem = circleItem;
        }

        /**********
         *
         * @param actionItem 各按钮的点击响应
         * @param position   每个item按钮的点击事件
         *                   删除自己发送的消息
         */
        @Override
        public void onItemClick(ActionItem actionItem, int position) {
            switch (position) {
                case 0://删除
                    // Taps within 700 ms of the last accepted delete are dropped, so a double tap
                    // sends one MsgDelete. Example: taps at 1000 and 1500 ms send one delete,
                    // while another tap at 1800 ms is accepted, since only accepted taps move
                    // mLasttime.
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    getPresenter().MsgDelete(new WeChatMainBean("",
                            new DeleteMsg(mCircleItem.getMessageId()), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                    break;
                case 1://投诉
                    Bundle mBundle = new Bundle();
                    // The complaint screen receives the message id under the key msgID.
                    mBundle.putString("msgID", mCircleItem.getMessageId());
                    openActivity(ComplaintActivity.class, mBundle);
                    break;
            }
        }
    }

    /*******************************
     * 删除自己的评论内容
     ********************************/
    public void showCommentsPopupwindow(String commentid, String messageID) {
        // Bottom popup for deleting one's own comment. The window is dimmed to 30% alpha while it
        // shows. The dismiss listener restores full alpha, so every way of closing it (mask,
        // cancel, confirm, outside tap) undims the screen.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popuwin_comments_delete, null);
        popupWindowNavi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        popupWindowNavi.setFocusable(true);
        popupWindowNavi.setOutsideTouchable(true);
        // Kept in the params field so the dismiss listener can restore the same attributes.
        params = ActivityUtils.getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        ActivityUtils.getActivity().getWindow().setAttributes(params);
        popupWindowNavi.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        //弹窗关闭后背景色恢复
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                ActivityUtils.getActivity().getWindow().setAttributes(params);
            }
        });
        setOnPopupViewClick(view, commentid, messageID);
    }


    /**
     * Wires the popup's three controls. The mask and cancel only close it; the delete button sends
     * CommentDelete for this comment and message, then closes.
     */
    private void setOnPopupViewClick(View view, String commentid, String messageID) {
        LinearLayout ll_bg = view.findViewById(R.id.rl_profile_share_mask);
        Button cancel_delete = view.findViewById(R.id.cancel_delete);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commentid and messageID are the values captured when the popup opened for the
                // tapped comment.
                getPresenter().CommentDelete(new DeleteCommentsBean("",
                        new ItemDeleteCommentsBean(commentid, messageID), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))
                );
                popupWindowNavi.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
    }

    /**
     * 微信样式风格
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
        // 相册父容器背影色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.black);
        // 相册列表标题栏右侧照片标题item样式
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧照片标题item样式
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        //标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        //相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 标题栏右侧相册文件夹列表字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 相册文件夹列表选中颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册列表未完成按钮字体背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 相册列表已完成按钮字体背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表标题背景样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 相册列表预览微信风格顶部标题背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 相册列表预览微信风格选中样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        // 微信预览界面顶部标题栏左边返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        //相册列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        // 相册列表勾选圆圈样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表顶部预览按钮字体颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册列表不可预览字体颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        // 相册列表已完成字体颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册列表未完成字体颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        // 外部预览界面是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        //  底部NavBar背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // 标题栏高度
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(getContext(), 48f);
        // 标题栏右侧箭头左边距
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(getContext(), 3f);

        // 裁剪主题
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
        // Besides returning the album style, this also replaces mCropParameterStyle as a side
        // effect.
        return mPictureParameterStyle;
    }

    /**
     * Returns the activity itself; the adapters, popups and style builder use it as their Context.
     */
    private Context getContext() {
        return this;
    }
}
