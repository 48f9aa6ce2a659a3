/*
 * Shows a feed split into eight tabs, each backed by its own fragment in a ViewPager, with a
 * MagicIndicator strip of clipped titles bound to the same pager. Selecting a tab stores its index
 * in isFragment and calls getList, which asks the presenter for that tab's posts, filtered by
 * channel name. listUp takes a tab index, matching the index getList sends with each request, and
 * hands the list to that tab's fragment. One comment dialog serves all tabs and sends new comments
 * through the same presenter; Comments reloads the visible tab. Through FeedTabsHost the activity
 * also lends its picture viewer to the tabs, and it builds a picture-picker style.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.adapter.ExamplePagerAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComemntItemInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.CommentInfoReQ;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.FriendMsgList;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.GetMsgListInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.MsgListDataInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.MagicIndicator;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.OnCommentTvClickListener;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.ViewPagerHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.UIUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.FeedTabsHost;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.FiveFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.FourFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.HomeFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.OneFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.OtherFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.SixFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.ThreeFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.fragment.TwoFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter.CommentPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.commentbox.CommentDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.vansz.glideimageloader.GlideImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the FeedTabsHost for its tab fragments, giving them the shared Transferee viewer and a
 * fresh viewer config on request.
 */
public class FindWechatMomentsActivity extends BKMVPActivity<CommentPresenter> implements FeedTabsHost {
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tv_icon_name)
    TextView tvIconName;//首页的用户姓名
    @BindView(R.id.icon_bg)
    CircleImageView iconBg;
    private CommonNavigator mCommonNavigator;
    /**
     * Tab order here is the index used everywhere else: it picks the fragment in TAB_FRAGMENTS,
     * the case in instantiateItem and the tag sent by getList, so reordering one means reordering
     * all of them.
     */
    private String[] CHANNELS = new String[]{"全部", "学习", "正能量", "兴趣", "健康", "生活", "问答","其他"};
    /**
     * A mutable copy of CHANNELS that the indicator adapter reads; MyPagerAdapter counts CHANNELS
     * instead, so both must keep the same eight entries or titles and pages drift apart.
     */
    private List<String> mDataList = new ArrayList<>(Arrays.asList(CHANNELS));
    /*连接adapter**/
    private ExamplePagerAdapter mExamplePagerAdapter = new ExamplePagerAdapter(mDataList);
    /**
     * The fragment adapter that replaces mExamplePagerAdapter at the end of initView and serves
     * the real tab pages.
     */
    private MyPagerAdapter myViewPagerAdapter;
    /*所有的Fragment初始化**/
    private HomeFragment myHomeFragment=new HomeFragment();
    private OneFragment myOneFragment = new OneFragment();
    private TwoFragment myTwoFragment = new TwoFragment();
    private ThreeFragment myThreeFragment = new ThreeFragment();
    private FourFragment myFourFragment = new FourFragment();
    private FiveFragment myFiveFragment = new FiveFragment();
    private SixFragment mySixFragment = new SixFragment();
    private OtherFragment myOtherFragment = new OtherFragment();
    /**
     * Filled in onCreate in the same order as CHANNELS; instantiateItem overwrites slots with the
     * instances the pager actually shows.
     */
    private Fragment[] TAB_FRAGMENTS;

    /**
     * Index of the selected tab, 0 to 7; it starts at 0 to match setCurrentItem(0) and is updated
     * only in onPageSelected.
     */
    private int isFragment = 0;//标识当前是哪个Fragment
    /**
     * Opens the shared comment dialog; the isShowing check keeps a second tap from calling show on
     * a dialog that is already up.
     */
    public void ShowKeyboard(int position) {
        //打开评论对话框
        if(!myCommentdialog.isShowing()) {
            myCommentdialog.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_wechat_moments);

        // The dialog is created before any tab can call ShowKeyboard, since ShowKeyboard uses it
        // without a null check.
        myCommentdialog=new CommentDialog(this);
        transferee = Transferee.getDefault(this);
        // Built here rather than at field level because the field initializers above run before
        // this; the array starts out holding the same objects as the typed fields.
        TAB_FRAGMENTS = new Fragment[]{myHomeFragment, myOneFragment, myTwoFragment, myThreeFragment, myFourFragment, myFiveFragment, mySixFragment,myOtherFragment};
        myCommentdialog.setCommentTvClickListener(new OnCommentTvClickListener() {
            @Override
            public void onCommentContextClick(String messageggae) {
                // A comment is sent only when the text is non-empty and a target message id has
                // been stored under comment_msgid_user; otherwise the tap does nothing and the
                // keyboard stays open.
                if (!TextUtils.isEmpty(messageggae) && !TextUtils.isEmpty(ToolsSharedPrefer.getStringSharedPreferences("comment_msgid_user", ""))) {
                    getPresenter().CommentAdd(new ComemntInfo("",ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"),
                            new ComemntItemInfo(messageggae,ToolsSharedPrefer.getStringSharedPreferences("comment_msgid_user", ""),ToolsSharedPrefer.getStringSharedPreferences("Relation_userid", "KEY_RELATION_USER_ID"))));
                    // The keyboard is closed only after the request is handed to the presenter, so
                    // an empty input leaves the dialog as it was.
                    myCommentdialog.onSoftKeyboardClosed();
                }
            }
        });
    }

    @Override
    public CommentPresenter initPresenter(Context context) {
        return new CommentPresenter(context);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the screen, so the visible tab reloads its list and the header
        // name and avatar are read again from preferences.
        getList(true);
        tvIconName.setText(ToolsSharedPrefer.getStringSharedPreferences("NameWechat",""));
        // The placeholder colour shows while Glide loads; with DiskCacheStrategy.ALL the avatar is
        // cached on disk, so later starts can be served without the network.
        Glide.with(iconBg.getContext()).load(ToolsSharedPrefer.getStringSharedPreferences("USER_icon", "")).centerCrop().placeholder(R.color.app_color_f6).diskCacheStrategy(DiskCacheStrategy.ALL).into(iconBg);
    }
    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("发现");
        mTitleBar.setRightImage(R.drawable.icon_seng_wachat, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SengWechatMomentsActivity.class);
            }
        });
        // A simple adapter is set first and the indicator is built and bound while it is attached;
        // the fragment adapter replaces it a few lines below.
        mViewPager.setAdapter(mExamplePagerAdapter);
        initMagicIndicator1();

        // getSupportFragmentManager ties the tab fragments to this activity, so the manager can
        // hand back restored instances after recreation.
        myViewPagerAdapter=new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Storing the index before getList matters, because getList reads isFragment to
                // choose the tag, the page count and the tab the result goes to.
                isFragment=position;
                getList(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // From here on the pager shows the fragments, while the indicator keeps its titles from
        // mDataList.
        mViewPager.setAdapter(myViewPagerAdapter);

        // Keeps up to six pages alive on each side of the current one; with eight tabs, standing
        // on tab 0 keeps tabs 1 to 6, and tab 7 is seven away, so it is created only when the user
        // moves closer.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setCurrentItem(0);
    }
    /**
     * Builds the title strip: one clipped title per mDataList entry, a fixed-width red line under
     * the selected tab, and a binding so paging and the strip follow each other.
     */
    private void initMagicIndicator1() {
        mMagicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        mCommonNavigator = new CommonNavigator(this);
        // setSkimOver lets the titles between the old and new tab react as the pager swipes past
        // them.
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 17));
                clipPagerTitleView.setTextColor(Color.parseColor("#757575"));
                clipPagerTitleView.setClipColor(Color.BLACK);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking a title only moves the pager; loading happens in
                        // onPageSelected, so it runs the same for clicks and swipes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the width set next, 25 dp, whatever the title
                // width; the two interpolators make its start and end edges move at different
                // speeds during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setColors(Color.RED);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });

        mMagicIndicator.setNavigator(mCommonNavigator);
        // Binding forwards the pager's scroll and selection events to the strip, so the red line
        // follows a swipe.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    /**
     * Serves the eight tabs from the fragments made in advance rather than creating new ones per
     * position.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {//选项卡标题
            return CHANNELS[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prepared instance for this position and gives it its channel name under
            // the key "title"; the manager calls this only when it has no fragment stored for the
            // position.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle args = new Bundle();
            args.putString("title", CHANNELS[position]);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The fragment manager may hand back a restored instance instead of calling getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Writing the returned instance back keeps TAB_FRAGMENTS and the typed fields pointing
            // at the fragment really on screen, so setTop, listUp and getList reach it and not an
            // unattached copy.
            TAB_FRAGMENTS[position] = fragment;
            // Each cast assumes the position-to-class order set in TAB_FRAGMENTS; a position
            // outside 0 to 7 updates only the array.
            switch (position) {
                case 0: myHomeFragment = (HomeFragment) fragment; break;
                case 1: myOneFragment = (OneFragment) fragment; break;
                case 2: myTwoFragment = (TwoFragment) fragment; break;
                case 3: myThreeFragment = (ThreeFragment) fragment; break;
                case 4: myFourFragment = (FourFragment) fragment; break;
                case 5: myFiveFragment = (FiveFragment) fragment; break;
                case 6: mySixFragment = (SixFragment) fragment; break;
                case 7: myOtherFragment = (OtherFragment) fragment; break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Eight pages, matching both TAB_FRAGMENTS and the indicator's mDataList count.
            return CHANNELS.length;
        }
    }
    /**
     * One handler for four views: the send-moments button scrolls the visible tab, and the avatar,
     * its area and the name open the user info screen.
     */
    @OnClick({R.id.seng_wechat_mom, R.id.v_height_icon, R.id.icon_bg, R.id.tv_icon_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.seng_wechat_mom:
                //让当前Fragment的列表回到顶部
                if (isFragment == 0) {
                    if (myHomeFragment != null) {
                        myHomeFragment.setTop();
                    }
                }else if (isFragment == 1) {
                    if(myOneFragment!=null) {
                        myOneFragment.setTop();
                    }
                }else if (isFragment == 2) {
                    if(myTwoFragment!=null) {
                        myTwoFragment.setTop();
                    }
                }else if (isFragment == 3) {
                    if(myThreeFragment!=null) {
                        myThreeFragment.setTop();
                    }
                }else if (isFragment == 4) {
                    if(myFourFragment!=null) {
                        myFourFragment.setTop();
                    }
                }else if (isFragment == 5) {
                    if(myFiveFragment!=null) {
                        myFiveFragment.setTop();
                    }
                }else if (isFragment == 6) {
                    if(mySixFragment!=null) {
                        mySixFragment.setTop();
                    }
                }else if (isFragment == 7) {
                    if(myOtherFragment!=null) {
                        myOtherFragment.setTop();
                    }
                }
                break;
            // These three cases fall through, so tapping the avatar, the area around it or the
            // name all open the same screen.
            case R.id.v_height_icon:
            case R.id.icon_bg:
            case R.id.tv_icon_name:
                openActivity(WecharInfoActivity.class);
                break;
        }
    }
    @Override
    public void showLoadingDialog() {
        // Shows the loading dialog with a fixed label; showMsg and listUp both dismiss it.
        showCustomLoading("获取数据");
    }

    @Override
    public void showMsg(String msg) {
        // Dismissing first means a reported message also ends any loading dialog that is still
        // open.
        dismissProgressDialog();
        toast(msg);
    }

    /**
     * Reused for every request: cleared at the start of getList, then holding at most one channel
     * name.
     */
    private List<String> Tags = new ArrayList<String>();
    /**
     * Page count of the last tab read; if the selected tab's field is null, the value from the
     * previous call stays in place.
     */
    private int HomecurrPage=1;
    /**
     * Reloads the selected tab by asking for page 1 with a size of currPage × 10, so one request
     * covers every page the tab has shown; a tab on page 3 asks for 30 items.
     */
    public void getList(boolean isRef) {
        if (getPresenter()!=null){
            Tags.clear();
            // Tab 0 sends an empty tag list, so its request is not limited to a channel; any other
            // tab sends its own channel name as the single tag.
            if (isFragment==0){
            }else {
                Tags.add(CHANNELS[isFragment]);
            }
            // Reads the page count from the fragment of the selected tab; this picks how many
            // items the request covers.
            if (isFragment==0){
                if(myHomeFragment!=null){
                    HomecurrPage=myHomeFragment.currPage;
                }
            }else if (isFragment==1){
                if(myOneFragment!=null){
                    HomecurrPage=myOneFragment.currPage;
                }
            }else if (isFragment==2) {
                if(myTwoFragment!=null){
                    HomecurrPage=myTwoFragment.currPage;
                }
            }else if (isFragment==3) {
                if(myThreeFragment!=null){
                    HomecurrPage=myThreeFragment.currPage;
                }
            }else if (isFragment==4) {
                if (myFourFragment!=null){
                    HomecurrPage=myFourFragment.currPage;
                }
            }else if (isFragment==5) {
                if (myFiveFragment!=null){
                    HomecurrPage=myFiveFragment.currPage;
                }
            }else if (isFragment==6) {
                if (mySixFragment!=null){
                    HomecurrPage=mySixFragment.currPage;
                }
            }else if (isFragment==7) {
                if (myOtherFragment!=null) {
                    HomecurrPage=myOtherFragment.currPage;
                }
            }
            // isRef and the tab index travel with the request, so the result can be routed back
            // through listUp to the tab that asked.
            getPresenter().GetMsgLists(new GetMsgListInfo("",
                    new MsgListDataInfo(1, (HomecurrPage * 10),Tags, ""),
                    ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), isRef, isFragment);
        }else {
            // Without a presenter no request is made and only a toast is shown.
            toast("null");
        }
    }
    /**
     * The result goes to the fragment of the tab it was asked for, even if the user has since
     * moved to another tab.
     */
    public void listUp(FriendMsgList mFriendMsgList, int tab) {
        // The loading dialog is closed before routing, so it closes even when the target fragment
        // field is null or the tab is outside 0 to 7.
        dismissProgressDialog();
        if (tab==0){
            if (myHomeFragment!=null) {
                myHomeFragment.listUp(mFriendMsgList);
            }
        }else if (tab==1){
            if(myOneFragment!=null) {
                myOneFragment.listUp(mFriendMsgList);
            }
        }else if (tab==2) {
            if(myTwoFragment!=null) {
                myTwoFragment.listUp(mFriendMsgList);
            }
        }else if (tab==3) {
            if(myThreeFragment!=null) {
                myThreeFragment.listUp(mFriendMsgList);
            }
        }else if (tab==4) {
            if (myFourFragment!=null) {
                myFourFragment.listUp(mFriendMsgList);
            }
        }else if (tab==5) {
            if (myFiveFragment!=null) {
                myFiveFragment.listUp(mFriendMsgList);
            }
        }else if (tab==6) {
            if (mySixFragment!=null) {
                mySixFragment.listUp(mFriendMsgList);
            }
        }else if (tab==7) {
            if (myOtherFragment!=null) {
                myOtherFragment.listUp(mFriendMsgList);
            }
        }
    }
    /**
     * Reloads the list of the visible tab by calling that fragment's own getList(false); the
     * request argument is not read.
     */
    public void Comments(CommentInfoReQ mCommentInfoReQ) {
        // The array slot and the typed field are kept in step by instantiateItem, so checking the
        // slot also covers the field used below.
        if(TAB_FRAGMENTS[isFragment]==null){
            return;
        }
        if (isFragment==0){
            myHomeFragment.getList(false);
        }else if (isFragment==1){
            myOneFragment.getList(false);
        }else if (isFragment==2) {
            myTwoFragment.getList(false);
        }else if (isFragment==3) {
            myThreeFragment.getList(false);
        }else if (isFragment==4) {
            myFourFragment.getList(false);
        }else if (isFragment==5) {
            myFiveFragment.getList(false);
        }else if (isFragment==6) {
            mySixFragment.getList(false);
        }else if (isFragment==7) {
            myOtherFragment.getList(false);
        }
    }
    /**
     * One dialog for all tabs, created in onCreate; the target message is read from preferences
     * when the comment is sent.
     */
    private CommentDialog myCommentdialog;
    /** The viewer the tabs show a post's pictures in. */
    private Transferee transferee;

    @Override
    public Transferee getTransferee() {
        return transferee;
    }

    /**
     * Returns a new builder on each call: a progress bar while a picture loads, a number index
     * such as 2/5, Glide loading through the application context, and a black background.
     */
    @Override
    public TransferConfig.Builder getBuilder() {
        return TransferConfig.build().setProgressIndicator(new ProgressBarIndicator())
                .setIndexIndicator(new NumberIndexIndicator())
                .setImageLoader(GlideImageLoader.with(getApplicationContext()))
                .setBackgroundColor(Color.parseColor("#000000"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The viewer is released only here; after onDestroy the tabs must not call getTransferee.
        transferee.destroy();
    }

    /**
     * getWeChatStyle declares a local with the same name, so this field is not set by that method;
     * the style reaches callers only as its return value.
     */
    public PictureParameterStyle mPictureParameterStyle;
    /**
     * Set as a side effect of getWeChatStyle; it stays null until that method has run once.
     */
    public PictureCropParameterStyle mCropParameterStyle;
    /**
     * 微信样式UI 类似在头部标题控件右边显示已选图片的数量
     *
     */
    public PictureParameterStyle getWeChatStyle() {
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
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(getContext(), R.color.app_color_black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册right按钮取消颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 相册列表右侧按钮默认文字颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 相册列表右侧按钮选中时文字颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册列表未完成背景色
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 相册列表完成背景色
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册文件夹列表条目样式
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 微信风格的标题背景、选择框和返回按钮样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // The chooser and back-arrow drawables complete the dark title styling, alongside the
        // title background set just above.
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_grey);
        // 选择数字的背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 相册列表底下预览文字色值(预览按钮可点击时的色值)
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册列表底下不可预览文字色值(预览按钮不可点击时的色值)
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_9b);
        // 相册列表已完成色值(已完成 可点击色值)
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_white);
        // 相册列表未完成色值(请选择 不可点击色值)
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_53575e);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_half_grey);
        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        // 原图按钮勾选样式
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.app_color_white);
        // 外部预览页是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;

        // 底部NavBar 背景色
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
        // 标题栏高度
        mPictureParameterStyle.pictureTitleBarHeight = ScreenUtils.dip2px(getContext(), 48);
        // 标题栏右边箭头左边padding值
        mPictureParameterStyle.pictureTitleRightArrowLeftPadding = ScreenUtils.dip2px(getContext(), 3);

        // 裁剪界面样式
        mCropParameterStyle = new PictureCropParameterStyle(
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                ContextCompat.getColor(getContext(), R.color.app_color_grey),
                Color.parseColor("#393a3e"),
                ContextCompat.getColor(getContext(), R.color.app_color_white),
                mPictureParameterStyle.isChangeStatusBarFontColor);
        // The crop style built above takes its status-bar font setting from this style's
        // isChangeStatusBarFontColor, false here, so both screens agree.
        return mPictureParameterStyle;
    }
    /**
     * 返回当前Activity作为Context
     */
    private Context getContext() {
        // The activity itself, so resource and colour lookups in getWeChatStyle use its theme.
        return this;
    }
}
