/*
 * Shows a paged feed of posts in a pull-to-refresh list and lets the user praise, comment on,
 * reply to, delete or report posts and comments. Taps inside a row reach the fragment's item-child
 * listener. That listener either flips a display flag on the row and rebinds it, or sends a
 * request through FriendMsgList5Presenter. Presenter results come back through the public callback
 * methods, and the praise and delete results reload the whole feed through the host activity. The
 * host is reached by casting the activity to FeedTabsHost; it handles reloads, the reply keyboard
 * and the image viewer, and reply targets reach it through shared-preference keys. Each feed row
 * builds new nested comment and photo adapters on every bind.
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.FriendMsgList5Presenter;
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
 * Registered as the BGARefreshLayout delegate in initView, so pull-down and load-more gestures
 * arrive in the two onBGARefreshLayoutBegin methods below.
 */
public class FiveFragment extends BKMVPFragment<FriendMsgList5Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    @BindView(R.id.find_rev)
    RecyclerView rvImages;
    private View view;
    private Unbinder unbinder;
    /**
     * The list the feed adapter is built on. The click handlers index it with the adapter
     * position, so it has to stay in step with the rows the adapter shows.
     */
    public List<DataList> mDataList = new ArrayList<>();
    private FindWechatMomentsAdapter myFindWechatMomentsAdapter ;
    private AsyncImageLoader imageLoader;
    private FileCache fcache;
    private Context mcontext;
    private int PostionItem;
    /**
     * Page number of the latest load-more request, starting at 1. It is raised before each
     * load-more and lowered again when that page comes back null or empty.
     */
    public int currPage =1;
    private List<String> Tags =new ArrayList<>();
    /**
     * Scratch list for the rows of a page after the first. It is cleared on each response and then
     * appended to the adapter.
     */
    public List<DataList> mRefreDataList = new ArrayList<>();

    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the feed layout and fills the @BindView fields; the returned Unbinder is kept
        // in unbinder.
        view=inflater.inflate(R.layout.fragment_home,container,false);
        unbinder= ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public FriendMsgList5Presenter initPresenter(Context context) {
        return new FriendMsgList5Presenter(context);
    }

    /**
     * 下载第一步初始化图片缓存
     */
    private void initPic() {
        MemoryCache memoryCache = new MemoryCache();
        // The cache folder is created under the external storage root, not in the app's private
        // directory.
        File file_sd = Environment.getExternalStorageDirectory();
        File cachepath = new File(file_sd, "finn_xuan_fei_cache");
        String fodername = "finn_xuan_fei_img";
        fcache = new FileCache(getActivity(), cachepath, fodername);
        imageLoader = new AsyncImageLoader(getActivity(), memoryCache, fcache);
    }

    /**
     * 释放掉下载占用的资源
     */
    private void DestroyAll() {
        // imageLoader stays null until initPic runs, so this check keeps onDestroy from failing in
        // that case.
        if (imageLoader != null) {
            imageLoader.destroy();
        }
    }

    public void setTop(){
        // Jumps straight to the first row, without a scroll animation.
        rvImages.scrollToPosition(0);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Must run first: the feed adapter created below takes imageLoader and fcache, and both
        // are null until initPic assigns them.
        initPic();
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        // 为BGARefreshLayout 设置自定义的下拉刷新和上啦加载更多的样式
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        // The true passed to the view holder turns on load-more, which
        // onBGARefreshLayoutBeginLoadingMore depends on.
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(false);
        //设置滚动
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rvImages.setLayoutManager(layoutManager2);
        // The adapter is built on mDataList itself, so later clear and add calls on that list
        // change what the rows show once the adapter is notified.
        myFindWechatMomentsAdapter =new FindWechatMomentsAdapter(getContext(), R.layout.item_find_wc_moments_conlayout,mDataList,imageLoader,fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);

        // Fires only for the child view ids that convert registers with addOnClickListener.
        // position is the index of the feed row.
        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DataList bean=(DataList)adapter.getItem(position);
                switch (view.getId()) {
                    case  R.id.map_location:
                        PostionItem =position;
                        toast("当前位于："+bean.getMapLocation());
                        break;
                    case  R.id.wechat_mom_dz_icon_iv:
                        PostionItem =position;
                        // The row's stored praise flag decides between adding and withdrawing a
                        // praise. The results arrive in getDianZan or getCelanDianZan, which
                        // reload the feed, and convert then sets the flag again from the praise
                        // list.
                        if(!mDataList.get(position).isIspras())
                            getPresenter().PraiseAdd(new PraiseAddInfo("",ToolsSharedPrefer.getStringSharedPreferences("userid_wechat",""),new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        else
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("",ToolsSharedPrefer.getStringSharedPreferences("userid_wechat",""),new PraiseAddItemInfo (mDataList.get(position).getMessageId())));
                        break;
                    case  R.id.wechat_mom_info:
                        PostionItem =position;
                        SnsPopupWindow snsPopupWindow = new SnsPopupWindow(getContext());
                        // 判断是否发表过该说说
                        if(mDataList.get(position) .getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT"))){
                            snsPopupWindow.showAction(0);
                        }else{
                            snsPopupWindow.showAction(1);
                        }
                        snsPopupWindow.update();
                        // The listener captures this row's position and item at the moment the
                        // popup opens, and the delete or complaint action uses that captured item.
                        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(position,mDataList.get(position),"userid"));
                        snsPopupWindow.showPopupWindow(view);
                        break;
                    case  R.id.wechat_mom_comment:
                        // Stores the post id and an empty relation id before the keyboard is
                        // shown. The reply path in getComentsItemClick stores a reviewer id under
                        // the same key instead.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user",mDataList.get(position).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid","");
                        ((FeedTabsHost) getActivity()).ShowKeyboard(0);
                        break;
                    case  R.id.tv_open_tips:
                    case  R.id.iv_comm:
                        // Flips between 1 (first ten comments, expand label) and 2 (all comments,
                        // collapse label). For rows with ten or fewer comments, convert overwrites
                        // the value with 0 and hides this control.
                        if(mDataList.get(position).getIsExpandComm() == 2){
                            mDataList.get(position).setIsExpandComm(1);
                        }else{
                            mDataList.get(position).setIsExpandComm(2);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    case  R.id.praises_con:
                        // Flips between the short praise text (0) and the full one (1). convert
                        // forces the value back to 0 when the post has ten or fewer praises.
                        if(mDataList.get(position).getIsCommSHowNUm() == 0){
                            mDataList.get(position).setIsCommSHowNUm(1);
                        }else{
                            mDataList.get(position).setIsCommSHowNUm(0);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // A pull-down refresh is delegated to the host. currPage is not reset here.
        getList(true);
        ToolsLog.LogE("刷新列表", "最顶端=====" + currPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Moves to the next page before requesting it. RefreshGetMsgList undoes the step when that
        // page is null or empty, so the next gesture asks for the same page again. Example: at
        // page 3 this sends page 4, and an empty reply sets currPage back to 3.
        currPage++;
        ToolsLog.LogE("刷新列表", "最底端=====" + currPage);
        loadData();
        // Returning true keeps the layout in its loading state until the page comes back.
        return true;
    }

    private void loadData() {
        if (getPresenter() != null) {
            // Tags is cleared first so tags never pile up across loads. Each request carries one
            // tag, page currPage, a page size of 10 and the stored user id.
            Tags.clear();
            Tags.add("生活");
            getPresenter().RefreshGetMsgList( new GetMsgListInfo("",new MsgListDataInfo(currPage,10,Tags,""),ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")),true);
        } else {
            toast("null");
        }
    }

    /**
     *  图片
     * @param position
     * @param list
     */
    public void getonItemClick(FindWechatMomentsAdapter.ViewHolder holder, View view, int position, DataList list) {
        // position is the index inside the row's photo grid and becomes the first picture shown.
        // The viewer's URL list is the post's files in their stored order.
        PostionItem = position;
        List<String> urlList = new ArrayList<>();
        for (int i = 0; i < list.getFiles().size(); i++) {
            urlList.add(list.getFiles().get(i).getFileUrl());
        }
        ((FeedTabsHost) getActivity()).getTransferee().apply(((FeedTabsHost) getActivity()).getBuilder()
                .setNowThumbnailIndex(position)
                .setSourceUrlList(urlList)
                .bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_thum)
        )
                .show();
    }
    // 弹出键盘
    public void getComentsItemClick(BaseQuickAdapter adapter, View view, int position,int positionOne){
        // position is the comment's index in the nested list, and positionOne is the feed row that
        // owns it.
        CommentsListInfo bean =(CommentsListInfo)adapter.getItem(position);
        String relationId="";
        String reviewname ="";
        PostionItem = position;
        String message_id =mDataList.get(positionOne).getMessageId();
        relationId = bean.getRelationUserId();
        String reviewId = bean.getReviewerId();
        String  CommentId =bean.getCommentId();

        // Tapping one's own comment offers to delete it instead of replying. Anyone else's comment
        // opens the reply keyboard.
        if(reviewId.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT"))){
            showCommentsPopupwindow(CommentId,message_id);
        }else {
            switch (view.getId()) {
                case R.id.tv_comment_name:
                    relationId = bean.getRelationUserId();
                    reviewname = bean.getReviewer();
                    break;
                case R.id.tv_reviewer_name:
                    relationId = bean.getRelationUserId();
                    reviewname = bean.getReviewer();
                    // Only a tap on the reviewer name also writes the comment_msgid key, using the
                    // relation user id.
                    ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid", bean.getRelationUserId());
                    break;
                case R.id.tv_comment_hui:
                    toast(positionOne + "回复" + "===2==" + position);
                    break;
                default:
                    break;
            }

            // These three keys hold the reply target for the host. For tv_comment_hui and
            // other views, reviewname stays "" and an empty name is stored.
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname", reviewname);
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", message_id);
            ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", reviewId);
            ((FeedTabsHost) getActivity()).ShowKeyboard(0);
        }
    }

    /**
     * Hands the reload to the host activity. isTop is true for pull-down and false for the praise
     * and delete results.
     */
    public void getList(boolean isTop){
        ((FeedTabsHost) getActivity()).getList(isTop);
    }

    public void showLoadDialog(){
        showCustomLoading("正在加载");
    }

    /**
     * Used for messages and failures. It closes the loading dialog and ends the load-more state,
     * but not a pull-down refresh.
     */
    public void showMsg(String msg){
        toast(msg);
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
    }

    /**
     * Handles one page of the feed. Both refresh indicators are ended first, so every exit path
     * below leaves the layout idle.
     */
    public void RefreshGetMsgList(FriendMsgList bean){
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();

        // Page 1 replaces the feed, so the old rows are dropped before any checks. Later pages
        // keep them.
        if(currPage==1)
        mDataList.clear();

        mRefreDataList.clear();
        // A null, missing or empty page rolls currPage back by one, so the next load-more asks for
        // the same page again.
        if(bean == null){
            currPage--;
            return;
        }
        if(bean.getDataList() ==null){
            currPage--;
            return;
        }

        if(bean.getDataList().size()<=0){
            currPage--;
            return;
        }
        // Page 1 rows go into mDataList itself. Later pages are collected in mRefreDataList and
        // appended with addData.
        for (int i=0;i<bean.getDataList().size();i++){
            if(currPage == 1){
                mDataList.add(bean.getDataList().get(i));
            }else{
                mRefreDataList.add(bean.getDataList().get(i));
            }
        }
        if(bean.getDataList().size() == 0){
            return;
        }
        if(currPage == 1){
            // Hands mDataList to the adapter again through setNewData, which redraws all rows.
            myFindWechatMomentsAdapter.setNewData(mDataList);
        }else{
            myFindWechatMomentsAdapter.addData(mRefreDataList);
        }
    }

    /**
     * Replaces the whole feed with bean's rows and leaves currPage unchanged. A null bean or a
     * null list leaves the feed empty.
     */
    public void listUp(FriendMsgList bean ){
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        mDataList.clear();
        if(bean != null && bean.getDataList() != null) {
            for (int i = 0; i < bean.getDataList().size(); i++) {
                mDataList.add(bean.getDataList().get(i));
            }
        }
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }


    /**
     * After a praise change the whole feed is reloaded through the host instead of editing
     * just the one row.
     */
    public void getDianZan(PraiseAddItemInfo bean){
        getList(false);
    }

    /**
     * Withdrawing a praise reloads the feed in the same way.
     */
    public void getCelanDianZan(PraiseAddItemInfo bean){
        getList(false);
    }

    /**
     * A deleted post disappears because the whole feed is reloaded.
     */
    public void MsgDeleteReQ(DeleteMsg bean){
        getList(false);
    }

    /**
     * A deleted comment likewise disappears through a full reload.
     */
    public void CommentsDeleteReQ(ItemDeleteCommentsBean bean){
        getList(false);
    }

    /**
     * Handles the post popup's actions for one feed row. A new instance is created each time the
     * popup opens, so the debounce time starts at 0 for each popup.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        private long mLasttime = 0;
        private int mCirclePosition;
        private String mFavorId;
        private DataList mCircleItem;

        public PopupItemClickListener(int circlePosition, DataList circleItem , String favorId ){
            this.mFavorId=favorId;
            this.mCirclePosition= circlePosition;
            this.mCircleItem=circleItem;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            switch (position) {
                case 0: // 删除
                    long currentime = System.currentTimeMillis();
                    // Ignores a delete tap within 700 ms of the previous one, so a double tap
                    // sends one request. Example: a second tap 400 ms after the first returns
                    // here. The first tap always passes because mLasttime starts at 0.
                    if ((currentime - mLasttime) < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    // The result of this delete request arrives in MsgDeleteReQ, which reloads the
                    // feed.
                    getPresenter().MsgDelete(new WeChatMainBean("",new DeleteMsg(mCircleItem.getMessageId()),ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                    break;
                case 1: // 投诉
                    Bundle bundle = new Bundle();
                    // The complaint screen receives the post id under the key msgID.
                    bundle.putString("msgID",mCircleItem.getMessageId());
                    openActivity(ComplaintActivity.class,bundle);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DestroyAll();
    }

    /**
     * Kept in a field so the dismiss listener restores the same window attributes that were
     * dimmed.
     */
    private WindowManager.LayoutParams params;
    /**
     * Holds the most recently shown comment popup. The button handlers dismiss whatever popup this
     * field holds when they run.
     */
    private PopupWindow popupWindowNavi;
    public void showCommentsPopupwindow(String CommentId,String message_id) {
        View popview =  LayoutInflater.from(getContext()).inflate(R.layout.popuwin_comments_delete, null);
        popupWindowNavi = new PopupWindow(popview,WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The background drawable, together with outside-touchable, lets a tap outside the popup
        // dismiss it.
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        popupWindowNavi.setFocusable(true);
        popupWindowNavi.setOutsideTouchable(true);
        params = getActivity().getWindow().getAttributes();
        // Dims the activity window to 30% opacity while the popup is up. The dismiss listener sets
        // it back to 1.
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
        popupWindowNavi.showAtLocation(popview, Gravity.BOTTOM, 0, 0);
        // The handlers are attached after the popup is shown. Each of the three dismisses the
        // popup, which in turn restores the window opacity.
        setOnPopupViewClick(popview,CommentId,message_id);
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    private void setOnPopupViewClick(View view, String CommentId,String message_id) {
        // The mask area, the cancel button and the delete button each dismiss the popup; only
        // delete sends a request first.
        LinearLayout rl_mask = (LinearLayout) view.findViewById(R.id.rl_profile_share_mask);
        Button cancel_delete = (Button) view.findViewById(R.id.cancel_delete);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        rl_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
        // 删除评论
        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes the comment by its id within its post. The result reaches
                // CommentsDeleteReQ, which reloads the feed.
                getPresenter().CommentDelete(new DeleteCommentsBean("",new ItemDeleteCommentsBean(CommentId,message_id),ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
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
     * Adapter for one post's comments. FindWechatMomentsAdapter.convert creates a new one on every
     * bind, with the list chosen by setData.
     */
    public  class FrdCommentAdapter extends  BaseQuickAdapter<CommentsListInfo,FrdCommentAdapter.FrdCommentViewHolder>{
        public List<CommentsListInfo> mdatalist;
        public Context mcontext;
        public int FrdCommentposion=0;

        public FrdCommentAdapter(Context context,int ItemLayoutId, List<CommentsListInfo> mlist) {
            super(ItemLayoutId,mlist);
            this.mcontext =context;
            this.mdatalist = mlist;
        }

        /**
         * The count comes straight from the list given to the constructor.
         */
        public int getItemCount() {
            return mdatalist.size();
        }

        @Override
        protected void convert(FrdCommentViewHolder holder, CommentsListInfo item) {
            FrdCommentposion = holder.getAdapterPosition();
            // The string concatenation turns a null reviewer into the text null instead of
            // throwing.
            holder.tvReviewerName.setText(""+item.getReviewer());
            // With no relation user name the comment is shown as plain, and the reply marker and
            // replied-to name are hidden. Otherwise both are shown.
            if(TextUtils.isEmpty(item.getRelationUserName())){
                holder.tvCommentHui.setVisibility(View.GONE);
                holder.tvCommentName.setVisibility(View.GONE);
            }else{
                holder.tvCommentHui.setVisibility(View.VISIBLE);
                holder.tvCommentName.setVisibility(View.VISIBLE);
                holder.tvCommentName.setText(item.getRelationUserName());
            }
            holder.tvContent.setText(":"+item.getComment());
            // These four ids are the only child views whose clicks reach getComentsItemClick.
            holder.addOnClickListener(R.id.tv_reviewer_name)
                    .addOnClickListener(R.id.tv_comment_hui)
                    .addOnClickListener(R.id.tv_comment_name)
                    .addOnClickListener(R.id.tv_content);
        }

        @Override
        public int getItemViewType(int position) {
            return position;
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
                // Fills the four fields through their view binding when the holder is created.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Adapter for the posts. Each bind fills a row from one DataList and wires up new nested
     * adapters for its comments and photos.
     */
    public  class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList,FindWechatMomentsAdapter.ViewHolder> {
        /**
         * A single decoration instance shared by every photo grid; convert removes it before
         * adding it back.
         */
        private DividerGridItemDecoration divider = new DividerGridItemDecoration(0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
        public List<DataList> mdatalist;
        public Context mcontext;
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;

        public FindWechatMomentsAdapter(Context context,int ItemLayoutId, List<DataList> mlist,AsyncImageLoader mimageLoader,FileCache fcache) {
            super(ItemLayoutId,mlist);
            this.mcontext =context;
            this.mdatalist = mlist;
            this.mimageLoader =mimageLoader;
            this.fcache = fcache;
        }

        /**
         * Empties the backing list and redraws, and does nothing when the list is null or already
         * empty.
         */
        public void clearData(){
            if(mdatalist !=null) {
                if (mdatalist.size() > 0) {
                    mdatalist.clear();
                    notifyDataSetChanged();
                }
            }
        }
        /**
         * Chooses the comments to show from the expand flag. 0 (ten or fewer comments) and 2
         * (expanded) return the whole list, and 1 returns the first ten. Case 1 needs at least ten
         * comments; convert leaves the flag at 1 only when there are more than ten.
         */
        private List<CommentsListInfo> setData (int iShowNum, List<CommentsListInfo> commentsListInfo ){
            List<CommentsListInfo> reses =new ArrayList<>();
            switch (iShowNum){
                case 0:
                    return  commentsListInfo;
                case 1:
                    for (int i=0;i<10;i++){
                        reses.add(commentsListInfo.get(i));
                    }
                    return  reses;
                case 2:
                    return  commentsListInfo;
            }
            // Any other flag value shows no comments.
            return reses;
        }
        @Override
        protected void convert(final ViewHolder viewHolder, final DataList item) {
            String tvPras ="";
            String tvPrasShot ="";
            // The counts are the sizes of the praise and comment lists, so neither list may be
            // null. setGone with true shows the location, so it appears only when the text is
            // non-empty.
            viewHolder.setText(R.id.wechat_mom_name, "" + item.getUserName() )
                    .setText(R.id.wechat_mom_time,""+ ToolsTimer.getYea_Mon_Day_M(item.getCreateTime()))
                    .setText(R.id.wechat_mom_dz_icon_tv,""+item.getPraises().size())
                    .setText(R.id.wechat_mom_comment,""+item.getComments().size())
                    .setText(R.id.map_location,item.getMapLocation())
                    .setGone(R.id.map_location, !TextUtils.isEmpty(item.getMapLocation()))
                    .addOnClickListener(R.id.wechat_mom_info)
                    .addOnClickListener(R.id.map_location)
                    .addOnClickListener(R.id.wechat_mom_dz_icon_iv)
                    .addOnClickListener(R.id.wechat_mom_comment)
                    .addOnClickListener(R.id.tv_open_tips)
                    .addOnClickListener(R.id.iv_comm)
                    .addOnClickListener(R.id.praises_con);

            // The expand control exists only for more than ten comments, and here the flag is
            // normalised so setData below gets 0, 1 or 2. Example: 12 comments with flag 0 become
            // flag 1, show the expand label and list ten comments.
            if(item.getComments().size()>10){
                viewHolder.tvOpenTips.setVisibility(View.VISIBLE);
                viewHolder.ivComm.setVisibility(View.VISIBLE);
                if(item.getIsExpandComm() == 2){
                    viewHolder.tvOpenTips.setText("收起全部");
                    viewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.into));
                }else {
                    item.setIsExpandComm(1);
                    viewHolder.tvOpenTips.setText("展开全部");
                    viewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.down));
                }
            }else{
                // Ten or fewer comments: flag 0 makes setData return all of them.
                item.setIsExpandComm(0);
                viewHolder.tvOpenTips.setVisibility(View.GONE);
                viewHolder.ivComm.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(item.getMessage())) {
                // Restores the row's expand state before the text is set. The listener writes
                // changes back to the item, so a recycled row later shows the same state.
                viewHolder.wechatMomContent.setExpand(item.isExpand());
                viewHolder.wechatMomContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                    @Override
                    public void statusChange(boolean isExpand) {
                        item.setExpand(isExpand);
                    }
                });
                viewHolder.wechatMomContent.setText(ToolsUrlTxt.formatUrlString(item.getMessage()));
            }
            viewHolder.wechatMomContent.setVisibility(TextUtils.isEmpty(item.getMessage()) ?View.GONE: View.VISIBLE);

            // Builds two comma-separated lists of praiser names. tvPrasShot holds at most the
            // first ten names, plus the view-all label once the tenth is reached. tvPras holds
            // every name, plus the collapse label after the last one when there are two or more.
            // Example: praisers A, B and C give tvPrasShot as A,B,C and tvPras as A,B,C followed
            // by the collapse label.
            if(item.getPraises().size() !=0){
                for (int i=0;i<item.getPraises().size();i++){
                    if(i==0){
                        tvPras= item.getPraises().get(i).getUserName();
                        tvPrasShot =tvPras;
                    }else{
                        if(i<10) {
                            if (i == 9) {
                                tvPrasShot = tvPrasShot + "," + item.getPraises().get(i).getUserName()+",查看全部";
                            } else {
                                tvPrasShot = tvPrasShot + "," + item.getPraises().get(i).getUserName();
                            }
                        }
                        if(i==item.getPraises().size()-1){
                            tvPras =tvPras + "," + item.getPraises().get(i).getUserName()+",收起全部";;
                        }else{
                            tvPras =tvPras + "," + item.getPraises().get(i).getUserName();
                        }
                    }

                    // Marks the post as praised when any praiser id equals the stored user id.
                    // This loop only ever sets the flag to true; it is cleared only in the
                    // no-praise branch below.
                    if(!TextUtils.isEmpty(item.getPraises().get(i).getUserId())) {
                        if (item.getPraises().get(i).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            getData().get(viewHolder.getAdapterPosition()).setIspras(true);
                        }
                    }
                }
                // The praise icon follows the flag read back from the adapter's data at this
                // holder's position.
                if(getData().get(viewHolder.getAdapterPosition()).isIspras()){
                    viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                }else{
                    viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                }
                viewHolder.praisesCon.setVisibility(View.VISIBLE);
                // Only posts with more than ten praises can show the full list. Flag 0 shows the
                // short text; any other value shows the full text and is pinned to 1.
                if(item.getPraises().size()>10){
                    if(item.getIsCommSHowNUm() == 0){
                        viewHolder.praisesCon.setText(tvPrasShot);
                    }else {
                        viewHolder.praisesCon.setText(tvPras);
                        item.setIsCommSHowNUm(1);
                    }
                }else{
                    // Ten or fewer praises: the short text already holds every name, so the flag
                    // is reset to 0.
                    item.setIsCommSHowNUm(0);
                    viewHolder.praisesCon.setText(tvPrasShot);
                }
            }else{
                // No praises: the name line is hidden, the unpraised icon is shown and the praise
                // flag is cleared.
                viewHolder.praisesCon.setVisibility(View.GONE);
                viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                getData().get(viewHolder.getAdapterPosition()).setIspras(false);
            }

            Glide.with(viewHolder.wechatMomIcon.getContext()).load(item.getUserPictureUrl()).centerCrop()
                    .placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(viewHolder.wechatMomIcon);
            //写评论功能实现
            if(viewHolder.detailPageLvComment.getLayoutManager() == null){
                //设置滚动
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
                // The comment list gets a layout manager only the first time this holder is bound;
                // a recycled holder keeps the one it has.
                layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
                viewHolder.detailPageLvComment.setLayoutManager(layoutManager2);
            }

            // A new comment adapter is built on every bind from the comments setData selects.
            // Child clicks pass both the comment index and this row's current adapter position.
            FrdCommentAdapter frdCommentAdapter = new FrdCommentAdapter(mcontext,R.layout.item_comments_home,setData(item.getIsExpandComm(),item.getComments()));
            viewHolder.detailPageLvComment.setAdapter(frdCommentAdapter);
            frdCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int childrenPosition) {
                    getComentsItemClick(adapter,view,childrenPosition,viewHolder.getAdapterPosition());
                }
            });


            // Removing first keeps the shared divider from being added twice when a recycled
            // holder is bound again.
            viewHolder.rvPhotos.removeItemDecoration(divider);
            viewHolder.rvPhotos.addItemDecoration(divider);
            if(viewHolder.rvPhotos.getLayoutManager() == null){
                // A three-column grid, set once per holder in the same way as the comment list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mcontext, 3);
                viewHolder.rvPhotos.setLayoutManager(gridLayoutManager);
            }
            // A new photo adapter is built on every bind. A tap opens the viewer at that photo's
            // index within this post.
            PhotosAdapter photosAdapter = new PhotosAdapter(mcontext, R.layout.item_image,item.getFiles(),mimageLoader,fcache);
            viewHolder.rvPhotos.setAdapter(photosAdapter);
            photosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener(){
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    getonItemClick(viewHolder,view,position, item);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
        @Override
        public int getItemViewType(int position) {
            // One view type per position, as in FrdCommentAdapter, so holders are not reused
            // across rows.
            return position;
        }

        protected   class ViewHolder extends BaseViewHolder {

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
                // Fills the thirteen fields through their view binding when the holder is created.
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Binds one thumbnail per file in a post's photo grid, loading the images with Glide.
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;
        PhotosAdapter(Context context,int itemLayoutId,List<Files> datas,AsyncImageLoader mimageLoader,FileCache fcache) {
            super(context,itemLayoutId,datas);
            this.mimageLoader =mimageLoader;
            this.fcache = fcache;
        }

        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder viewHolder, Files filesBean, int position) {
            ImageView mImageView = (ImageView) viewHolder.getView(R.id.iv_thum);
            ImageView iv_play = (ImageView) viewHolder.getView(R.id.is_play);
            String imgUrl = filesBean.getFileUrl() ;
            // A URL ending in .mp4 is treated as a video: the thumbnail loads the file's
            // first-picture URL and the play icon is shown. Any other URL, .gif included, loads
            // the file itself with the play icon hidden.
            if(imgUrl.endsWith(".mp4")){
                Glide.with(mImageView.getContext()).load(filesBean.getFirstPictrueUrl()).centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mImageView);
                iv_play.setVisibility(View.VISIBLE);
            }else if(imgUrl.endsWith(".gif")){
                iv_play.setVisibility(View.GONE);
                Glide.with(mImageView.getContext()).load(filesBean.getFileUrl()).centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mImageView);
            }else{
                iv_play.setVisibility(View.GONE);
                Glide.with(mImageView.getContext()).load(filesBean.getFileUrl()).centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mImageView);
            }
            ToolsLog.LogE("setImageBitmap",""+position+"=====setImageBitmap====="+filesBean.toString());
        }
    }

}
