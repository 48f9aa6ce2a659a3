/*
 * Shows a pull-to-refresh feed of posts, each with its author, text, photo grid, likes and
 * comments, and turns taps into presenter calls or host-activity actions. Pages arrive through
 * RefreshGetMsgList or listUp, which fill mDataList, the list the feed adapter was built on. Like,
 * unlike, post-delete and comment-delete results all reload through the host's getList.
 * FindWechatMomentsAdapter draws each post and builds a fresh FrdCommentAdapter and PhotosAdapter
 * for it on every bind. Per-post view state (comment expansion, like-list expansion, own-like
 * flag, text expansion) is stored on the DataList items themselves, so it lasts across redraws
 * until the list is replaced. The hosting activity must be a FeedTabsHost, because several paths
 * cast getActivity() to it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache.AsyncImageLoader;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache.FileCache;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache.MemoryCache;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.ComplaintActivity;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.FriendMsgList3Presenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.utils.DividerGridItemDecoration;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.SnsPopupWindow;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.bean.ActionItem;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.expandtv.ExpandTextView;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.CommonAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.MultiItemTypeAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsUrlTxt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 * 查找
 */
public class ThreeFragment extends BKMVPFragment<FriendMsgList3Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private View view;
    private Unbinder unbinder;
    @BindView(R.id.find_rev)
    RecyclerView rvImages;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    private Context mcontext;
    private AsyncImageLoader imageLoader;
    private FileCache fcache;
    /**
     * The feed adapter is constructed on this same list object. The flags that the click handler
     * writes into its items are the ones convert reads when redrawing a row.
     */
    public List<DataList> mDataList = new ArrayList<>();
    private FindWechatMomentsAdapter myFindWechatMomentsAdapter;
    /**
     * This is the 1-based page number for load-more requests. It is incremented before a request
     * and rolled back in RefreshGetMsgList when the page comes back empty. When a response arrives
     * with this at 1, the feed is replaced instead of appended to.
     */
    public int currPage = 1;
    /**
     * Rebuilt on every loadData call, so it always holds exactly one tag.
     */
    private List<String> Tags = new ArrayList<>();
    /**
     * Holds only the items of the latest page after the first. It is cleared on every
     * RefreshGetMsgList call and then handed to addData.
     */
    public List<DataList> mRefreDataList = new ArrayList<>();
    /**
     * Records the last tapped position. Depending on the path, it is a post index, a comment index
     * within a post, or a photo index within a grid.
     */
    private int PostionItem;

    /**
     * A new popup replaces this each time the comment popup opens. The click handlers in
     * setOnPopupViewClick dismiss whichever one is current.
     */
    private PopupWindow popupWindowNavi;

    /**
     * The same attributes object is dimmed on show and restored on dismiss.
     */
    private WindowManager.LayoutParams params;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // rvImages and refreshLayout are only set after this bind. Code that touches them has to
        // run after onCreateView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public FriendMsgList3Presenter initPresenter(Context mcontext) {
        return new FriendMsgList3Presenter(mcontext);
    }

    /**
     * Builds a two-level image cache, in memory plus a file cache in a folder on external storage.
     * Both are wrapped in the loader handed to the feed adapter and from there to each
     * PhotosAdapter. onDestroy releases it.
     */
    private void initPic() {
        //缓存初始化
        MemoryCache mc = new MemoryCache();
        File cacheDir = Environment.getExternalStorageDirectory();
        File destinationDir = new File(cacheDir, "sample_app_cache");
        fcache = new FileCache(getActivity(), destinationDir, "sample_app_img");
        //异步图片加载器
        imageLoader = new AsyncImageLoader(getActivity(), mc, fcache);
    }

    private void DestroyAll() {
        // Null when initPic never ran, so destruction is skipped instead of failing.
        if (imageLoader != null) {
            imageLoader.destroy();
        }
    }

    public void setTop() {
        rvImages.scrollToPosition(0);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The loader must exist before the adapter below is constructed, since the adapter stores
        // the reference it is given.
        initPic();
        // This fragment receives both the pull-down refresh and the load-more callbacks. The
        // load-more footer view itself is not shown.
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImages.setLayoutManager(linearLayoutManager);

        // Sharing mDataList means setting a flag on an item and calling notifyItemChanged is
        // enough to redraw that row with the new state.
        myFindWechatMomentsAdapter = new FindWechatMomentsAdapter(getContext(), R.layout.item_find_wc_moments_conlayout, mDataList, imageLoader, fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);

        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child views registered with addOnClickListener in convert report here with the
                // post's position. Each case either flips a flag on that item and redraws only its
                // row, or hands off to the presenter or the host.
                DataList memberBean = (DataList) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.map_location:
                        PostionItem = position;
                        toast("当前位于：" + memberBean.getMapLocation());
                        break;
                    case R.id.tv_open_tips:
                    case R.id.iv_comm:
                        // Toggles comment expansion. State 2 shows all comments; 2 goes back to 1
                        // (first ten), and any other value goes to 2. For a post with 15 comments
                        // in state 1, a tap sets 2 and the redrawn row lists all 15.
                        if (mDataList.get(position).getIsExpandComm() == 2) {
                            mDataList.get(position).setIsExpandComm(1);
                        } else {
                            mDataList.get(position).setIsExpandComm(2);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    case R.id.praises_con:
                        // Toggles the like-name list. 0 shows at most ten names and 1 shows all of
                        // them. convert resets this to 0 whenever a post has ten or fewer likes.
                        if (mDataList.get(position).getIsCommSHowNUm() == 0) {
                            mDataList.get(position).setIsCommSHowNUm(1);
                        } else {
                            mDataList.get(position).setIsCommSHowNUm(0);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    case R.id.wechat_mom_comment:
                        // Stores the post id as the comment target and blanks the related-user
                        // key. The reply path in getComentsItemClick fills that key with a
                        // reviewer id instead.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", mDataList.get(position).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", "");
                        ((FeedTabsHost) getActivity()).ShowKeyboard(0);
                        break;
                    case R.id.wechat_mom_dz_icon_iv://点赞
                        PostionItem = position;
                        // isIspras is set in convert when the stored user id appears among the
                        // likers, so this one icon either adds or withdraws the like. getDianZan
                        // and getCelanDianZan then reload the list.
                        if (!mDataList.get(position).isIspras()) {
                            getPresenter().PraiseAdd(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""),
                                    new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        } else {
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""),
                                    new PraiseAddItemInfo(mDataList.get(position).getMessageId())));

                        }
                        break;
                    case R.id.wechat_mom_info:
                        PostionItem = position;
                        SnsPopupWindow mSnsPopupWindow2 = new SnsPopupWindow(getContext());
                        // The popup gets action set 0 when the stored user published the post, and
                        // set 1 otherwise. PopupItemClickListener treats clicked id 0 as delete
                        // and 1 as report.
                        if (mDataList.get(position).getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            mSnsPopupWindow2.showAction(0);
                        } else {
                            mSnsPopupWindow2.showAction(1);
                        }
                        mSnsPopupWindow2.update();
                        // A fresh listener is created for each tap, bound to this position and
                        // item.
                        mSnsPopupWindow2.setmItemClickListener(new PopupItemClickListener(position, mDataList.get(position), "userid"));
                        mSnsPopupWindow2.showPopupWindow(view);//显示弹窗
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {//刷新
        // Refresh goes to the host with refresh=true. currPage is only logged here, not reset.
        getList(true);
        ToolsLog.LogE("刷新列表", "最顶端=====" + currPage);
    }

    /**
     * Returning true keeps BGARefreshLayout in its loading-more state until RefreshGetMsgList or
     * showMsg ends it.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {//上拉加载
        // The page is advanced before the request. RefreshGetMsgList rolls it back if the page
        // comes back empty, so the next pull asks for the same page again.
        currPage++;
        ToolsLog.LogE("刷新列表", "最底端=====" + currPage);
        loadData();
        return true;
    }

    private void loadData() {
        // Without a presenter no request is sent and only a toast appears.
        if (getPresenter() != null) {
            Tags.clear();
            Tags.add("兴趣");
            // Requests page currPage with a page size of 10 and the single tag set above. When no
            // user id is stored, the literal default string is sent in its place.
            getPresenter().RefreshGetMsgList(new GetMsgListInfo("", new MsgListDataInfo(currPage, 10, Tags, ""), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), true);
        } else {
            toast("null");
        }
    }

    /**
     * Opens the image viewer on the tapped photo. postion is the index within this post's photo
     * grid, and the source list holds every file URL of the post in order. The viewer is bound to
     * that grid's RecyclerView, with iv_thum as the thumbnail view. For a post with four files,
     * tapping the third opens at index 2.
     */
    public void getonItemClick(FindWechatMomentsAdapter.ViewHolder myViewHolder, View itemView, int postion, DataList dataList) {
        PostionItem = postion;
        List<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < dataList.getFiles().size(); i++) {
            imgUrls.add(dataList.getFiles().get(i).getFileUrl());
        }
        ((FeedTabsHost) getActivity()).getTransferee().apply(((FeedTabsHost) getActivity()).getBuilder()
                .setNowThumbnailIndex(postion)
                .setSourceUrlList(imgUrls)
                .bindRecyclerView((RecyclerView) itemView.getParent(), R.id.iv_thum)).show();
    }

    /**
     * hight is the feed index of the post that owns the tapped comment, and position is the
     * comment's index in that post's comment list. A comment written by the stored user opens the
     * delete popup. Any other comment becomes a reply target stored in preferences, and then the
     * host keyboard is shown.
     */
    public void getComentsItemClick(BaseQuickAdapter adapter, View view, int position, int hight) {
        CommentsListInfo commentsListInfo = (CommentsListInfo) adapter.getItem(position);
        PostionItem = position;
        String messageid = mDataList.get(hight).getMessageId();
        String relationname = commentsListInfo.getRelationUserId();
        String reviewId = commentsListInfo.getReviewerId();
        String commId = commentsListInfo.getCommentId();
        // Compares against the stored user id, falling back to the literal default when none is
        // stored. If the reviewer id is null, this call throws.
        if (reviewId.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
            showCommentsPopupwindow(commId, messageid);
        } else {
            String name = "";
            switch (view.getId()) {
                case R.id.tv_comment_hui:
                    toast(hight + "回复===2==" + position);
                    break;
                case R.id.tv_reviewer_name:
                    relationname = commentsListInfo.getRelationUserId();
                    name = commentsListInfo.getReviewer();
                    // Only a tap on the reviewer's name also records the related user id, under
                    // its own key.
                    ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid", commentsListInfo.getRelationUserId());
                    break;
                case R.id.tv_comment_name:
                    relationname = commentsListInfo.getRelationUserId();
                    name = commentsListInfo.getReviewer();
                    break;
                case R.id.tv_content:
                    break;
            }
            // These preference keys carry the reply target to the host's keyboard input. A tap
            // on the content or reply label stores an empty name.
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname", name);
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", messageid);
            ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", reviewId);
            ((FeedTabsHost) getActivity()).ShowKeyboard(0);
        }
    }


    /**
     * Reloading is handled by the host activity (a FeedTabsHost).
     */
    public void getList(boolean refresh) {
        ((FeedTabsHost) getActivity()).getList(refresh);
    }

    /**
     * 显示加载框
     */
    public void showLoadDialog() {
        // Shows the base class's custom loading dialog. RefreshGetMsgList, listUp and showMsg
        // dismiss it.
        showCustomLoading("正在加载");
    }

    /**
     * Besides the toast, this closes the progress dialog and ends the loading-more state begun in
     * onBGARefreshLayoutBeginLoadingMore. It does not end a pull-down refresh.
     */
    public void showMsg(String msg) {
        toast(msg);
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
    }

    /**
     * 刷新列表
     */
    public void RefreshGetMsgList(FriendMsgList friendMsgList) {
        // Both refresh and load-more states are ended first, so whichever gesture started the
        // request is closed even when no data comes back.
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // The list is cleared before the null checks, so a failed first-page load leaves mDataList
        // empty, and the adapter is notified of that.
        if (currPage == 1) {
            mDataList.clear();
            myFindWechatMomentsAdapter.notifyDataSetChanged();
        }
        mRefreDataList.clear();
        if (friendMsgList == null) {
            // Rolling back keeps currPage on the last page that had data. At page 3, an empty
            // load-more response returns it to 2, and the next pull asks for 3 again. On page 1 it
            // drops to 0, so the next load-more requests page 1 and replaces the feed.
            currPage--;
            return;
        }
        if (friendMsgList.getDataList() == null) {
            currPage--;
            return;
        }
        if (friendMsgList.getDataList().size() <= 0) {
            currPage--;
            return;
        }
        // Page 1 items go straight into mDataList. Later pages are gathered in mRefreDataList so
        // that only the new items are appended.
        for (int i = 0; i < friendMsgList.getDataList().size(); i++) {
            if (currPage == 1) {
                mDataList.add(friendMsgList.getDataList().get(i));
            } else {
                mRefreDataList.add(friendMsgList.getDataList().get(i));
            }
        }
        if (friendMsgList.getDataList().size() == 0) {
            return;
        }
        if (currPage == 1) {
            // Page 1 passes the whole refilled list to setNewData to redraw the feed. Later pages
            // append just their items with addData.
            myFindWechatMomentsAdapter.setNewData(mDataList);
        } else {
            myFindWechatMomentsAdapter.addData(mRefreDataList);
        }
    }

    /**
     * Replaces the whole feed with the response, or empties it when the response or its list is
     * null. Unlike RefreshGetMsgList, it neither changes currPage nor ends the loading-more state.
     */
    public void listUp(FriendMsgList friendMsgList) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        mDataList.clear();
        if (friendMsgList != null) {
            if (friendMsgList.getDataList() != null) {
                for (int i = 0; i < friendMsgList.getDataList().size(); i++) {
                    mDataList.add(friendMsgList.getDataList().get(i));
                }
            }
        }
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    /**
     * The like, unlike, post-delete and comment-delete result handlers ignore their payload and
     * reload through the host with refresh=false.
     */
    public void getDianZan(PraiseAddItemInfo praiseAddItemInfo) {
        getList(false);
    }

    public void getCelanDianZan(PraiseAddItemInfo praiseAddItemInfo) {
        getList(false);
    }

    public void MsgDeleteReQ(DeleteMsg deleteMsg) {
        getList(false);
    }

    public void CommentsDeleteReQ(ItemDeleteCommentsBean deleteCommentsBean) {
        getList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the image loader built in initPic after the base teardown.
        DestroyAll();
    }

    /**
     * Binds one post per row. Besides drawing, convert normalizes the item's comment- and
     * like-expansion flags to match the current counts. That is what lets the click handler and
     * setData rely on those flags.
     */
    public class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList, FindWechatMomentsAdapter.ViewHolder> {

        public Context mcontext;
        public List<DataList> mdatalist;
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;
        /**
         * One decoration instance is shared by every photo grid, which is what lets convert remove
         * it before adding it again. It is transparent, and both size arguments are 8 dp converted
         * to pixels.
         */
        private DividerGridItemDecoration divider = new DividerGridItemDecoration(Color.TRANSPARENT, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));

        public FindWechatMomentsAdapter(Context context, int layoutResId, List<DataList> datas, AsyncImageLoader imageLoader, FileCache fCache) {
            super(layoutResId, datas);
            this.mcontext = context;
            this.mdatalist = datas;
            this.mimageLoader = imageLoader;
            this.fcache = fCache;
        }

        public void clearData() {
            // Only non-empty lists are cleared and redrawn. An empty or null list leaves the view
            // untouched.
            if (mdatalist != null && mdatalist.size() > 0) {
                mdatalist.clear();
                notifyDataSetChanged();
            }
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(ViewHolder myViewHolder, DataList dataList) {
            // The counts come straight from the praises and comments lists, so both must be
            // non-null. Concatenating with an empty string turns a null user name into the text
            // "null". The location label is shown only for a non-empty location.
            myViewHolder.setText(R.id.wechat_mom_name, "" + dataList.getUserName())
                    .setText(R.id.wechat_mom_time, "" + ToolsTimer.getYea_Mon_Day_M(dataList.getCreateTime()))
                    .setText(R.id.wechat_mom_dz_icon_tv, "" + dataList.getPraises().size())
                    .setText(R.id.wechat_mom_comment, "" + dataList.getComments().size())
                    .setText(R.id.map_location, dataList.getMapLocation())
                    .setGone(R.id.map_location, TextUtils.isEmpty(dataList.getMapLocation()) ? false : true )
                    .addOnClickListener(R.id.wechat_mom_info)
                    .addOnClickListener(R.id.map_location)
                    .addOnClickListener(R.id.wechat_mom_dz_icon_iv)
                    .addOnClickListener(R.id.wechat_mom_comment)
                    .addOnClickListener(R.id.tv_open_tips)
                    .addOnClickListener(R.id.iv_comm)
                    .addOnClickListener(R.id.praises_con);

            // More than ten comments shows the expand toggle. State 2 keeps the full list, and any
            // other value is forced to 1 (collapsed). With ten or fewer comments the state becomes
            // 0, which setData treats as show-all.
            if (dataList.getComments().size() > 10) {
                myViewHolder.tvOpenTips.setVisibility(View.VISIBLE);
                myViewHolder.ivComm.setVisibility(View.VISIBLE);
                if (dataList.getIsExpandComm() == 2) {
                    myViewHolder.tvOpenTips.setText("收起全部");
                    myViewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.into));
                } else {
                    dataList.setIsExpandComm(1);
                    myViewHolder.tvOpenTips.setText("展开全部");
                    myViewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.down));
                }
            } else {
                dataList.setIsExpandComm(0);
                myViewHolder.tvOpenTips.setVisibility(View.GONE);
                myViewHolder.ivComm.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(dataList.getMessage())) {
                // The listener writes the expand state back to the item, so the text keeps that
                // state when the row is redrawn.
                myViewHolder.wechatMomContent.setExpand(dataList.isExpand());
                myViewHolder.wechatMomContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        dataList.setExpand(isExpand);
                    }
                });
                myViewHolder.wechatMomContent.setText(ToolsUrlTxt.formatUrlString(dataList.getMessage()));
            }
            // Visibility is set on every bind, so an empty message hides the view even if the row
            // showed text before.
            myViewHolder.wechatMomContent.setVisibility(TextUtils.isEmpty(dataList.getMessage()) ? View.GONE : View.VISIBLE);
//        点赞显示
            StringBuilder sb = new StringBuilder();;
            StringBuilder sb2 = new StringBuilder();
            if (dataList.getPraises().size() != 0) {
                for (int i = 0; i < dataList.getPraises().size(); i++) {
                    if (i == 0) {
                        sb.append(dataList.getPraises().get(i).getUserName());
                        sb2.append(dataList.getPraises().get(i).getUserName());
                    } else {
                        if (i<10) {
                            if (i==9){
                                sb2.append("," + dataList.getPraises().get(i).getUserName() + ",查看全部");
                            }else{
                                sb2.append("," + dataList.getPraises().get(i).getUserName());
                            }
                        }
                        if (i == dataList.getPraises().size() - 1) {
                            sb.append("," + dataList.getPraises().get(i).getUserName() + ",收起全部");
                        } else {
                            sb.append("," + dataList.getPraises().get(i).getUserName());
                        }
                    }
                    // When any liker id matches the stored user id, the post is flagged as liked
                    // by the current user. That flag chooses the filled icon below and picks add
                    // or withdraw in the click handler.
                    if (!TextUtils.isEmpty(dataList.getPraises().get(i).getUserId())) {
                        if (dataList.getPraises().get(i).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            getData().get(myViewHolder.getAdapterPosition()).setIspras(true);
                        }
                    }
                }
                if (getData().get(myViewHolder.getAdapterPosition()).isIspras()) {
                    myViewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                } else {
                    myViewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                }
                myViewHolder.praisesCon.setVisibility(View.VISIBLE);
                // Above ten likes, the item's flag picks the short or the full list. At ten or
                // fewer, the short list already holds every name and the flag is reset to 0.
                if (dataList.getPraises().size() > 10) {
                    if (dataList.getIsCommSHowNUm() == 0) {
                        myViewHolder.praisesCon.setText(sb2.toString());
                    } else {
                        myViewHolder.praisesCon.setText(sb.toString());
                        dataList.setIsCommSHowNUm(1);
                    }
                } else {
                    dataList.setIsCommSHowNUm(0);
                    myViewHolder.praisesCon.setText(sb2.toString());
                }
            } else {
                // With no likes, the names line is hidden, the empty icon is shown and the
                // own-like flag is cleared.
                myViewHolder.praisesCon.setVisibility(View.GONE);
                myViewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                getData().get(myViewHolder.getAdapterPosition()).setIspras(false);
            }

            // Avatars are center-cropped, show a solid placeholder color while loading, and are
            // cached on disk in all forms.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(myViewHolder.wechatMomIcon.getContext())
                    .load(dataList.getUserPictureUrl())
                    .apply(options)
                    .into(myViewHolder.wechatMomIcon);

            // Layout managers are attached only the first time a holder is bound. Later binds
            // reuse them.
            if (myViewHolder.detailPageLvComment.getLayoutManager() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                myViewHolder.detailPageLvComment.setLayoutManager(linearLayoutManager);
            }

            // A new comment adapter is built on every bind. It uses the slice that setData returns
            // for the expansion state just normalized above.
            FrdCommentAdapter frdCommentAdapter = new FrdCommentAdapter(mcontext, R.layout.item_comments_home, setData(dataList.getIsExpandComm(), dataList.getComments()));
            myViewHolder.detailPageLvComment.setAdapter(frdCommentAdapter);

            frdCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The post's adapter position is read when the click happens and passed on as
                    // the feed index.
                    getComentsItemClick(adapter, view, position, myViewHolder.getAdapterPosition());
                }
            });

            // Removing the decoration before adding it keeps a re-bound grid from gaining another
            // copy of the same decoration on each bind.
            myViewHolder.rvPhotos.removeItemDecoration(divider);
            myViewHolder.rvPhotos.addItemDecoration(divider);
            if (myViewHolder.rvPhotos.getLayoutManager() == null) {
                // Photos are laid out three per row.
                myViewHolder.rvPhotos.setLayoutManager(new GridLayoutManager(mcontext, 3));
            }
            PhotosAdapter photosAdapter = new PhotosAdapter(mcontext, R.layout.item_image, dataList.getFiles(), mimageLoader, fcache);
            myViewHolder.rvPhotos.setAdapter(photosAdapter);
            photosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // position here is the photo's index within this post's grid.
                    getonItemClick(myViewHolder, view, position, dataList);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
        }

        /**
         * Maps the expansion state to the comments that should be shown. 0 and 2 return the
         * original list, 1 returns a new list of its first ten, and any other value returns an
         * empty list. convert only leaves the state at 1 when there are more than ten comments, so
         * get(i) stays in range on that path.
         */
        private List<CommentsListInfo> setData(int commget, List<CommentsListInfo> commentsListInfos) {
            List<CommentsListInfo> newdata = new ArrayList<>();
            switch (commget) {
                case 0:
                    return commentsListInfos;
                case 1:
                    for (int i = 0; i < 10; i++) {
                        newdata.add(commentsListInfos.get(i));
                    }
                    return newdata;
                case 2:
                    return commentsListInfos;
            }
            return newdata;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position reports its own view type. As a result, RecyclerView only reuses a
            // holder for the position it was created at.
            return position;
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

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists one post's comments, each as the reviewer, an optional reply label with the related
     * user's name, and the content. Taps on any of these four views reach getComentsItemClick
     * through the listener that convert sets up.
     */
    public class FrdCommentAdapter extends BaseQuickAdapter<CommentsListInfo, FrdCommentAdapter.FrdCommentViewHolder> {

        public Context mcontext;
        public List<CommentsListInfo> mdatalist;
        public int FrdCommentposion = 0;

        public FrdCommentAdapter(Context context, int layoutResId, List<CommentsListInfo> datas) {
            super(layoutResId, datas);
            this.mcontext = context;
            this.mdatalist = datas;
        }

        @Override
        protected void convert(FrdCommentViewHolder frdCommentViewHolder, CommentsListInfo commentsListInfo) {
            // Overwritten on every bind, so it holds the position of the last row drawn.
            FrdCommentposion = frdCommentViewHolder.getAdapterPosition();
            frdCommentViewHolder.tvReviewerName.setText("" + commentsListInfo.getReviewer());
            // A reply shows the reply label and the related user's name. A top-level comment hides
            // both.
            if (TextUtils.isEmpty(commentsListInfo.getRelationUserName())) {
                frdCommentViewHolder.tvCommentHui.setVisibility(View.GONE);
                frdCommentViewHolder.tvCommentName.setVisibility(View.GONE);
            } else {
                frdCommentViewHolder.tvCommentHui.setVisibility(View.VISIBLE);
                frdCommentViewHolder.tvCommentName.setVisibility(View.VISIBLE);
                frdCommentViewHolder.tvCommentName.setText(commentsListInfo.getRelationUserName());
            }
            // The content is shown with a leading colon so it follows the names.
            frdCommentViewHolder.tvContent.setText(":" + commentsListInfo.getComment());
            frdCommentViewHolder.addOnClickListener(R.id.tv_reviewer_name)
                    .addOnClickListener(R.id.tv_comment_hui)
                    .addOnClickListener(R.id.tv_comment_name)
                    .addOnClickListener(R.id.tv_content);
        }


        @Override
        public int getItemViewType(int position) {
            // As in the feed adapter, each position gets its own view type.
            return position;
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list passed to the constructor.
            return mdatalist.size();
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

            public FrdCommentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Draws one post's media grid. Being static, it keeps no reference to the fragment. Each cell
     * is loaded with Glide using the same center-crop, placeholder and disk-cache options as the
     * avatars.
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {
        public AsyncImageLoader mimageLoader;

        PhotosAdapter(Context context, int layoutId, List<Files> datas, AsyncImageLoader imageLoader, FileCache fCache) {
            super(context, layoutId, datas);
            this.mimageLoader = imageLoader;
            this.fcache = fCache;
        }

        public FileCache fcache;

        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder holder, Files bean, int position) {
            ImageView iv = holder.getView(R.id.iv_thum);
            final ImageView playIv = holder.getView(R.id.is_play);
            // A URL ending in ".mp4" (case-sensitive) is treated as a video: its first-frame image
            // is shown with the play overlay. Every other URL loads the file itself and hides the
            // overlay explicitly, because the cell may have shown a video before.
            if (bean.getFileUrl().endsWith(".mp4")) {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(iv.getContext())
                        .load(bean.getFirstPictrueUrl())
                        .apply(options)
                        .into(iv);
                playIv.setVisibility(View.VISIBLE);
            } else {
                if (bean.getFileUrl().endsWith(".gif")) {
                    playIv.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

                    Glide.with(iv.getContext())
                            .load(bean.getFileUrl())
                            .apply(options)
                            .into(iv);
                } else {
                    playIv.setVisibility(View.GONE);
                    RequestOptions options = new RequestOptions()
                            .centerCrop()
                            .placeholder(R.color.app_color_f6)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);

                    Glide.with(iv.getContext())
                            .load(bean.getFileUrl())
                            .apply(options)
                            .into(iv);
                }
            }

            // Logs every cell bind with its position and file bean.
            ToolsLog.LogE("setImageBitmap", position + "=====setImageBitmap=====" + bean.toString());
        }
    }
    /**
     * Handles the post's action popup. A new listener is made for every tap on the menu icon, so
     * mLasttime starts at 0 for each popup.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        //动态的位置
        private int mCirclePosition;
        private long mLasttime = 0;
        private String mFavorId;
        private DataList mCircleItem;

        public PopupItemClickListener(int circlePosition, DataList item, String favorId) {
            this.mFavorId = favorId;
            this.mCirclePosition = circlePosition;
            mCircleItem = item;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int id) {
            switch (id) {
                case 0:
                    // 防止快速重复点击删除
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();

                    // Deletes by message id. The stored user id is sent, or the literal default
                    // when none is stored.
                    getPresenter().MsgDelete(new WeChatMainBean("", new DeleteMsg(mCircleItem.getMessageId()), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));

                    break;
                case 1:
                    Bundle bundle = new Bundle();
                    // The report screen receives the post's message id under the key "msgID".
                    bundle.putString("msgID", mCircleItem.getMessageId());
                    openActivity(ComplaintActivity.class, bundle);//举报
                    break;
            }
        }
    }
    /**
     * Opens a bottom popup for deleting one of the user's own comments. The activity window is
     * dimmed to 30% opacity until the popup is dismissed.
     */
    public void showCommentsPopupwindow(String commentId, String messageId) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popuwin_comments_delete, null);
        // 创建一个PopupWindow对象
        popupWindowNavi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The background drawable together with focusable and outside-touchable lets a tap outside
        // the popup or the back key close it.
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());

        popupWindowNavi.setFocusable(true);
        // 设置允许在外点击消失
        popupWindowNavi.setOutsideTouchable(true);

        // 设置窗口半透明
        params = getActivity().getWindow().getAttributes();
        // The alpha is changed on the activity's own window attributes. The dismiss listener below
        // writes the same object back with full opacity.
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);

        //设置位置
        popupWindowNavi.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Button wiring needs the inflated view and the ids for this particular comment.
        setOnPopupViewClick(view, commentId, messageId);
        // 监听消失
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Connects the mask and the cancel button to close the popup. The delete button sends a
     * comment delete for this comment id and message id, then closes it.
     */
    private void setOnPopupViewClick(View view, String commentId, String messageId) {
        LinearLayout rl_profile_share_mask = view.findViewById(R.id.rl_profile_share_mask);
        Button cancel_delete = view.findViewById(R.id.cancel_delete);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        // 设置遮罩触摸监听事件
        rl_profile_share_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
        // 设置删除评论监听事件
        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CommentsDeleteReQ, the fragment's handler for this result, reloads the list.
                getPresenter().CommentDelete(new DeleteCommentsBean("", new ItemDeleteCommentsBean(commentId, messageId), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                popupWindowNavi.dismiss();
            }
        });
        // 设置取消按钮监听事件
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
    }
}
