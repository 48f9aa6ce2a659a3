/*
 * Shows a feed of posts in a pull-to-refresh list and sends the user's actions on them to a
 * presenter. Public callbacks such as RefreshGetMsgList, listUp and the after-action hooks refill
 * mDataList, the list object shared with FindWechatMomentsAdapter. Each row binds its own nested
 * comment adapter and photo grid. Taps inside those are routed back to fragment methods that open
 * a photo viewer, a delete popup or the host's keyboard. Per-row display state (comment expansion,
 * praise-name expansion, liked flag) lives on the DataList items: click handlers toggle it and
 * convert normalises it on every bind.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.PraisesListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatMainBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.FriendMsgListPresenter;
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
 * 发现—朋友圈Fragment
 *
 */

public class HomeFragment extends BKMVPFragment<FriendMsgListPresenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {
    private View view;
    private Unbinder unbinder;

    /**
     * rvImages and refreshLayout stay null until onCreateView has run ButterKnife.bind on the
     * inflated view.
     */
    @BindView(R.id.find_rev)
    RecyclerView rvImages;
    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;
    private FindWechatMomentsAdapter myFindWechatMomentsAdapter;
    private Context mcontext;
    /**
     * initPic builds fcache and imageLoader. They are then handed through FindWechatMomentsAdapter
     * to every row's PhotosAdapter.
     */
    private FileCache fcache;
    private AsyncImageLoader imageLoader;
    /**
     * Holds the activity window attributes while the comment-delete popup dims the screen. The
     * popup's dismiss listener reuses this same object to restore full opacity.
     */
    private WindowManager.LayoutParams params;
    private PopupWindow popupWindowNavi;
    private  int PostionItem;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mcontext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public FriendMsgListPresenter initPresenter(Context mcontext) {
        // getPresenter() returns this presenter for the list, praise and delete requests made
        // below.
        return new FriendMsgListPresenter(mcontext);
    }

    //初始化图片组件
    private void initPic() {
        // Builds a memory cache plus a file cache under a folder on external storage, and combines
        // them in an AsyncImageLoader. This must run before the feed adapter is created, because
        // initView passes fcache and imageLoader into it.
        MemoryCache memoryCache = new MemoryCache();
        File cacheDir = Environment.getExternalStorageDirectory();
        File dir = new File(cacheDir, "finn_xuan_fei_cache");
        fcache = new FileCache(getActivity(), dir, "finn_xuan_fei_img");
        imageLoader = new AsyncImageLoader(getActivity(), memoryCache, fcache);
    }

    //销毁
    private void DestroyAll() {
        // Releases the loader built in initPic. The null check covers the case where initPic never
        // ran.
        if (imageLoader != null) {
            imageLoader.destroy();
        }
    }

    public void setTop(){
        // Jumps to the first post without animation.
        rvImages.scrollToPosition(0);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // initPic comes first so that imageLoader and fcache exist when the adapter is constructed
        // a few lines below.
        initPic();
        refreshLayout.setDelegate(this);
        //设置下拉刷新是否可用
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder viewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(viewHolder);
        // Pull-down refresh stays on, while the load-more footer is kept hidden.
        refreshLayout.setIsShowLoadingMoreView(false);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity());
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        rvImages.setLayoutManager(linearLayoutManager1);
        // The adapter receives mDataList itself. Later clear and add calls on mDataList, and
        // setNewData(mDataList), therefore all act on the same list object.
        myFindWechatMomentsAdapter = new FindWechatMomentsAdapter(getContext(), R.layout.item_find_wc_moments_conlayout, mDataList, imageLoader, fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);
        //列表Item某些空间监听事件
        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is the row index. The cast item is read only by the location case; the
                // other cases index mDataList directly.
                DataList msgitem=(DataList) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.map_location:
                        //位置
                        PostionItem=position;
                        toast("当前位于："+msgitem.getMapLocation());
                        break;

                    case R.id.wechat_mom_info://更多操作：自己发的可删除，别人发的可举报
                        PostionItem=position;
                        SnsPopupWindow snsPopupWindow = new SnsPopupWindow(getContext());
                        // Compares the post's publisher id, which must be non-null, with the user
                        // id stored under userid_wechat to choose the popup's action set.
                        if (mDataList.get(position).getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            snsPopupWindow.showAction(0);
                        } else {
                            snsPopupWindow.showAction(1);
                        }
                        snsPopupWindow.update();
                        // The listener captures this post object, so a later delete or report uses
                        // its message id even if mDataList has been refilled in the meantime.
                        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(position, mDataList.get(position), "userid"));
                        snsPopupWindow.showPopupWindow(view);

                        break;

                    case R.id.wechat_mom_dz_icon_iv://点赞
                        PostionItem=position;
                        // isIspras is set during binding when the current user is among the
                        // praisers. It decides whether this tap adds a praise or withdraws it.
                        // getDianZan and getCelanDianZan below reload the list.
                        if(!mDataList.get(position).isIspras()){
                            getPresenter().PraiseAdd(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        }else {
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        }
                        break;

                    case R.id.wechat_mom_comment://评论
                        // Writes the post id and an empty Relation_userid to shared preferences;
                        // getComentsItemClick writes a reviewer id there for replies instead. The
                        // host activity, cast to FeedTabsHost, then shows its keyboard, and the
                        // cast throws for any other host.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user",mDataList.get(position).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid","");
                        ((FeedTabsHost) getActivity()).ShowKeyboard(0);
                        break;

                    case R.id.tv_open_tips://点击展开
                        // isExpandComm 2 means all comments are shown and 1 means only the first
                        // ten. convert resets it to 0 for posts with ten or fewer comments, where
                        // this tip is hidden. notifyItemChanged rebinds just this row, so setData
                        // picks up the new state.
                        if (mDataList.get(position).getIsExpandComm() == 2) {
                            mDataList.get(position).setIsExpandComm(1);
                        } else {
                            mDataList.get(position).setIsExpandComm(2);

                        }
                        myFindWechatMomentsAdapter.notifyItemChanged( position);
                        break;

                    case R.id.iv_comm:
                        // This is the arrow next to the tip text. It runs the same toggle, so
                        // either view expands or collapses the comments.
                        if (mDataList.get(position).getIsExpandComm() == 2) {
                            mDataList.get(position).setIsExpandComm(1);
                        } else {
                            mDataList.get(position).setIsExpandComm(2);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;

                    case R.id.praises_con://是否展开 赞列表
                        // IsCommSHowNUm 0 shows at most ten praiser names and 1 shows all of them.
                        // convert forces it back to 0 when a post has ten or fewer praises.
                        if (mDataList.get(position) .getIsCommSHowNUm() == 0) {
                            mDataList.get(position).setIsCommSHowNUm(1);
                        } else {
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


    public List<DataList> mDataList = new ArrayList<>();
    /**
     * Counts the pages of ten loaded so far, starting at 1. getList reloads all of them in one
     * request, while loadData fetches only page currPage.
     */
    public int currPage = 1;
    /**
     * Holds only the rows of the latest extra page for addData. It is cleared on each response
     * before being filled.
     */
    public List<DataList> mRefreDataList = new ArrayList<>();

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // currPage is not reset, so pull-down refresh re-requests everything already loaded rather
        // than only the first page.
        getList(true);
        ToolsLog.LogE("刷新列表","最顶端====="+currPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // currPage is advanced before the request, and RefreshGetMsgList steps it back if the page
        // comes back empty. Returning true reports that loading has started; endLoadingMore ends
        // it.
        currPage++;
        ToolsLog.LogE("刷新列表","最底端====="+currPage);
        loadData();
        return true;
    }

    private void loadData() {
        if (getPresenter() != null) {
            // Requests page currPage with size 10. For example, after two load-mores currPage is 3
            // and page 3 of size 10 is requested.
            getPresenter().RefreshGetMsgList(new GetMsgListInfo("", new MsgListDataInfo(currPage, 10), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), false);
        } else {
            toast("null");
        }
    }


    //图片点击
    public void getonItemClick(FindWechatMomentsAdapter.ViewHolder holder, View thisview, int position, DataList item) {
        PostionItem=position;
        // position here is the photo index inside the post's grid, not the row index. File URLs
        // are collected in order, so that index matches the tapped thumbnail. The viewer is bound
        // to the grid (the clicked cell's parent) through each cell's iv_thum image.
        List<String> dataList = new ArrayList<>();
        for (int s = 0; s < item.getFiles().size(); s++) {
            dataList.add(item.getFiles().get(s).getFileUrl());
        }
        ((FeedTabsHost) getActivity()).getTransferee().apply(((FeedTabsHost) getActivity()).getBuilder()
                .setNowThumbnailIndex(position)
                .setSourceUrlList(dataList)
                .bindRecyclerView((RecyclerView) thisview.getParent(), R.id.iv_thum))//获取到parent就是recycleview
                .show();
    }
    //评论点击
    public void getComentsItemClick(BaseQuickAdapter adapter,View view,int position,int itemPostion){
        // position indexes the comment inside the row's comment adapter, and itemPostion indexes
        // the row in mDataList. The message id comes from the row, and the reviewer and comment
        // ids come from the comment. ReviewerId must be non-null. A comment written by the current
        // user opens the delete popup; any other tap starts a reply.
        CommentsListInfo childListInfo=(CommentsListInfo)adapter.getItem(position);
        PostionItem=position;

        String msgID = mDataList.get(itemPostion).getMessageId();
        String RelationUserId = childListInfo.getRelationUserId();
        String ReviewerId =childListInfo.getReviewerId();
        String CommentId =childListInfo.getCommentId();

        // 如果是自己的评论删除评论
        if (ReviewerId.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
            showCommentsPopupwindow(CommentId, msgID);
        } else {
            //回复
            String msgName="";
            switch (view.getId()){
                case R.id.tv_comment_name:
                    RelationUserId = childListInfo.getRelationUserId();
                    // Both name taps address the reply to the comment's reviewer. A tap on the
                    // reviewer name also stores the comment's relation user id under
                    // comment_msgid.
                    msgName=childListInfo.getReviewer();
                    break;
                case R.id.tv_reviewer_name:
                    RelationUserId = childListInfo.getRelationUserId();
                    msgName=childListInfo.getReviewer();
                    ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid",childListInfo.getRelationUserId());
                    break;
                case R.id.tv_comment_hui:
                    // The reply word only shows a toast with both indices, then still goes on to
                    // the preference writes and the keyboard below.
                    toast(itemPostion+"回复===2=="+position);
                    break;
            }
            // These preferences carry the reply target to the host's keyboard; a tap on the
            // reply word leaves msgName empty.
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname",msgName);
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user",msgID);
            // Relation_userid receives the id of the reviewer being answered. The comment button
            // in initView writes an empty value instead.
            ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid",ReviewerId);
            ((FeedTabsHost) getActivity()).ShowKeyboard(0);
        }
    }


    //获取朋友圈数据
    public void getList(boolean istip) {
        ToolsLog.LogE("刷新列表","调用接口列表====="+currPage);
        if (getPresenter() != null) {
            // Asks for page 1 with size currPage*10, so one response refreshes every row loaded so
            // far. For example, with currPage 3 it fetches 30 rows. istip is passed through to the
            // presenter unchanged.
            getPresenter().GetMsgList(new GetMsgListInfo("", new MsgListDataInfo(1, currPage*10), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), istip);
        } else {
            toast("null");
        }
    }

    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    public void showMsg(String msgstr) {
        // Besides the toast, this clears the progress dialog and stops the load-more indicator.
        toast(msgstr);
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
    }

    public void RefreshGetMsgList(FriendMsgList bean) {
        // Handles both refresh and load-more responses. Both indicators are stopped first, so
        // every early return below still ends them.
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        // On page 1 the old rows are dropped before the response is checked, because this response
        // replaces them.
        if (currPage == 1) {
            mDataList.clear();
        }

        mRefreDataList.clear();

        // A null response, a null list or an empty list steps currPage back, undoing the advance
        // made for load-more. For example, currPage 4 with an empty page returns to 3, so the next
        // load-more asks for page 4 again.
        if (bean == null) {
            currPage--;
            return;
        }

        if (bean.getDataList()==null){
            currPage--;
            return;
        }

        if (bean.getDataList().size()<=0){
            currPage--;
            return;
        }

        // Rows from page 1 go into mDataList; rows from later pages go into mRefreDataList.
        for (int i = 0; i < bean.getDataList().size(); i++) {
            if (currPage == 1) {
                mDataList.add(bean.getDataList().get(i));
            } else {
                mRefreDataList.add(bean.getDataList().get(i));
            }
        }

        if (bean.getDataList().size()==0){
            return;
        }

        // setNewData swaps in the whole list for page 1, while addData appends only the new page's
        // rows.
        if (currPage == 1) {
            myFindWechatMomentsAdapter.setNewData(mDataList);
        } else {
            myFindWechatMomentsAdapter.addData(mRefreDataList);
        }

    }

    public void listUp(FriendMsgList bean){
        // Replaces the list outright: it clears mDataList and refills it from the response, so a
        // null bean or a null list shows an empty feed. The progress dialog and the pull-down
        // indicator are ended first.
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        mDataList.clear();
        if(bean!=null && bean.getDataList()!=null){
            for (int i=0;i<bean.getDataList().size();i++){
                mDataList.add(bean.getDataList().get(i));
            }
        }

        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    /**
     * 点赞接口
     */
    public void getDianZan(PraiseAddItemInfo item) {
        // After a praise is added, the row is not patched in place. The whole loaded range is
        // fetched again through getList, so counts and the liked flag come from the new response.
        getList(false);
    }

    /**
     * 取消点赞接口
     */
    public void getCelanDianZan(PraiseAddItemInfo item){
        // Same full reload as getDianZan, after a praise is withdrawn.
        getList(false);
    }

    public void MsgDeleteReQ(DeleteMsg item) {
        // Same full reload after a post is deleted, so the deleted row disappears with the new
        // response.
        getList(false);
    }

    public void CommentsDeleteReQ(ItemDeleteCommentsBean item) {
        // Same full reload after a comment is deleted.
        getList(false);
    }


    /**
     * Binds one post per row: header, text, praise names, a nested comment list and a three-column
     * photo grid. Display state kept on DataList (isExpandComm, IsCommSHowNUm, ispras) is
     * normalised in convert. The fragment's click handler toggles it and calls notifyItemChanged.
     */
    public class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList, FindWechatMomentsAdapter.ViewHolder> {

        private Context mcontext;
        private List<DataList> mdatalist;
        /**
         * One decoration instance is shared by all rows. Because it is shared, convert can remove
         * it before re-adding it, so a rebind never stacks the spacing.
         */
        private DividerGridItemDecoration divider = new DividerGridItemDecoration(
                0, ConvertUtils.dp2px(8f), ConvertUtils.dp2px(8f));
        private AsyncImageLoader mimageLoader;
        private FileCache fcache;

        public FindWechatMomentsAdapter(Context context, int layoutResId, List<DataList> data, AsyncImageLoader imageLoader, FileCache fcache) {
            super(layoutResId, data);
            mcontext = context;
            // mdatalist is the same list handed to the superclass, which is the fragment's
            // mDataList at construction.
            mdatalist = data;
            mimageLoader = imageLoader;
            this.fcache = fcache;
        }


        public void clearData() {
            // Clears only when there is something to clear, so an empty list causes no redraw.
            if (mdatalist != null && mdatalist.size() > 0) {
                mdatalist.clear();
                notifyDataSetChanged();
            }
        }

        /**
         * Chooses which comments to show from the isExpandComm state. States 0 (ten or fewer) and
         * 2 (expanded) return the list unchanged, 1 returns a new list of the first ten, and any
         * other value returns an empty list. Example: 15 comments in state 1 show comments 0 to 9;
         * tapping the tip sets 2 and all 15 return. convert only sets 1 when there are more than
         * ten comments, which keeps get(i) for i below 10 in range.
         */
        private List<CommentsListInfo> setData(int size, List<CommentsListInfo> dataList) {

            List<CommentsListInfo> commenList = new ArrayList<CommentsListInfo>();
            switch (size) {
                case 0:
                case 2:
                    break;
                case 1:
                    for (int i = 0; i < 10; i++) {
                        commenList.add(dataList.get(i));
                    }
                    dataList =commenList;
                    break;
                default:
                    dataList = commenList;
                    break;
            }

            return dataList;
        }

        @Override
        protected void convert(ViewHolder helper, DataList item) {
            String praisStr = "";
            String praisStrAll = "";
            // The counts are the sizes of the praise and comment lists, so getPraises and
            // getComments must be non-null. setGone shows the location only when it is non-empty.
            // Every tappable child is registered here so the fragment's item-child listener
            // receives its clicks.
            helper.setText(R.id.wechat_mom_name, "" + item.getUserName())//用户名
                    .setText(R.id.wechat_mom_time, "" + ToolsTimer.getYea_Mon_Day_M(item.getCreateTime())) // 时间
                    .setText(R.id.wechat_mom_dz_icon_tv, "" + item.getPraises().size()) // 点赞个数
                    .setText(R.id.wechat_mom_comment, "" + item.getComments().size()) //评论个数
                    .setText(R.id.map_location,item.getMapLocation())
                    .setGone(R.id.map_location,!TextUtils.isEmpty(item.getMapLocation()))
                    .addOnClickListener(R.id.wechat_mom_info) // 更多操作按钮
                    .addOnClickListener(R.id.map_location) //位置

                    .addOnClickListener(R.id.wechat_mom_dz_icon_iv) // 给此条说说赞
                    .addOnClickListener(R.id.wechat_mom_comment) // 给此条说说评论
                    .addOnClickListener(R.id.tv_open_tips) //展开
                    .addOnClickListener(R.id.iv_comm)
                    .addOnClickListener(R.id.praises_con)  ;//赞列表

            // More than ten comments shows the expand tip and the arrow. State 2 stays expanded,
            // and any other value is coerced to 1 (collapsed). Ten or fewer forces state 0 and
            // hides both views, so setData returns the full list.
            if (item.getComments().size() > 10) {
                helper.tvOpenTips.setVisibility(View.VISIBLE);
                helper.ivComm.setVisibility(View.VISIBLE);
                if (item.getIsExpandComm() == 2) {
                    helper.tvOpenTips.setText("收起全部");
                    helper.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.into));
                } else {
                    item.setIsExpandComm(1);
                    helper.tvOpenTips.setText("展开全部");
                    helper.ivComm.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.down));
                }
            } else {
                item.setIsExpandComm(0);
                helper.tvOpenTips.setVisibility(View.GONE);
                helper.ivComm.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.getMessage())) {
                // The fold state is restored from the item before the text is set. The listener
                // writes any user toggle back to the item, so the state survives rebinding.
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

            // Builds two strings in one pass. praisStr holds the first ten names, with ",查看全部"
            // after the tenth; praisStrAll holds every name, with ",收起全部" after the last. Example
            // with 12 praisers A to L: praisStr is "A,…,J,查看全部" and praisStrAll is "A,…,L,收起全部".
            // The same loop also sets ispras when a praiser's id equals the stored user id.
            if (item.getPraises().size() != 0) {
                for (int i = 0; i < item.getPraises().size(); i++) {
                    if (i == 0) {
                        praisStr = item.getPraises().get(i).getUserName();
                        praisStrAll = praisStr;
                    } else {
                        if (i < 10) {
                            if (i == 9) {
                                praisStr = praisStr + "," + item.getPraises().get(i).getUserName() + ","+"查看全部";
                            } else {
                                praisStr = praisStr + "," + item.getPraises().get(i).getUserName();
                            }
                        }
                        if (i == item.getPraises().size() - 1) {
                            praisStrAll = praisStrAll + "," + item.getPraises().get(i).getUserName()+","+"收起全部";
                        } else {
                            praisStrAll = praisStrAll + "," + item.getPraises().get(i).getUserName();
                        }
                    }

                    if (!TextUtils.isEmpty(item.getPraises().get(i).getUserId())) {
                        if (item.getPraises().get(i).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            // getData().get(helper.getAdapterPosition()) is the row being bound.
                            // Setting the flag here is what the icon below and the praise tap in
                            // initView read.
                            getData().get(helper.getAdapterPosition()).setIspras(true);
                        }
                    }
                }

                if(getData().get(helper.getAdapterPosition()).isIspras()){
                    helper.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                }else{
                    helper.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                }
                helper.praisesCon.setVisibility(View.VISIBLE);
                // With more than ten praises, state 0 shows the short text, and any other value
                // shows all names and is normalised to 1. With ten or fewer, praisStr is always
                // shown and the state is reset to 0.
                if (item.getPraises().size() > 10) {
                    if (item.getIsCommSHowNUm() == 0) {
                        helper.praisesCon.setText(praisStr);
                    } else {
                        helper.praisesCon.setText(praisStrAll);
                        item.setIsCommSHowNUm(1);
                    }
                } else {
                    item.setIsCommSHowNUm(0);
                    helper.praisesCon.setText(praisStr);
                }

            } else {
                // No praises: the name line is hidden, the unliked icon is shown, and the liked
                // flag is cleared, so the next tap sends PraiseAdd.
                helper.praisesCon.setVisibility(View.GONE);
                helper.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                getData().get(helper.getAdapterPosition()).setIspras(false);
            }

            Glide.with(helper.wechatMomIcon.getContext())//context
                    .load(item.getUserPictureUrl())//load url
                    .centerCrop()
                    .placeholder(R.color.app_color_f6)//图片加载未出来之前显示占位图
                    .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略
                    .into(helper.wechatMomIcon);

            // Holders are reused, so each comment RecyclerView gets its layout manager only once.
            // A fresh FrdCommentAdapter is still built on every bind, from the slice that setData
            // chooses.
            if (helper.detailPageLvComment.getLayoutManager() == null) {
                LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(getActivity());
                linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
                helper.detailPageLvComment.setLayoutManager(linearLayoutManager3);
            }

            FrdCommentAdapter myFrdCommentAdapter = new FrdCommentAdapter(mcontext, R.layout.item_comments_home, setData(item.getIsExpandComm(), item.getComments()));
            helper.detailPageLvComment.setAdapter(myFrdCommentAdapter);
            myFrdCommentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The outer row position is read at click time, so getComentsItemClick finds
                    // the current post in mDataList.
                    getComentsItemClick(adapter,view,position,helper.getAdapterPosition());
                }
            });

            // Removing before adding keeps exactly one instance of the shared divider on this grid
            // across rebinds.
            helper.rvPhotos.removeItemDecoration(divider);
            helper.rvPhotos.addItemDecoration(divider);
            if (helper.rvPhotos.getLayoutManager() == null) {
                // Three columns. Like the comment list, this grid gets its manager only the first
                // time the holder is bound.
                helper.rvPhotos.setLayoutManager(new GridLayoutManager(mcontext, 3));
            }
            PhotosAdapter myphotosadapter = new PhotosAdapter(mcontext, R.layout.item_image, item.getFiles(),mimageLoader,fcache);
            helper.rvPhotos.setAdapter(myphotosadapter);
            myphotosadapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Passes the photo index and the whole post to getonItemClick, which opens the
                    // viewer over this grid.
                    getonItemClick(helper, view, position, item);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });

        }


        @Override
        public int getItemViewType(int position) {
            return position;
        }

        /**
         * The constructor fills these fields through ButterKnife.bind, and convert reads them
         * directly.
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
     * Lists one post's comments. A new instance is built on every bind of a post row, and its
     * child clicks go to getComentsItemClick.
     */
    public class FrdCommentAdapter extends BaseQuickAdapter<CommentsListInfo, FrdCommentAdapter.FrdCommentViewHolder> {

        private Context mcontext;
        private List<CommentsListInfo> mdatalist;
        private int FrdCommentposion = 0;

        public FrdCommentAdapter(Context context, int layoutResId, List<CommentsListInfo> data) {
            super(layoutResId, data);
            mcontext = context;
            mdatalist = data;
        }

        @Override
        public int getItemCount() {

            // The count is taken straight from the list passed to the constructor.
            return mdatalist.size();
        }


        @Override
        protected void convert(FrdCommentViewHolder helper, CommentsListInfo item) {
            FrdCommentposion = helper.getAdapterPosition();
            helper.tvReviewerName.setText("" + item.getReviewer());
            // A comment counts as a reply only when its relation user name is non-empty. Only then
            // are the reply word and the target name shown between reviewer and text.
            if (TextUtils.isEmpty(item.getRelationUserName())) {
                helper.tvCommentHui.setVisibility(View.GONE);
                helper.tvCommentName.setVisibility(View.GONE);
                // XX : XXX
            } else {
                helper.tvCommentHui.setVisibility(View.VISIBLE);
                helper.tvCommentName.setVisibility(View.VISIBLE);
                // XX 回复 XX : XXX
                helper.tvCommentName.setText(item.getRelationUserName());
            }
            helper.tvContent.setText(":" + item.getComment());

            // tv_content is clickable too. In getComentsItemClick it takes the delete path for the
            // user's own comment, or the reply path with no name set.
            helper.addOnClickListener(R.id.tv_reviewer_name)
                    .addOnClickListener(R.id.tv_comment_hui)
                    .addOnClickListener(R.id.tv_comment_name) // 点击回复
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
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Being static, this adapter holds no fragment reference. It draws each file of a post into a
     * grid cell with Glide, with full disk caching.
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {
        public  AsyncImageLoader mimageLoader;
        public FileCache fcache;
        PhotosAdapter(Context context, int layoutId, List<Files> mdatalist, AsyncImageLoader imageLoader, FileCache fcache) {
            super(context, layoutId, mdatalist);
             this.mimageLoader=imageLoader;
             this.fcache=fcache;
        }

        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder holder, Files s, int position) {
            ImageView imageView = (ImageView) holder.getView(R.id.iv_thum);
            ImageView isplay = (ImageView) holder.getView(R.id.is_play);
            // The suffix test is case-sensitive, so only a URL ending exactly in .mp4 takes the
            // video branch. That branch shows the image from getFirstPictrueUrl with the play
            // overlay. Every other URL, .gif included, loads the file URL itself and hides the
            // overlay.
            if (s.getFileUrl().endsWith(".mp4")) {
                Glide.with(imageView.getContext())//context
                        .load(s.getFirstPictrueUrl())//load url
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)//图片加载未出来之前显示占位图
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略
                        .into(imageView);
                isplay.setVisibility(View.VISIBLE);

            }else if(s.getFileUrl().endsWith(".gif")){
                isplay.setVisibility(View.GONE);
                Glide.with(imageView.getContext())//context
                        .load(s.getFileUrl())//load url
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)//图片加载未出来之前显示占位图
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略
                        .into(imageView);
            } else {
                isplay.setVisibility(View.GONE);

                Glide.with(imageView.getContext())//context
                        .load(s.getFileUrl())//load url
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)//图片加载未出来之前显示占位图
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存策略
                        .into(imageView);

            }

        }


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases the image loader through DestroyAll.
        DestroyAll();
    }


    /**
     * 具体点击事件
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        //动态在列表中的位置
        private int mCirclePosition;
        /**
         * The post captured when the popup opened. Its message id is used for both delete and
         * report.
         */
        private DataList mCircleItem;
        private String mFavorId;
        /**
         * Time of the last accepted delete tap, for the 700 ms guard below.
         */
        private long mLasttime = 0;

        public PopupItemClickListener(int circlePosition, DataList circleItem, String favorId) {
            mFavorId = favorId;
            mCirclePosition = circlePosition;
            mCircleItem = circleItem;
        }

        @Override
        public void onItemClick(ActionItem actionitem, int position) {
            // position is the tapped entry of the popup. Entry 0 sends MsgDelete for this post;
            // entry 1 opens ComplaintActivity with the message id under the key msgID.
            switch (position) {
                case 0://点击 删除按钮
                    // 防止快速点击 导致的重复请求
                    if (System.currentTimeMillis() - mLasttime < 700) {
                        // Example: taps at 1000 ms and 1500 ms send one request, because the
                        // second comes 500 ms after the first and returns here. mLasttime belongs
                        // to this listener, and a new listener is created each time the popup
                        // opens.
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    getPresenter().MsgDelete(new WeChatMainBean("", new DeleteMsg(mCircleItem.getMessageId()), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                    break;
                case 1://点击 举报按钮
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("msgID", mCircleItem.getMessageId());
                    openActivity(ComplaintActivity.class, bundle1);
                    break;
            }

        }

    }


    /**
     * 删除评论
     */
    public void showCommentsPopupwindow(final String CommentId, final String msgID) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(getContext())
                .inflate(R.layout.popuwin_comments_delete, null);

        // A full-width, content-height popup. The BitmapDrawable background, together with
        // focusable and outside-touchable, lets a tap outside or the back key dismiss it.
        popupWindowNavi = new PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        popupWindowNavi.setFocusable(true);
        popupWindowNavi.setOutsideTouchable(true);

        // Dims the activity window to 30 percent opacity while the popup is up. The dismiss
        // listener sets alpha back to 1 on the same params object, so every way of closing
        // restores it.
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);


        popupWindowNavi.showAtLocation(contentView,
                Gravity.BOTTOM, 0, 0);

        // 设置按钮的点击事件
        setOnPopupViewClick(contentView, CommentId, msgID);

        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                params.alpha = 1f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    private void setOnPopupViewClick(View contentView,final String CommentId,final String msgID) {

        // The mask area and cancel_btn only dismiss the popup. cancel_delete sends CommentDelete
        // with the comment and post ids, then dismisses.
        LinearLayout rl_profile_share_mask = (LinearLayout) contentView.findViewById(R.id.rl_profile_share_mask);
        Button cancel_delete = (Button) contentView.findViewById(R.id.cancel_delete);
        Button cancel_btn = (Button) contentView.findViewById(R.id.cancel_btn);
        rl_profile_share_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });


        cancel_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().CommentDelete(new DeleteCommentsBean("", new ItemDeleteCommentsBean(CommentId, msgID), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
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
     * Returns true when the height exceeds three times the width: a 100×301 bitmap counts as long,
     * while 100×300 does not. A null bitmap returns false.
     */
    public static boolean isLongImg(Bitmap bitmap) {
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (height > 3 * width) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }


}
