/*
 * Records a temperature check-in for the current badge's child and lists that child's past
 * readings. The commit click checks the temperature, fills a blank condition with "无" and sends
 * the reading through HealthReporPresenter. reponseSchoolData then clears the form, rebuilds the
 * list newest first, marks today as done in shared preferences and broadcasts ACTION_UPMSG_UPJKSF.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.HealthReporInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.HealthReporPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 体温打卡（健康页打开）：家长为当前孩子录入今天的体温和身体状况，提交后显示孩子的体温记录，
 * 并通知健康页刷新。
 */
public class HealthReporActivity extends BKMVPActivity<HealthReporPresenter> {

    /** Where a temperature was taken: 1 entered on the phone. */
    private static final int PRETYPE_PHONE = 1;
    /**
     * Labels indexed by a record's location code 1-4. Index 0 is a blank placeholder so the codes
     * can be used directly as indexes.
     */
    private static final String[] PLACES = {"", "手机录入", "机器扫描", "老师复测", "学生卡"};

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_temperature)
    EditText etTemperature;
    @BindView(R.id.et_question)
    EditText etQuestion;
    @BindView(R.id.lv_records)
    ListView lvRecords;

    /**
     * Text rows shown by lvRecords; the list is refilled in place and the adapter is told
     * afterwards.
     */
    private final List<String> mRecords = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_repor);
    }

    @Override
    public HealthReporPresenter initPresenter(Context context) {
        return new HealthReporPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mTitleBar.setTitleText("体温打卡");
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mRecords);
        lvRecords.setAdapter(mAdapter);
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        if (device != null) {
            tvName.setText(device.getStudentName());
        }
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked(View view) {
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        // Checked before the input, because the student id sent below comes from the device.
        if (device == null) {
            toast(getResources().getString(R.string.adddevicefirst));
            return;
        }
        String degrees = getViewText(etTemperature);
        if (TextUtils.isEmpty(degrees)) {
            toast("请输入体温");
            return;
        }
        // An empty condition is sent as "無" is not used; it is sent as "无", so this field is
        // optional while the temperature is not.
        String question = TextUtils.isEmpty(getViewText(etQuestion)) ? "无" : getViewText(etQuestion);
        // The presenter's parameters are named (state, pageNum, date, deviceID), but it hands them on
        // in order to HealthReporModel: studentId, where taken, degrees, condition.
        getPresenter().getInsertStudentDate((int) device.getStudentId(), PRETYPE_PHONE, degrees, question);
    }

    public void showGetDateLoading() {
        showCustomLoading("正在提交");
    }

    /** The temperature records of the child, oldest first, after the new one was kept. */
    public void reponseSchoolData(List<HealthReporInfo> list) {
        dismissProgressDialog();
        toast("打卡成功");
        etTemperature.setText("");
        etQuestion.setText("");
        // Cleared rather than appended to, because each reply carries the child's whole record
        // list.
        mRecords.clear();
        if (list != null) {
            // Walking from the end puts the newest record at the top; a row reads like "<date>
            // 36.5℃    手机录入".
            for (int i = list.size() - 1; i >= 0; i--) {
                HealthReporInfo info = list.get(i);
                // Codes outside 1-4, such as 0 or 7, leave the place column blank instead of
                // indexing past the array.
                int place = info.getPreLocation();
                mRecords.add(info.getPredate() + "    " + info.getPredegrees() + "℃    "
                        + (place > 0 && place < PLACES.length ? PLACES[place] : ""));
            }
        }
        mAdapter.notifyDataSetChanged();
        // Today's check-in is done for this child: the health page hides its 去打卡 banner.
        MdlGetDevice device = DeviceHelper.instance().getCurrentDev();
        if (device != null) {
            // The key joins the logged-in phone, the badge did, "Health" and today's date. It is
            // therefore per user, badge and day, and each new day starts without the flag.
            ToolsSharedPrefer.setSharedPreferencesAll(this, SharedPreferencesManager.getString("phone")
                    + device.getDid() + "Health" + ToolsTimer.getTodayDate(), true);
        }
        send(Action.ACTION_UPMSG_UPJKSF);
    }
}
