/*
 * Hosts the discovery screen: a header with the stored avatar and name, a tab strip bound to a
 * ViewPager of eight child list fragments, and a comment dialog. Selecting a tab stores its index
 * in isFragment and calls getList. getList builds a request from the tab's channel tag and the
 * child's currPage, then passes it with the tab index to FindPresenter.GetMsgLists. listUp hands a
 * returned list to the child for a given tab, and Comments reloads the current child after a
 * comment is sent. The child references are kept pointing at the instances the pager really
 * attaches, so this routing reaches live fragments.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.SengWechatMomentsActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.WecharInfoActivity;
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
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.FindPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfoEvent;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.commentbox.CommentDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现页
 */
public class FindFragment extends BKMVPFragment<FindPresenter> {


    @BindView(R.id.title_bar)
    BaseTitleBar titleBar;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    private Unbinder unbinder;
    private View view;
    @BindView(R.id.icon_bg)
    CircleImageView iconBg;
    @BindView(R.id.tv_icon_name)
    TextView tvIconName;
    @BindView(R.id.seng_wechat_mom)
    ImageView seng_wechat_mom;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.v_height_icon)
    ConstraintLayout v_height_icon;
    @BindView(R.id.v_height_bg)
    View v_height_bg;
    private CommonNavigator mCommonNavigator;
    /**
     * Pager's backing array, indexed by tab position. It is filled in initView and overwritten in
     * instantiateItem with the attached instances. It has eight slots, so
     * RelationConstans.CHANNELS must not be longer or getItem indexes past its end.
     */
    private Fragment[] TAB_FRAGMENTS;

    /**
     * Copies CHANNELS, so the tab strip's count and the pager's count come from the same array.
     */
    private List<String> mDataList = new ArrayList<String>(Arrays.asList(RelationConstans.CHANNELS));
    private ExamplePagerAdapter mExamplePagerAdapter = new ExamplePagerAdapter(mDataList);
    //我的dialog
    private CommentDialog myCommentdialog;

    /**
     * Created eagerly so the routing methods below have a target before the pager builds its
     * pages; instantiateItem may later swap each one for a restored instance.
     */
    private HomeFragment myHomeFragment = new HomeFragment();
    private OneFragment myOneFragment = new OneFragment();

    private TwoFragment myTwoFragment = new TwoFragment();
    private ThreeFragment myThreeFragment = new ThreeFragment();

    private FourFragment myFourFragment = new FourFragment();

    private FiveFragment myFiveFragment = new FiveFragment();

    private SixFragment mySixFragment = new SixFragment();

    private OtherFragment myOtherFragment = new OtherFragment();

    private MyPagerAdapter myViewPagerAdapter;


    /**
     * Only opens the comment dialog, and only if it is not already showing; myCommentdialog is
     * created in initView, so this must not be called before it.
     */
    public void ShowKeyboard(int comment_tag) {
        if (!myCommentdialog.isShowing()) {
            myCommentdialog.show();
        }
    }

    /**
     * Index of the selected tab, 0 to 7. It is set by onPageSelected and read by getList, onClick
     * and Comments to pick a child fragment.
     */
    private int isFragment = 0;
    /**
     * Reused tag list for list requests: empty for tab 0, otherwise holding the selected tab's
     * single channel name.
     */
    private List<String> Tags = new ArrayList<>();


    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_find, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public FindPresenter initPresenter(Context context) {
        return new FindPresenter(context);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The dialog must exist before ShowKeyboard is called or its click listener is set below.
        myCommentdialog = new CommentDialog(getActivity());

        // This order fixes each tab's index, from myHomeFragment at 0 to myOtherFragment at 7, and
        // it matches the switches in getList, listUp, Comments and onClick.
        TAB_FRAGMENTS = new Fragment[]{myHomeFragment, myOneFragment, myTwoFragment, myThreeFragment, myFourFragment, myFiveFragment, mySixFragment, myOtherFragment};

        // Sizes the placeholder view to the status bar height so the content below it starts under
        // the bar.
        fakeStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        titleBar.hiddenLeftImage();
        titleBar.showRightImage();
        titleBar.setRightImage(R.drawable.icon_seng_wachat);
        // Set first and then replaced by myViewPagerAdapter further down, which supplies the pages
        // actually shown.
        mViewPager.setAdapter(mExamplePagerAdapter);
        initMagicIndicator1();
        // Uses the child FragmentManager, so the tab pages belong to this fragment rather than to
        // the activity.
        myViewPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching tabs always reloads. For example, moving to tab 3 sets isFragment to
                // 3, and getList then sends CHANNELS[3] as the tag along with the third child's
                // page count.
                isFragment = position;
                getList(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

        });
        mViewPager.setAdapter(myViewPagerAdapter);
        // Keeps six pages on each side alive. With eight tabs, from page 1 onward every page stays
        // instantiated, so the children keep their lists and currPage when the user switches away.
        mViewPager.setOffscreenPageLimit(6);
        mViewPager.setCurrentItem(0);

        myCommentdialog.setCommentTvClickListener(new OnCommentTvClickListener() {
            @Override
            public void onCommentContextClick(String comment_Context) {
                // Both a stored user id and non-empty text are required; each failure shows a
                // toast and sends nothing.
                if (TextUtils.isEmpty(ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"))) {
                    toast("用户ID为空，请重新登录");
                    return;
                }
                if (TextUtils.isEmpty(comment_Context)) {
                    toast("请输入评论内容");
                    return;
                }
                // The comment is sent only when a target message id is stored under
                // comment_msgid_user; without one, nothing is sent and no toast appears.
                if (!TextUtils.isEmpty(ToolsSharedPrefer.getStringSharedPreferences("comment_msgid_user", ""))) {
                    // Builds the request from the stored user id, the typed text, the stored
                    // message id and the stored relation user id.
                    ComemntInfo mycommemt = new ComemntInfo("", ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT"), new ComemntItemInfo(comment_Context, ToolsSharedPrefer.getStringSharedPreferences("comment_msgid_user", ""), ToolsSharedPrefer.getStringSharedPreferences("Relation_userid", "KEY_RELATION_USER_ID")));
                    getPresenter().CommentAdd(mycommemt);
                    myCommentdialog.onSoftKeyboardClosed();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.setClickListener(new BaseTitleBar.TitleBarOnClickListener() {
            @Override
            public void onLeftTextClick(View v) {

            }

            @Override
            public void onLeftIconClick(View view) {

            }

            @Override
            public void onRightIconClick(View view) {
                // The right icon of the title bar opens SengWechatMomentsActivity; the other title
                // bar callbacks do nothing.
                openActivity(SengWechatMomentsActivity.class);
            }

            @Override
            public void onRightTextClick(View view) {

            }

            @Override
            public void onTimeSelectClick(View view) {

            }

        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // Loads only when the host reports mPositionFragment equal to 2. The cast assumes the host
        // is a HomeActivity and throws ClassCastException otherwise.
        if (((HomeActivity) getActivity()).mPositionFragment == 2) {
            onStartInit();
        }
    }

    /**
     * Refreshes the current tab's list with upData true, then reloads the header's name and avatar
     * from shared preferences.
     */
    public void onStartInit() {
        Log.e("onStart", "onStartInit=====" + ToolsSharedPrefer.getStringSharedPreferences("USER_icon", ""));
        getList(true);
        setNewIcon();
    }

    /**
     * 重新设置微信头像
     */
    public void setNewIcon() {
        Log.e("onStart", "setNewIcon===" + ToolsSharedPrefer.getStringSharedPreferences("USER_icon", ""));
        tvIconName.setText(ToolsSharedPrefer.getStringSharedPreferences("NameWechat", ""));

        // Memory and disk caches are both skipped, so the avatar is fetched again on every call
        // and a changed image at the same address still shows; the f6 colour fills the view while
        // it loads.
        Glide.with(iconBg.getContext()).load(ToolsSharedPrefer.getStringSharedPreferences("USER_icon", "")).centerCrop().placeholder(R.color.app_color_f6)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iconBg);
    }

    //动态线框
    private void initMagicIndicator1() {
        mMagicIndicator.setBackgroundColor(getResources().getColor(R.color.white));
        mCommonNavigator = new CommonNavigator(getActivity());
        mCommonNavigator.setSkimOver(true);
        mCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // Titles are matched to pages by index, so clicking a title selects the same index
                // in mViewPager.
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 17));
                clipPagerTitleView.setTextColor(Color.parseColor("#757575"));
                clipPagerTitleView.setClipColor(Color.BLACK);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The indicator is a fixed-width line of 25dp, drawn in red under the selected
                // title.
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setColors(Color.RED);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @OnClick({R.id.icon_bg, R.id.tv_icon_name, R.id.seng_wechat_mom, R.id.v_height_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.icon_bg:
            case R.id.tv_icon_name:
            case R.id.v_height_icon:
                // The avatar, the name and their surrounding header all open WecharInfoActivity.
                openActivity(WecharInfoActivity.class);
                break;
            case R.id.seng_wechat_mom://当前分页的列表回到顶部
                // isFragment picks the child to scroll; a null child or an index outside 0 to 7
                // does nothing.
                switch (isFragment) {
                    case 0:
                        if (null != myHomeFragment) {
                            myHomeFragment.setTop();
                        }
                        break;
                    case 1:
                        if (null != myOneFragment) {
                            myOneFragment.setTop();
                        }
                        break;
                    case 2:
                        if (null != myTwoFragment) {
                            myTwoFragment.setTop();
                        }
                        break;
                    case 3:
                        if (null != myThreeFragment) {
                            myThreeFragment.setTop();
                        }
                        break;
                    case 4:
                        if (null != myFourFragment) {
                            myFourFragment.setTop();
                        }
                        break;
                    case 5:
                        if (null != myFiveFragment) {
                            myFiveFragment.setTop();
                        }
                        break;
                    case 6:
                        if (null != mySixFragment) {
                            mySixFragment.setTop();
                        }
                        break;
                    case 7:
                        if (null != myOtherFragment) {
                            myOtherFragment.setTop();
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMessageEvent(EventAction action) {
        super.onMessageEvent(action);
        if (action == Action.ACTION_REFRESH_DEVICEMDOEL || action == Action.ACTION_HELP_NUMBER) {

        } else if (action == Action.ACTION_UPDATE_STUDENTINFO_SUCCESS) {

        }
    }

    /**
     * 显示dialog
     */
    public void showLoadingDialog() {
        showCustomLoading("获取数据");
    }

    /**
     * 显示错误提示
     */
    public void showMsg(String msg) {
        // Closes any loading dialog before the toast, so an error does not leave the spinner on
        // screen.
        dismissProgressDialog();
        toast(msg);
    }

    /**
     * 列表为空
     */
    public void CleangetList() {
        // Hides the title bar's right icon and the five list views; each view is changed only if
        // it is not already GONE.
        titleBar.hiddenRightImage();
        if (mMagicIndicator.getVisibility() != View.GONE){
            mMagicIndicator.setVisibility(View.GONE);
        }
        if (v_height_bg.getVisibility() != View.GONE){
            v_height_bg.setVisibility(View.GONE);
        }
        if (v_height_icon.getVisibility() != View.GONE){
            v_height_icon.setVisibility(View.GONE);
        }
        if (seng_wechat_mom.getVisibility() != View.GONE){
            seng_wechat_mom.setVisibility(View.GONE);
        }
        if (mViewPager.getVisibility() != View.GONE){
            mViewPager.setVisibility(View.GONE);
        }
    }

    public void ShowView() {
        // Reverses CleangetList, making the right icon and the same five views visible again.
        titleBar.showRightImage();
        if (mMagicIndicator.getVisibility() != View.VISIBLE){
            mMagicIndicator.setVisibility(View.VISIBLE);
        }
        if (v_height_bg.getVisibility() != View.VISIBLE){
            v_height_bg.setVisibility(View.VISIBLE);
        }
        if (v_height_icon.getVisibility() != View.VISIBLE){
            v_height_icon.setVisibility(View.VISIBLE);
        }
        if (seng_wechat_mom.getVisibility() != View.VISIBLE){
            seng_wechat_mom.setVisibility(View.VISIBLE);
        }
        if (mViewPager.getVisibility() != View.VISIBLE){
            mViewPager.setVisibility(View.VISIBLE);
        }
    }

    //Tags是分组标签参数，
//    HomecurrPage是当前分页的页数，每页10条
    public void getList(boolean upData) {
        // Without a presenter, only a toast appears and no request is made.
        if (getPresenter() == null) {
            toast("null");
        } else {
            Tags.clear();
            // Tab 0 sends no tag, while every other tab sends its own channel name as the only
            // tag.
            if (isFragment != 0) {
                Tags.add(RelationConstans.CHANNELS[isFragment]);
            }
            // HomecurrPage is shared by all tabs, so if the selected child is null it keeps the
            // value from the previous request.
            if (isFragment == 0) {
                if (null != myHomeFragment) {
                    HomecurrPage = myHomeFragment.currPage;
                }

            } else if (isFragment == 1) {
                if (null != myOneFragment) {
                    HomecurrPage = myOneFragment.currPage;
                }
            } else if (isFragment == 2) {
                if (null != myTwoFragment) {
                    HomecurrPage = myTwoFragment.currPage;
                }
            } else if (isFragment == 3) {
                if (null != myThreeFragment) {
                    HomecurrPage = myThreeFragment.currPage;
                }
            } else if (isFragment == 4) {
                if (null != myFourFragment) {
                    HomecurrPage = myFourFragment.currPage;
                }
            } else if (isFragment == 5) {
                if (null != myFiveFragment) {
                    HomecurrPage = myFiveFragment.currPage;
                }
            } else if (isFragment == 6) {
                if (null != mySixFragment) {
                    HomecurrPage = mySixFragment.currPage;
                }
            } else if (isFragment == 7) {
                if (null != myOtherFragment) {
                    HomecurrPage = myOtherFragment.currPage;
                }
            }
            // The request carries 1 and currPage times 10 (10 items per page). For example,
            // currPage 3 gives 30. The tab index goes with it so the result can be matched back to
            // its tab.
            getPresenter().GetMsgLists(new GetMsgListInfo("", new MsgListDataInfo(1, HomecurrPage * 10, Tags, ""),
                    ToolsSharedPrefer.getStringSharedPreferences("userid_wechat", "KEY_USERID_WECHAT")), upData, isFragment);

        }
    }


    /**
     * Results go to the tab they were asked for, even if the user has since moved to another
     * tab.
     */
    public void listUp(FriendMsgList upData, int tab) {
        // A tab value outside 0 to 7 reaches no child but still closes the progress dialog.
        if (tab == 0) {
            if (null != myHomeFragment) {
                myHomeFragment.listUp(upData);
            }
        } else if (tab == 1) {
            if (null != myOneFragment) {
                myOneFragment.listUp(upData);
            }
        } else if (tab == 2) {
            if (null != myTwoFragment) {
                myTwoFragment.listUp(upData);
            }
        } else if (tab == 3) {
            if (null != myThreeFragment) {
                myThreeFragment.listUp(upData);
            }
        } else if (tab == 4) {
            if (null != myFourFragment) {
                myFourFragment.listUp(upData);
            }
        } else if (tab == 5) {
            if (null != myFiveFragment) {
                myFiveFragment.listUp(upData);
            }
        } else if (tab == 6) {
            if (null != mySixFragment) {
                mySixFragment.listUp(upData);
            }
        } else if (tab == 7) {
            if (null != myOtherFragment) {
                myOtherFragment.listUp(upData);
            }
        }
        dismissProgressDialog();
    }


    public void Comments(CommentInfoReQ comments) {
        // Reloads the currently selected child through its own getList(false), then closes the
        // progress dialog.
        if (isFragment == 0) {
            if (null != myHomeFragment) {
                myHomeFragment.getList(false);
            }
        } else if (isFragment == 1) {
            if (null != myOneFragment) {
                myOneFragment.getList(false);
            }
        } else if (isFragment == 2) {
            if (null != myTwoFragment) {
                myTwoFragment.getList(false);
            }
        } else if (isFragment == 3) {
            if (null != myThreeFragment) {
                myThreeFragment.getList(false);
            }
        } else if (isFragment == 4) {
            if (null != myFourFragment) {
                myFourFragment.getList(false);
            }
        } else if (isFragment == 5) {
            if (null != myFiveFragment) {
                myFiveFragment.getList(false);
            }
        } else if (isFragment == 6) {
            if (null != mySixFragment) {
                mySixFragment.getList(false);
            }
        } else if (isFragment == 7) {
            if (null != myOtherFragment) {
                myOtherFragment.getList(false);
            }
        }
        dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemInfoEvent consumebean) {
        TextUtils.equals(consumebean.getType(), "7");
    }


    /**
     * Pager adapter over TAB_FRAGMENTS, with one page for each entry of RelationConstans.CHANNELS.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return RelationConstans.CHANNELS[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation, the FragmentManager can return a restored fragment instead of
            // calling getItem. The array and the matching typed field are therefore pointed at the
            // instance actually attached. Without this, the routing methods would call fragments
            // that are not on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            TAB_FRAGMENTS[position] = fragment;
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
        public Fragment getItem(int position) {
            // Reuses the prebuilt instance and gives it its channel name under the title key;
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position.
            Fragment fragment = TAB_FRAGMENTS[position];
            Bundle bundle = new Bundle();
            bundle.putString("title", RelationConstans.CHANNELS[position]);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            return RelationConstans.CHANNELS.length;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters from the default EventBus, so the main-thread subscriber is not called after
        // the view is gone.
        EventBus.getDefault().unregister(this);
        //避免内存泄漏
        if (mHandler != null) {
            // Drops any messages still queued on mHandler.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (myCommentdialog!=null){
            // Cancels the comment dialog so it does not outlive the view.
            myCommentdialog.cancel();
        }

    }

    /**
     * Page count read from the selected child in getList; it starts at 1 and sets the request
     * size.
     */
    private int HomecurrPage = 1;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int id = msg.what;
        }
    };

}
