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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.FriendMsgList1Presenter;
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
 * Shows a scrolling feed of posts, each with text, a photo or video grid, a praise list and a
 * nested comment list, inside a pull-to-refresh layout. Paging requests go through the presenter,
 * and it calls back RefreshGetMsgList or listUp to fill mDataList. Pull-down refresh and every
 * reload after a praise or delete are delegated to the host activity, which must be a
 * FeedTabsHost. Row and comment clicks either call the presenter or store ids and names in shared
 * preferences before asking the host to show the keyboard. mDataList, indexed by adapter position,
 * is the state that all handlers share.
 */
public class OneFragment extends BKMVPFragment<FriendMsgList1Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it is null before that call.
     */
    @BindView(R.id.find_rev)
    RecyclerView rvImages;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    /**
     * One-based page number sent with each list request. At 1 a response replaces the list; above
     * 1 it is appended. It is stepped back by one when a page comes back empty.
     */
    public int currPage =1;
    /**
     * Posts of the first page, also read by every click handler by adapter position.
     */
    public List<DataList> mDataList =new ArrayList<>();
    /**
     * Scratch list holding only the newest page beyond the first. It is cleared on each response
     * before being appended to the adapter.
     */
    public List<DataList> mRefreDataList =new ArrayList<>();
    private Context mcontext;
    private Unbinder unbinder;
    private View view;
    /**
     * Rebuilt with a single tag on every loadData call.
     */
    private List<String> Tags = new ArrayList<>();
    /**
     * Created in initPic and passed into both adapters, so initPic must run before the feed
     * adapter is built. It is destroyed in onDestroy.
     */
    private AsyncImageLoader imageLoader;
    private FileCache fcache;
    private FindWechatMomentsAdapter     myFindWechatMomentsAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext=context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public FriendMsgList1Presenter initPresenter(Context context) {
        return new FriendMsgList1Presenter(context);
    }


    /**
     * Builds an in-memory cache and a file cache in a fixed folder under external storage, then an
     * async loader over both.
     */
    private void initPic() {
        MemoryCache mcache = new MemoryCache();
        File sdCard = Environment.getExternalStorageDirectory();
        File dirs = new File(sdCard, "finn_xuan_fei_cache");
        this.fcache = new FileCache(getActivity(), dirs, "finn_xuan_fei_img");

        this.imageLoader = new AsyncImageLoader(getActivity(), mcache, fcache);
    }

    private void DestroyAll() {
        // imageLoader exists only once initView has run, so a fragment destroyed before that skips
        // the release.
        if (this.imageLoader!=null) {
            this.imageLoader.destroy();
        }
    }

    public void setTop() {
        rvImages.scrollToPosition(0);
    }

    /**
     * The order matters: initPic has to create imageLoader and fcache before they are handed to
     * the feed adapter. Pull-down refresh is enabled and the load-more footer is hidden.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        initPic();
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder bgaNormalRefreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(bgaNormalRefreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(false);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvImages.setLayoutManager(linearLayoutManager);
        myFindWechatMomentsAdapter=new     FindWechatMomentsAdapter(getContext(),R.layout.item_find_wc_moments_conlayout,mDataList,imageLoader,fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);
        // Receives only the child views that convert registers with addOnClickListener, and
        // dispatches on their ids. postion is the feed row position and is used both for
        // adapter.getItem and for mDataList.
        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int postion) {
                DataList dataList = (DataList)adapter.getItem(postion);
                switch (view.getId()) {
                    case R.id.map_location:
                        PostionItem=postion;
                        toast("当前位于："+dataList.getMapLocation());
                        break;
                    case R.id.wechat_mom_info:
                        PostionItem=postion;
                        SnsPopupWindow snsPopupWindow=new SnsPopupWindow(getContext());
                        // The post's publisher is compared with the current user's id from shared
                        // preferences, so the popup is shown with a different action flag for the
                        // user's own posts than for others' posts.
                        if (mDataList.get(postion).getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT"))){
                           snsPopupWindow.showAction(0);
                        }else {
                            snsPopupWindow.showAction(1);
                        }
                        snsPopupWindow.update();
                        // The listener captures this row's position and item, so a later delete or
                        // complaint acts on the post whose menu was opened.
                        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(postion,
                                mDataList.get(postion), "userid"
                        ));
                        snsPopupWindow.showPopupWindow(view);
                        break;
                    case R.id.wechat_mom_dz_icon_iv:
                        PostionItem=postion;
                        // isIspras is set in convert when the current user's id appears among the
                        // praises. A praised post sends the cancel request, otherwise the add
                        // request. The icon changes only after the presenter's callback triggers a
                        // full reload through getList(false).
                        if (mDataList.get(postion).isIspras()){
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("",ToolsSharedPrefer.getStringSharedPreferences("userid_wechat",""),
                                    new PraiseAddItemInfo(mDataList.get(postion).getMessageId())));
                        }else {
                            getPresenter().PraiseAdd(new PraiseAddInfo("",ToolsSharedPrefer.getStringSharedPreferences("userid_wechat",""),
                                    new PraiseAddItemInfo(mDataList.get(postion).getMessageId())));
                        }
                        break;
                    case R.id.wechat_mom_comment:
                        // Stores the post's message id and empties the reply-target key, the same
                        // keys that getComentsItemClick fills when replying to a comment. The host
                        // then shows the keyboard.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user",mDataList.get(postion).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid","");
                        ((FeedTabsHost) getActivity()).ShowKeyboard(0);
                        break;
                    case R.id.praises_con:
                        // Flips between 0 (short praise list) and 1 (full list). convert uses the
                        // flag only when a post has more than ten praises and rebinds the row
                        // through notifyItemChanged.
                        if (mDataList.get(postion).getIsCommSHowNUm()==0){
                            mDataList.get(postion).setIsCommSHowNUm(1);
                        }else {
                            mDataList.get(postion).setIsCommSHowNUm(0);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(postion);
                        break;
                    case R.id.iv_comm:
                    case R.id.tv_open_tips:
                        // Toggles between 2 (all comments) and 1 (first ten). Both the arrow and
                        // the label trigger this. For example, a post with 12 comments shows 10,
                        // then all 12 after one tap.
                        if (mDataList.get(postion).getIsExpandComm()==2){
                            mDataList.get(postion).setIsExpandComm(1);
                        }else {
                            mDataList.get(postion).setIsExpandComm(2);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(postion);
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
        // Pull-down refresh goes through the host rather than loadData; currPage is not reset
        // here.
        getList(true);
        ToolsLog.LogE("刷新列表","最顶端====="+currPage);
    }

    /**
     * The page number is raised before the request. RefreshGetMsgList lowers it again if the page
     * is empty, so a later load-more retries the same page. Returning true tells the layout that
     * loading has started.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        currPage++;
        ToolsLog.LogE("刷新列表","最底端====="+currPage);
        loadData();
        return  true;
    }

    /**
     * Requests page currPage, ten posts per page, filtered by the single tag. Without a presenter
     * it only shows a toast and sends nothing.
     */
    private void loadData(){
        if (getPresenter()!=null){
            Tags.clear();
            Tags.add("学习");
            getPresenter().RefreshGetMsgList(new GetMsgListInfo("",new MsgListDataInfo(currPage,10,Tags,""),
                    ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT")),true);
        }else{toast("null");}
    }
    /**
     * Last row or comment position touched, written by the click handlers.
     */
    private  int  PostionItem;
    /**
     * Collects the URL of every file of the post in order and opens the host's viewer at the
     * tapped index. The viewer is bound to the photo grid, which is the tapped item's parent, and
     * its thumbnails are found through iv_thum.
     */
    public void getonItemClick(FindWechatMomentsAdapter.ViewHolder viewHolder, View view, int position, DataList dataList) {
        PostionItem=position;
        List<String> mPhotoUrl = new ArrayList<>();
        for (int i = 0; i <dataList.getFiles().size(); i++) {
            mPhotoUrl.add(dataList.getFiles().get(i).getFileUrl());
        }

        ((FeedTabsHost) getActivity()).getTransferee().apply(((FeedTabsHost) getActivity()).getBuilder().setNowThumbnailIndex(position).setSourceUrlList(mPhotoUrl).bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_thum)).show();
    }
    /**
     * item is the position inside the comment list; position is the post's row in mDataList.
     * Tapping one of the user's own comments opens the delete popup and stops there. Any other
     * comment prepares a reply: the reply name is set only for the reviewer or reply-target name
     * views. Tapping the reply marker or the content leaves the name empty.
     */
    public void getComentsItemClick(BaseQuickAdapter adapter, View view, int item, int position) {
        CommentsListInfo commentsListInfo= (CommentsListInfo) adapter.getItem(item);
        PostionItem=item;
        String msgid=mDataList.get(position).getMessageId();
        String msgRelationUserId=  commentsListInfo.getRelationUserId();
        String msgReviewerUserId=  commentsListInfo.getReviewerId();
        String msgCommentId=  commentsListInfo.getCommentId();
        String Hui="";
        // Own comments open the delete popup instead of a reply
        if (msgReviewerUserId.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT"))){
            showCommentsPopupwindow(msgCommentId,msgid);
            return;
        }
        switch (view.getId()) {
            case R.id.tv_reviewer_name:
                Hui=commentsListInfo.getReviewer();
                msgRelationUserId=  commentsListInfo.getRelationUserId();
                ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid",msgRelationUserId);
                break;
            case R.id.tv_comment_hui:
                toast(position+"回复===2=="+item);
                break;
            case R.id.tv_comment_name:
                Hui=commentsListInfo.getReviewer();
                break;
        }

        // These three keys are read when the host's keyboard sends the reply. The reviewer's id
        // becomes the reply target.
        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname",Hui);

        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user",msgid);

        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid",msgReviewerUserId);

        ((FeedTabsHost) getActivity()).ShowKeyboard(0);

    }
    /**
     * Delegates to the host activity. The cast throws ClassCastException if the fragment is hosted
     * anywhere else.
     */
    public void getList(boolean isCelan) {
        ((FeedTabsHost) getActivity()).getList(isCelan);


    }

    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    /**
     * Ends only load-more and the progress dialog; a running pull-down refresh indicator is left
     * as it is.
     */
    public void showMsg(String Msg) {
        toast(Msg);
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
    }

    /**
     * Handles a paged response. With currPage 1, mDataList is cleared, filled with every item and
     * set as the adapter data. With currPage 3, the items go into mRefreDataList and are appended
     * to the adapter. A null, missing or empty list steps currPage back: for example, page 3 with
     * no items returns it to 2, so the next load-more asks for page 3 again.
     */
    public void RefreshGetMsgList(FriendMsgList msgListInfo) {
        dismissProgressDialog();
        // Both indicators are stopped first, so every exit path below leaves the layout idle.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        if (currPage==1)mDataList.clear();
        mRefreDataList.clear();
        if (msgListInfo==null){currPage--;return;}
        if (msgListInfo.getDataList()==null){currPage--;return;}
        if (msgListInfo.getDataList().size()<=0){currPage--;return;}
        for (int i = 0; i <msgListInfo.getDataList().size(); i++) {
            if (currPage==1){
                mDataList.add(msgListInfo.getDataList().get(i));
            }else {
                mRefreDataList.add(msgListInfo.getDataList().get(i));
            }
        }
        if (msgListInfo.getDataList().size()==0)return;
        if (currPage==1){
            myFindWechatMomentsAdapter.setNewData(mDataList);
        }else {
            myFindWechatMomentsAdapter.addData(mRefreDataList);
        }

    }

    /**
     * Replaces the whole feed with the response whatever currPage is, and leaves currPage
     * unchanged. A null response or null data gives an empty list, which is still pushed to the
     * adapter.
     */
    public void listUp(FriendMsgList msgListInfo) {

        dismissProgressDialog();
        refreshLayout.endRefreshing();
        mDataList.clear();
        if (msgListInfo!=null && msgListInfo.getDataList()!=null){
            for (int i = 0; i <msgListInfo.getDataList().size(); i++) {
                mDataList.add(msgListInfo.getDataList().get(i));
            }}
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }
    /**
     * The praise, cancel and delete result callbacks all ignore their argument and reload the list
     * through the host, which is how the rows pick up the new state.
     */
    public void  getDianZan(PraiseAddItemInfo praiseAddItemInfo)
    {
        getList(false);
    }
    public void  getCelanDianZan(PraiseAddItemInfo praiseAddItemInfo)
    {
        getList(false);
    }
    public void   MsgDeleteReQ(DeleteMsg info)
    {
        getList(false);
    }
    public void   CommentsDeleteReQ(ItemDeleteCommentsBean info)
    {
        getList(false);
    }
    /**
     * Releases the async image loader once the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DestroyAll();
    }

    /**
     * Handles the actions of one post's popup menu. A new listener is built each time the menu
     * opens, so the delete debounce below holds only within that popup.
     */
    private
    class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        private  long mLasttime=0;
        private   int mCirclePosition;
        private   DataList mCircleItem;
        private   String mFavorId;

      public   PopupItemClickListener (int circlePosition,DataList circleItem,String favorId) {
            this.mFavorId = favorId;
            this.mCirclePosition = circlePosition;
            this.mCircleItem = circleItem;

        }
        @Override
        public void onItemClick(ActionItem item, int position) {
            switch (position) {
                case 0:
                    // Drops a delete tap that comes within 700 ms of the last accepted one. For
                    // example, with taps at 1000, 1500 and 1800 ms, the second is ignored (500 <
                    // 700) and the third is sent (800 ≥ 700).
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    getPresenter().MsgDelete(new WeChatMainBean("",new DeleteMsg(mCircleItem.getMessageId()),ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT")));
                    break;
                case 1:
                    // Opens the complaint screen with the post's message id under the key msgID.
                    Bundle bundle=new Bundle();
                    bundle.putString("msgID", mCircleItem.getMessageId());
                    openActivity(ComplaintActivity.class,bundle);

            }

        }

    }
    /**
     * Shared by showCommentsPopupwindow, its button handlers and its dismiss listener. Each new
     * popup overwrites both fields.
     */
    private PopupWindow popupWindowNavi;
    private WindowManager.LayoutParams params;

    /**
     * Dims the activity window to 0.3 alpha while the bottom popup is shown, and the dismiss
     * listener restores 1. The background drawable and outside-touchable flag let a tap outside
     * dismiss it, which also restores the alpha.
     */
    public void showCommentsPopupwindow(String msgCommentId,String msgid) {
        View YaoqingHuizu = LayoutInflater.from(getContext()).inflate(R.layout.popuwin_comments_delete, null);
        popupWindowNavi = new PopupWindow(YaoqingHuizu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        popupWindowNavi.setFocusable(true);
        popupWindowNavi.setOutsideTouchable(true);
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
        popupWindowNavi.showAtLocation(YaoqingHuizu, Gravity.BOTTOM, 0, 0);
        setOnPopupViewClick(YaoqingHuizu,msgCommentId,msgid);
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }
    /**
     * The mask and the cancel button only dismiss. cancel_delete sends the comment delete request
     * for the given comment and post, then dismisses. The result arrives in CommentsDeleteReQ,
     * which reloads the list.
     */
    private void setOnPopupViewClick(View view,String msgCommentId,String msgid) {
        LinearLayout rl_wx = (LinearLayout) view.findViewById(R.id.rl_profile_share_mask);
        Button cancel_delete = (Button) view.findViewById(R.id.cancel_delete);
        Button cancel_btn = (Button) view.findViewById(R.id.cancel_btn);
        rl_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().CommentDelete(new DeleteCommentsBean("",new ItemDeleteCommentsBean(msgCommentId,msgid),
                        ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT")));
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
     * Photo grid cell adapter. A file whose URL ends in .mp4 shows its first-picture URL with the
     * play overlay; any other file loads its own URL with the overlay hidden. endsWith is
     * case-sensitive, so ".MP4" is treated as an image.
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;
        PhotosAdapter(Context context, int layoutId, List<Files> datas,AsyncImageLoader imageLoader,FileCache cache) {
            super(context, layoutId, datas);
            this.mimageLoader = imageLoader;
            this.fcache = cache;
        }
        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder holder, Files item, int position) {
            ImageView iv = (ImageView) holder.getView(R.id.iv_thum);
            ImageView is_play = (ImageView) holder.getView(R.id.is_play);
            if (item.getFileUrl().endsWith(".mp4")){
                Glide.with(iv.getContext()).load(item.getFirstPictrueUrl()) .centerCrop()
                        .placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
                is_play.setVisibility(View.VISIBLE);
            }else if (item.getFileUrl().endsWith(".gif")){
                is_play.setVisibility(View.GONE);
                Glide.with(iv.getContext()).load(item.getFileUrl()) .centerCrop()
                        .placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
            } else {
                is_play.setVisibility(View.GONE);
                Glide.with(iv.getContext()).load(item.getFileUrl()) .centerCrop()
                        .placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
            }
            ToolsLog.LogE("setImageBitmap",position+"=====setImageBitmap====="+item.toString());
        }
    }
     /**
      * Feed row adapter. It is an inner class because it calls getActivity, getComentsItemClick
      * and getonItemClick on the fragment. The divider is built once and shared by every row's
      * photo grid.
      */
     public  class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList, FindWechatMomentsAdapter.ViewHolder> {
         public   Context mcontext;
         public   List<DataList>   mdatalist;
         public AsyncImageLoader mimageLoader;
         public FileCache fcache;
         private DividerGridItemDecoration divider;
        public   FindWechatMomentsAdapter(Context context, int layoutResId, List<DataList> data, AsyncImageLoader imageLoader,FileCache cache) {
            super(layoutResId, data);
            divider = new DividerGridItemDecoration(0, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));
            this.mcontext=context;
            this.mdatalist=data;
            this.mimageLoader = imageLoader;
            this.fcache = cache;
        }

         /**
          * Empties the list passed in at construction and refreshes. With a null or already empty
          * list it does nothing, not even a notify.
          */
         public void clearData() {
             if (this.mdatalist != null && this.mdatalist.size() > 0) {
                 this.mdatalist.clear();
                 notifyDataSetChanged();
             }
         }


         /**
          * Its fields are filled by the ViewBinding class when the constructor calls
          * ButterKnife.bind.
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
             TextView  mapLocation;
             @BindView(R.id.wechat_mom_time)
             TextView wechatMomTime;
             @BindView(R.id.wechat_mom_comment)
             TextView wechatMomComment;
             @BindView(R.id.praises_con)
             TextView praisesCon;
             @BindView(R.id.detail_page_lv_comment)
             RecyclerView detailPageLvComment;
             @BindView(R.id.tv_open_tips)
             TextView  tvOpenTips;
             @BindView(R.id.iv_comm)
             ImageView  ivComm;
             public ViewHolder(View view) {
                 super(view);
                 ButterKnife.bind(this, view);
             }
         }

         // type 0 and 2: the full list, 1: only the first ten comments
         private List<CommentsListInfo> setData(int type,List<CommentsListInfo>  mClist) {

             // Case 1 reads indices 0 to 9 without a bounds check, so it needs at least ten
             // comments. convert ensures this because it sets the flag to 1 only when there are
             // more than ten. Any other type returns an empty list.
             List<CommentsListInfo> mNewCommentsListInfo=new ArrayList<>();
             switch (type) {
                 case 0:
                     return mClist;
                 case 1:
                     for (int i = 0; i <10; i++) {
                     mNewCommentsListInfo.add(mClist.get(i));
                     }
                     return mNewCommentsListInfo;
                 case 2:
                    return mClist;
             }
             return mNewCommentsListInfo;
         }
         /**
          * Binds one post row. It also normalises the post's expand and praise flags and rebuilds
          * the nested comment and photo adapters on every bind, so no per-row adapter state
          * survives a rebind.
          */
         @Override
         protected void convert(ViewHolder viewHolder, DataList dataList) {
             // setGone takes a visibility flag here, so the location row is shown only when the
             // post has a location. Every view that the fragment's click switch handles is
             // registered below.
             viewHolder.setText(R.id.wechat_mom_name, dataList.getUserName() + "")
                     .setText(R.id.wechat_mom_time, ToolsTimer.getYea_Mon_Day_M(dataList.getCreateTime()) + "")
                     .setText(R.id.wechat_mom_dz_icon_tv, dataList.getPraises().size() + "")
                     .setText(R.id.wechat_mom_comment,dataList.getComments().size() + "")
                     .setText(R.id.map_location,dataList.getMapLocation())
                     .setGone(R.id.map_location,!TextUtils.isEmpty(dataList.getMapLocation()))
                     .addOnClickListener(R.id.wechat_mom_info)
                     .addOnClickListener(R.id.map_location)
                     .addOnClickListener(R.id.wechat_mom_dz_icon_iv)
                     .addOnClickListener(R.id.wechat_mom_comment)
                     .addOnClickListener(R.id.tv_open_tips)
                     .addOnClickListener(R.id.iv_comm)
                     .addOnClickListener(R.id.praises_con)
             ;
             // Above ten comments, the flag stays 2 (expanded) or becomes 1 (collapsed), and the
             // toggle is shown. At ten or fewer it is forced to 0 and the toggle is hidden, so
             // setData returns the full list.
             if (dataList.getComments().size()>10){
                 viewHolder.tvOpenTips.setVisibility(View.VISIBLE);
                 viewHolder.ivComm.setVisibility(View.VISIBLE);
                 if (dataList.getIsExpandComm()==2){
                     viewHolder.tvOpenTips.setText("收起全部");
                     viewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.into));
                 }else {
                     dataList.setIsExpandComm(1);
                     viewHolder.tvOpenTips.setText("展开全部");
                     viewHolder.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.down));
                 }
             }else {
                 dataList.setIsExpandComm(0);
                 viewHolder.tvOpenTips.setVisibility(View.GONE);
                 viewHolder.ivComm.setVisibility(View.GONE);
             }

              // The expand state lives on the DataList, and the listener writes it back, so a
              // rebound row keeps the text expanded or collapsed.
              if(!TextUtils.isEmpty(dataList.getMessage())) {

                  viewHolder.wechatMomContent.setExpand(dataList.isExpand());
                  viewHolder.wechatMomContent.setExpandStatusListener(new ExpandTextView.ExpandStatusListener() {
                      @Override
                      public void statusChange(boolean isExpand) {
                          dataList.setExpand(isExpand);
                      }
                  });

                  viewHolder.wechatMomContent.setText(ToolsUrlTxt.formatUrlString(dataList.getMessage()));

              }
              viewHolder.wechatMomContent.setVisibility(TextUtils.isEmpty(dataList.getMessage())?View.GONE:View.VISIBLE);

             // Builds two strings. mprasName holds the first ten names, with the view-all marker
             // after the tenth. mprasNamesituation holds all the names, with the collapse marker
             // after the last one from the second name on. For example, 12 praises give 10 names
             // plus the view-all marker, or 12 names plus the collapse marker. Exactly 10 praises
             // still carry the view-all marker.
             if (dataList.getPraises().size()!=0){
                 String mprasName="";
                 String mprasNamesituation="";

                 for (int i = 0; i <  dataList.getPraises().size(); i++) {
                     if (i==0){
                         mprasName=dataList.getPraises().get(i).getUserName();
                         mprasNamesituation=mprasName;
                       }else {
                         if (i<10){
                             if (i==9){
                                 mprasName+=","+dataList.getPraises().get(i).getUserName()+",查看全部";
                             }else {
                                 mprasName += "," + dataList.getPraises().get(i).getUserName();

                             }}
                         if (i==dataList.getPraises().size()-1){
                             mprasNamesituation += "," + dataList.getPraises().get(i).getUserName()+",收起全部";

                         }else {
                             mprasNamesituation += "," + dataList.getPraises().get(i).getUserName();
                         }
                     }

                     // Marks the post as praised when any praise carries the current user's id.
                     // The click handler uses this flag to choose between add and cancel.
                     if (!TextUtils.isEmpty(dataList.getPraises().get(i).getUserId())){
                         if (dataList.getPraises().get(i).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat","KEY_USERID_WECHAT"))){
                             getData().get(viewHolder.getAdapterPosition()).setIspras(true);
                         }
                     }
                 }
                 if (getData().get(viewHolder.getAdapterPosition()).isIspras()){
                     viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                 }else {
                     viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                 }
                 viewHolder.praisesCon.setVisibility(View.VISIBLE);
                 // The long string is used only above ten praises and when the flag is not 0. The
                 // flag is then normalised to 1; at ten or fewer it is forced to 0.
                 if (dataList.getPraises().size()>10){
                     if (dataList.getIsCommSHowNUm()==0){
                         viewHolder.praisesCon.setText(mprasName);
                     }else {
                         viewHolder.praisesCon.setText(mprasNamesituation);
                         dataList.setIsCommSHowNUm(1);
                     }
                 }else {
                     dataList.setIsCommSHowNUm(0);
                     viewHolder.praisesCon.setText(mprasName);
                 }
             }else {
                 // With no praises, the list is hidden and the post is marked as not praised.
                 viewHolder.praisesCon.setVisibility(View.GONE);
                 viewHolder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                 getData().get(viewHolder.getAdapterPosition()).setIspras(false);
             }

             Glide.with(viewHolder.wechatMomIcon.getContext()).load(dataList.getUserPictureUrl()).centerCrop()
                     .placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.wechatMomIcon);

            // The layout manager is set only once per holder, because a reused holder keeps it.
            if (viewHolder.detailPageLvComment.getLayoutManager()==null){
                LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                viewHolder.detailPageLvComment.setLayoutManager(linearLayoutManager);

            }
            // A new comment adapter is built on every bind over the list that setData picks. Child
            // clicks are forwarded together with this row's current adapter position.
            FrdCommentAdapter  mFrdCommentAdapter=new FrdCommentAdapter(mcontext,R.layout. item_comments_home,setData(dataList.getIsExpandComm(),dataList.getComments()));
             viewHolder.detailPageLvComment.setAdapter(mFrdCommentAdapter);
             mFrdCommentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                 @Override
                 public void onItemChildClick(BaseQuickAdapter adapter, View view, int item) {
                     getComentsItemClick( adapter,  view,  item,viewHolder.getAdapterPosition());
                 }
             });
            // Removing before adding keeps exactly one divider on a reused grid instead of
            // stacking one more per bind.
            viewHolder.rvPhotos.removeItemDecoration(divider);
            viewHolder.rvPhotos.addItemDecoration(divider);
            if (viewHolder.rvPhotos.getLayoutManager() == null) {
                viewHolder.rvPhotos.setLayoutManager(new GridLayoutManager(mcontext, 3));
            }
            // A new photo adapter is built on every bind. A tap opens the viewer over this post's
            // files.
            PhotosAdapter photosAdapter = new PhotosAdapter(mcontext, R.layout.item_image, dataList.getFiles(),mimageLoader,fcache);
            viewHolder.rvPhotos.setAdapter(photosAdapter);
            photosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                    getonItemClick(viewHolder,view,position,dataList);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
         }

         /**
          * Each position gets its own view type, so RecyclerView reuses a holder only for the same
          * position.
          */
         @Override
         public int getItemViewType(int position) {
             return position;
         }
     }
    /**
     * Comment list adapter for one post.
     */
    public  class FrdCommentAdapter extends BaseQuickAdapter<CommentsListInfo, FrdCommentAdapter.FrdCommentViewHolder> {
         public   Context mcontext;
         public   List<CommentsListInfo>   mdatalist;
         /**
          * Position of the last comment bound, updated in convert.
          */
         public int   FrdCommentposion =0;
        public   FrdCommentAdapter(Context context, int layoutResId, List<CommentsListInfo> data) {
            super(layoutResId, data);
            this.mcontext=context;
            this.mdatalist=data;
        }
        @Override
        public int getItemCount() {
            // The count comes straight from the list given to the constructor.
            return mdatalist.size();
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
                ButterKnife.bind(this, view);
            }
         }

         @Override
         protected void convert(FrdCommentViewHolder baseViewHolder, CommentsListInfo commentsListInfo) {
             FrdCommentposion =baseViewHolder.getAdapterPosition();
             baseViewHolder.tvReviewerName.setText(commentsListInfo.getReviewer()+"");
             if (TextUtils.isEmpty(commentsListInfo.getRelationUserName())){
                  baseViewHolder.tvCommentHui.setVisibility(View.GONE);
                 baseViewHolder.tvCommentName.setVisibility(View.GONE);
             }else {
                 baseViewHolder.tvCommentHui.setVisibility(View.VISIBLE);
                 baseViewHolder.tvCommentName.setVisibility(View.VISIBLE);
                 baseViewHolder.tvCommentName.setText(commentsListInfo.getRelationUserName());
             }
             baseViewHolder.tvContent.setText(":"+commentsListInfo.getComment());
             baseViewHolder.addOnClickListener(R.id.tv_reviewer_name)
                     .addOnClickListener(R.id.tv_comment_hui)
                     .addOnClickListener(R.id.tv_comment_name)
                     .addOnClickListener(R.id.tv_content)
             ;
         }
     }
}
