/*
 * Shows a paged feed of posts in a pull-to-refresh list, each with text, a photo grid, a praise
 * line and a nested comment list. Loading more asks this fragment's presenter for the next page of
 * ten posts. Pull-down refresh, and the reload after a praise or delete result, go through the
 * hosting activity, which must be a FeedTabsHost because it is cast to that type. Pages come back
 * through RefreshGetMsgList, which appends or replaces by page number, and listUp, which always
 * replaces; both fill mDataList, the same list object the post adapter was built with. Taps on row
 * controls, comments and photos are routed back to fragment methods, which hand the comment target
 * to the host through shared preferences.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.FriendMsgList6Presenter;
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

public class SixFragment extends BKMVPFragment<FriendMsgList6Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * The post list; its rows are FindWechatMomentsAdapter.ViewHolder instances.
     */
    @BindView(R.id.find_rev)
    RecyclerView rvImages;
    private FindWechatMomentsAdapter myFindWechatMomentsAdapter;
    private View view;
    /**
     * Page-one posts, and the list object handed to the post adapter. Click handlers index it with
     * adapter positions, so it has to stay in step with what the adapter shows.
     */
    public List<DataList> mDataList = new ArrayList<>();
    /**
     * Starts at 1. RefreshGetMsgList treats page 1 as a replacement and any higher page as an
     * append.
     */
    public int currPage = 1;//当前页码
    private Unbinder unbinder;
    private Context mcontext;
    private int PostionItem;
    /**
     * Filter tags sent with each page request; the list is reused across calls.
     */
    private List<String> Tags = new ArrayList<>();
    /**
     * Holds only the posts of the latest page above 1, so they can be appended to the adapter. It
     * is cleared on every result.
     */
    public List<DataList> mRefreDataList = new ArrayList<>();
    /**
     * The comment-delete popup most recently shown; its button handlers dismiss whichever popup
     * this field holds when tapped.
     */
    private PopupWindow popupWindowNavi;
    /**
     * The activity window's attributes, dimmed while the delete popup is open and restored when it
     * is dismissed.
     */
    private WindowManager.LayoutParams params;
    /**
     * Built in initPic and handed to the post adapter and from there to every photo adapter;
     * released in onDestroy.
     */
    private AsyncImageLoader imageLoader;
    private FileCache fcache;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the two @BindView fields become usable only
        // after the Butter Knife bind that follows.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        //绑定到butterknife
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public FriendMsgList6Presenter initPresenter(Context context) {
        return new FriendMsgList6Presenter(context);
    }

    /**
     * Builds the image caching pair: a memory cache and a file cache in a folder under the
     * external storage root, both wrapped by one AsyncImageLoader. It must run before the post
     * adapter is created, because initView passes imageLoader and fcache to its constructor.
     */
    private void initPic() {
        MemoryCache memoryCache = new MemoryCache();
        File cacheDir = Environment.getExternalStorageDirectory();// 获取根目录
        cacheDir = new File(cacheDir, "finn_xuan_fei_cache");
        fcache = new FileCache(getActivity(), cacheDir, "finn_xuan_fei_img");
        imageLoader = new AsyncImageLoader(getActivity(), memoryCache, fcache);
    }

    /**
     * The null check covers a fragment destroyed before initView had created the loader.
     */
    private void DestroyAll() {
        if (imageLoader != null)
            imageLoader.destroy();
    }

    //刷新置顶
    public void setTop() {
        rvImages.scrollToPosition(0);
    }

    /**
     * Order matters here: initPic runs before the adapter is built so the adapter receives a live
     * loader and cache.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        initPic();
        refreshLayout.setDelegate(this);
        // Pull-down refresh is enabled. The footer loading view is hidden, but loading more is
        // still requested through the delegate callback below.
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImages.setLayoutManager(layoutManager);
        // The adapter gets the same mDataList object, so the fragment's list and the adapter's
        // constructor list are one and the same.
        myFindWechatMomentsAdapter = new FindWechatMomentsAdapter(getContext(), R.layout.item_find_wc_moments_conlayout, mDataList, imageLoader, fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);

        //多个控件的点击事件
        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                DataList item = (DataList) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_open_tips:
                    case R.id.iv_comm:
                        // isExpandComm is 0 for posts with at most ten comments, 1 when only the
                        // first ten comments show, and 2 when all of them show. A tap here moves 2
                        // to 1 and anything else to 2. The toggle controls are visible only when
                        // there are more than ten comments, so state 0 is never toggled in
                        // practice.
                        if (mDataList.get(position).getIsExpandComm() == 2) {//展开
                            mDataList.get(position).setIsExpandComm(1);
                        } else {
                            mDataList.get(position).setIsExpandComm(2);
                        }
                        // notifyItemChanged reruns convert for this row, which rebuilds the
                        // comment adapter from the new state.
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    case R.id.map_location://定位
                        PostionItem = position;
                        // The toast shows a fixed prefix followed by the post's location text.
                        toast("\u5f53\u524d\u4f4d\u4e8e\uff1a" + item.getMapLocation());
                        break;
                    case R.id.praises_con://点赞
                        // isCommSHowNUm picks the praise line: 0 shows the short line built from
                        // the first ten names, and 1 shows the full line. convert forces 0 again
                        // when there are ten or fewer praises.
                        if (mDataList.get(position).getIsCommSHowNUm() == 0) {//展开
                            mDataList.get(position).setIsCommSHowNUm(1);
                        } else {
                            mDataList.get(position).setIsCommSHowNUm(0);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    case R.id.wechat_mom_comment://评论
                        // The comment target is passed to the host through shared preferences.
                        // An empty Relation_userid marks a comment on the post itself rather than
                        // a reply.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", mDataList.get(position).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", "");
                        ((FeedTabsHost) getActivity()).ShowKeyboard(0);
                        break;
                    case R.id.wechat_mom_dz_icon_iv://点击顶的事件
                        PostionItem = position;
                        // isIspras is set in convert when the stored user id appears among the
                        // post's praises. A tap therefore adds a praise when it is false and
                        // removes one when it is true.
                        if (!mDataList.get(position).isIspras())
                            getPresenter().PraiseAdd(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        else
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        break;
                    case R.id.wechat_mom_info:
                        PostionItem = position;
                        SnsPopupWindow snsPopupWindow = new SnsPopupWindow(getContext());
                        // The popup's action set depends on whether the post's publisher id equals
                        // the stored user id.
                        if (mDataList.get(position).getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")))
                            snsPopupWindow.showAction(0);
                        else
                            snsPopupWindow.showAction(1);

                        snsPopupWindow.update();
                        // The listener captures this row's position and post now, so later list
                        // changes do not alter which post a popup action acts on.
                        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(position, mDataList.get(position), "userid"));
                        snsPopupWindow.showPopupWindow(view);
                        break;
                }
            }
        });

    }

    /**
     * No data is requested here; the first page arrives through the host or through loading more.
     */
    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh goes through the host, not through this fragment's presenter.
        // currPage is not reset here.
        getList(true);
        ToolsLog.LogE("\u5237\u65b0\u5217\u8868", "\u6700\u9876\u7aef=====" + currPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number is advanced before the request. RefreshGetMsgList steps it back when the
        // page comes back empty, so an empty page is asked for again next time instead of being
        // skipped.
        currPage++;
        ToolsLog.LogE("\u5237\u65b0\u5217\u8868", "\u6700\u5e95\u7aef=====" + currPage);
        loadData();
        // Returning true keeps the layout in its loading state until the page comes back.
        return true;
    }

    /**
     * Requests page currPage with ten posts per page, filtered by a single tag, for the stored
     * user id. Without a presenter only a toast is shown and no request is sent.
     */
    private void loadData() {
        if (getPresenter() != null) {
            // Tags is reused across calls, so it is cleared first to keep exactly one entry.
            Tags.clear();
            Tags.add("\u95ee\u7b54");
            getPresenter().RefreshGetMsgList(new GetMsgListInfo("", new MsgListDataInfo(currPage, 10, Tags, ""), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), true);
        } else {
            toast("null");
        }
    }

    //图片item的点击事件，需要得到view
    public void getonItemClick(FindWechatMomentsAdapter.ViewHolder holder, View view, int potision, DataList dataList) {
        // Opens the host's image viewer on a tapped photo. Every file URL of the post is collected
        // in order, and the viewer starts at the tapped photo's index, which is potision here, not
        // the post index. The tapped view's parent must be the photo RecyclerView, and each photo
        // cell needs an iv_thum view for the viewer to match thumbnails.
        PostionItem = potision;
        List<String> imgurl = new ArrayList<>();
        for (int i = 0; i < dataList.getFiles().size(); i++) {
            imgurl.add(dataList.getFiles().get(i).getFileUrl());
        }
        ((FeedTabsHost) getActivity()).getTransferee().apply(((FeedTabsHost) getActivity()).getBuilder()
                .setNowThumbnailIndex(potision)
                .setSourceUrlList(imgurl)
                .bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_thum))
                .show();
    }

    //recycler的子view的item点击事件，,第一个初始下标,第二个二级下标
    public void getComentsItemClick(BaseQuickAdapter adapter, View view, int potition, int potBT) {
        // potition indexes the comment adapter and potBT indexes the post in mDataList. A comment
        // written by the stored user leads to the delete popup. Any other comment prepares a reply
        // to that comment's reviewer and hands control to the host.
        CommentsListInfo item = (CommentsListInfo) adapter.getItem(potition);
        PostionItem = potition;
        String messageId = mDataList.get(potBT).getMessageId();
        String relationUserId = item.getRelationUserId();
        String reviewerId = item.getReviewerId();
        String commentID = item.getCommentId();
        // Any tap on one of your own comments, whichever child view was hit, opens the delete
        // popup.
        if (reviewerId.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {//删除
            showCommentsPopupwindow(commentID, messageId);
        } else {
            // COmmsName stays empty for taps on tv_comment_hui and tv_content, so an empty name is
            // stored in those cases.
            String COmmsName = "";
            switch (view.getId()) {
                case R.id.tv_reviewer_name:
                    relationUserId = item.getRelationUserId();
                    COmmsName = item.getReviewer();
                    ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid", item.getRelationUserId());
                    break;
                case R.id.tv_comment_name:
                    relationUserId = item.getRelationUserId();
                    COmmsName = item.getReviewer();
                    break;
                case R.id.tv_comment_hui://回复
                    toast(potBT + "\u56de\u590d===2==" + potition);
                    break;
            }
            // These three keys tell the host which post and which reviewer a reply targets.
            // Relation_userid always receives the reviewer id in this branch, whichever child was
            // tapped.
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname", COmmsName);
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", messageId);
            ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", reviewerId);
            ((FeedTabsHost) getActivity()).ShowKeyboard(0);
        }
    }

    //请求数据
    public void getList(boolean isup) {
        ((FeedTabsHost) getActivity()).getList(isup);
    }

    /**
     * 提示框
     */
    public void showLoadDialog() {
        showCustomLoading("\u6b63\u5728\u52a0\u8f7d");
    }

    /**
     * Ends the progress dialog and the loading-more footer. The pull-down refresh indicator is
     * left as it is.
     */
    public void showMsg(String msg){
        toast(msg);
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
    }

    /**
     * Applies one page of results. Both refresh indicators are stopped first, whatever the
     * outcome. Page 1 replaces mDataList and passes it to setNewData. Later pages are gathered in
     * mRefreDataList and appended with addData.
     */
    public void RefreshGetMsgList(FriendMsgList msgList) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // On page 1 the old posts are cleared before the response is checked.
        if (currPage == 1)
            mDataList.clear();
        mRefreDataList.clear();
        // A null response, null list or empty list steps currPage back by one, undoing the
        // increment made when loading more. For example, an empty page 3 leaves currPage at 2. On
        // page 1 this takes currPage to 0, so the next load-more asks for page 1 again.
        if (msgList == null) {
            currPage--;
            return;
        }
        if (msgList.getDataList() == null) {
            currPage--;
            return;
        }
        if (msgList.getDataList().size() <= 0) {
            currPage--;
            return;
        }

        // currPage does not change inside the loop, so every post of the response goes into the
        // same list.
        for (int i = 0; i < msgList.getDataList().size(); i++) {
            if (currPage == 1)
                mDataList.add(msgList.getDataList().get(i));
            else
                mRefreDataList.add(msgList.getDataList().get(i));
        }

        if (msgList.getDataList().size() == 0)
            return;

        if (currPage == 1)
            myFindWechatMomentsAdapter.setNewData(mDataList);
        else
            myFindWechatMomentsAdapter.addData(mRefreDataList);
    }


    /**
     * Replaces all posts with the given list, or with nothing when the response or its data list
     * is null, and hands mDataList to the adapter again. Only the pull-down indicator is ended;
     * the loading-more footer is untouched.
     */
    public void listUp(FriendMsgList msgList) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        mDataList.clear();
        if (msgList != null && msgList.getDataList() != null) {
            for (int i = 0; i < msgList.getDataList().size(); i++) {
                mDataList.add(msgList.getDataList().get(i));
            }
        }
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    /**
     * This method, getCelanDianZan, MsgDeleteReQ and CommentsDeleteReQ all ignore their argument
     * and reload the whole list through the host instead of patching a single row.
     */
    public void getDianZan(PraiseAddItemInfo data) {
        getList(false);
    }

    public void getCelanDianZan(PraiseAddItemInfo data) {
        getList(false);
    }

    //删除
    public void MsgDeleteReQ(DeleteMsg deleteMsg) {
        getList(false);
    }

    //删除回复
    public void CommentsDeleteReQ(ItemDeleteCommentsBean itemDeleteCommentsBean) {
        getList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DestroyAll();
    }

    /**
     * Binds one post per row. Each convert call rebuilds the row's nested comment and photo
     * adapters from the post. It also writes display state back into the post (isExpandComm,
     * isCommSHowNUm, isIspras), so that later taps and rebinds read the same state.
     */
    public class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList, FindWechatMomentsAdapter.ViewHolder> {
        public List<DataList> mdatalist;
        public Context mcontext;
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;
        /**
         * Transparent 8dp gaps in both directions; one instance is shared by every photo grid in
         * the list.
         */
        private DividerGridItemDecoration divider = new DividerGridItemDecoration(Color.TRANSPARENT, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));

        public FindWechatMomentsAdapter(Context context, int layoutResId, List<DataList> data, AsyncImageLoader imageLoader, FileCache fcache) {
            super(layoutResId, data);
            mcontext = context;
            mdatalist = data;
            mimageLoader = imageLoader;
            this.fcache = fcache;
        }

        /**
         * mdatalist is the list given to the constructor, here the fragment's mDataList, so
         * clearing it empties the fragment's posts too. The adapter is notified only when there
         * was something to remove.
         */
        public void clearData() {
            if (mdatalist != null) {
                if (mdatalist.size() > 0) {
                    mdatalist.clear();
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * Selects which comments to show from the expand state. State 1 gives a new list holding
         * the first ten comments; states 2 and 0 give the post's full list; any other value gives
         * an empty list. State 1 needs at least ten comments. convert sets the state before
         * calling this and keeps 1 only when there are more than ten. For example, 14 comments in
         * state 1 show indices 0 to 9.
         */
        private List<CommentsListInfo> setData(int isConButtom, List<CommentsListInfo> list) {
            List<CommentsListInfo> commentsListInfos = new ArrayList<>();
            switch (isConButtom) {
                case 0:
                    break;
                case 1://展开
                    for (int i = 0; i < 10; i++) {
                        commentsListInfos.add(list.get(i));
                    }
                    return commentsListInfos;
                case 2://收起
                    return list;
                default:
                    return commentsListInfos;
            }
            return list;
        }


        /**
         * Each position gets its own view type, so a row holder is only reused for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        protected void convert(@NonNull ViewHolder helper, DataList item) {
            // iconName builds the full comma-separated list of praisers, with a fixed suffix after
            // the last name when there are at least two. xiaPreater holds at most the first ten
            // names and adds a different fixed suffix after the tenth. With 12 praises, xiaPreater
            // holds names 0 to 9 plus its suffix, and iconName holds all 12 plus its own suffix.
            String iconName = "", xiaPreater = "";

            // The counts are the sizes of the praise and comment lists, so both lists must be
            // non-null. setGone takes a visible flag, so the location is hidden when its text is
            // empty. Each registered id reports its taps to the fragment's child-click listener
            // with this row's position.
            helper.setText(R.id.wechat_mom_name, "" + item.getUserName())
                    .setText(R.id.wechat_mom_time, "" + ToolsTimer.getYea_Mon_Day_M(item.getCreateTime()))
                    .setText(R.id.wechat_mom_dz_icon_tv, "" + item.getPraises().size())
                    .setText(R.id.wechat_mom_comment, "" + item.getComments().size())
                    .setText(R.id.map_location, item.getMapLocation())
                    .setGone(R.id.map_location, !TextUtils.isEmpty(item.getMapLocation()))
                    .addOnClickListener(R.id.wechat_mom_info)
                    .addOnClickListener(R.id.map_location)
                    .addOnClickListener(R.id.wechat_mom_dz_icon_iv)//点赞
                    .addOnClickListener(R.id.wechat_mom_comment)//评论
                    .addOnClickListener(R.id.tv_open_tips)
                    .addOnClickListener(R.id.iv_comm)
                    .addOnClickListener(R.id.praises_con);

            // More than ten comments shows the toggle and keeps state 2, forcing any other state
            // to 1. Ten or fewer hides the toggle and forces state 0. setData below relies on this
            // written-back state.
            if (item.getComments().size() > 10) {
                helper.tvOpenTips.setVisibility(View.VISIBLE);
                helper.ivComm.setVisibility(View.VISIBLE);
                if (item.getIsExpandComm() == 2) {//展开
                    helper.tvOpenTips.setText("\u6536\u8d77\u5168\u90e8");
                    helper.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.into));
                } else {
                    item.setIsExpandComm(1);
                    helper.tvOpenTips.setText("\u5c55\u5f00\u5168\u90e8");
                    helper.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.down));
                }
            } else {
                item.setIsExpandComm(0);
                helper.tvOpenTips.setVisibility(View.GONE);
                helper.ivComm.setVisibility(View.GONE);
            }

            //内容
            if (!TextUtils.isEmpty(item.getMessage())) {
                // The expand listener writes the new state back into the post, so a rebind
                // restores how far the text was opened.
                helper.wechatMomContent.setExpand(item.isExpand());
                helper.wechatMomContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        item.setExpand(isExpand);
                    }
                });
                helper.wechatMomContent.setText(ToolsUrlTxt.formatUrlString(item.getMessage()));
            }
            helper.wechatMomContent.setVisibility(TextUtils.isEmpty(item.getMessage()) ? View.GONE : View.VISIBLE);

            //点赞名字
            if (item.getPraises().size() != 0) {
                for (int i = 0; i < item.getPraises().size(); i++) {
                    if (i == 0) {
                        iconName = item.getPraises().get(i).getUserName();
                        xiaPreater = iconName;
                    } else {
                        if (i < 10) {
                            if (i == 9) {
                                xiaPreater = xiaPreater + "," + item.getPraises().get(i).getUserName() + "," + "\u67e5\u770b\u5168\u90e8";
                            } else
                                xiaPreater = xiaPreater + "," + item.getPraises().get(i).getUserName();
                        }
                        if (i == item.getPraises().size() - 1) {
                            iconName = iconName + "," + item.getPraises().get(i).getUserName() + "," + "\u6536\u8d77\u5168\u90e8";
                        } else {
                            iconName = iconName + "," + item.getPraises().get(i).getUserName();
                        }
                    }

                    // When a praiser's id equals the stored user id, the post is marked as praised
                    // by this user. That flag decides both the icon below and whether a tap on the
                    // icon adds or removes a praise.
                    if (!TextUtils.isEmpty(item.getPraises().get(i).getUserId())) {
                        if (item.getPraises().get(i).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")))
                            getData().get(helper.getAdapterPosition()).setIspras(true);
                    }
                }

                if (getData().get(helper.getAdapterPosition()).isIspras())
                    helper.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                else
                    helper.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                helper.praisesCon.setVisibility(View.VISIBLE);

                // With more than ten praises, state 0 shows the short line and any other state
                // shows the full line, normalised to 1. With ten or fewer praises, the state is
                // forced to 0 and the short line, which then already holds every name, is shown.
                if (item.getPraises().size() > 10) {
                    if (item.getIsCommSHowNUm() == 0) {
                        helper.praisesCon.setText(xiaPreater);
                    } else {
                        helper.praisesCon.setText(iconName);
                        item.setIsCommSHowNUm(1);
                    }
                } else {
                    item.setIsCommSHowNUm(0);
                    helper.praisesCon.setText(xiaPreater);
                }
            } else {
                helper.praisesCon.setVisibility(View.GONE);
                helper.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                // With no praises the post is marked as not praised, so the next tap on the icon
                // sends an add.
                getData().get(helper.getAdapterPosition()).setIspras(false);
            }

            Glide.with(helper.wechatMomIcon.getContext())
                    .load(item.getUserPictureUrl())
                    .centerCrop()
                    .placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(helper.wechatMomIcon);

            //评论
            if (helper.detailPageLvComment.getLayoutManager() == null) {
                // The layout manager is set only once per comment RecyclerView because the holder
                // keeps its views between bindings, while the adapter is replaced on every bind.
                LinearLayoutManager layoutManager = new LinearLayoutManager(SixFragment.this.getActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                helper.detailPageLvComment.setLayoutManager(layoutManager);
            }
            // A fresh comment adapter on each bind holds only the comments setData selects.
            FrdCommentAdapter mFrdComment = new FrdCommentAdapter(mcontext, R.layout.item_comments_home, setData(item.getIsExpandComm(), item.getComments()));
            helper.detailPageLvComment.setAdapter(mFrdComment);
            mFrdComment.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // The post position is read when the tap happens, not when the row was bound,
                    // so it stays right if rows have moved since.
                    getComentsItemClick(adapter, view, position, helper.getAdapterPosition());
                }
            });

            //图片
            helper.rvPhotos.removeItemDecoration(divider);
            // Removing the shared decoration just before adding it keeps repeated binds from
            // stacking the same spacing on one RecyclerView.
            helper.rvPhotos.addItemDecoration(divider);

            // Three columns; as with the comments, the layout manager is set once and the adapter
            // is replaced on each bind.
            if (helper.rvPhotos.getLayoutManager() == null) {
                helper.rvPhotos.setLayoutManager(new GridLayoutManager(mcontext, 3));
            }
            PhotosAdapter mPhotosAdapter = new PhotosAdapter(mcontext, R.layout.item_image, item.getFiles(), mimageLoader, fcache);
            helper.rvPhotos.setAdapter(mPhotosAdapter);

            //多层级的点击事件，是唯一的在单个recycler内部
            mPhotosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // position is the photo's index within this post; getonItemClick uses it as
                    // the starting image.
                    getonItemClick(helper, view, position, item);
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
            ImageView wechatMomInfo;//点击更多
            @BindView(R.id.wechat_mom_dz_icon_iv)
            ImageView wechatMomDzIconiv;
            @BindView(R.id.wechat_mom_dz_icon_tv)
            TextView wechatMomDzIcontv;
            @BindView(R.id.map_location)
            TextView mapLocation;//地图
            @BindView(R.id.wechat_mom_time)
            TextView wechatMomTime;
            @BindView(R.id.wechat_mom_comment)
            TextView wechatMomComment;
            @BindView(R.id.praises_con)
            TextView praisesCon;
            @BindView(R.id.detail_page_lv_comment)
            RecyclerView detailPageLvComment;
            @BindView(R.id.tv_open_tips)
            TextView tvOpenTips;//展开和收
            @BindView(R.id.iv_comm)
            ImageView ivComm;

            /**
             * Butter Knife fills the annotated fields here, so they are ready before convert runs
             * on this holder.
             */
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }


    /**
     * Fills one photo grid cell from one file. An .mp4 URL loads the file's first-picture URL and
     * shows the play marker. A .gif hides the marker and loads the file URL. Any other URL loads
     * the file URL without touching the marker. Being static, it holds no reference to the
     * fragment.
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;

        PhotosAdapter(Context context, int layoutId, List<Files> datas, AsyncImageLoader imageLoader, FileCache fcache) {
            super(context, layoutId, datas);
            mimageLoader = imageLoader;
            this.fcache = fcache;
        }

        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder holder, Files files, int position) {
            ImageView iv_icon = (ImageView) holder.getView(R.id.iv_thum);
            ImageView is_play = (ImageView) holder.getView(R.id.is_play);
            // The extension checks are case-sensitive and need a non-null file URL.
            if (files.getFileUrl().endsWith(".mp4")) {
                Glide.with(iv_icon.getContext())
                        .load(files.getFirstPictrueUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_icon);
                is_play.setVisibility(View.VISIBLE);
            } else if (files.getFileUrl().endsWith(".gif")) {
                is_play.setVisibility(View.GONE);
                Glide.with(iv_icon.getContext())
                        .load(files.getFileUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_icon);
            } else {
                Glide.with(iv_icon.getContext())
                        .load(files.getFileUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_icon);
            }
        }
    }

    /**
     * Shows one line per comment: the reviewer name, an optional reply marker with the replied-to
     * name, then the text after a colon. A fresh instance is created for each post bind.
     */
    public class FrdCommentAdapter extends BaseQuickAdapter<CommentsListInfo, FrdCommentAdapter.FrdCommentViewHolder> {
        public int FrdCommentposion = 0;
        public Context mcontext;
        public List<CommentsListInfo> mdatalist;

        public FrdCommentAdapter(Context context, int layoutResId, List<CommentsListInfo> data) {
            super(layoutResId, data);
            mcontext = context;
            mdatalist = data;
        }

        /**
         * Counts the list passed to the constructor, which is the selection setData made; a null
         * list would throw here.
         */
        @Override
        public int getItemCount() {
            return mdatalist.size();
        }

        /**
         * As in the post adapter, each position gets its own view type.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        protected void convert(@NonNull FrdCommentViewHolder holder, CommentsListInfo item) {
            FrdCommentposion = holder.getAdapterPosition();
            holder.tvReviewerName.setText("" + item.getReviewer());
            // With no relation name, the reply marker and the second name are hidden; otherwise
            // both are shown with that name.
            if (TextUtils.isEmpty(item.getRelationUserName())) {
                holder.tvCommentHui.setVisibility(View.GONE);
                holder.tvCommentName.setVisibility(View.GONE);
            } else {
                holder.tvCommentHui.setVisibility(View.VISIBLE);
                holder.tvCommentName.setVisibility(View.VISIBLE);
                holder.tvCommentName.setText(item.getRelationUserName());
            }
            holder.tvContent.setText(":" + item.getComment());
            // All four text views send their taps to the listener the post adapter sets, which
            // passes them on to getComentsItemClick.
            holder.addOnClickListener(R.id.tv_reviewer_name).addOnClickListener(R.id.tv_comment_hui).addOnClickListener(R.id.tv_comment_name).addOnClickListener(R.id.tv_content);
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
    }

    /**
     * Handles a post popup's actions for the post captured when the popup was opened. Action 0
     * asks the presenter to delete the post for the stored user. Action 1 opens ComplaintActivity
     * with the post's message id.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        private DataList mCircleItem;
        private int mCirclePosition;
        private String mFavorId;
        private long mLasttime = 0;

        public PopupItemClickListener(int pos, DataList item, String favorId) {
            mFavorId = favorId;
            mCirclePosition = pos;
            mCircleItem = item;
        }

        @Override
        public void onItemClick(ActionItem item, int position) {
            if (position == 0) {//删除
                // A delete tap within 700 ms of the previous one is ignored; for example, a second
                // tap 400 ms after the first sends nothing. mLasttime starts at 0, so the first
                // tap always passes. A new listener is made each time the popup opens.
                if (System.currentTimeMillis() - mLasttime < 700) {
                    return;
                }
                mLasttime = System.currentTimeMillis();
                getPresenter().MsgDelete(new WeChatMainBean("", new DeleteMsg(mCircleItem.getMessageId()), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
            } else if (position == 1) {
                Bundle bundle = new Bundle();
                bundle.putString("msgID", mCircleItem.getMessageId());
                openActivity(ComplaintActivity.class, bundle);
            }
        }
    }

    /**
     * Shows the comment delete sheet across the bottom of the screen and dims the activity window
     * to 30% opacity until the sheet is dismissed. Each call builds a new popup and stores it in
     * popupWindowNavi, which the sheet's handlers dismiss.
     */
    public void showCommentsPopupwindow(String commentId, String messageId) {
        View popView = LayoutInflater.from(getContext()).inflate(R.layout.popuwin_comments_delete, null);
        popupWindowNavi = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for outside touches to dismiss a PopupWindow on older
        // Android versions.
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        //设置点击其他的地方，会窗口消失
        popupWindowNavi.setFocusable(true);
        popupWindowNavi.setOutsideTouchable(true);
        //设置屏幕透明度（1为不透明）
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
        popupWindowNavi.showAtLocation(popView, Gravity.BOTTOM, 0, 0);
        setOnPopupViewClick(popView, commentId, messageId);

        //添加pop窗口关闭事件
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复不透明度
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    /**
     * The mask area and cancel_btn only dismiss the sheet. cancel_delete is the view that asks the
     * presenter to delete the comment for the stored user before dismissing.
     */
    private void setOnPopupViewClick(View view, String commentId, String messageId) {
        LinearLayout rl_profile_share_mask = (LinearLayout) view.findViewById(R.id.rl_profile_share_mask);
        Button cancel_delete = (Button) view.findViewById(R.id.cancel_delete);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);

        rl_profile_share_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowNavi.dismiss();
            }
        });

        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed right after the request is sent, without waiting for its
                // result.
                getPresenter().CommentDelete(new DeleteCommentsBean("", new ItemDeleteCommentsBean(commentId, messageId), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                popupWindowNavi.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindowNavi.dismiss();
            }
        });
    }
}
