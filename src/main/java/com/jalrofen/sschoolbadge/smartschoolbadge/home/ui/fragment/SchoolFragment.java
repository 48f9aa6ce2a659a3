package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.ChildSelectAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.LeaveRecordListActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SystemInfoEvent;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.SchoolFragPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.ClassworkActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.HomeworkActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.NoticeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.ScheduleActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.StuGradeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.circle.CircleImageView;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsLog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.ImageUtils;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.TDevice;
import com.valrerel.common.cache.SharePerferenceHelper;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.utils.StatusBarUtil;
import com.valrerel.common.utils.ToastUtils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolFragment extends BKMVPFragment<SchoolFragPresenter> {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    // 头头图的文件
    public static final String TAITOU_PATH = "finn_banner_cache";
    public static final String TAITOU_PATH_CH = "finn_banner_img";
    private int mPosition = 0;
    Unbinder unbinder;
    private PopupWindow popClass;

    private MdlGetDevice mdlGetDevice;
    private Bitmap mBitmap;

    private String mDid = "";
    private String mSchoolName = "";
    private String mClassName = "";
    private String mStudentId = "";
    private String scheduleTitle = "";
    private String schedulePublishTime = "";
    private long mScheduleId = -1;

    @BindView(R.id.tv_content_1)
    TextView tvContent1;
    @BindView(R.id.tv_content_2)
    TextView tvContent2;
    @BindView(R.id.tv_content_3)
    TextView tvContent3;
    @BindView(R.id.tv_content_4)
    TextView tvContent4;
    @BindView(R.id.tv_content_5)
    TextView tvContent5;
    @BindView(R.id.tv_content_6)
    TextView tvContent6;
    @BindView(R.id.banner)
    Banner banner;

    /**
     * Message 12 loads the current device's head image into the avatar and keeps the result in
     * mBitmap. It reads the field mdlGetDevice when it runs, not when it was posted.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 12) {
                ImageUtils.showImage(getActivity().getApplicationContext(), mdlGetDevice.getStudentHeadimg(), civHead, new ImageUtils.PicassoCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        mBitmap = bitmap;
                    }

                    @Override
                    public void onFail() {

                    }
                });
            }
        }
    };




    private List<String> picList = new ArrayList<>();
    private List<Bitmap> adbitmap = new ArrayList<>();

    public SchoolFragment() {
        // Required empty public constructor
    }

    public static SchoolFragment newInstance() {
        SchoolFragment fragment = new SchoolFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school, container, false);
        unbinder = ButterKnife.bind(this, view);
        initBanner();
        return view;
    }

    @Override
    public SchoolFragPresenter initPresenter(Context context) {
        return new SchoolFragPresenter(context);
    }


    /**
     * Reloads the current device into the fields the tile clicks pass on, refreshes tile markers,
     * then asks the presenter for student info. A missing device leaves the previous field values
     * in place, and the request is skipped without a student id or presenter.
     */
    public void initPos() {
        mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice == null) {
            ToolsLog.LogE("initPos====", "(mdlGetDevice == null");
            return;
        } else {
            mDid = mdlGetDevice.getDid();
            mSchoolName = mdlGetDevice.getSchoolName();
            mClassName = mdlGetDevice.getClassName();
            // Concatenating with an empty string turns the id into text; a null id would become
            // the text "null", which is not empty, so the check below would not stop it.
            mStudentId = "" + mdlGetDevice.getStudentId();
            SharePerferenceHelper sharePerference = SharePerferenceHelper.createSharePerference("childs");
            mPosition = sharePerference.getInt("child_selected", 0);
            ToolsLog.LogE("当前位置", "家校33===" + mPosition);
            initText();
            if (TextUtils.isEmpty(mStudentId)) {
                return;
            }
           if (getPresenter()==null){
               return;
           }else {
               getPresenter().getStudentInfo("" + mStudentId);

           }
        }
    }

    /**
     * Updates the six tile markers from stored counters. It returns before touching any of them if
     * a single view is still null, so it is a no-op before binding or after unbinding.
     */
    public void initText() {
        if (tvContent1 == null) {
            return;
        }
        if (tvContent2 == null) {
            return;
        }
        if (tvContent3 == null) {
            return;
        }
        if (tvContent4 == null) {
            return;
        }
        if (tvContent5 == null) {
            return;
        }
        if (tvContent6 == null) {
            return;
        }


        // A counter above zero shows the first tile's marker; a missing key reads as 0 and hides
        // it. The other five tiles follow the same rule with their own key word.
        if (ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "OneHomeHea" + mDid, 0) > 0) {
            tvContent1.setVisibility(View.VISIBLE);
        } else {
            tvContent1.setVisibility(View.GONE);
        }
        if (ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "TwoHomeHea" + mDid, 0) > 0) {
            tvContent2.setVisibility(View.VISIBLE);
        } else {
            tvContent2.setVisibility(View.GONE);
        }
        if (ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "ThreeHomeHea" + mDid, 0) > 0) {
            tvContent3.setVisibility(View.VISIBLE);
        } else {
            tvContent3.setVisibility(View.GONE);
        }
        if (ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "FourHomeHea" + mDid, 0) > 0) {
            tvContent4.setVisibility(View.VISIBLE);
        } else {
            tvContent4.setVisibility(View.GONE);
        }
        if (ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "FiveHomeHea" + mDid, 0) > 0) {
            tvContent5.setVisibility(View.VISIBLE);
        } else {
            tvContent5.setVisibility(View.GONE);
        }
        if (ToolsSharedPrefer.getIntSharedPreferences(getActivity(), SharedPreferencesManager.getString("phone") + "SixHomeHea" + mDid, 0) > 0) {
            tvContent6.setVisibility(View.VISIBLE);
        } else {
            tvContent6.setVisibility(View.GONE);
        }
    }




    @Override
    protected void initView(View root) {
        super.initView(root);
        //设置假布局的高度为状态栏高度
        fakeStatusBar.getLayoutParams().height = StatusBarUtil.getStatusBarHeight(getContext());
        registerEventBus();

        // This local copy shadows the field, so the field is first assigned inside initPos, which
        // repeats the same reads.
        MdlGetDevice mdlGetDevice = DeviceHelper.instance().getCurrentDev();
        if (mdlGetDevice == null) {
            return;
        } else {
            mDid = mdlGetDevice.getDid();
            mSchoolName = mdlGetDevice.getSchoolName();
            mClassName = mdlGetDevice.getClassName();
            mStudentId = "" + mdlGetDevice.getStudentId();
            // Seeds the schedule id with the student id; showScheduleAbstract replaces it once
            // student info arrives, and lin3 sends whichever value is current.
            mScheduleId = mdlGetDevice.getStudentId();
            SharePerferenceHelper sharePerference = SharePerferenceHelper.createSharePerference("childs");
            mPosition = sharePerference.getInt("child_selected", 0);
            ToolsLog.LogE("当前位置", "家校22===" + mPosition);
            initPos();

        }


    }

    /**
     * 展示课表
     * @param studentInfo
     */
    public void showScheduleAbstract(StudentInfo studentInfo) {
        if (studentInfo == null) {

        } else {
            SchoolInfo list = new SchoolInfo();
            scheduleTitle = studentInfo.getTitle();
            mScheduleId = studentInfo.getId();
            if (TextUtils.isEmpty(studentInfo.getPublishTime())) {
            } else {
                // A publish time with a colon or dash is taken as already formatted; any other
                // value is parsed as a number of epoch milliseconds, and a non-numeric value
                // throws NumberFormatException.
                if (studentInfo.getPublishTime().contains(":") || studentInfo.getPublishTime().contains("-")) {
                    list.setPublishTime(studentInfo.getPublishTime());
                } else {
                    list.setPublishTime(CalendarUtil.getTime("yyyy-MM-dd hh:MM:ss", Long.parseLong(studentInfo.getPublishTime())));

                }
                // Keeps only the part before the first space, so "2020-01-05 08:00:00" becomes
                // "2020-01-05"; a value without a space is kept whole.
                schedulePublishTime = list.getPublishTime().split(" ")[0];
            }
        }
    }

    public void showFailure(String msg) {
        ToastUtils.showToast(getActivity(), getResources().getString(R.string.failloadagain));
    }

    public void showMsg(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

    public void showData(List<SchoolInfo> list) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Both checks require the fragment to be visible now, so a hint given before the view is
        // shown does nothing here.
        if (isVisibleToUser && isVisible()) {
            SharePerferenceHelper sharePerference = SharePerferenceHelper.createSharePerference("childs");
            mPosition = sharePerference.getInt("child_selected", 0);
            ToolsLog.LogE("当前位置", "家校11===" + mPosition);
        }
        if (isVisibleToUser && isVisible()) {
            MdlGetDevice mdlGetDevice = DeviceHelper.instance().getCurrentDev();
            if (mdlGetDevice != null) {
                // The avatar is reloaded only when the shown name differs from the current
                // device's name, so returning to the tab with the same child does no work.
                if (!TextUtils.equals(mdlGetDevice.getStudentName(), tvName.getText().toString())) {
                    tvName.setText(mdlGetDevice.getStudentName());
                    String ImageProfile = mdlGetDevice.getStudentHeadimg();
                    if (!TextUtils.isEmpty(ImageProfile)) {
                        // Removing a pending 12 before posting means repeated switches within the
                        // one-second delay load the image only once, for the latest device.
                        mHandler.removeMessages(12);
                        mHandler.sendEmptyMessageDelayed(12, 1000);
                    } else {
                        ToolsLog.LogE("mdlGetDevice==null", "civHead====1");
                        Drawable drawable = getResources().getDrawable(R.drawable.message_personal);
                        civHead.setImageDrawable(drawable);
                    }
                }
            }
        }
    }



    @Override
    protected void initListener() {
        super.initListener();

    }


    /**
     * Any system info event reloads device fields and tile markers on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SystemInfoEvent mEvent) {
        initPos();
    }


    /**
     * Registration happens in initView and is undone in onDestroyView, so each created view
     * registers exactly once.
     */
    @Override
    protected void registerEventBus() {
        EventBus.getDefault().register(this);

    }

    @Override
    public void onMessageEvent(EventAction eventAction) {
        super.onMessageEvent(eventAction);
        // When no devices remain, the name shows the add-device prompt and the default head.
        // Otherwise the name is replaced only by a non-empty name, while the avatar is always
        // refreshed.
        if (eventAction == Action.ACTION_REFRESH_DEVICEMDOEL) {
            boolean empty = DeviceHelper.instance().isDevsEmpty();
            if (empty) {
                tvName.setText(getResources().getString(R.string.adddevicefirst));
                civHead.setImageResource(R.drawable.head_portrait);
            } else {
                mdlGetDevice = DeviceHelper.instance().getCurrentDev();
                if (mdlGetDevice != null) {
                    String studentName = mdlGetDevice.getStudentName();
                    if (!TextUtils.isEmpty(studentName)) {
                        tvName.setText(mdlGetDevice.getStudentName());
                    }
                    String ImageProfile = mdlGetDevice.getStudentHeadimg();
                    if (!TextUtils.isEmpty(ImageProfile)) {
                        mHandler.removeMessages(12);
                        mHandler.sendEmptyMessageDelayed(12, 1000);
                    } else {
                        ToolsLog.LogE("mdlGetDevice==null", "civHead====2");
                        Drawable drawable = getResources().getDrawable(R.drawable.message_personal);
                        civHead.setImageDrawable(drawable);
                    }
                }
            }
        }
    }


    /**
     * Unbinding clears the bound views; pending message 12 is dropped afterwards so it cannot load
     * into a view of a destroyed fragment.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * All six tiles pass the same bundle of device id, student id, school, class and selected
     * position. Each case adds its own title.
     */
    @OnClick({R.id.civ_head, R.id.lin1, R.id.lin2, R.id.lin3, R.id.lin4, R.id.lin5, R.id.lin6})
    public void onViewClicked(View view) {
        Bundle b = new Bundle();
        b.putString("did", mDid);
        b.putString("studentId", mStudentId);
        b.putString("schoolName", mSchoolName);
        b.putString("className", mClassName);
        b.putInt("position", mPosition);
        // Every tile click stores this zero under its own counter key, and initText treats only
        // values above zero as visible, so clicking a tile hides its marker.
        int HomeHEA = 0;


        //作业
        boolean hmhomework = SharedPreferencesManager.getBoolean("hmhomework" + mDid, false);
        boolean hmgrade = SharedPreferencesManager.getBoolean("hmgrade" + mDid, false);
        boolean hmsechedule = SharedPreferencesManager.getBoolean("hmschedule" + mDid, false);
        // These per-device flags are read before the switch, so each case sees the value from
        // before this click; a case only writes false when the flag was already set.
        boolean hmnotice = SharedPreferencesManager.getBoolean("hmnotice" + mDid, false);

        switch (view.getId()) {
            case R.id.civ_head:
                popupWindowProj(view);
                break;
            case R.id.lin1:
                // The key is the stored phone, a fixed tile word and the current device id, so
                // each account and device keeps its own counter; initText must build the identical
                // string.
                ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "OneHomeHea" + mDid, HomeHEA);
                initPos();
                b.putString("title", "班级作业");
                if (hmhomework) {
                    SharedPreferencesManager.putBoolean("hmhomework" + mDid, false);
                }
                openActivity(HomeworkActivity.class, b);
                break;
            case R.id.lin2:
                ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "TwoHomeHea" + mDid, HomeHEA);
                initPos();
                b.putString("title", "考试成绩");
                if (hmgrade) {
                    SharedPreferencesManager.putBoolean("hmgrade" + mDid, false);

                }
                openActivity(StuGradeActivity.class, b);
                break;
            case R.id.lin3:
                ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "ThreeHomeHea" + mDid, HomeHEA);
                initPos();

                b.putString("title", "课程表");

                if (hmsechedule) {
                    SharedPreferencesManager.putBoolean("hmschedule" + mDid, false);
                }
                // The title is put twice on this path; the later schedule title replaces the fixed
                // text.
                b.putString("scheduleid", mScheduleId + "");
                b.putString("title", scheduleTitle);
                b.putString("time", schedulePublishTime);
                openActivity(ScheduleActivity.class, b);
                break;
            case R.id.lin4:
                ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "FourHomeHea" + mDid, HomeHEA);
                initPos();
                b.putString("title", "请假批准");
                // This tile opens its screen without the bundle, so the title set above is not
                // delivered.
                openActivity(LeaveRecordListActivity.class);
                break;
            case R.id.lin5:
                ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "FiveHomeHea" + mDid, HomeHEA);
                initPos();
                b.putString("title", "班级通知");
                openActivity(ClassworkActivity.class, b);
                break;
            case R.id.lin6:
                ToolsSharedPrefer.setSharedPreferencesAll(getActivity(), SharedPreferencesManager.getString("phone") + "SixHomeHea" + mDid, HomeHEA);
                initPos();
                b.putString("title", "公告");
                if (hmnotice) {
                    SharedPreferencesManager.putBoolean("hmnotice" + mDid, false);

                }
                openActivity(NoticeActivity.class, b);
                break;

        }

        // Runs after the switch so tile visibility reflects the counter just reset, including for
        // the avatar click, which changes no counter.
        initText();
    }

    /**
     * Shows a child picker under the avatar. It does nothing when the device list is null or
     * empty.
     */
    protected void popupWindowProj(View v) {
        if (DeviceHelper.instance().getDevices() == null || DeviceHelper.instance().getDevices().size() == 0) {
            return;
        }
        View viewClass = getActivity().getLayoutInflater().inflate(R.layout.popup_child_select, null);
        popClass = new PopupWindow(viewClass,
                (int) (0.4 * TDevice.getWindowsWidth(getActivity())), ViewGroup.LayoutParams.WRAP_CONTENT);
        popClass.setOutsideTouchable(true);
        // A background drawable is set together with outside touch and focus so a tap outside the
        // popup closes it.
        popClass.setBackgroundDrawable(new BitmapDrawable());
        popClass.setFocusable(true);
        popClass.showAsDropDown(v, 0, 30);
        ListView popDurationLV = (ListView) viewClass.findViewById(R.id.lv_content);
        String noNameStr = tvName.getText().toString();
        final ChildSelectAdapter mPopupWindowFirAdapter = new ChildSelectAdapter(noNameStr, getActivity());
        mPopupWindowFirAdapter.setData(DeviceHelper.instance().getDevices());
        popDurationLV.setAdapter(mPopupWindowFirAdapter);

        SharePerferenceHelper sharePerference = SharePerferenceHelper.createSharePerference("childs");
        int child_selected = sharePerference.getInt("child_selected", 0);
        ToolsLog.LogE("当前位置", "家校111===" + child_selected);
        // Scrolls the list to the stored selection; an index past the end of a shorter device list
        // is not checked here.
        popDurationLV.setSelection(child_selected);

        popDurationLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                SharePerferenceHelper sharePerference = SharePerferenceHelper.createSharePerference("childs");
                // The tapped index is stored before the popup closes; initPos and later visibility
                // changes read the current device from the helper, not from this index.
                sharePerference.putInt("child_selected", pos);
                ToolsLog.LogE("当前位置", "家校===" + mPosition);
                mdlGetDevice = (MdlGetDevice) mPopupWindowFirAdapter.getItem(pos);
                if (mdlGetDevice != null) {
                    if (mdlGetDevice.getStudentName() != null) {
                        tvName.setText(mdlGetDevice.getStudentName());
                    }
                    if (mdlGetDevice.getStudentHeadimg() != null && !TextUtils.isEmpty(mdlGetDevice.getStudentHeadimg())) {
                        mHandler.removeMessages(12);
                        mHandler.sendEmptyMessageDelayed(12, 1000);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.message_personal);
                        civHead.setImageDrawable(drawable);
                        ToolsLog.LogE("mdlGetDevice==null", "civHead====3");
                    }

                }
                // Clears the field once dismissed so a new picker can be created on the next
                // avatar tap.
                if (popClass != null && popClass.isShowing()) {
                    popClass.dismiss();
                    popClass = null;
                }
                initPos();
            }
        });
        // Both dismissing and opening leave the window alpha at fully opaque.
        popClass.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        backgroundAlpha(1f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    ////////////////////////////////banner//////////////////////////////////
    public void initBanner() {
        banner.setBannerStyle(4);
        banner.setIndicatorGravity(6);
        picList.clear();
        adbitmap.clear();
        // Both lists were just cleared, so this branch always runs and adds the current mBitmap,
        // which is null until a head image has loaded.
        if (picList.size() <= 0) {
            adbitmap.add(mBitmap);
        }
        banner.setOnBannerClickListener(new Banner.OnBannerClickListener() {
            @Override
            public void OnBannerClick(View view, int position) {
                // A banner click shows its position as a toast.
                toast(position + "");
            }
        });
    }
}
