/*
 * Completes adding a badge whose number arrives in the intent, either by binding it or by asking
 * to join a badge that is already bound. To bind, the user picks a school in a SelectorDialog
 * whose lists RelationPresenter loads level by level. The user then picks a wearer and a relation
 * in two child screens that return through onActivityResult, and commit fills DeviceHelper's
 * MdlAddDevice and sends it. To join, the school comes from the intent and only the relation is
 * chosen. The presenter answers through reponseData, reponseSchoolData, showAddDevcieResult and
 * applyforAddingDevice.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.action.Action;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlAddDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.RelationPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SelectInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.SelectorDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备第二步（AddDeviceActivity 打开）。设备未被绑定时：选择学校（省市区到学校的选择器）、
 * 佩戴人（WearerActivity，年级班级）和与孩子的关系（ChoiceRelationActivity），然后绑定；设备已被
 * 绑定时：选择关系后向管理员申请加入。
 */
public class RelationActivity extends BKMVPActivity<RelationPresenter> implements SelectorDialog.ICallback {

    /** The badge number (String). */
    public static final String EXTRA_DID = "did";
    /** true: the badge is bound already, so only a request to join is sent. */
    public static final String EXTRA_APPLY = "isApply";
    /** The school of a bound badge, shown and sent with the request to join. */
    public static final String EXTRA_SCHOOL_NAME = "schoolName";

    /**
     * Request codes for the two child screens. onActivityResult reads extras only when the request
     * code and the matching RESULT code both agree.
     */
    private static final int REQUEST_WEARER = 0x1001;
    private static final int REQUEST_RELATION = 0x1002;
    /** Result codes of WearerActivity and ChoiceRelationActivity. */
    private static final int RESULT_WEARER = 4097;
    private static final int RESULT_RELATION = 4098;

    @BindView(R.id.tv_did)
    TextView tvDid;
    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.v_wearer)
    View vWearer;
    @BindView(R.id.tv_wearer)
    TextView tvWearer;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    private String mDid;
    private boolean isApply;
    private String mSchoolName;
    /**
     * Empty until the picker returns a school id that parses as an int; the wearer screen and
     * binding both wait for it.
     */
    private String mSchoolId = "";
    private String mStudentName;
    /**
     * Class and grade from WearerActivity; each is 0 when its extra is missing.
     */
    private int mClassId;
    private int mFclassId;
    private String mRelation;

    /**
     * Non-null only while a picker is open; the reply methods drop lists that arrive while it is
     * null.
     */
    private SelectorDialog selectorDialog;
    /**
     * Names picked last time, handed to the next picker so it opens on them.
     */
    private String[][] mSelectedName;
    /** Level of the selector whose list was asked for last (0-2 addresses, 3 schools). */
    private int mPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_relation);
    }

    @Override
    public RelationPresenter initPresenter(Context context) {
        return new RelationPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();
        mDid = getIntent().getStringExtra(EXTRA_DID);
        isApply = getIntent().getBooleanExtra(EXTRA_APPLY, false);
        mSchoolName = getIntent().getStringExtra(EXTRA_SCHOOL_NAME);
        tvDid.setText(mDid);
        // A join request shows the passed school and hides the wearer row. Tapping the school row
        // does nothing in this mode.
        if (isApply) {
            mTitleBar.setTitleText("申请加入");
            tvSchool.setText(mSchoolName);
            vWearer.setVisibility(View.GONE);
            tvCommit.setText("申请加入");
        } else {
            mTitleBar.setTitleText("绑定设备");
            tvCommit.setText("完成");
        }
    }

    @OnClick({R.id.v_school, R.id.v_wearer, R.id.v_relation, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_school:
                if (isApply) {
                    return;
                }
                selectorDialog = new SelectorDialog();
                selectorDialog.setCallBack(this);
                selectorDialog.setSelectName(mSelectedName);
                selectorDialog.setSelectCount(1);
                selectorDialog.setLevel(5);
                selectorDialog.show(getSupportFragmentManager(), "school");
                // Asked once the dialog is on its way, so the answer finds its pages.
                mPosition = 0;
                // The reply to this first request is the top address list, which is why mPosition
                // is reset to 0 just above.
                getPresenter().getAddress("");
                break;
            case R.id.v_wearer:
                // Blocked until a school is chosen, because finish stores the school id that
                // WearerActivity reads.
                if (TextUtils.isEmpty(mSchoolId)) {
                    toast("请先选择学校");
                    return;
                }
                openActivityForResult(WearerActivity.class, REQUEST_WEARER);
                break;
            case R.id.v_relation:
                openActivityForResult(ChoiceRelationActivity.class, REQUEST_RELATION);
                break;
            case R.id.tv_commit:
                commit();
                break;
        }
    }

    private void commit() {
        // The relation is needed in both modes and is checked first; a join request needs nothing
        // more.
        if (TextUtils.isEmpty(mRelation)) {
            toast("请选择与孩子的关系");
            return;
        }
        String userId = UserHelper.instance().getUser().getId() + "";
        if (isApply) {
            // This loading dialog is closed in applyforAddingDevice.
            showCustomLoading("正在提交");
            getPresenter().applyforAddingDevice(userId, mDid, mRelation, mSchoolName);
            return;
        }
        if (TextUtils.isEmpty(mSchoolId)) {
            toast("请选择学校");
            return;
        }
        if (TextUtils.isEmpty(mStudentName)) {
            toast("请填写佩戴人");
            return;
        }
        // DeviceHelper keeps the binding in progress.
        MdlAddDevice addDevice = DeviceHelper.instance().getMdlDevice();
        addDevice.setUserId(UserHelper.instance().getUser().getId());
        addDevice.setDid(mDid);
        addDevice.setRelationship(mRelation);
        // mSchoolId is set only after Integer.parseInt succeeded in finish, so this parse does not
        // throw.
        addDevice.setSchoolId(Long.parseLong(mSchoolId));
        addDevice.setFclassId(mFclassId);
        addDevice.setClassId(mClassId);
        addDevice.setStudentName(mStudentName);
        // Closed again in showAddDevcieResult.
        showCustomLoading("正在绑定");
        getPresenter().addDevice(addDevice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen closed without result data leaves the earlier choices as they were.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_WEARER && resultCode == RESULT_WEARER) {
            mStudentName = data.getStringExtra("bundle_wearer_name");
            // WearerActivity: "bundle_wearer_classyear" is the class, "bundle_wearer_class" the grade.
            mClassId = data.getIntExtra("bundle_wearer_classyear", 0);
            mFclassId = data.getIntExtra("bundle_wearer_class", 0);
            tvWearer.setText(mStudentName);
        } else if (requestCode == REQUEST_RELATION && resultCode == RESULT_RELATION) {
            mRelation = data.getStringExtra("bundle_relation_name");
            tvRelation.setText(mRelation);
        }
    }

    /********************* 学校选择器 *********************/

    @Override
    public void finish(String[][] selectVal, String[][] selectId) {
        // The names are kept even if the id below is refused, so the next picker opens on this
        // choice. Clearing selectorDialog makes any later list reply be ignored.
        mSelectedName = selectVal;
        selectorDialog = null;
        // The deepest level picked is the school.
        String id = selectId[0][selectId[0].length - 1];
        // With one selection, selectId[0] holds one id per level; for example,
        // {"11","1101","110105","27"} gives the school id "27".
        if (TextUtils.isEmpty(id)) {
            toast("请选择学校");
            return;
        }
        // The id is saved before mSchoolId changes, so an id that does not parse keeps the
        // previous school.
        try {
            // WearerActivity looks up the grades of the school stored under "mSchoolID".
            ToolsSharedPrefer.setSharedPreferencesAll(this, "mSchoolID", Integer.parseInt(id));
        } catch (NumberFormatException e) {
            toast("请选择学校");
            return;
        }
        mSchoolId = id;
        // The school name is the last name of the same selection.
        mSchoolName = selectVal[0][selectVal[0].length - 1];
        tvSchool.setText(mSchoolName);
    }

    @Override
    public void finish(String[] selectVal, String[] selectId) {
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String id) {
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int count, String id) {
        return getNextSelectList(level, id);
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int positionTip, String selectName, String selectId) {
        // Levels 0-2 are addresses, level 3 the schools of the district; the reply comes back
        // through reponseData / reponseSchoolData.
        mPosition = positionTip;
        // Each request records its level in mPosition; a level above 3 sends no request.
        if (positionTip < 3) {
            getPresenter().getAddress(selectId);
        } else if (positionTip == 3) {
            getPresenter().getSchool(selectId);
        }
        // The list reaches the dialog later through setNextSelectlist, so null is returned here.
        return null;
    }

    @Override
    public void clearData() {
    }

    public void reponseSchoolData(List<SchoolInfo> list) {
        // A reply that arrives after the picker closed, or a null list, is dropped.
        if (selectorDialog == null || list == null) {
            return;
        }
        ArrayList<SelectInfo> selectList = new ArrayList<SelectInfo>();
        for (SchoolInfo info : list) {
            // Null entries are skipped, and each id is turned into a string for SelectInfo.
            if (info != null) {
                SelectInfo selectInfo = new SelectInfo();
                selectInfo.setId(info.getSchoolId() + "");
                selectInfo.setName(info.getSchoolName());
                selectList.add(selectInfo);
            }
        }
        selectorDialog.setNextSelectlist(selectList, true);
    }

    public void reponseData(List<AddressInfo> list) {
        if (selectorDialog == null || list == null) {
            return;
        }
        ArrayList<SelectInfo> selectList = new ArrayList<SelectInfo>();
        for (AddressInfo info : list) {
            if (info != null) {
                SelectInfo selectInfo = new SelectInfo();
                selectInfo.setId(info.getId() + "");
                selectInfo.setName(info.getName());
                selectList.add(selectInfo);
            }
        }
        // The flag is mPosition < 3, which is true for replies to the address levels 0-2 that this
        // class asks for.
        selectorDialog.setNextSelectlist(selectList, mPosition < 3);
    }

    /********************* 请求结果 *********************/

    public void showAddDevcieResult() {
        dismissProgressDialog();
        toast("绑定成功");
        // A fresh MdlAddDevice is put in DeviceHelper so the next binding does not start with this
        // one's fields.
        DeviceHelper.instance().setMdlDevice(new MdlAddDevice());
        // Other screens learn of the new badge through this broadcast.
        send(Action.ACTION_ADD_DEVICE_SUCCESS);
        finish();
    }

    public void applyforAddingDevice(String data) {
        dismissProgressDialog();
        // An empty reply shows the standard waiting message; any other text is shown as it is.
        toast(TextUtils.isEmpty(data) ? "申请已发送，请等待管理员同意" : data);
        finish();
    }
}
