/*
 * Collects a school, grade, class, contact name and phone for a payment screen, and turns the next
 * button on or off from those inputs. The school comes from a multi-level SelectorDialog: each
 * level choice calls getNextSelectList, which asks the presenter for regions or schools, and
 * reponseData or reponseSchoolData turn those lists into SelectInfo items for the dialog's next
 * level. Finishing the dialog stores the school id and requests its grades through getClass.
 * Picking a grade requests that grade's classes through getStud. Grades and classes are each kept
 * as a name list and a matching info list, which the wheel dialogs index by the same position.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolClassInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.UserAgreementActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.SelectInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter.PurchaseDeviPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.BaseDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.SelectorDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.WheelDialog;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseDeviceActivity extends BKMVPActivity<PurchaseDeviPresenter> implements BaseTitleBar.TitleBarOnClickListener, SelectorDialog.ICallback {


    @BindView(R.id.tv_school)
    TextView tvSchool;
    @BindView(R.id.tv_wearer)
    TextView tvWearer;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.tv_relationxm)
    EditText tvRelationxm;
    @BindView(R.id.tv_relationphone)
    EditText tvRelationphone;
    @BindView(R.id.tv_relat)
    CheckBox tvRelat;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * 选择器
     */
    private SelectorDialog selectorDialog;
    /**
     * Last result from the selector's finish, kept so each new SelectorDialog gets the previous
     * names through setSelectName.
     */
    protected String[][] mSelectedId;
    protected int mSelectCount = 1;
    protected String[][] mSelectedName;

    /**
     * Id of the chosen school: the last entry of the selector's first id row, parsed to an int for
     * the grade and class requests.
     */
    protected String mSchoolID = "";


    /**
     * classId is the chosen class id, reset to 0 whenever a new grade is picked; fclassId is the
     * chosen grade id.
     */
    private int classId;
    private int fclassId;


    //年级选择
    private WheelDialog sWheelDialog;
    /**
     * Level of the most recent getNextSelectList call; the response methods read it to decide what
     * to pass to setNextSelectlist.
     */
    private int mPosition = 0;
    /**
     * Class names, kept in the same order as Classlist so a wheel position maps to a class id.
     */
    private List<String> listdata = new ArrayList<>();

    /**
     * Grade names, kept in the same order as YeasClasslist so a wheel position maps to a grade id.
     */
    private List<String> Classlistdata = new ArrayList<>();
    List<SchoolClassInfo> YeasClasslist=new ArrayList<>();
    List<SchoolClassInfo> Classlist=new ArrayList<>();
    private WheelDialog sWheelClassDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_device);
        ButterKnife.bind(this);
    }

    @Override
    public PurchaseDeviPresenter initPresenter(Context context) {
        return new PurchaseDeviPresenter(context);
    }

    @Override
    protected void initView() {
        mTitleBar.setTitleText("缴费");
        mTitleBar.setRightText("缴费记录");
        mTitleBar.showRightText();
        mTitleBar.setClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onLeftIconClick(View v) {
        finish();
    }

    @Override
    public void onRightIconClick(View v) {

    }

    @Override
    public void onRightTextClick(View v) {
    }

    @Override
    public void onLeftTextClick(View v) {

    }

    @Override
    public void onTimeSelectClick(View v) {

    }

    @OnClick({R.id.v_school_bg, R.id.v_wearer_bg, R.id.v_relation_bg, R.id.tv_next,R.id.tv_relat,R.id.tv_rel})
    public void onClick(View v) {
        // Runs before the switch on every bound click, so the button state reflects the values as
        // they were before this click's own action. It needs a selector result, a non-empty name,
        // a phone accepted by StringUtils.isPhone and a checked agreement box.
        if (mSelectedId!=null&&TextUtils.isEmpty(classId+"")==false&&TextUtils.isEmpty(fclassId+"")==false&&TextUtils.isEmpty(getViewText(tvRelationxm))==false&&StringUtils.isPhone(getViewText(tvRelationphone))&&tvRelat.isChecked()){
            tvNext.setEnabled(true);
        }else {
            tvNext.setEnabled(false);
        }
        switch (v.getId()) {

           case R.id.v_school_bg:
                //学校选择器
                getPresenter().getAddress("");
                selectorDialog = new SelectorDialog();
                selectorDialog.setCallBack(this);
                selectorDialog.setSelectName(mSelectedName);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setLevel(5);
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.v_wearer_bg:
                //年级选择
                selectA();
                break;
            case R.id.v_relation_bg:
                //班级信息选择
                selectB();
                break;
            // Opens the agreement screen with Type 1; this is the last case, so it needs no break.
            case R.id.tv_rel:
                Bundle bundle=new Bundle();
                bundle.putSerializable("Type",1);
                openActivity(UserAgreementActivity.class, bundle);
        }
    }

    @Override
    public void finish(String[][] selectVal, String[][] selectId) {
        mSelectedName = selectVal;
        mSelectedId = selectId;
        selectorDialog = null;

        mSchoolID = selectId[0][selectId[0].length-1];
        tvSchool.setText(selectVal[0][selectVal[0].length-1]);

        try {
            getPresenter().getClass(Integer.parseInt(mSchoolID));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void finish(String[] selectVal, String[] selectId) {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String id) {
        return null;
    }

    @Override
    public void clearData() {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int count, String id) {
        // Delegates to the two-argument form, which returns null.
        return getNextSelectList(level, id);
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int positionTip, String selectName, String selectId) {
        mPosition = positionTip;
        if (positionTip < 3) {
            getPresenter().getAddress(selectId);
        } else if (positionTip == 3) {
            getPresenter().getSchool(selectId);
        }
        return null;
    }
    /**
     * Skips null entries and leaves the name unset when a school name is empty. It relies on
     * selectorDialog still being set, which finish clears. Both branches pass true, and a level
     * above 3 updates nothing.
     */
    public void reponseSchoolData(List<SchoolInfo> list) {
        int size = list.size();
        ArrayList<SelectInfo> selectList = new ArrayList<SelectInfo>();

        for (int i = 0; i < size; i++) {

            SchoolInfo info = list.get(i);

            if (info != null) {
                SelectInfo selectInfo = new SelectInfo();
                //更新id和名称
                selectInfo.setId(info.getSchoolId() + "");
                if (!TextUtils.isEmpty(info.getSchoolName())) {
                    selectInfo.setName(info.getSchoolName());
                }
                selectList.add(selectInfo);
            }
        }

        if (mPosition < 3) {
            selectorDialog.setNextSelectlist(selectList, true);
        } else if (mPosition == 3) {
            selectorDialog.setNextSelectlist(selectList, true);
        }
    }

    /**
     * Builds SelectInfo items from regions the same way. It passes true for levels below 3 and
     * false from level 3 on.
     */
    public void reponseData(List<AddressInfo> list) {
        Log.d("test", "");
        int size = list.size();
        ArrayList<SelectInfo> selectList = new ArrayList<SelectInfo>();

        for (int i = 0; i < size; i++) {

            AddressInfo info = list.get(i);

            if (info != null) {
                SelectInfo selectInfo = new SelectInfo();
                //更新id和名称
                selectInfo.setId(info.getId() + "");
                if (!TextUtils.isEmpty(info.getName())) {
                    selectInfo.setName(info.getName());
                }
                selectList.add(selectInfo);
            }
        }

        if (mPosition < 3) {
            selectorDialog.setNextSelectlist(selectList, true);
        } else {
            selectorDialog.setNextSelectlist(selectList, false);
        }
    }

    public void showMsg(String msg) {
        toast(msg);
    }
    /**
     * The wheel reports a 1-based position, so "1" maps to Classlistdata.get(0) and
     * YeasClasslist.get(0), and values below 1 are ignored. Only event 11 is handled. A new grade
     * clears the class text and classId, then requests that grade's classes. Parse or index errors
     * are only printed.
     */
    private void selectA() {
        if (Classlistdata.size() <= 0) {
            toast("没有年级信息");
            return;
        }
        sWheelDialog = new WheelDialog(this);
        sWheelDialog.setStrList(Classlistdata);
        sWheelDialog.setCurrentItem("");
        sWheelDialog.setClick(new BaseDialog.OnDialogClick() {
            @Override
            public void onClick(int eventId) {
                if (eventId == 11) {
                    try {
                        if (Integer.parseInt(sWheelDialog.getSelectItme())<1){
                            return;
                        }
                        tvWearer.setText(Classlistdata.get(Integer.parseInt(sWheelDialog.getSelectItme())-1));
                        tvRelation.setText("");
                        classId=0;
                        getPresenter().getStud(Integer.parseInt(mSchoolID),YeasClasslist.get(Integer.parseInt(sWheelDialog.getSelectItme())-1).getId());
                        fclassId=YeasClasslist.get(Integer.parseInt(sWheelDialog.getSelectItme())-1).getId();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }
        });
        showMenuDialog(sWheelDialog);
    }

    /**
     * Uses the same 1-based mapping: position "2" shows listdata.get(1) and stores
     * Classlist.get(1)'s id as classId.
     */
    private void selectB() {
        if (listdata.size() <= 0) {
            toast("没有班级信息");
            return;
        }
        sWheelClassDialog = new WheelDialog(this);
        sWheelClassDialog.setStrList(listdata);
        sWheelClassDialog.setCurrentItem("");
        sWheelClassDialog.setClick(new BaseDialog.OnDialogClick() {
            @Override
            public void onClick(int eventId) {
                if (eventId == 11) {
                    try {
                        tvRelation.setText(listdata.get(Integer.parseInt(sWheelClassDialog.getSelectItme())-1));
                        classId=Classlist.get(Integer.parseInt(sWheelClassDialog.getSelectItme())-1).getId();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
        showMenuDialog(sWheelClassDialog);
    }

    public void showMenuDialog(BaseDialog dialog) {
        dialog.show();
    }

    /**
     * Closes whichever wheel dialogs are still showing; onDestroy calls it before the activity
     * goes away.
     */
    private void dismissAllDialog() {
        if (sWheelDialog != null && sWheelDialog.isShowing()) {
            sWheelDialog.dismiss();
        }

        if (sWheelClassDialog != null && sWheelClassDialog.isShowing()) {
            sWheelClassDialog.dismiss();
        }
    }



    /**
     * Replaces the grade info list and rebuilds the names. A null list leaves the names empty, so
     * selectA then shows a toast instead of opening.
     */
    public void reponseClassData(List<SchoolClassInfo> objectList) {
        YeasClasslist=objectList;
        Classlistdata.clear();
        if (objectList==null){
            return;
        }
        for (int i = 0; i <objectList.size() ; i++) {
            Classlistdata.add(objectList.get(i).getName());
        }
    }

    /**
     * Replaces the class info list and rebuilds the names. A null list leaves listdata empty, so
     * selectB shows a toast.
     */
    public void reponseStudData(List<SchoolClassInfo> objectList) {
        Classlist=objectList;
        listdata.clear();
        if (objectList==null){
            return;
        }
        for (int i = 0; i <objectList.size() ; i++) {
            listdata.add(objectList.get(i).getName());
        }
    }

    @Override
    protected void onDestroy() {
        dismissAllDialog();
        super.onDestroy();
    }
}
