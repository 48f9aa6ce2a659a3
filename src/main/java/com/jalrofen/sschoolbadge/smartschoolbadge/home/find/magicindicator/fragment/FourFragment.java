/*
 * Shows a feed of posts in a RecyclerView, where each row holds message text, praise names, a
 * comment list and a photo grid. Row taps become praise, delete, report, reply and image-viewer
 * actions. mDataList is the same list object the row adapter holds, so click handlers flip flags
 * on its items and then redraw a single row. Praise and delete requests go to the presenter, and
 * the result callbacks reload the whole list through the host activity. Reply targets reach the
 * host through shared preference keys before its keyboard is shown. currPage counts the pages
 * requested and is wound back when a page comes back empty.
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
import com.bumptech.glide.RequestBuilder;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.FriendMsgList4Presenter;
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
 * Fragment that shows the friend-circle feed list. Pull-down refresh and the full list fetch go
 * through the host, while loading more pages goes through this fragment's presenter.
 */
public class FourFragment extends BKMVPFragment<FriendMsgList4Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate{

    private View view;
    private Unbinder unbinder;
    /**
     * Rows shown by the feed adapter. The adapter is built on this very list object, so clears and
     * adds here change the adapter's rows directly.
     */
    public List<DataList>  mDataList = new ArrayList<>();//请求列表所有数据集合
    @Override
    public FriendMsgList4Presenter initPresenter(Context content) {
        return new FriendMsgList4Presenter(content);
    }

    @BindView(R.id.find_rev)
    RecyclerView rvImages;

    /**
     * Number of the last page requested. Page 1 replaces the list, and higher pages are appended.
     */
    public int currPage = 1;

    /**
     * Tag filter for load-more requests, cleared and refilled before every request.
     */
    private List<String> Tags =  new ArrayList<>();

    /**
     * Scratch list that carries only the newest page beyond the first. It is cleared on every
     * response before being filled.
     */
    public List<DataList>  mRefreDataList = new ArrayList<>();//加载更多所有数据集合

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    /**
     * Built in initPic and handed to every photo adapter through the feed adapter, so it must
     * exist before that adapter is constructed.
     */
    private AsyncImageLoader imageLoader;
    private FileCache fcache;

    public FourFragment() {
    }
    private Context mcontext;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext=context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Fills the @BindView fields rvImages and refreshLayout from the inflated layout. initView
        // reads both, so it depends on this having run.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /** 加载图片缓存
     */
    private void initPic() {
        //内存缓存
        MemoryCache mcache=new MemoryCache();
        // The cache folder sits on shared external storage under a fixed name, and the file cache
        // is given that folder plus a fixed file name.
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File (sdCard, "finn_xuan_fei_cache");
        //文件缓存
        fcache= new FileCache(getActivity(), dir, "finn_xuan_fei_img");
        //初始化图片加载
        imageLoader = new AsyncImageLoader(getActivity(), mcache, fcache);
    }

    /**
     * 销毁所有缓存
     */
    private void DestroyAll() {
        // The loader is null when initView has not run, so destroy is guarded.
        if (imageLoader!=null){
            imageLoader.destroy();
        }
    }

    /**
     * 置顶
     */

    public void setTop(){
        // Jumps straight to the first row without animating.
        rvImages.scrollToPosition(0);
    }




    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must come before the feed adapter is built below, because the adapter keeps imageLoader
        // and fcache as they are at construction.
        initPic();//初始化缓存
        // This fragment receives both the pull-down refresh and the load-more callbacks.
        refreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格     参数1：应用程序上下文，参数2：是否具有上拉加载更多功能
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        // Hides the footer view that would show while more rows load.
        refreshLayout.setIsShowLoadingMoreView(false);


        LinearLayoutManager ngm = new LinearLayoutManager(getActivity());
        ngm.setOrientation(LinearLayoutManager.VERTICAL);
        rvImages.setLayoutManager(ngm);

        // The adapter gets mDataList itself, not a copy. Later clears and adds on mDataList
        // therefore act on the adapter's data.
        myFindWechatMomentsAdapter  =  new FindWechatMomentsAdapter(getContext(), R.layout.item_find_wc_moments_conlayout,mDataList,imageLoader,fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);

        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Same object as mDataList.get(position), because the adapter's list is mDataList.
                DataList  dataList = (DataList) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.wechat_mom_info://删除或举报
                        PostionItem = position;
                        SnsPopupWindow snsPopupWindow = new SnsPopupWindow(getContext());
                        // Posts published by the current user get action set 0, and all other
                        // posts get set 1. The current user id is read from shared preferences.
                        if (mDataList.get(position).getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT"))){
                            snsPopupWindow.showAction(0);
                        }else {
                            snsPopupWindow.showAction(1);
                        }
                        snsPopupWindow.update();
                        // The listener keeps this row's item, so delete or report acts on the post
                        // that was tapped.
                        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(position,mDataList.get(position),"userid"));
                        snsPopupWindow.showPopupWindow(view);
                        break;
                    case R.id.wechat_mom_dz_icon_iv://点赞
                        PostionItem = position;
                        // isIspras is set during binding when the current user appears in the
                        // praise list. It decides whether this tap adds a praise or cancels one.
                        if (!mDataList.get(position).isIspras()){
                            //点赞
                            getPresenter().PraiseAdd(new PraiseAddInfo("",ToolsSharedPrefer.getStringSharedPreferences("userid_wechat",""),new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        }else{
                            //取消点赞
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("",ToolsSharedPrefer.getStringSharedPreferences("userid_wechat",""),new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        }
                        break;
                    case R.id.wechat_mom_comment://评论
                        // Stores the message id for the comment input and empties Relation_userid.
                        // Otherwise a reviewer id left by an earlier reply tap in
                        // getComentsItemClick would still be set.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", mDataList.get(position).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", "");
                        ((FeedTabsHost) getActivity()).ShowKeyboard(0);
                        break;
                    case R.id.map_location://查看定位
                        PostionItem = position;
                        toast("当前位于："+dataList.getMapLocation());
                        break;
                    case R.id.tv_open_tips://展开或收回
                    case R.id.iv_comm://展开或收回
                        // Rows with more than 10 comments use 1 to show the first ten and 2 to
                        // show all of them. The tap swaps the two and the row is rebound. Example:
                        // 1 becomes 2, so setData then returns the whole list.
                        if (mDataList.get(position).getIsExpandComm() == 2) {
                            mDataList.get(position).setIsExpandComm(1);
                        } else {
                            mDataList.get(position).setIsExpandComm(2);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    case R.id.praises_con://查看全部
                        // 0 shows the short praise text and 1 shows the full one. Rebinding the
                        // row in convert applies the new text.
                        if (mDataList.get(position).getIsCommSHowNUm() == 0) {
                            mDataList.get(position).setIsCommSHowNUm(1);
                        } else {
                            mDataList.get(position).setIsCommSHowNUm(0);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * Last position recorded by a click handler. In getComentsItemClick it holds the comment's
     * index inside its row, not the row index.
     */
    private int PostionItem;
    //图片点击事件
    public  void getonItemClick(FindWechatMomentsAdapter.ViewHolder holder,View view,int position,DataList dataList){
        // Collects every file URL of the post in order and opens the host's image viewer at the
        // tapped index. The viewer is bound to the photo grid (the tapped view's parent) and to
        // iv_thum so it can locate the thumbnails.
        PostionItem = position;
        List<String> urlarrylist = new ArrayList<>();
        for (int i = 0; i < dataList.getFiles().size(); i++) {
            urlarrylist.add(dataList.getFiles().get(i).getFileUrl());
        }
        ((FeedTabsHost) getActivity()).getTransferee().apply(((FeedTabsHost) getActivity()).getBuilder()
                .setNowThumbnailIndex(position)
                .setSourceUrlList(urlarrylist)
                .bindRecyclerView((RecyclerView)view.getParent(),R.id.iv_thum))
                .show();
    }

    /**
     * 回复评论或者删除评论
     */
    public  void getComentsItemClick(BaseQuickAdapter adapter, View view, int itemPosition ,int postion){
        // itemPosition indexes the comment inside the row's comment adapter, while postion is the
        // feed row. The comment decides between delete and reply, and the row supplies the message
        // id.
        CommentsListInfo itemCommentsListInfo = (CommentsListInfo) adapter.getItem(itemPosition);
        PostionItem = itemPosition;
        String messageId_userID = mDataList.get(postion).getMessageId();
        String Relation_userid =itemCommentsListInfo.getRelationUserId() ;
        String Reviewer_userid =itemCommentsListInfo.getReviewerId() ;// 评论人id
        String commentId = itemCommentsListInfo.getCommentId() ; //评论id
        // Tapping one's own comment offers deletion, and any other comment starts a reply.
        if (Reviewer_userid.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT"))){
            showCommentsPopupwindow(commentId,messageId_userID);
        }else {
            String comment_msgname = "";
            // Picks the name shown in the reply prompt: the reviewer's name for a tap on either
            // name view, and nothing for the content or the connecting word.
            switch (view.getId()){
                case R.id.tv_content://点击内容
                    Relation_userid = "";
                    comment_msgname = "";
                    break;
                case R.id.tv_reviewer_name:/// 评论人
                    Relation_userid =itemCommentsListInfo.getRelationUserId();
                    comment_msgname = itemCommentsListInfo.getReviewer();
                    // Only a tap on the reviewer name also stores the relation user id, under
                    // comment_msgid.
                    ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid", itemCommentsListInfo.getRelationUserId());/// 回复评论传的ID
                    break;
                case R.id.tv_comment_name:///被回复的人
                    Relation_userid =itemCommentsListInfo.getRelationUserId();
                    comment_msgname = itemCommentsListInfo.getReviewer();
                    break;
                case R.id.tv_comment_hui:/// 回
                    Relation_userid =itemCommentsListInfo.getRelationUserId();
                    comment_msgname = "";
                    toast(postion+"回复"+"===2=="+itemPosition);
                    break;
            }
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname", comment_msgname);
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", messageId_userID);
            // In every reply branch, the reviewer of the tapped comment is stored as the reply
            // target.
            ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", Reviewer_userid);
            ((FeedTabsHost) getActivity()).ShowKeyboard(0);
        }
    }

    /**
     * 列表
     */
    public  void getList(boolean isrefresh){
        ((FeedTabsHost) getActivity()).getList(isrefresh);
    }
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getList(true);
        ToolsLog.LogE("刷新列表","最顶端====="+currPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // The page number advances before the request. RefreshGetMsgList winds it back if the page
        // comes back empty, so the next scroll asks for the same page again.
        currPage++;
        ToolsLog.LogE("刷新列表","最底端====="+currPage);
        loadData();
        // Returning true keeps the layout in its loading state until the page comes back.
        return true;
    }

    /**
     * Requests page currPage with 10 rows, filtered by a single fixed tag, for the user id read
     * from shared preferences. It only shows a toast when no presenter is attached.
     */
    private void loadData() {
        if (getPresenter()!=null){
            Tags.clear();
            Tags.add("健康");
            getPresenter().RefreshGetMsgList(new GetMsgListInfo("",new MsgListDataInfo(currPage, 10, Tags,""), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")),true);
        }else {
            toast("null");
        }
    }


    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    /**
     * Failure path. Besides showing the message, it closes the progress dialog and ends the
     * load-more state of the layout.
     */
    public void showMsg(String msg) {
        toast(msg);
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
    }

    /**
     * Both end calls run first, so the layout leaves its refreshing and loading states on every
     * outcome, including the early returns below.
     */
    public void RefreshGetMsgList(FriendMsgList mFriendMsgList) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // Page 1 replaces the list, so old rows are cleared before the response is checked.
        if (currPage==1){
            mDataList.clear();
        }
        // Cleared on every call because it only carries the current page into addData.
        mRefreDataList.clear();
        // A null response, a null list and an empty list all mean no page, and currPage goes back
        // by one. Example: currPage 3 with an empty reply becomes 2, so the next load-more asks
        // for 3 again.
        if (mFriendMsgList == null){
            currPage--;
            return;
        }
        if (mFriendMsgList.getDataList() == null){
            currPage--;
            return;
        }
        if (mFriendMsgList.getDataList().size() <=0 ){
            currPage--;
            return;
        }
        // Page 1 rows go straight into mDataList. Later pages go to mRefreDataList and reach the
        // adapter through addData.
        for (int i = 0; i < mFriendMsgList.getDataList().size(); i++) {
            if (currPage==1){
                mDataList.add(mFriendMsgList.getDataList().get(i));
            }else {
                mRefreDataList.add(mFriendMsgList.getDataList().get(i));
            }
        }
        if (mFriendMsgList.getDataList().size()==0) {
            return;
        }
        // setNewData redraws the whole list. addData appends only the new page's rows to the
        // adapter's list and notifies for those rows.
        if (currPage==1){
            myFindWechatMomentsAdapter.setNewData(mDataList);
        }else {

            myFindWechatMomentsAdapter.addData(mRefreDataList);
        }
    }
    /**
     * Handles a full reload from the host. The list is always replaced, and a null response
     * leaves it empty.
     */
    public void listUp(FriendMsgList mFriendMsgList) {
        // Unlike RefreshGetMsgList, it ends only the refresh state and leaves currPage as it is.
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        mDataList.clear();
        if (mFriendMsgList != null){

            if (mFriendMsgList.getDataList() != null) {
                for (int i = 0; i < mFriendMsgList.getDataList().size(); i++) {
                    mDataList.add(mFriendMsgList.getDataList().get(i));
                }
            }
        }

        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    /**
     * Created in initView. The click handlers, RefreshGetMsgList and listUp all use it, so they
     * need initView to have run.
     */
    private FindWechatMomentsAdapter myFindWechatMomentsAdapter ;

    // 朋友圈列表适配器
    public class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList, FindWechatMomentsAdapter.ViewHolder> {
        /**
         * Context, list, loader and cache are kept for binding. mdatalist is the same list object
         * passed to the base adapter.
         */
        public Context mcontext;
        public List<DataList> mdatalist;
        public AsyncImageLoader mimageLoader;
        public com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache.FileCache fcache;
        /**
         * One divider per adapter with 8dp gaps, reused across rows so convert can remove it
         * before adding it again.
         */
        private DividerGridItemDecoration divider = new DividerGridItemDecoration(Color.TRANSPARENT, ConvertUtils.dp2px(8),ConvertUtils.dp2px(8f));

        public FindWechatMomentsAdapter(Context context, int layoutResId, List<DataList> data, AsyncImageLoader imageLoader, com.jalrofen.sschoolbadge.smartschoolbadge.home.filecache.FileCache fcache) {
            super(layoutResId, data);
            this.mcontext = context;
            this.mdatalist = data;
            this.mimageLoader = imageLoader;
            this.fcache = fcache;
        }

        /**
         * 清除数据
         */
        public void clearData(){
            // Notifies only when something was actually removed.
            if (mdatalist!=null&& mdatalist.size()>0){
                mdatalist.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Picks the comments to show from the row's expand state. Example: 14 comments with state
         * 1 give the first 10, while state 0 or 2 return the given list itself, not a copy. State
         * 1 needs at least 10 comments, and convert ensures this by setting 0 for rows with 10 or
         * fewer.
         */
        private List<CommentsListInfo> setData(int isExpand,List<CommentsListInfo>  commentsLists) {
            List<CommentsListInfo>    result = new ArrayList<>();
            switch (isExpand){
                case 0://评论不超过10条，全部显示
                    result = commentsLists;
                    break;
                case 1://评论前10条
                    for (int i = 0; i < 10; i++) {
                        result.add(commentsLists.get(i));
                    }
                    break;
                case 2://评论全部
                    result = commentsLists;
                    break;
            }
            return result;
        }

        /**
         * Binds one feed row in order: header texts, comment fold controls, message text, praise
         * names and icon, avatar, then fresh comment and photo adapters. It writes fold and praise
         * state back into the item, so later taps toggle from the state the row was drawn with.
         */
        @Override
        protected void convert(final ViewHolder viewHolder, final DataList item) {
            // 名称
            String title = item.getUserName();
            String collapsedNames ="";
            String allShow ="";
            // The praise and comment counts are list sizes, and the location view shows only when
            // the location is non-empty. Each listed child id is registered so its taps reach the
            // fragment's OnItemChildClickListener.
            viewHolder.setText(R.id.wechat_mom_name, "" + title)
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
                    .addOnClickListener(R.id.praises_con)
            ;

            /**
             * 折叠按钮
             */
            if (item.getComments().size() > 10) {
                // More than 10 comments shows the fold controls. Any state other than 2 is set to
                // 1, so a fresh row starts folded at ten comments.
                viewHolder.tvOpenTips.setVisibility(View.VISIBLE);
                viewHolder.ivComm.setVisibility(View.VISIBLE);
                if (item.getIsExpandComm()== 2) {
                    viewHolder.tvOpenTips.setText("收起全部");
                    viewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.into));
                } else {
                    item.setIsExpandComm(1);
                    viewHolder.tvOpenTips.setText("展开全部");
                    viewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.down));
                }
            } else {
                // With 10 or fewer comments the state is forced to 0, which makes setData return
                // them all, and the fold controls are hidden.
                item.setIsExpandComm(0);
                viewHolder.tvOpenTips.setVisibility(View.GONE);
                viewHolder.ivComm.setVisibility(View.GONE);
            }

            /**
             *  消息
             */

            if (!TextUtils.isEmpty(item.getMessage())) {
                // The expanded flag of the text view is restored from the item, and each change is
                // written back, so the state survives rebinding.
                viewHolder.wechatMomContent.setExpand(item.isExpand());
                viewHolder.wechatMomContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        item.setExpand(isExpand);
                    }
                });
                viewHolder.wechatMomContent.setText(ToolsUrlTxt.formatUrlString(item.getMessage()));
            }
            viewHolder.wechatMomContent.setVisibility(TextUtils.isEmpty(item.getMessage())?View.GONE:View.VISIBLE);


            /**
             *  点赞
             */
            if(item.getPraises().size() != 0) {
                // Builds two praise texts in one pass. collapsedNames takes the first ten names
                // with the see-all word after the tenth, and allShow takes every name with the
                // collapse word after the last. Example with 12 names: collapsedNames is names 1
                // to 10 plus the see-all word, and allShow is all 12 plus the collapse word. With
                // a single name, both texts are that name alone.
                collapsedNames = "";
                allShow = "";
                for (int i=0;i<item.getPraises().size();i++) {/// 点赞用户列表
                    if (i==0){
                        collapsedNames = item.getPraises().get(i).getUserName();
                        allShow = collapsedNames;
                    }else{
                        if (i<10){
                            if (i==9){
                                collapsedNames=collapsedNames+","+ item.getPraises().get(i).getUserName()+",查看全部";
                            }else {
                                collapsedNames=collapsedNames+","+ item.getPraises().get(i).getUserName();
                            }

                        }

                        if (i==item.getPraises().size()-1){
                            allShow=allShow+","+ item.getPraises().get(i).getUserName()+",收起全部";
                        }else {
                            allShow=allShow+","+ item.getPraises().get(i).getUserName();
                        }
                    }
                    // The praised flag is only set here, when the current user's id matches a
                    // praise. The empty-praise branch below is where it is cleared.
                    if (!TextUtils.isEmpty(item.getPraises().get(i).getUserId())) {
                        if (item.getPraises().get(i).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            getData().get(viewHolder.getAdapterPosition()).setIspras(true);
                        }
                    }
                }
                // The filled icon marks a praised row, and the plain icon an unpraised one.
                if (getData().get(viewHolder.getAdapterPosition()).isIspras()) {
                    viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                }else{
                    viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                }

                viewHolder.praisesCon.setVisibility(View.VISIBLE);
                // Only lists of more than 10 names can switch to the full text. Shorter lists
                // force state 0 and show collapsedNames, which then holds every name.
                if (item.getPraises().size()>10){
                    if (item.getIsCommSHowNUm()==0){
                        viewHolder.praisesCon.setText(collapsedNames);
                    }else {
                        viewHolder.praisesCon.setText(allShow);
                        item.setIsCommSHowNUm(1);
                    }
                }else {
                    item.setIsCommSHowNUm(0);
                    viewHolder.praisesCon.setText(collapsedNames);
                }
            }else{
                // No praises: the names are hidden, the plain icon is shown and the praised flag
                // is cleared.
                viewHolder.praisesCon.setVisibility(View.GONE);
                viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                getData().get(viewHolder.getAdapterPosition()).setIspras(false);
            }

            // The avatar is centre-cropped, shows a colour placeholder while loading, and Glide
            // caches both the source and the resized image on disk.
            Glide.with(viewHolder.wechatMomIcon.getContext())
                    .load(item.getUserPictureUrl()) //获取图片路径
                    .centerCrop().placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.wechatMomIcon);


            /**
             *  评论
             */
            if (viewHolder.detailPageLvComment.getLayoutManager() == null) {
                // A layout manager is set only once per holder, because a RecyclerView keeps its
                // manager across rebinds.
                LinearLayoutManager   ngm = new LinearLayoutManager(getActivity());
                ngm.setOrientation(LinearLayoutManager.VERTICAL);
                viewHolder.detailPageLvComment.setLayoutManager(ngm);
            }
            // A new comment adapter is built on every bind, holding the subset that setData picks
            // for the current fold state.
            FrdCommentAdapter myFrdCommentAdapter = new FrdCommentAdapter(mcontext,R.layout.item_comments_home,setData(item.getIsExpandComm(),item.getComments()));
            viewHolder.detailPageLvComment.setAdapter(myFrdCommentAdapter);
            //评论回复删除
            myFrdCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int itemPosition) {
                    // Passes the comment index together with this row's adapter position, read at
                    // tap time rather than at bind time.
                    getComentsItemClick(adapter, view, itemPosition ,viewHolder.getAdapterPosition());
                }
            });

            /**
             * 图片
             */
            viewHolder.rvPhotos.removeItemDecoration(divider);
            // Removing the divider first keeps a rebound holder from stacking it twice. Removing
            // one that was never added does nothing.
            viewHolder.rvPhotos.addItemDecoration(divider);
            if (viewHolder.rvPhotos.getLayoutManager() == null) {
                // Photos are laid out three per row.
                viewHolder.rvPhotos.setLayoutManager(new GridLayoutManager(mcontext, 3));
            }
            // Each bind gets a fresh photo adapter over the item's file list, sharing the
            // fragment's loader and cache.
            PhotosAdapter mPhotosAdapter = new PhotosAdapter(mcontext, R.layout.item_image, item.getFiles(),mimageLoader,fcache);
            viewHolder.rvPhotos.setAdapter(mPhotosAdapter);
            mPhotosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The position is the index within this post's files, used as the viewer's
                    // starting image.
                    getonItemClick(viewHolder,view,position,item);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Long presses are not consumed.
                return false;
                }

            });


        }

        @Override
        public int getItemViewType(int position) {
            // Every row gets its own view type, so RecyclerView reuses a holder only for the same
            // position.
            return position;
        }

        /**
         * Row holder whose fields ButterKnife fills in the constructor. convert reads these fields
         * directly alongside the base holder's id-based setters.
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
     * 图片宫格适配器
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {

        public AsyncImageLoader mimageLoader;
        public FileCache fcache;
        PhotosAdapter(Context mContext, int layoutId, List<Files> data,AsyncImageLoader imageLoader,FileCache fcache) {
            super(mContext, layoutId, data);
            this.mimageLoader = imageLoader;
            this.fcache = fcache;
        }

        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder holder, Files item, int position) {
            // iv_thum is also the id that the image viewer binds to in getonItemClick.
            ImageView iv_photo = (ImageView) holder.getView(R.id.iv_thum);
            ImageView iv_play = (ImageView) holder.getView(R.id.is_play);
            // Files whose URL ends in .mp4 show their first-picture URL as a cover, with the play
            // badge. All other files load their own URL and hide the badge.
            if(item.getFileUrl().endsWith(".mp4")){
                Glide.with(iv_photo.getContext())
                        .load(item.getFirstPictrueUrl()) //获取图片路径
                        .centerCrop().placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_photo);
                iv_play.setVisibility(View.VISIBLE);
            }else if(item.getFileUrl().endsWith(".gif")) {
                iv_play.setVisibility(View.GONE);
                Glide.with(iv_photo.getContext())
                        .load(item.getFileUrl()) //获取图片路径
                        .centerCrop().placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_photo);
            }else{
                iv_play.setVisibility(View.GONE);
                Glide.with(iv_photo.getContext())
                        .load(item.getFileUrl()) //获取图片路径
                        .centerCrop().placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(iv_photo);
            }

            ToolsLog.LogE("setImageBitmap",position+"=====setImageBitmap====="+item.toString());
        }

    }

    /**
     * 回复评论或者删除评论
     */
    public class FrdCommentAdapter extends BaseQuickAdapter<CommentsListInfo, FrdCommentAdapter.FrdCommentViewHolder> {

        /**
         * Position of the most recently bound comment row, overwritten on each bind.
         */
        public  int FrdCommentposion= 0;
        public  Context mcontext;

        /**
         * The list chosen by setData, which getItemCount reads directly.
         */
        public List<CommentsListInfo> mdatalist;

        public FrdCommentAdapter(Context context, int layoutResId, List<CommentsListInfo> data) {
            super(layoutResId, data);
            this.mcontext =context;
            this.mdatalist = data;
        }

        @Override
        public int getItemCount() {
            // The count comes straight from the list given to the constructor.
            return mdatalist.size();
        }

        @Override
        protected void convert(FrdCommentViewHolder viewHolder, CommentsListInfo item) {
            FrdCommentposion = viewHolder.getAdapterPosition();
            viewHolder.tvReviewerName.setText(""+item.getReviewer());
            // Without a relation user name, the row shows only the reviewer and the content. With
            // one, the connecting word and that name appear between them.
            if (TextUtils.isEmpty(item.getRelationUserName())) {
                viewHolder.tvCommentHui.setVisibility(View.GONE);
                viewHolder.tvCommentName.setVisibility(View.GONE);
            }else {
                viewHolder.tvCommentHui.setVisibility(View.VISIBLE);
                viewHolder.tvCommentName.setVisibility(View.VISIBLE);
                viewHolder.tvCommentName.setText(item.getRelationUserName());
            }
            // The content is prefixed with a colon so it reads on from the names before it.
            viewHolder.tvContent.setText(":"+item.getComment());
            // These four ids reach the listener set in FindWechatMomentsAdapter.convert, which
            // forwards them to getComentsItemClick.
            viewHolder.addOnClickListener(R.id.tv_reviewer_name)
                    .addOnClickListener(R.id.tv_comment_hui)
                    .addOnClickListener(R.id.tv_comment_name)
                    .addOnClickListener(R.id.tv_content);
        }


        @Override
        public int getItemViewType(int position) {
            // As in the feed adapter, there is one view type per position.
            return position;
        }

        /**
         * Holder whose fields ButterKnife binds in its constructor.
         */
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
     * Each of the four result callbacks here ignores its argument and reloads the whole list
     * through the host with getList(false). A single row's change therefore shows only after that
     * reload.
     */
    public  void getDianZan(PraiseAddItemInfo msgID){
        getList(false);
    }

    public  void getCelanDianZan(PraiseAddItemInfo msgID){
        getList(false);
    }

    public  void MsgDeleteReQ(DeleteMsg deleteMsg){
        getList(false);
    }

    public  void CommentsDeleteReQ(ItemDeleteCommentsBean deleteMsg){
        getList(false);
    }

    //删除或举报朋友圈消息
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        /**
         * Time of the last accepted delete tap. Delete taps within 700 ms of it are dropped.
         */
        private long mLasttime = 0;
        private String mFavorId;
        private int mCirclePosition;
        private DataList mCircleItem;

        public PopupItemClickListener(int circlePosition, DataList circleItem, String favorId) {
            mFavorId = favorId;
            mCirclePosition = circlePosition;
            mCircleItem = circleItem;


        }
        @Override
        public void onItemClick(ActionItem actionitem, int id) {
            // id 0 deletes the post, and id 1 opens the complaint screen with the post's message
            // id.
            switch (id) {
                case 0://删除
                    // Two delete taps within 700 ms send one request. Example: taps at 1000 ms and
                    // 1500 ms send one request, and a third tap at 1800 ms is 800 ms after the
                    // last accepted one, so it sends again.
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    getPresenter().MsgDelete(new WeChatMainBean("",new DeleteMsg(mCircleItem.getMessageId()),ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));

                    break;
                case 1://举报
                    Bundle bundle = new Bundle();
                    bundle.putString("msgID",mCircleItem.getMessageId());
                    openActivity(ComplaintActivity.class, bundle);
                    break;
            }
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the image loader after the base teardown has run.
        DestroyAll();
    }

    /**
     * 回复评论或者删除评论popy
     */

    private PopupWindow popupWindowNavi;
    /**
     * Window attributes shared between showing and dismissing. Alpha goes to 0.3 while the popup
     * is open and back to 1 in the dismiss listener.
     */
    private WindowManager.LayoutParams params;
    /**
     * Shows the delete-comment sheet at the bottom of the screen. popupWindowNavi is replaced on
     * each call, and the click handlers dismiss whichever popup is current.
     */
    public  void showCommentsPopupwindow(final String commentId, final String msgID) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.popuwin_comments_delete, null);
        //第一步：实例化一个PopupWindow
        popupWindowNavi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //第二步：设置背景，没有背景点击外部区域和返回键无效
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        // Focusable lets back presses and outside taps reach the popup, together with the
        // background set above.
        popupWindowNavi.setFocusable(true);
        popupWindowNavi.setOutsideTouchable(true);
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
        popupWindowNavi.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Button handlers are attached after the popup is shown, on the same inflated view.
        setOnPopupViewClick(view,commentId,msgID);
        //pop消失，背景恢复透明
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Restores full opacity whenever the popup closes, whether a button or an outside
                // tap closed it.
                params.alpha=1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    /**
     * 回复评论或者删除评论
     */
    private void setOnPopupViewClick( View v ,final String commentId, final String msgID) {
        // The mask area, the cancel button and the delete button all close the popup, and only
        // delete also sends a request.
        LinearLayout rl_profile_share_mask = (LinearLayout) v.findViewById(R.id.rl_profile_share_mask);
        Button cancel_btn = (Button) v.findViewById(R.id.cancel_btn);
        Button cancel_delete = (Button) v.findViewById(R.id.cancel_delete);
        // 单击弹出窗以外处 关闭弹出窗
        rl_profile_share_mask.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });

        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete request carries the comment id, its message id and the user id read
                // from shared preferences.
                getPresenter().CommentDelete(new DeleteCommentsBean("",new ItemDeleteCommentsBean(commentId,msgID),ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                popupWindowNavi.dismiss();
            }
        });
        // 退出
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
    }

}
