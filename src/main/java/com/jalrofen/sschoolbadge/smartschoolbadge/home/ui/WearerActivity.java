/*
 * Lets the user enter a badge wearer's name and number, pick a grade and then a class from wheel
 * dialogs, and hands these back to the calling screen. On start it asks the presenter for the
 * grade list, whose reply comes back through reponseClassData. Confirming a grade asks for that
 * grade's classes, whose reply comes back through reponseStudData and feeds the second wheel. Save
 * checks that all four fields are filled, then returns the trimmed texts and the two picked ids.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolClassInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.WearerPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.BaseDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.WheelDialog;
import com.jalrofen.sschoolbadge.smartschoolbadge.tools.ToolsSharedPrefer;
import com.valrerel.common.activity.view.BaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class WearerActivity extends BKMVPActivity<WearerPresenter> {

    /**
     * Latest picker, kept so onDestroy can dismiss it if still showing; each opening replaces it.
     */
    private WheelDialog sWheelDialog;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_id_class)
    LinearLayout llidClass;
    @BindView(R.id.et_id_calss)
    TextView etidCalss;
    @BindView(R.id.ll_id_stu)
    LinearLayout llidStu;
    @BindView(R.id.et_id_stu)
    TextView etidStu;
    /**
     * Grade names shown in the grade wheel, index-aligned with Classlist. Both are replaced by
     * the grade list response.
     */
    private List<String> listdata = new ArrayList<String>();
    /**
     * Set to null by a null grade reply, which is harmless because listdata is then empty and
     * selectA returns before reading it.
     */
    List<SchoolClassInfo> Classlist = new ArrayList<>();
    // Class names of the chosen grade, index-aligned with stuList.
    private List<String> stuNames = new ArrayList<String>();
    private List<SchoolClassInfo> stuList = new ArrayList<>();
    /**
     * Id of the entry confirmed in the first wheel, sent as the bundle_wearer_class extra.
     */
    private int fclassId;
    /**
     * Id of the entry confirmed in the second wheel, sent as bundle_wearer_classyear; reset to 0
     * each time a first-wheel entry is confirmed.
     */
    private int classId;

    @OnClick({R.id.ll_id_class, R.id.ll_id_stu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_id_class:
                selectA(1);
                break;
            case R.id.ll_id_stu:
                selectA(2);
                break;
        }
    }


    /**
     * sum 1 opens the grade picker (listdata) and sum 2 the class picker (stuNames). If that list
     * is empty (null or empty response), it only toasts and shows no dialog.
     */
    private void selectA(final int sum) {

        // One wheel position reads its name from names and its id from infos, so each pair must
        // stay index-aligned.
        final List<String> names = sum == 1 ? listdata : stuNames;
        final List<SchoolClassInfo> infos = sum == 1 ? Classlist : stuList;
        if (names.size() <= 0) {
            toast("没有年级信息");
            return;
        }
        sWheelDialog = new WheelDialog(this);
        sWheelDialog.setStrList(names);
        sWheelDialog.setCurrentItem("");
        sWheelDialog.setClick(new BaseDialog.OnDialogClick() {
            @Override
            public void onClick(int id) {
                // 10: cancel, 11: confirm
                switch (id) {
                    case 10:
                        // Cancelling the first wheel hides the class row but keeps any earlier
                        // class text and classId.
                        if (sum == 1) {
                            llidStu.setVisibility(View.GONE);
                        }
                        break;
                    case 11:
                        // A selection that fails to parse or indexes outside a list throws; the
                        // catch prints it, and steps that ran before the throw stay done.
                        try {
                            if (sum == 1) {
                                // The selected item is read as a number counted from 1, and values
                                // below 1 change nothing. Example: "3" shows listdata.get(2) and
                                // asks for the classes of Classlist.get(2).
                                if (Integer.parseInt(sWheelDialog.getSelectItme()) < 1) {
                                    return;
                                }
                                etidCalss.setText(listdata.get(Integer.parseInt(sWheelDialog.getSelectItme()) - 1));
                                // Picking a grade requests its classes using the school id stored
                                // under "mSchoolID" (0 if unset). The reply fills stuNames and
                                // stuList; the grade list is kept.
                                etidStu.setText("");
                                // With the class text and classId cleared, Save refuses until a
                                // class is picked again, and emptying stuNames keeps the class
                                // wheel shut until the new reply fills it.
                                classId = 0;
                                stuNames.clear();
                                getPresenter().getStud(ToolsSharedPrefer.getIntSharedPreferences(WearerActivity.this, "mSchoolID", 0),
                                        Classlist.get(Integer.parseInt(sWheelDialog.getSelectItme()) - 1).getId());
                                fclassId = Classlist.get(Integer.parseInt(sWheelDialog.getSelectItme()) - 1).getId();
                                llidStu.setVisibility(View.VISIBLE);
                            } else {
                                // A selection below 1 gives a negative index, which throws, so the
                                // class text and classId stay as they were.
                                etidStu.setText(names.get(Integer.parseInt(sWheelDialog.getSelectItme()) - 1));
                                classId = infos.get(Integer.parseInt(sWheelDialog.getSelectItme()) - 1).getId();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        showMenuDialog(sWheelDialog);
    }

    public void showMenuDialog(BaseDialog baseDialog) {
        baseDialog.show();
    }

    /**
     * Called from onDestroy so a showing picker is not left attached to a finishing activity.
     */
    private void dismissAllDialog() {
        if (sWheelDialog != null && sWheelDialog.isShowing())
            sWheelDialog.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wearer);
        // Must follow setContentView, since the bound views are looked up in the layout it sets.
        ButterKnife.bind(this);
    }

    @Override
    public WearerPresenter initPresenter(Context context) {
        return new WearerPresenter(context);
    }


    /**
     * Sets the title bar and its Save action, then requests the grade list with the school id
     * stored under mSchoolID, or 0 if none.
     */
    @Override
    protected void initView() {
        super.initView();

        mTitleBar.setTitleText("佩戴人姓名");
        mTitleBar.showRightText("保存");
        mTitleBar.setClickListener(new BaseTitleBar.TitleBarOnClickListener() {
            @Override
            public void onLeftIconClick(View view) {
                back();
            }

            @Override
            public void onLeftTextClick(View view) {

            }

            @Override
            public void onTimeSelectClick(View view) {

            }

            @Override
            public void onRightIconClick(View view) {

            }

            @Override
            public void onRightTextClick(View view) {
                // Checks run as name, number, grade text, class text; the first empty one toasts
                // and stops the save.
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    toast("请输入姓名");
                    return;
                }
                if (TextUtils.isEmpty(etIdNumber.getText().toString().trim())) {
                    toast("请输入学号");
                    return;
                }
                if (TextUtils.isEmpty(etidCalss.getText().toString().trim())) {
                    toast("请选择年级");
                    return;
                }
                if (TextUtils.isEmpty(etidStu.getText().toString().trim())) {
                    toast("请选择班级");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("bundle_wearer_name", etName.getText().toString().trim());
                intent.putExtra("bundle_wearer_id", etIdNumber.getText().toString().trim());
                intent.putExtra("bundle_wearer_classyear", classId);
                intent.putExtra("bundle_wearer_class", fclassId);

                // 4097 is the result code the caller receives along with these extras.
                setResult(4097, intent);
                back();
            }
        });

        getPresenter().getClass(ToolsSharedPrefer.getIntSharedPreferences(this, "mSchoolID", 0));
    }

    /**
     * Grade list reply; listdata is cleared in place, so a null reply leaves it empty and the
     * grade wheel will not open.
     */
    public void reponseClassData(List<SchoolClassInfo> data) {

        Classlist = data;
        listdata.clear();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            listdata.add(data.get(i).getName());
        }
    }

    /**
     * Reply for the class list of the chosen grade. It fills the class entries used by the class
     * wheel and leaves the grade entries as they are.
     */
    public void reponseStudData(List<SchoolClassInfo> data) {

        stuList = data;
        stuNames.clear();
        if (data == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            stuNames.add(data.get(i).getName());
        }
    }

    @Override
    protected void onDestroy() {
        dismissAllDialog();
        super.onDestroy();
    }
}
