/*
 * Lets the user pick a family relation from a four-column grid built from
 * RelationConstans.RELATIONS and RELATION_PORTRAITS, preselecting the relation passed in the
 * "relation" extra when there is one. A tap moves the selection flag using lastPosition and copies
 * the item's name into tvRelation. A tap on the final grid cell opens an input dialog that inserts
 * a custom relation just before that cell. The title bar's right text takes one of two paths. With
 * no incoming relation it returns the choice at once with result code 4098. Otherwise it sends
 * tvRelation's text to the presenter's updateRelation, and updateSuccess stores that text on the
 * current device and returns it the same way.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.app.BKMVPActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.constans.RelationConstans;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.DeviceHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.UserHelper;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.RelationInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter.SelectRelationPresenter;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.adapter.RelationListAdapter;
import com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog.MyDialog;
import com.valrerel.common.activity.view.BaseTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ChoiceRelationActivity extends BKMVPActivity<SelectRelationPresenter> {

    /**
     * Built-in relations in RELATIONS order, then any custom relations. The final cell stays last
     * because custom entries are always inserted in front of it.
     */
    private List<RelationInfo> list;
    /**
     * Index into list of the single selected item. It stays 0 when the incoming relation matches
     * none of RELATIONS, so in the new-member mode item 0 is then returned without ever being
     * shown as selected.
     */
    private int lastPosition = 0;   // 上一次选中的位置
    private RelationListAdapter listAdapter;
    /**
     * Value of the "relation" extra. When it is null or empty, the finish button returns the
     * choice instead of calling the presenter.
     */
    private String mRelation;
    @BindView(R.id.tv_relation)
    TextView tvRelation;
    @BindView(R.id.rv_choice_relation)
    RecyclerView rvChoiceRelation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choice_relation);
    }

    @Override
    public SelectRelationPresenter initPresenter(Context context) {
        return new SelectRelationPresenter(context);
    }

    @Override
    protected void initView() {
        super.initView();

        mTitleBar.setTitleText("成员关系");
        mTitleBar.showRightText("完成");

        mRelation = getIntent().getStringExtra("relation");

        rvChoiceRelation.setLayoutManager(new GridLayoutManager(this, 4));

        list = new ArrayList<>();

        int length = RelationConstans.RELATIONS.length;

        // Without an incoming relation, tvRelation keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(mRelation)) {
            tvRelation.setText(mRelation);
        }

        // RELATION_PORTRAITS is read with the same index, so that array must be at least as long
        // as RELATIONS.
        for (int i = 0; i < length; i++) {
            RelationInfo relationInfo = new RelationInfo();
            relationInfo.setRelation(RelationConstans.RELATIONS[i]);
            relationInfo.setPortrait(RelationConstans.RELATION_PORTRAITS[i]);
            // TextUtils.equals handles null, so a null mRelation matches nothing. If the relation
            // appears twice in RELATIONS, both items are flagged and lastPosition ends at the
            // later one.
            if (TextUtils.equals(RelationConstans.RELATIONS[i], mRelation)) {
                lastPosition = i;
                relationInfo.setSelected(true);
            } else {
                relationInfo.setSelected(false);
            }
            list.add(relationInfo);
        }

        listAdapter = new RelationListAdapter(R.layout.item_relation, list, this);
        rvChoiceRelation.setAdapter(listAdapter);

        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // 最后一项用于添加自定义关系
                if (position == list.size() - 1) {
                    // The first listener's two-argument onClick turns the typed text into a new
                    // relation. The second listener's one-argument onClick only dismisses the
                    // dialog.
                    MyDialog dialog = new MyDialog(ChoiceRelationActivity.this, getResources().getString(R.string.sure), "", getResources().getString(R.string.cancel), new MyDialog.OnClickDialogListener() {
                        @Override
                        public void onClick(MyDialog dialog) {
                        }

                        @Override
                        public void onClick(MyDialog dialog, String InputText) {
                            RelationInfo relationInfo = new RelationInfo();
                            relationInfo.setRelation(InputText);
                            relationInfo.setPortrait(R.drawable.head_portrait);
                            // The new entry starts unselected, so adding it does not change the
                            // current choice or tvRelation.
                            relationInfo.setSelected(false);
                            // Inserting at size - 1 pushes the add cell one step right. For
                            // example, with 12 items the new relation lands at index 11 and the
                            // add cell moves to 12. A lastPosition set by a tap is always below
                            // the add cell, so it still points at the same item.
                            list.add(list.size() - 1, relationInfo);
                            listAdapter.notifyDataSetChanged();
                            dialog.dismiss();
                        }
                    }, null, new MyDialog.OnClickDialogListener() {
                        @Override
                        public void onClick(MyDialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onClick(MyDialog dialog, String InputText) {

                        }
                    });
                    dialog.setView(LayoutInflater.from(ChoiceRelationActivity.this).inflate(R.layout.layout_dialog_edit, null));
                    dialog.show();
                    // Returning here keeps the add cell from ever becoming the selected item or
                    // lastPosition.
                    return;
                }

                // The old selection is cleared before the new one is flagged. Tapping the selected
                // item clears and then sets the same flag, so it stays selected. Example: with
                // lastPosition 0, tapping 3 leaves item 0 unselected, item 3 selected,
                // lastPosition 3, and tvRelation showing item 3's name.
                RelationInfo lastInfo = list.get(lastPosition);
                lastInfo.setSelected(false);
                list.set(lastPosition, lastInfo);

                RelationInfo relationInfo = list.get(position);
                relationInfo.setSelected(true);
                list.set(position, relationInfo);
                lastPosition = position;
                tvRelation.setText(relationInfo.getRelation());
                listAdapter.notifyDataSetChanged();
            }
        });

        mTitleBar.setClickListener(new BaseTitleBar.TitleBarOnClickListener() {
            @Override
            public void onLeftIconClick(View v) {
                back();
            }

            @Override
            public void onLeftTextClick(View v) {

            }

            @Override
            public void onRightIconClick(View v) {

            }

            @Override
            public void onRightTextClick(View v) {
                // With no incoming relation, the choice goes back at once under the key
                // bundle_relation_name with result code 4098, and nothing is saved here.
                if (TextUtils.isEmpty(mRelation)) {
                    Intent intent = new Intent();
                    intent.putExtra("bundle_relation_name", list.get(lastPosition).getRelation());
                    ChoiceRelationActivity.this.setResult(4098, intent);
                    back();
                } else {
                    // Saving needs a current device with a non-empty did and a user; if any of
                    // these is missing, the tap does nothing. The value sent is tvRelation's text,
                    // which is still the incoming relation if nothing was tapped.
                    if (DeviceHelper.instance().getCurrentDev() != null
                            && !TextUtils.isEmpty(DeviceHelper.instance().getCurrentDev().getDid())
                            && UserHelper.instance().getUser() != null) {
                        // The user id is appended to an empty string so it is passed as a String.
                        getPresenter().updateRelation(DeviceHelper.instance().getCurrentDev().getDid(),
                                UserHelper.instance().getUser().getId() + "",
                                tvRelation.getText().toString());
                    }
                }
            }

            @Override
            public void onTimeSelectClick(View v) {

            }
        });
    }

    public void showLoadDialog() {
        showCustomLoading("正在加载");
    }

    /**
     * Closes the progress dialog after showing the toast, so the loading indicator from
     * showLoadDialog does not stay up.
     */
    public void showMsg(String msg) {
        toast(msg);
        dismissProgressDialog();
    }

    /**
     * Writes the new relation onto DeviceHelper's current device object, so later reads of it see
     * the change. It then returns the relation under the same key and result code as the
     * no-relation path, so the caller reads one key either way.
     */
    public void updateSuccess() {
        DeviceHelper.instance().getCurrentDev().setRelationship(tvRelation.getText().toString());
        Intent intent = new Intent();
        intent.putExtra("bundle_relation_name", tvRelation.getText().toString());
        ChoiceRelationActivity.this.setResult(4098, intent);
        back();
    }

}
