package com.jalrofen.sschoolbadge.smartschoolbadge.message.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlSchoolMenu;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.adapter.SchoolListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter.SchoolInfoPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.utils.CalendarUtil;
import com.valrerel.common.cache.SharePerferenceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校消息: the school's message kinds for the current badge's child (announcements, class
 * notices, homework, grades, timetable), each row with the newest message of its kind and a mark
 * while a kind has news ("hm*" + did, as the "me" grid keeps them); a row opens its list with the
 * extras the school tab passes.
 */
public class SchoolListActivity extends BKMVPActivity<SchoolInfoPresenter> {

    /** Message kinds of SchoolInfo.type shown by the rows (grades and timetable have none). */
    private static final String[] ROW_TYPES = {"1", "2", "3", "", ""};
    private static final String[] ROW_TITLES = {"公告", "班级通知", "班级作业", "考试成绩", "课程表"};
    private static final int[] ROW_ICONS = {R.drawable.label_announcement, R.drawable.label_notice,
            R.drawable.label_homework, R.drawable.label_results, R.drawable.label_curriculum};
    /** The news flags of the rows ("" where the row keeps none). */
    private static final String[] ROW_FLAGS = {"hmnotice", "", "hmhomework", "hmgrade", "hmschedule"};

    @BindView(R.id.rv_school)
    RecyclerView rvSchool;

    private SchoolListAdapter mAdapter;
    private final List<MdlSchoolMenu> mRows = new ArrayList<>();
    /** The newest message text of each row, "" while none. */
    private final String[] mLatest = {"", "", "", "", ""};
    private MdlGetDevice mDevice;
    private String mScheduleTitle = "";
    private String mSchedulePublishTime = "";
    private long mScheduleId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_list);
    }

    @Override
    public SchoolInfoPresenter initPresenter(Context context) {
        return new SchoolInfoPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("学校消息");
        mDevice = DeviceHelper.instance().getCurrentDev();
        mAdapter = new SchoolListAdapter(R.layout.item_school_list, mRows, this,
                mDevice == null ? "" : mDevice.getSchoolName());
        rvSchool.setLayoutManager(new LinearLayoutManager(this));
        rvSchool.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openRow(position);
            }
        });
        refreshRows();
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        getPresenter().getStudentInfo(mDevice.getStudentId() + "");
        getPresenter().getSchoolInfo(mDevice.getStudentId() + "", "", 1, 50);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshRows();
    }

    private void refreshRows() {
        mRows.clear();
        String did = mDevice == null ? "" : mDevice.getDid();
        for (int i = 0; i < ROW_TITLES.length; i++) {
            boolean news = !TextUtils.isEmpty(ROW_FLAGS[i]) && SharedPreferencesManager.getBoolean(ROW_FLAGS[i] + did, false);
            mRows.add(new MdlSchoolMenu(ROW_ICONS[i], ROW_TITLES[i],
                    getResources().getString(R.string.home_notify_content), "", news, "", mLatest[i]));
        }
        mAdapter.setNewData(mRows);
    }

    private void openRow(int position) {
        if (mDevice == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        if (!TextUtils.isEmpty(ROW_FLAGS[position])) {
            SharedPreferencesManager.putBoolean(ROW_FLAGS[position] + mDevice.getDid(), false);
        }
        Bundle b = new Bundle();
        b.putString("did", mDevice.getDid());
        b.putString("studentId", mDevice.getStudentId() + "");
        b.putString("schoolName", mDevice.getSchoolName());
        b.putString("className", mDevice.getClassName());
        b.putInt("position", SharePerferenceHelper.createSharePerference("childs").getInt("child_selected", 0));
        b.putString("title", ROW_TITLES[position]);
        switch (position) {
            case 0:
                openActivity(NoticeActivity.class, b);
                break;
            case 1:
                openActivity(ClassworkActivity.class, b);
                break;
            case 2:
                openActivity(HomeworkActivity.class, b);
                break;
            case 3:
                openActivity(StuGradeActivity.class, b);
                break;
            case 4:
                b.putString("scheduleid", mScheduleId + "");
                b.putString("title", mScheduleTitle);
                b.putString("time", mSchedulePublishTime);
                openActivity(ScheduleActivity.class, b);
                break;
        }
    }

    /**
     * The newest message of each kind (the list comes newest first).
     */
    public void showData(List<SchoolInfo> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < ROW_TYPES.length; i++) {
            if (TextUtils.isEmpty(ROW_TYPES[i])) {
                continue;
            }
            for (SchoolInfo info : list) {
                if (TextUtils.equals(ROW_TYPES[i], info.getType())) {
                    mLatest[i] = TextUtils.isEmpty(info.getJobTitle()) ? info.getPublishContent() : info.getJobTitle();
                    break;
                }
            }
        }
        refreshRows();
    }

    /**
     * The latest timetable, which the timetable row opens.
     */
    public void showScheduleAbstract(StudentInfo info) {
        dismissProgressDialog();
        if (info == null) {
            return;
        }
        mScheduleId = info.getId();
        mScheduleTitle = info.getTitle();
        String time = info.getPublishTime();
        if (!TextUtils.isEmpty(time)) {
            // A time without ":" or "-" is epoch milliseconds.
            if (!time.contains(":") && !time.contains("-")) {
                try {
                    time = CalendarUtil.getTime("yyyy-MM-dd HH:mm:ss", Long.parseLong(time));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            mSchedulePublishTime = time.split(" ")[0];
        }
        mLatest[4] = mScheduleTitle == null ? "" : mScheduleTitle;
        refreshRows();
    }

    public void showFailure(String msg) {
        toast(getResources().getString(R.string.noscheduleinfo));
    }
}
