/*
 * Shows a paged feed of posts with likes, comment threads and photo or video grids, and turns row
 * taps into presenter requests or calls on the host activity. mDataList is the adapter's backing
 * list, and click handlers index it by adapter position. Result methods such as RefreshGetMsgList,
 * listUp and the like and delete callbacks end the refresh state and rebuild or reload that list.
 * Per-row UI state (comments expanded, like list expanded, liked by the current user) lives on
 * each DataList item and is rewritten during binding. Comment targets reach the host through
 * shared preferences before its keyboard is opened.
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

import androidx.annotation.LayoutRes;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.FriendMsgList7Presenter;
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

public class OtherFragment extends BKMVPFragment<FriendMsgList7Presenter> implements BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Created in initView over mDataList. Result methods replace or append its data, and click
     * handlers call notifyItemChanged on it after changing a row's flags.
     */
    private FindWechatMomentsAdapter myFindWechatMomentsAdapter;

    private int PostionItem;

    /**
     * Window attributes of the host activity. Alpha is set to 0.3 while the comment-delete popup
     * shows and back to 1.0 when that popup is dismissed.
     */
    private android.view.WindowManager.LayoutParams params;
    private PopupWindow popupWindowNavi;

    @BindView(R.id.refreshLayout)
    BGARefreshLayout refreshLayout;

    @BindView(R.id.find_rev)
    RecyclerView rvImages;
    private Unbinder unbinder;
    private View view;
    /**
     * Click handlers read rows as mDataList.get(position) with adapter positions, so this list
     * must hold the same rows, in the same order, that the adapter shows.
     */
    public List<DataList> mDataList = new ArrayList<>();

    /**
     * 1-based page number sent with load-more requests. It is increased before each load-more and
     * decreased again when a response brings no rows.
     */
    public int currPage = 1;

    /**
     * Created in initPic and handed to both adapters. The loader is destroyed in onDestroy.
     */
    private AsyncImageLoader imageLoader;
    private FileCache fcache;
    private Context mcontext;

    /**
     * 当Fragment被加载到Activity的时候会回调这个方法
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mcontext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding fills refreshLayout and rvImages, which initView uses. It must therefore run on
        // the inflated view before initView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public FriendMsgList7Presenter initPresenter(Context context) {
        return new FriendMsgList7Presenter(context);
    }

    /**
     * The file cache lives in a fixed folder at the root of external storage. The memory cache and
     * file cache are both given to the loader, which reads from them.
     */
    private void initPic() {
        MemoryCache memoryCache = new MemoryCache();
        File sdDir = Environment.getExternalStorageDirectory();
        File cacheDir = new File(sdDir, "finn_xuan_fei_cache");
        // 设置缓存路径
        fcache = new FileCache(getActivity(), cacheDir, "finn_xuan_fei_img");
        // 创建异步加载图片类
        imageLoader = new AsyncImageLoader(getActivity(), memoryCache, fcache);
    }

    private void DestroyAll() {
        if (imageLoader != null) {
            imageLoader.destroy();
        }
    }

    /**
     * initPic must come before the adapter is built, because imageLoader and fcache are passed
     * into its constructor and would otherwise be null.
     */
    @Override
    protected void initView(View view1) {
        super.initView(view1);
        initPic();
        refreshLayout.setDelegate(this);
        refreshLayout.setPullDownRefreshEnable(true);
        BGANormalRefreshViewHolder refreshViewHolder = new BGANormalRefreshViewHolder(getActivity(), true);
        refreshLayout.setRefreshViewHolder(refreshViewHolder);
        refreshLayout.setIsShowLoadingMoreView(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvImages.setLayoutManager(linearLayoutManager);
        myFindWechatMomentsAdapter = new FindWechatMomentsAdapter(getContext(), R.layout.item_find_wc_moments_conlayout, mDataList, imageLoader, fcache);
        rvImages.setAdapter(myFindWechatMomentsAdapter);
        // One listener serves every child view registered in FindWechatMomentsAdapter.convert and
        // dispatches on the tapped view's id. The position given is the post's adapter position.
        myFindWechatMomentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                DataList item = (DataList) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.wechat_mom_dz_icon_iv://点赞
                        PostionItem = position;
                        // isIspras is set during binding when the current user's id appears among
                        // the post's likes. A liked post sends a cancel request and an unliked one
                        // sends an add; both carry the post's message id.
                        if (!mDataList.get(position).isIspras()) {
                            getPresenter().PraiseAdd(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        } else {
                            getPresenter().PraiseAddCelan(new PraiseAddInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", ""), new PraiseAddItemInfo(mDataList.get(position).getMessageId())));
                        }
                        break;
                    case R.id.wechat_mom_info:
                        PostionItem = position;
                        //弹出删除 举报 消息
                        SnsPopupWindow snsPopupWindow = new SnsPopupWindow(getContext());
                        // The popup mode depends on ownership: 0 when the post's publisher id
                        // equals the stored user id, otherwise 1. The listener built below maps
                        // item 0 to delete and item 1 to report.
                        if (mDataList.get(position).getPublisherId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            snsPopupWindow.showAction(0);
                        } else {
                            snsPopupWindow.showAction(1);
                        }
                        snsPopupWindow.update();
                        snsPopupWindow.setmItemClickListener(new PopupItemClickListener(position, mDataList.get(position), "userid"));
                        snsPopupWindow.showPopupWindow(view);
                        break;
                    case R.id.wechat_mom_comment://评论
                        // The comment target is passed to the host through shared preferences.
                        // An empty Relation_userid means the comment replies to the post, not to a
                        // person.
                        ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", mDataList.get(position).getMessageId());
                        ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", "");
                        ((FeedTabsHost) getActivity()).ShowKeyboard(0);
                        break;
                    case R.id.map_location://位置
                        PostionItem = position;
                        toast("当前位于：" + item.getMapLocation());
                        break;
                    case R.id.iv_comm:
                    case R.id.tv_open_tips://点击展开
                        // isExpandComm is 0 when a post has at most 10 comments, 1 for collapsed
                        // and 2 for expanded. A tap flips between 1 and 2, and notifyItemChanged
                        // re-runs convert, which builds the comment list again from this value.
                        if (mDataList.get(position).getIsExpandComm() == 2) {
                            mDataList.get(position).setIsExpandComm(1);
                        } else {
                            mDataList.get(position).setIsExpandComm(2);
                        }
                        myFindWechatMomentsAdapter.notifyItemChanged(position);
                        break;
                    case R.id.praises_con://点击展开点赞列表
                        // isCommSHowNUm is 0 for the short like list and 1 for the full one.
                        // convert only honours 1 when a post has more than 10 likes.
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

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh is delegated to the host. currPage is not reset here.
        getList(true);
        // Example: when a pull-down happens after two load-mores, the log shows 3, because
        // currPage keeps its value.
        ToolsLog.LogE("刷新列表", "最顶端=====" + currPage);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: after the first page, currPage goes from 1 to 2, and loadData asks for page 2.
        currPage = currPage + 1;

        ToolsLog.LogE("刷新列表", "最底端=====" + currPage);
        loadData();
        // Returning true keeps BGARefreshLayout in its load-more state until the presenter reply
        // ends it.
        return true;
    }

    private List<String> Tags = new ArrayList<>();

    /**
     * Requests one page of 10 posts tagged "其他" for the stored user. Tags is cleared first so each
     * request carries exactly that one tag.
     */
    private void loadData() {
        if (getPresenter() != null) {
            Tags.clear();
            Tags.add("其他");
            getPresenter().RefreshGetMsgList(new GetMsgListInfo("", new MsgListDataInfo(currPage, 10, Tags, ""), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), true);
        } else {
            toast("null");
        }
    }

    /**
     * 图片点击事件，全屏预览
     */
    public void getonItemClick(FindWechatMomentsAdapter.ViewHolder holder, View view, int position, DataList item) {
        //预览图片
        List<String> imageUrls = new ArrayList<>();
        PostionItem = position;
        for (int i = 0; i < item.getFiles().size(); i++) {
            imageUrls.add(item.getFiles().get(i).getFileUrl());
        }
        ((FeedTabsHost) getActivity()).getTransferee().apply(((FeedTabsHost) getActivity()).getBuilder()
                .setNowThumbnailIndex(position)
                .setSourceUrlList(imageUrls)
                .bindRecyclerView((RecyclerView) view.getParent(), R.id.iv_thum))
                .show();
    }

    @SuppressLint("SetTextI18n")
    public void getComentsItemClick(BaseQuickAdapter adapter, View view, int position, int index) {
        CommentsListInfo item = (CommentsListInfo) adapter.getItem(position);
        PostionItem = position;
        String messageId = mDataList.get(index).getMessageId();
        String relationUserId = item.getRelationUserId();
        String reviewerId = item.getReviewerId();
        String commentId = item.getCommentId();
        //自己的评论可以删除
        if (reviewerId.equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
            showCommentsPopupwindow(commentId, messageId);
        } else {
            // comment_msgname is the reviewer's name for taps on either name view. It stays empty
            // for taps on the reply marker or the content.
            String comment_msgname = "";
            String reviewer_id = "";
            String relation_userid = "";
            switch (view.getId()) {
                case R.id.tv_reviewer_name:
                    reviewer_id = item.getRelationUserId();
                    comment_msgname = item.getReviewer();
                    ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid", item.getRelationUserId());
                    break;
                case R.id.tv_comment_name:
                    relation_userid = item.getRelationUserId();
                    comment_msgname = item.getReviewer();
                    break;
                case R.id.tv_comment_hui:
                    toast(index + "回复===2==" + position);
                    break;
                case R.id.tv_content:
                    break;
            }
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgname", comment_msgname);
            ToolsSharedPrefer.setSharedPreferencesAll("comment_msgid_user", messageId);
            // Relation_userid is always the tapped comment's reviewer here. Compare the post-level
            // comment button, which stores an empty value so the reply goes to the post.
            ToolsSharedPrefer.setSharedPreferencesAll("Relation_userid", reviewerId);
            ((FeedTabsHost) getActivity()).ShowKeyboard(0);
        }
    }

    public void getList(boolean flag) {
        ((FeedTabsHost) getActivity()).getList(flag);
    }

    /**
     * Built anew for every opened popup, so the 700 ms guard only covers repeated taps within one
     * popup.
     */
    private class PopupItemClickListener implements SnsPopupWindow.OnItemClickListener {
        private long mLasttime = 0;
        private DataList mCircleItem;
        private int mCirclePosition;
        private String mFavorId;

        public PopupItemClickListener(int position, DataList circlefriendInfoItem, String uid) {
            mFavorId = uid;
            mCirclePosition = position;
            mCircleItem = circlefriendInfoItem;
        }

        @Override
        public void onItemClick(ActionItem actionItem, int position) {
            switch (position) {
                case 0://删除信息
                    // Debounces delete. Example: taps at 1000 ms and 1500 ms send one request,
                    // since 500 is under 700. A third tap at 2300 ms, 800 after the last accepted
                    // one, sends again.
                    if ((System.currentTimeMillis() - mLasttime) < 700) {
                        return;
                    }
                    mLasttime = System.currentTimeMillis();
                    getPresenter().MsgDelete(new WeChatMainBean("", new DeleteMsg(mCircleItem.getMessageId()), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
                    break;
                case 1://举报
                    Bundle bundle = new Bundle();
                    bundle.putString("msgID", mCircleItem.getMessageId());
                    // The complaint screen receives the post's message id under the key "msgID".
                    openActivity(ComplaintActivity.class, bundle);
                    break;
            }
        }
    }

    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    /**
     * Shows a message and ends only the load-more state, not pull-down refreshing.
     */
    public void showMsg(String result) {
        toast(result);
        dismissProgressDialog();
        refreshLayout.endLoadingMore();
    }

    /**
     * 刷新加载数据
     */
    public void RefreshGetMsgList(FriendMsgList data) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        refreshLayout.endLoadingMore();
        if (currPage == 1) {
            mDataList.clear();
        }
        // The scratch list is cleared on every response so only this page's rows get appended.
        mRefreDataList.clear();
        if (data == null) {
            currPage = currPage - 1;
            return;
        }
        if (data.getDataList() == null) {
            currPage = currPage - 1;
            return;
        }
        if (data.getDataList().size() <= 0) {
            currPage = currPage - 1;
            return;
        }
        for (int i = 0; i < data.getDataList().size(); i++) {
            if (currPage == 1) {
                mDataList.add(data.getDataList().get(i));
            } else {
                mRefreDataList.add(data.getDataList().get(i));
            }
        }
        if (data.getDataList().size() == 0) {
            return;
        } else if (currPage == 1) {
            myFindWechatMomentsAdapter.setNewData(mDataList);
        } else {
            myFindWechatMomentsAdapter.addData(mRefreDataList);
        }
    }

    /**
     * Replaces the whole list with whatever the response holds. An empty list results when data or
     * its list is null. It leaves currPage unchanged and ends only the pull-down state.
     */
    public void listUp(FriendMsgList data) {
        dismissProgressDialog();
        refreshLayout.endRefreshing();
        mDataList.clear();
        if (data != null && data.getDataList() != null) {
            for (int i = 0; i < data.getDataList().size(); i++) {
                mDataList.add(data.getDataList().get(i));
            }
        }
        myFindWechatMomentsAdapter.setNewData(mDataList);
    }

    /**
     * Holds the rows of a page after the first until they are appended. Its contents are valid
     * only within one RefreshGetMsgList call.
     */
    public List<DataList> mRefreDataList = new ArrayList<>();

    /**
     * After a like, unlike or delete, the list is reloaded through the host instead of the
     * affected row being changed locally.
     */
    public void getDianZan(PraiseAddItemInfo data) {
        //全部刷新 重新获取列表数据
        getList(false);
    }

    public void getCelanDianZan(PraiseAddItemInfo data) {
        //全部刷新 重新获取列表数据
        getList(false);
    }

    public void MsgDeleteReQ(DeleteMsg data) {
        //刷新列表
        getList(false);
    }

    public void CommentsDeleteReQ(ItemDeleteCommentsBean data) {
        //刷新列表
        getList(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the image loader after the base fragment has torn down.
        DestroyAll();
    }

    /**
     * Full-width popup at the bottom of the window that offers to delete one comment. A background
     * drawable, focusable and outside-touchable let outside taps and back dismiss it. The dim set
     * here is undone in the dismiss listener.
     */
    public void showCommentsPopupwindow(final String commentId, final String messageId) {
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.popuwin_comments_delete, null);
        popupWindowNavi = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowNavi.setBackgroundDrawable(new BitmapDrawable());
        popupWindowNavi.setFocusable(true);
        popupWindowNavi.setOutsideTouchable(true);
        params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
        popupWindowNavi.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        setOnPopupViewClick(view, commentId, messageId);
        popupWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params.alpha = 1.0f;
                getActivity().getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Every path (mask tap, delete, cancel) ends in dismiss, which triggers the listener that
     * restores window alpha. Delete first sends CommentDelete with the comment and message ids.
     */
    private void setOnPopupViewClick(View view, final String commentId, final String messageId) {
        LinearLayout viewById = view.findViewById(R.id.rl_profile_share_mask);
        Button delete = view.findViewById(R.id.cancel_delete);
        Button cancel_btn = view.findViewById(R.id.cancel_btn);
        viewById.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowNavi.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().CommentDelete(new DeleteCommentsBean("", new ItemDeleteCommentsBean(commentId, messageId), ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")));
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
     * 评论列表类
     */
    public class FrdCommentAdapter extends BaseQuickAdapter<CommentsListInfo, FrdCommentAdapter.FrdCommentViewHolder> {

        public Context mcontext;

        /**
         * Same list given to the base adapter, and getItemCount reports its size.
         */
        public List<CommentsListInfo> mdatalist;

        public int FrdCommentposion = 0;

        public FrdCommentAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<CommentsListInfo> data) {
            super(layoutResId, data);
            this.mcontext = mContext;
            this.mdatalist = data;
        }

        @Override
        public int getItemCount() {
            return mdatalist.size();
        }

        /**
         * Every position is its own view type, so RecyclerView only reuses a holder for the row at
         * the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        protected void convert(FrdCommentViewHolder viewHolder, CommentsListInfo model) {
            final FrdCommentViewHolder holder = (FrdCommentViewHolder) viewHolder;
            FrdCommentposion = holder.getAdapterPosition();
            holder.tvReviewerName.setText("" + model.getReviewer());
            // With no relation user name, both reply views are hidden and the row reads as a
            // direct comment on the post.
            if (TextUtils.isEmpty(model.getRelationUserName())) {
                holder.tvCommentHui.setVisibility(View.GONE);
                holder.tvCommentName.setVisibility(View.GONE);
            } else {
                holder.tvCommentHui.setVisibility(View.VISIBLE);
                holder.tvCommentName.setVisibility(View.VISIBLE);
                holder.tvCommentName.setText(model.getRelationUserName());
            }
            holder.tvContent.setText(":" + (model.getComment()));
            // Taps on these four views go to the child-click listener set in
            // FindWechatMomentsAdapter.convert, which passes them to getComentsItemClick.
            holder
                    .addOnClickListener(R.id.tv_reviewer_name)
                    .addOnClickListener(R.id.tv_comment_hui)
                    .addOnClickListener(R.id.tv_comment_name)
                    .addOnClickListener(R.id.tv_content);
        }

        /**
         * All four fields must exist in the row layout, because binding in the constructor fails
         * on a missing id.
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

            public FrdCommentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * 朋友圈列表
     */
    public class FindWechatMomentsAdapter extends BaseQuickAdapter<DataList, FindWechatMomentsAdapter.ViewHolder> {
        /**
         * One shared 8 dp transparent spacing decoration for every photo grid bound by this
         * adapter.
         */
        private DividerGridItemDecoration divider = new DividerGridItemDecoration(Color.TRANSPARENT, ConvertUtils.dp2px(8), ConvertUtils.dp2px(8));

        public Context mcontext;

        public List<DataList> mdatalist;
        public AsyncImageLoader mimageLoader;
        public FileCache fcache;

        public FindWechatMomentsAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<DataList> data, AsyncImageLoader mimageLoader, FileCache fcache) {
            super(layoutResId, data);
            this.mcontext = mContext;
            this.mdatalist = data;

            this.mimageLoader = mimageLoader;
            this.fcache = fcache;
        }

        /**
         * Notifies only when rows were actually removed, so an empty list causes no redraw.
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
         * Picks the comments to show from isExpandComm. States 0 and 2 return the whole list, and
         * 1 returns the first 10. convert sets 1 only when there are more than 10 comments, so
         * get(i) stays in range. Example: 15 comments collapsed gives rows 0 to 9; expanded gives
         * all 15. Any other value gives an empty list.
         */
        private List<CommentsListInfo> setData(int num, List<CommentsListInfo> mdatalist) {
            List<CommentsListInfo> mCommentList = new ArrayList<>();
            switch (num) {
                case 0:
                    mCommentList = mdatalist;
                    break;
                case 1:
                    for (int i = 0; i < 10; i++) {
                        mCommentList.add(mdatalist.get(i));
                    }
                    break;
                case 2:
                    mCommentList = mdatalist;
                    break;
            }
            return mCommentList;
        }

        /**
         * One view type per position, so a holder is reused only for the same row.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void convert(ViewHolder viewHolder, DataList item) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            String mName = item.getUserName();

            holder.setText(R.id.wechat_mom_name, "" + mName);
            holder.setText(R.id.wechat_mom_time, "" + ToolsTimer.getYea_Mon_Day_M(item.getCreateTime()));
            holder.setText(R.id.wechat_mom_dz_icon_tv, "" + item.getPraises().size());
            holder.setText(R.id.wechat_mom_comment, "" + item.getComments().size());
            holder.setText(R.id.map_location, item.getMapLocation());
            // setGone with true shows the view, so the location appears only when it is non-empty.
            holder.setGone(R.id.map_location, !TextUtils.isEmpty(item.getMapLocation()));
            // These child taps go to the listener set in initView.
            holder.addOnClickListener(R.id.wechat_mom_info)
                    .addOnClickListener(R.id.map_location)
                    .addOnClickListener(R.id.wechat_mom_dz_icon_iv)
                    .addOnClickListener(R.id.wechat_mom_comment)
                    .addOnClickListener(R.id.tv_open_tips)
                    .addOnClickListener(R.id.iv_comm)
                    .addOnClickListener(R.id.praises_con);
            // Normalises the comment toggle before setData reads it. Example: 12 comments in state
            // 0 become 1 with "展开全部", and a tap sets 2 with "收起全部". With 5 comments the state is
            // forced to 0 and both toggle views are hidden.
            if (item.getComments().size() > 10) {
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
            // The expand state is kept on the item through the listener, so a rebound row shows
            // its text as it was left.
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
            // 点赞名单：前 10 人的简短列表和全部名单
            String likeNameSpace = "";
            String likeNameAllNum = "";
            if (item.getPraises().size() != 0) {
                for (int m = 0; m < item.getPraises().size(); m++) {
                    if (m == 0) {
                        likeNameAllNum = item.getPraises().get(m).getUserName();
                        likeNameSpace = likeNameAllNum;
                    } else {
                        if (m < 10) {
                            if (m == 9) {
                                likeNameSpace += "," + item.getPraises().get(m).getUserName() + ",查看全部";
                            } else {
                                likeNameSpace += "," + item.getPraises().get(m).getUserName();
                            }
                        }

                        if (m == item.getPraises().size() - 1) {
                            likeNameAllNum += "," + item.getPraises().get(m).getUserName() + ",收起全部";
                        } else {
                            likeNameAllNum += "," + item.getPraises().get(m).getUserName();
                        }
                    }
                    // Finding the current user among the likers marks the row as liked. That
                    // choice picks the filled icon below and makes the like tap send a cancel.
                    if (!TextUtils.isEmpty(item.getPraises().get(m).getUserId())) {
                        if (item.getPraises().get(m).getUserId().equals(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                            //如果赞里面包含自己显示点赞按钮
                            getData().get(viewHolder.getAdapterPosition()).setIspras(true);
                        }
                    }
                }
                if (getData().get(viewHolder.getAdapterPosition()).isIspras()) {
                    holder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan02));
                } else {
                    holder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                }
                holder.praisesCon.setVisibility(View.VISIBLE);
                // With more than 10 likes, state 0 shows the short list and any other value shows
                // the full list and is stored as 1. With 10 or fewer, the state is forced to 0.
                if (item.getPraises().size() > 10) {
                    if (item.getIsCommSHowNUm() == 0) {
                        holder.praisesCon.setText(likeNameSpace);
                    } else {
                        holder.praisesCon.setText(likeNameAllNum);
                        item.setIsCommSHowNUm(1);
                    }
                } else {
                    item.setIsCommSHowNUm(0);
                    holder.praisesCon.setText(likeNameSpace);
                }
            } else {
                holder.praisesCon.setVisibility(View.GONE);
                holder.wechatMomDzIconiv.setImageDrawable(mcontext.getResources().getDrawable(R.drawable.qz_zan));
                // A post with no likes is marked as not liked, so the next like tap sends an add
                // request.
                getData().get(viewHolder.getAdapterPosition()).setIspras(false);
            }
            Glide.with(holder.wechatMomIcon.getContext())
                    .load(item.getUserPictureUrl())
                    .centerCrop()
                    .placeholder(R.color.app_color_f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.wechatMomIcon);
            // The layout manager is set once per holder, while a new comment adapter is attached
            // on every bind.
            if (holder.detailPageLvComment.getLayoutManager() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                holder.detailPageLvComment.setLayoutManager(linearLayoutManager);
            }
            // The comment click listener passes the comment's position together with this post's
            // adapter position, which getComentsItemClick uses to find the message id.
            FrdCommentAdapter commentsAdapter = new FrdCommentAdapter(mcontext, R.layout.item_comments_home, setData(item.getIsExpandComm(), item.getComments()));
            holder.detailPageLvComment.setAdapter(commentsAdapter);
            commentsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    getComentsItemClick(adapter, view, position, viewHolder.getAdapterPosition());
                }
            });

            /**
             * 图片或视频
             */
            holder.rvPhotos.removeItemDecoration(divider);
            // The divider was removed just before, so adding it again keeps one copy even when a
            // grid is bound repeatedly.
            holder.rvPhotos.addItemDecoration(divider);
            // A three-column grid is created only the first time a holder is bound.
            if (holder.rvPhotos.getLayoutManager() == null) {
                holder.rvPhotos.setLayoutManager(new GridLayoutManager(mcontext, 3));
            }
            // A photo tap passes its index in the post's files to getonItemClick, which opens the
            // viewer at that index.
            PhotosAdapter mPhotosAdapter = new PhotosAdapter(mcontext, R.layout.item_image, item.getFiles(), mimageLoader, fcache);
            holder.rvPhotos.setAdapter(mPhotosAdapter);
            mPhotosAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    getonItemClick(viewHolder, view, position, item);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }

        /**
         * All thirteen fields are required ids in the row layout, and binding in the constructor
         * fails if any is missing.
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

            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Jumps the feed to its first row without animation.
     */
    public void setTop() {
        rvImages.scrollToPosition(0);
    }

    /**
     * Fills one grid cell per file, choosing what to load from the URL suffix. Each image loads
     * through Glide with a colour placeholder and full disk caching.
     */
    private static class PhotosAdapter extends CommonAdapter<Files> {

        public AsyncImageLoader mimageLoader;
        public FileCache fcache;

        PhotosAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<Files> data, AsyncImageLoader mimageLoader, FileCache fcache) {
            super(mContext, layoutResId, data);
            this.mimageLoader = mimageLoader;
            this.fcache = fcache;
        }

        @Override
        protected void convert(com.jalrofen.sschoolbadge.smartschoolbadge.selectpicvideo.com.ViewHolder holder, Files item, final int position) {
            ImageView imageView = holder.getView(R.id.iv_thum);
            ImageView isPlay = holder.getView(R.id.is_play);
            // Example: "x.jpg" and "y.gif" load the file URL itself with the play mark hidden,
            // while "z.mp4" loads getFirstPictrueUrl and shows the mark. endsWith is
            // case-sensitive, so ".MP4" is treated as an image.
            if (!item.getFileUrl().endsWith(".mp4") && !item.getFileUrl().endsWith(".gif")) {
                isPlay.setVisibility(View.GONE);
                Glide.with(imageView.getContext())
                        .load(item.getFileUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else if (item.getFileUrl().endsWith(".gif")) {
                isPlay.setVisibility(View.GONE);
                Glide.with(imageView.getContext())
                        .load(item.getFileUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            } else if (item.getFileUrl().endsWith(".mp4")) {
                Glide.with(imageView.getContext())
                        .load(item.getFirstPictrueUrl())
                        .centerCrop()
                        .placeholder(R.color.app_color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
                isPlay.setVisibility(View.VISIBLE);
            }
            // Logs each bound cell's position and file description.
            ToolsLog.LogE("setImageBitmap", position + "=====setImageBitmap=====" + item.toString());
        }
    }
}
