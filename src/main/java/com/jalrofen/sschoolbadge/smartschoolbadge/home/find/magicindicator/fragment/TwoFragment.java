/*
 * Shows a paged feed of posts in a pull-to-refresh RecyclerView, each with a photo grid, a like
 * list and a nested comment list, and routes user actions either to a FriendMsgList2Presenter or
 * to the host FeedTabsHost activity. Rows come from mDataList, which is handed to
 * FindWechatMomentsAdapter and later replaced or extended by RefreshGetMsgList and listUp
 * according to currPage. Per-row UI state (liked flag, like-name mode, comment expansion, text
 * expansion) is stored on each DataList item, so click handlers flip a value and call
 * notifyItemChanged to redraw. getDianZan, getCelanDianZan, MsgDeleteReQ and CommentsDeleteReQ
 * each end in getList(false) on the host. Comment and reply targets reach the host through
 * shared-preference keys written before ShowKeyboard(0) is called.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.content.Context;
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
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraisesListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatMainBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.FriendMsgList2Presenter;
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
 * Implements the refresh-layout delegate so pull-down and load-more gestures call back into this
 * fragment.
 */
public class TwoFragment extends BKMVPFragment<FriendMsgList2Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private View view;
    private Unbinder unbinder;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.find_rev)
    RecyclerView rvImages;

    private FindWechatMomentsAdapter myFindWechatMomentsAdapter;
    /**
     * Backing list of the feed. The same list object is given to FindWechatMomentsAdapter, and the
     * click handler indexes it by adapter position, so row lookups only match while the adapter
     * still holds this list.
     */
    public List<DataList> mDataList = new ArrayList<>();
    /**
     * 1-based page number for load-more requests. It is raised before a request, and
     * RefreshGetMsgList lowers it again when a later page comes back empty, but only while it is
     * above 1.
     */
    public int currPage = 1;
    /**
     * Tag filter sent with each page request; loadData rebuilds it on every call.
     */
    private List<String> Tags = new ArrayList<>();

    private FileCache fcache;
    private AsyncImageLoader imageLoader;

    /**
     * Holds only the items of the latest page after the first, which are then appended to the
     * adapter. RefreshGetMsgList clears it on each call.
     */
    public List<DataList> mRefreDataList = new ArrayList<>();
    private Context mcontext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public FriendMsgList2Presenter initPresenter(Context context) {
        return new FriendMsgList2Presenter(context);
    }


    /**
     * Builds the memory cache, the file cache and the loader that initView passes to the feed
     * adapter. It has to run before the adapter is created, or the adapter receives nulls. The
     * file cache lives in a directory under external storage.
     */
    private void initPic() {
        MemoryCache memoryCache = new MemoryCache();
        File file = new File(Environment.getExternalStorageDirectory(), "finn_xuan_fei_cache");
        fcache = new FileCache(getActivity(), file, "finn_xuan_fei_img");
        //图片加载类
        imageLoader = new AsyncImageLoader(getActivity(), memoryCache, fcache);
    }

    /**
     * Releases the image loader. The null check covers onDestroy arriving when initView never ran.
     */
    private void DestroyAll() {
        if (imageLoader != null) {
            imageLoader.destroy();
        }


    }

    /**
     * Jumps the feed to its first row without a smooth scroll.
     */
    public void setTop() {
        rvImages.scrollToPosition(0);
    }

    /**
     * Wires the refresh layout and the feed list, so refreshLayout and rvImages must already be
     * bound by onCreateView. Pull-down refresh is enabled and the load-more footer view is hidden.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        initPic();

        // With this fragment as delegate, the pull-down and load-more gestures call
        // onBGARefreshLayoutBeginRefreshing and onBGARefreshLayoutBeginLoadingMore below.
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(false);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        //设置为垂直布局，这也是默认的
        manager.setOrientation(OrientationHelper.VERTICAL);

        rvImages.setLayoutManager(manager);
        // The adapter gets mDataList itself, together with the loader and file cache from initPic.
        myFindWechatMomentsAdapter = new FindWechatMomentsAdapter(getContext(), R.layout.item_find_wc_moments_conlayout, mDataList, imageLoader, fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);
        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // item comes from the adapter, while the cases below read mDataList at the same
                // position. Both refer to the same row only while the adapter still holds
                // mDataList.
                DataList item = (DataList) myFindWechatMomentsAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.wechat_mom_info:
                        PostionItem = position;
                        SnsPopupWindow snsPopupWindow = new SnsPopupWindow(getContext());
                        // Passes 0 to showAction when the post's publisher id equals the stored
                        // user id, and 1 otherwise. PopupItemClickListener then treats popup
                        // position 0 as delete and 1 as report.
                        if (mDataList.get(position).getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            snsPopupWindow.showAction(0);
                        } else {
                            snsPopupWindow.showAction(1);
                        }
                        snsPopupWindow.update();
                        // The listener captures this row's position and item, so a later delete or
                        // report acts on the post tapped now.
                        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(position, mDataList.get(position), "userid"));
                        snsPopupWindow.showPopupWindow(view);
                        break;
                    case R.id.wechat_mom_dz_icon_iv://点赞
                        PostionItem = position;
                        // The row's liked flag picks the request: a post not yet liked sends
                        // PraiseAdd, a liked one sends PraiseAddCelan, each with the message id.
                        // convert sets the flag again from the praise list on every bind.
                        if (!mDataList.get(position).isIspras()) {
                            getPresenter().PraiseAdd(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        } else {
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        }
                        break;
                    case R.id.praises_con:
                        // Toggles the like-name mode between 0 and 1. convert shows the first ten
                        // names for 0 and the full list for 1, but only when a post has more than
                        // ten likes.
                        if (mDataList.get(position).getIsCommSHowNUm() == 0) {
                            mDataList.get(position).setIsCommSHowNUm(1);
                        } else {
                            mDataList.get(position).setIsCommSHowNUm(0);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    case R.id.wechat_mom_comment://评论
                        // Stores the post's message id as the comment target and blanks
                        // Relation_userid, the key that getComentsItemClick fills with a reply
                        // target, before asking the host to show its input.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", mDataList.get(position).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", "");
                        ((FeedTabsHost) getActivity()).ShowKeyboard(0);
                        break;

                    case R.id.tv_open_tips:
                    case R.id.iv_comm: //展开收起全部按钮
                        // Expansion states are 2 for expanded, 1 for collapsed and 0 for ten or
                        // fewer comments. Any value other than 2 becomes 2 here, and convert
                        // resets it to 0 when the row has ten or fewer comments. Example: 15
                        // comments in state 1 show 10, a tap sets 2, and all 15 show.
                        if (mDataList.get(position).getIsExpandComm() == 2) {
                            mDataList.get(position).setIsExpandComm(1);
                        } else {
                            mDataList.get(position).setIsExpandComm(2);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);

                        break;

                    case R.id.map_location: //定位点击
                        PostionItem = position;
                        // Only shows the post's location text in a toast; no navigation follows.
                        toast("当前位于：" + item.getMapLocation());

                        break;
                    default:
                        break;

                }

            }
        });
    }

    /**
     * Last tapped index. Row clicks store the row position, while photo and comment clicks store
     * the index within that row's grid or comment list.
     */
    private int PostionItem;

    @Override
    protected void initData() {
        super.initData();
    }


    /**
     * Pull-down refresh is handed to the host's getList(true), and currPage is not reset here.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getList(true);
        ToolsLog.LogE("刷新列表", "最顶端=====" + currPage);
    }

    /**
     * Advances the page before requesting it. endLoadingMore in showMsg or RefreshGetMsgList later
     * ends the loading-more state.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        currPage++;

        ToolsLog.LogE("刷新列表", "最底端=====" + currPage);

        loadData();
        return true;
    }

    /**
     * Requests page currPage with a page size of 10 and the single tag in Tags. The final true is
     * passed to the presenter unchanged. With no presenter only a toast appears, and currPage
     * keeps the value already raised by the caller.
     */
    private void loadData() {
        if (getPresenter() != null) {
            Tags.clear();
            Tags.add("正能量");
            getPresenter().RefreshGetMsgList(new GetMsgListInfo("", new MsgListDataInfo(currPage, 10, Tags, ""), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), true);
        } else {
            toast("null");
        }
    }

    /**
     * Opens the host's image viewer on a photo. Every file URL of the post is collected in order,
     * the tapped index is the first one shown, and the viewer is bound to the photo grid (the
     * tapped view's parent) with thumbnails found by iv_thum. For a video, the list holds its file
     * URL, not the cover URL that the grid shows.
     */
    public void getonItemClick(FindWechatMomentsAdapter.ViewHolder viewHolder, View view, int position, DataList item) {
        PostionItem = position;
        List<String> filelist = new ArrayList<>();
        for (int i = 0; i < item.getFiles().size(); i++) {
            filelist.add(item.getFiles().get(i).getFileUrl());
        }

        ((FeedTabsHost) getActivity()).getTransferee()
                .apply(((FeedTabsHost) getActivity()).getBuilder()
                        .setNowThumbnailIndex(position)
                        .setSourceUrlList(filelist)
                        .bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_thum))
                .show();

    }


    /**
     * Handles taps inside a comment row. ParentPostion is the post's row in mDataList, and
     * position is the comment's index in the nested list. A comment written by the stored user
     * opens the delete popup; any other comment sets up a reply by writing the target into
     * preferences and asking the host for the keyboard.
     */
    public void getComentsItemClick(BaseQuickAdapter adapter, View view, int position, int ParentPostion) {

        CommentsListInfo item = (CommentsListInfo) adapter.getItem(position);

        PostionItem = position;
        String name = "";

        String comment_msgid_user = mDataList.get(ParentPostion).getMessageId();
        String Relation_userid = item.getRelationUserId();
        String RelationUserinfo = item.getReviewerId();
        String comment_msgid = item.getCommentId();

        if (RelationUserinfo.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
            showCommentsPopupwindow(comment_msgid, comment_msgid_user);

        } else {
            // Only the two name taps pick a display name. A tap on tv_content leaves name empty,
            // and tv_comment_hui only shows a toast; the same preference writes below still run in
            // every case.
            switch (view.getId()) {
                case R.id.tv_reviewer_name:
                    Relation_userid = item.getRelationUserId();
                    name = item.getReviewer();
                    Relation_userid = item.getRelationUserId();
                    // Only this case writes comment_msgid, and it writes the relation user id.
                    ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid", Relation_userid);
                    break;
                case R.id.tv_comment_name:
                    Relation_userid = item.getRelationUserId();
                    name = item.getReviewer();
                    break;
                case R.id.tv_comment_hui:
                    toast(ParentPostion + "回复===2==" + position);
                    break;
            }


            // These preference keys are the reply target; the host's keyboard input is
            // expected to read them. Relation_userid gets the reviewer id, not the relation id
            // picked in the switch.
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname", name);
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", comment_msgid_user);
            ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", RelationUserinfo);

            ((FeedTabsHost) getActivity()).ShowKeyboard(0);
        }


    }


    /**
     * Reloading is done by the host activity, which receives isRe unchanged.
     */
    public void getList(boolean isRe) {
        ((FeedTabsHost) getActivity()).getList(isRe);
    }

    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    /**
     * Hides the loading dialog and ends a load-more in progress, but does not end a pull-down
     * refresh.
     */
    public void showMsg(String msg) {
        toast(msg);
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
    }

    /**
     * Applies a page response. Both refresh animations end first, so the layout is released on
     * every path, including the early returns. Page 1 replaces mDataList through setNewData; any
     * later page goes into mRefreDataList and is appended with addData.
     */
    public void RefreshGetMsgList(FriendMsgList mFindWCamomentsBean) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();

        // The clear runs before the null checks, so on page 1 an empty response leaves mDataList
        // empty; the adapter is notified of the clear.
        if (currPage == 1) {
            mDataList.clear();
            myFindWechatMomentsAdapter.notifyDataSetChanged();
        }
        mRefreDataList.clear();

        if (mFindWCamomentsBean == null) {
            // A missing or empty later page steps currPage back, so the next load-more asks for
            // the same page again. Example: currPage 3 with a null response becomes 2, and the
            // next load-more raises it back to 3.
            if (currPage > 1) --currPage;
            return;
        }

        if (mFindWCamomentsBean.getDataList() == null) {
            if (currPage > 1) --currPage;
            return;
        }

        if (mFindWCamomentsBean.getDataList().size() <= 0) {
            if (currPage > 1) --currPage;
            return;
        }


        // Items are copied one by one into the cleared list, so mDataList stays the same object
        // that the adapter holds.
        for (int i = 0; i < mFindWCamomentsBean.getDataList().size(); i++) {
            if (currPage == 1) {
                mDataList.add(mFindWCamomentsBean.getDataList().get(i));
            } else {

                mRefreDataList.add(mFindWCamomentsBean.getDataList().get(i));
            }

        }

        if (mFindWCamomentsBean.getDataList().size() == 0) {
            return;
        }

        // setNewData receives mDataList itself, so the adapter and the click handler keep sharing
        // one list.
        if (currPage == 1) {
            myFindWechatMomentsAdapter.setNewData(mDataList);
        } else {
            myFindWechatMomentsAdapter.addData(mRefreDataList);
        }
    }

    /**
     * Replaces the whole feed with the response, whatever currPage is, and leaves currPage
     * unchanged. A null response or a null data list leaves the feed empty. Only the refresh
     * animation is ended here.
     */
    public void listUp(FriendMsgList mFindWCamomentsBean) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();

        mDataList.clear();
        if (mFindWCamomentsBean != null) {
            if (mFindWCamomentsBean.getDataList() != null) {
                for (int i = 0; i < mFindWCamomentsBean.getDataList().size(); i++) {
                    mDataList.add(mFindWCamomentsBean.getDataList().get(i));
                }
            }
        }
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    /**
     * Handles the more-actions popup for one post, keeping that post's position and item from the
     * moment the popup was opened.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * Time of the last delete request, used to drop a second delete tap that comes within 700
         * ms.
         */
        private long mLasttime = 0;
        private int mCirclePosition;
        private DataList myCircleItem;
        private String mFavorId;

        public PopupItemClickListener(int circlePosition, DataList circleItem, String favorId) {

            this.mFavorId = favorId;
            mCirclePosition = circlePosition;
            this.myCircleItem = circleItem;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            switch (position) {
                case 0: // 删除
                    // Example: taps at 1000 ms and 1500 ms send one request, because the dropped
                    // tap does not move mLasttime; a tap at 1800 ms sends another. Each popup gets
                    // a fresh listener, so the guard only covers repeated taps within one popup.
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    getPresenter().MsgDelete(new WeChatMainBean("", new DeleteMsg(myCircleItem.getMessageId()), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));

                    break;
                case 1: // 举报

                    Bundle bundle = new Bundle();
                    bundle.putString("msgID", myCircleItem.getMessageId());
                    // The complaint screen receives the post's message id under the key msgID.
                    openActivity(ComplaintActivity.class, bundle);
                    break;

                default:
                    break;
            }


        }
    }

    /**
     * Like result: the feed is reloaded through the host rather than patched in place, and the
     * argument is not read.
     */
    public void getDianZan(PraiseAddItemInfo myPraiseAddItemInfoMsg) {
        getList(false);
    }

    /**
     * Unlike result: the same full reload as getDianZan.
     */
    public void getCelanDianZan(PraiseAddItemInfo myPraiseAddItemInfoMsg) {
        getList(false);

    }


    /**
     * Post-delete result: the feed is reloaded through the host so the removed post disappears.
     */
    public void MsgDeleteReQ(DeleteMsg myDeleteReList) {
        getList(false);
    }

    /**
     * Comment-delete result: the feed is reloaded through the host.
     */
    public void CommentsDeleteReQ(ItemDeleteCommentsBean myItemDeleteCommentsBean) {
        getList(false);
    }


    /**
     * Fills the three-column photo grid of one post. The loader and file cache are kept in fields,
     * while convert loads every image through Glide with all disk caching enabled and a colour
     * placeholder.
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;

        PhotosAdapter(Context context, int layoutResId, List<Files> data, AsyncImageLoader imageLoader, FileCache fileCache) {
            super(context, layoutResId, data);
            this.mimageLoader = imageLoader;
            this.fcache = fileCache;
        }

        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder holder, Files item, int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.iv_thum);
            ImageView isplay = (ImageView) holder.getView(R.id.is_play);
            // The extension of the file URL picks the source. An .mp4 shows its first-picture URL
            // as the cover plus the play badge; a .gif and every other file load the file URL
            // itself, and only the last case hides the badge.
            if (item.getFileUrl().endsWith(".mp4")) {
                Glide.with(imageView.getContext())
                        .load(item.getFirstPictrueUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
                isplay.setVisibility(View.VISIBLE);

            } else if (item.getFileUrl().endsWith(".gif")) {
                Glide.with(imageView.getContext())
                        .load(item.getFileUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else {
                isplay.setVisibility(View.GONE);
                Glide.with(imageView.getContext())
                        .load(item.getFileUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }


            ToolsLog.LogE("setImageBitmap", position + "=====setImageBitmap=====" + item.toString());

        }
    }


    /**
     * Binds one post per row. convert both reads and writes per-item state (comment expansion,
     * like-name mode, liked flag), so later taps and redraws find it normalized.
     */
    public class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList, FindWechatMomentsAdapter.ViewHolder> {

        public List<DataList> mdatalist;
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;
        public Context mcontext;
        //图片的间距
        private DividerGridItemDecoration divider = new DividerGridItemDecoration(0, ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f));

        public FindWechatMomentsAdapter(Context context, int layoutResId, List<DataList> data, AsyncImageLoader imageLoader, FileCache fileCache) {
            super(layoutResId, data);
            this.mcontext = context;
            this.mdatalist = data;
            this.mimageLoader = imageLoader;
            this.fcache = fileCache;

        }

        /**
         * Empties the shared list, which is also the fragment's mDataList, and redraws. A null or
         * already empty list skips the redraw.
         */
        public void clearData() {
            if (mdatalist != null && mdatalist.size() > 0) {
                mdatalist.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView only reuses a
         * holder for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;

        }


        /**
         * Picks the comments to show from the expansion state: 0 and 2 give the full list, and 1
         * gives the first ten. convert sets 1 only when there are more than ten comments, so the
         * loop cannot run past the end. Any other state yields an empty list.
         */
        private List<CommentsListInfo> setData(int type, List<CommentsListInfo> data) {
            List<CommentsListInfo> listInfos = new ArrayList<>();
            switch (type) {
                case 0:
                case 2:
                    return data;
                case 1:
                    for (int i = 0; i < 10; i++) {
                        listInfos.add(data.get(i));
                    }
                    return listInfos;


                default:
                    break;
            }
            return listInfos;
        }

        @Override
        protected void convert(ViewHolder viewHolder, DataList item) {
            //所有需要的UI控件的显示隐藏操作都在这个方法里面

            String commName = item.getUserName();
            //点赞名字
            String likeNameTop = "";

            // commName first carries the poster's name for the name field and is reused below for
            // the like names. The location view is shown only when its text is non-empty. The
            // listed child ids are the ones the fragment's click handler reacts to.
            viewHolder
                    .setText(R.id.wechat_mom_name, "" + commName)
                    .setText(R.id.wechat_mom_time, "" + ToolsTimer.getYea_Mon_Day_M(item.getCreateTime()))
                    .setText(R.id.wechat_mom_dz_icon_tv, "" + item.getPraises().size())
                    .setText(R.id.wechat_mom_comment, "" + item.getComments().size())
                    .setText(R.id.map_location, item.getMapLocation())
                    .setGone(R.id.map_location, !TextUtils.isEmpty(item.getMapLocation()))
                    .addOnClickListener(R.id.wechat_mom_info)
                    .addOnClickListener(R.id.map_location)
                    .addOnClickListener(R.id.wechat_mom_dz_icon_iv)
                    .addOnClickListener(R.id.wechat_mom_comment)
                    .addOnClickListener(R.id.tv_open_tips)
                    .addOnClickListener(R.id.iv_comm)
                    .addOnClickListener(R.id.praises_con);

            // With more than ten comments, the toggle appears and any state other than 2 is
            // normalized to 1 (collapsed). Ten or fewer force state 0 and hide the toggle. This
            // runs before setData reads the state below.
            if (item.getComments().size() > 10) {
                viewHolder.tvOpenTips.setVisibility(View.VISIBLE);
                viewHolder.ivComm.setVisibility(View.VISIBLE);

                if (item.getIsExpandComm() == 2) {
                    viewHolder.tvOpenTips.setText("收起全部");
                    viewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.into));
                } else {
                    item.setIsExpandComm(1);
                    viewHolder.tvOpenTips.setText("展开全部");
                    viewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.down));
                }

            } else {
                item.setIsExpandComm(0);
                viewHolder.tvOpenTips.setVisibility(View.GONE);
                viewHolder.ivComm.setVisibility(View.GONE);
            }


            // The text view's expanded state is restored from the item, and every change is
            // written back, so a redrawn row keeps it.
            if (!TextUtils.isEmpty(item.getMessage())) {
                viewHolder.wechatMomContent.setExpand(item.isExpand());
                viewHolder.wechatMomContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        item.setExpand(isExpand);

                    }
                });

                viewHolder.wechatMomContent.setText(ToolsUrlTxt.formatUrlString(item.getMessage()));

            }
            viewHolder.wechatMomContent.setVisibility(TextUtils.isEmpty(item.getMessage()) ? View.GONE : View.VISIBLE);


            // Builds two like strings. Example with 12 likes A to L: commName becomes A to J
            // joined by commas and followed by 查看全部, and likeNameTop becomes all twelve names
            // followed by 收起全部. With one like, both strings are just that name.
            if (item.getPraises().size() != 0) {
                for (int i = 0; i < item.getPraises().size(); i++) {
                    if (i == 0) {
                        likeNameTop = item.getPraises().get(i).getUserName();
                        commName = likeNameTop;
                    } else {
                        if (i < 10) {
                            if (i == 9) {
                                commName += "," + item.getPraises().get(i).getUserName() + "," + "查看全部";
                            } else {
                                commName += "," + item.getPraises().get(i).getUserName();
                            }
                        }
                        if (i == item.getPraises().size() - 1) {
                            likeNameTop += "," + item.getPraises().get(i).getUserName() + "," + "收起全部";
                        } else {
                            likeNameTop += "," + item.getPraises().get(i).getUserName();
                        }
                    }
                    if (!TextUtils.isEmpty(item.getPraises().get(i).getUserId())) {
                        if (item.getPraises().get(i).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            // The liked flag is set on the item at this holder's adapter position
                            // when any like comes from the stored user id.
                            getData().get(viewHolder.getAdapterPosition()).setIspras(true);
                        }
                    }


                }

                if (getData().get(viewHolder.getAdapterPosition()).isIspras()) {
                    viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                } else {
                    viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                }

                viewHolder.praisesCon.setVisibility(View.VISIBLE);

                // Ten or fewer likes always show the short string and reset the mode to 0. Above
                // ten, mode 0 shows the first ten names, and any other mode shows every name and
                // is normalized to 1.
                if (item.getPraises().size() <= 10) {
                    item.setIsCommSHowNUm(0);
                    viewHolder.praisesCon.setText(commName);
                } else {
                    if (item.getIsCommSHowNUm() == 0) {
                        viewHolder.praisesCon.setText(commName);
                    } else {
                        viewHolder.praisesCon.setText(likeNameTop);
                        item.setIsCommSHowNUm(1);

                    }

                }

            } else {
                viewHolder.praisesCon.setVisibility(View.GONE);
                viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                // With no likes, the name list is hidden and the liked flag is cleared, so the
                // next tap on the icon sends PraiseAdd.
                getData().get(viewHolder.getAdapterPosition()).setIspras(false);
            }

            //头像
            Glide.with(viewHolder.wechatMomIcon.getContext())
                    .load(item.getUserPictureUrl())
                    .centerCrop()
                    .placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.wechatMomIcon);

            // 评论多个

            if (viewHolder.detailPageLvComment.getLayoutManager() == null) {
                // Created only the first time this holder binds; later binds reuse the existing
                // layout manager.
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                //设置为垂直布局，这也是默认的
                manager.setOrientation(OrientationHelper.VERTICAL);
                viewHolder.detailPageLvComment.setLayoutManager(manager);

            }
            // A new comment adapter is built on every bind from the state normalized above. Its
            // child clicks go to getComentsItemClick with this post's adapter position as the
            // parent.
            FrdCommentAdapter commentAdapter = new FrdCommentAdapter(mcontext, R.layout.item_comments_home, setData(item.getIsExpandComm(), item.getComments()));

            viewHolder.detailPageLvComment.setAdapter(commentAdapter);
            commentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    getComentsItemClick(adapter, view, position, viewHolder.getAdapterPosition());

                }
            });
            //多图
            viewHolder.rvPhotos.removeItemDecoration(divider);
            // The same divider is removed just before it is added, so rebinding a holder never
            // stacks a second spacing decoration.
            viewHolder.rvPhotos.addItemDecoration(divider);
            if (viewHolder.rvPhotos.getLayoutManager() == null) {
                viewHolder.rvPhotos.setLayoutManager(new GridLayoutManager(mcontext, 3));
            }
            // A new photo adapter is built per bind, and its taps go to getonItemClick with the
            // photo's index in the grid.
            PhotosAdapter photosAdapter = new PhotosAdapter(mcontext, R.layout.item_image, item.getFiles(), mimageLoader, fcache);
            viewHolder.rvPhotos.setAdapter(photosAdapter);
            photosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHol, int position) {
                    getonItemClick(viewHolder, view, position, item);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });

        }


        /**
         * Row holder whose fields are filled by ButterKnife.bind in the constructor and used
         * directly by convert.
         */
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

    }

    /**
     * Releases the image loader after the base class finishes its own teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DestroyAll();
    }

    /**
     * Shows the comments of one post as a nested list; the parent row builds a new one on every
     * bind.
     */
    public class FrdCommentAdapter extends BaseQuickAdapter<CommentsListInfo, FrdCommentAdapter.FrdCommentViewHolder> {

        public List<CommentsListInfo> mdatalist;
        public Context mcontext;
        public int FrdCommentposion = 0;


        public FrdCommentAdapter(Context mcontext, int layoutResId, List<CommentsListInfo> data) {
            super(layoutResId, data);
            this.mcontext = mcontext;
            this.mdatalist = data;
        }


        /**
         * Counts only the list passed in at construction.
         */
        @Override
        public int getItemCount() {
            return mdatalist.size();
        }

        /**
         * As in the feed adapter, each position gets its own view type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;

        }

        /**
         * The reply label and the target name appear only when the comment has a relation user
         * name; otherwise only the reviewer and the content show. The content is prefixed with a
         * colon.
         */
        @Override
        protected void convert(FrdCommentViewHolder holder, CommentsListInfo item) {
            // Records the position of the row bound most recently.
            FrdCommentposion = holder.getAdapterPosition();
            holder.tvReviewerName.setText("" + item.getReviewer());
            if (TextUtils.isEmpty(item.getRelationUserName())) {
                holder.tvCommentHui.setVisibility(View.GONE);
                holder.tvCommentName.setVisibility(View.GONE);
            } else {
                holder.tvCommentHui.setVisibility(View.VISIBLE);
                holder.tvCommentName.setVisibility(View.VISIBLE);
                holder.tvCommentName.setText(item.getRelationUserName());
            }
            holder.tvContent.setText(":" + item.getComment());

            holder.addOnClickListener(R.id.tv_reviewer_name)
                    .addOnClickListener(R.id.tv_comment_hui)
                    .addOnClickListener(R.id.tv_comment_name)
                    .addOnClickListener(R.id.tv_content);


        }


        protected class FrdCommentViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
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

    }


    /**
     * The comment-delete popup and the window attributes it dims; each showCommentsPopupwindow
     * call replaces both.
     */
    private PopupWindow popupWindowNavi;
    private WindowManager.LayoutParams params;

    /**
     * Shows a full-width bottom popup for deleting the stored user's own comment, and dims the
     * activity window to 0.3 alpha until it closes. The non-null background, together with focus
     * and outside touch, lets a tap outside close it, which also runs the dismiss listener that
     * restores alpha 1.0.
     */
    public void showCommentsPopupwindow(String commentId, String msgId) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.popuwin_comments_delete, null);
        popupWindowNavi = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        popupWindowNavi.setFocusable(true);// 获取焦点

        popupWindowNavi.setOutsideTouchable(true);

        // params is the activity window's attribute object. It is kept in the field so the dismiss
        // listener restores that same object.
        params = getActivity().getWindow().getAttributes();
        //设置背景颜色变暗
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);


        popupWindowNavi.showAtLocation(contentView, Gravity.BOTTOM, 0, 0);

        // 设置popupWindow里的按钮的事件
        setOnPopupViewClick(contentView, commentId, msgId);
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景颜色变亮
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);

            }
        });


    }

    /**
     * Wires the popup's controls: the mask root and cancel_btn only dismiss, while cancel_delete
     * (btnTakePic) sends CommentDelete with the comment and message ids and then dismisses. Each
     * of these paths therefore also restores the window brightness through the dismiss listener.
     */
    private void setOnPopupViewClick(View contentView, String commentId, String msgId) {
        LinearLayout ll_root = contentView.findViewById(R.id.rl_profile_share_mask);
        Button btnTakePic = contentView.findViewById(R.id.cancel_delete);
        Button btnSelectPic = contentView.findViewById(R.id.cancel_btn);

        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });

        btnTakePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getPresenter().CommentDelete(new DeleteCommentsBean("", new ItemDeleteCommentsBean(commentId, msgId), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                popupWindowNavi.dismiss();

            }
        });


        btnSelectPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowNavi.dismiss();
            }
        });
    }


}
