/*
 * Bottom dialog around a non-looping LoopView wheel of text rows, by default "1" to "10", with
 * cancel and complete buttons. The wheel listener and setCurrentItem keep item and mIndex in step
 * with the selection, which callers read after a button reports through onWhichOneClick; each
 * button closes the dialog before reporting.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带确定取消按钮的选项
 */
public class WheelClassDialog extends BaseDialog implements View.OnClickListener {
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_complate)
    TextView tvComplate;
    @BindView(R.id.lv_wheel)
    LoopView lvWheel;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Codes onClick passes to onWhichOneClick.
     */
    public static final int WHICH_CANCLE = 10;//点击取消按钮
    public static final int WHICH_COMPLATE = 11;//点击确定按钮
    private List<String> list;
    private String item;
    /**
     * Tells setCurrentItem whether to set the wheel's starting position or move an already
     * positioned wheel.
     */
    private boolean initialized;
    private int mIndex;
    private Context context;


    public WheelClassDialog(Context context) {
        super(context, R.style.CommonBottomDialogStyle);
        this.context = context;
    }

    public WheelClassDialog(Context context, int style) {
        super(context, style);
        this.context = context;
    }


    @Override
    protected void initDialog() {
        super.initDialog();

        setContentView(R.layout.dialog_wheel);
        // Default rows "1".."10", replaced by setItems, setStrList or setMinMaxItem.
        list = getSimpleListData(1, 10);

        // item and mIndex follow the wheel's selection; setCurrentItem sets them too. item stays
        // null until this listener or setCurrentItem sets it.
        lvWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                //设置选择的值
                item = list.get(index);
                mIndex = index;
            }
        });
        lvWheel.setItems(list);
        //设置不循环
        lvWheel.setNotLoop();
        tvCancle.setOnClickListener(this);
        tvComplate.setOnClickListener(this);
    }

    /**
     * 设置选中项
     *
     * @param item
     */
    public void setCurrentItem(String item) {
        this.item = item;
        // An empty item selects the first row and counts as the first positioning.
        if (TextUtils.isEmpty(item)) {
            lvWheel.setInitPosition(0);
            initialized = true;
            this.item = list.get(0);
            mIndex = 0;
            return;
        }
        if (!initialized) {
            // A value not in the list gives -1, which is passed to the wheel and kept in mIndex.
            int index = list.indexOf(this.item);
            lvWheel.setInitPosition(index);
            mIndex = index;
            initialized = true;

        } else {
            int index = list.indexOf(this.item);
            lvWheel.setCurrentPosition(index);
            mIndex = index;
        }

    }

    /**
     * 设置提示字样
     *
     * @param tipText
     */
    public void setTipText(String tipText) {
        tvTip.setText(tipText);
    }

    /**
     * 设置列表数据
     *
     * @param list
     */
    public void setItems(List<String> list) {
        // Leaves item and mIndex as they were for the previous list.
        this.list = list;
        lvWheel.setItems(list);
    }

    /**
     * 设置列表数据
     *
     * @param list
     */
    public void setStrList(List<String> list) {
        // The wheel shows the names; the listener reads "1".."n", so getSelectItme gives the picked
        // row's 1-based position as text, as in WheelDialog.
        this.list = getSimpleListData(1, list.size());
        lvWheel.setItems(list);
    }

    /**
     * 设置列表数据
     *
     * @param minItem
     * @param maxItem
     */
    public void setMinMaxItem(int minItem, int maxItem) {
        this.list = getSimpleListData(minItem, maxItem);
        lvWheel.setItems(list);
    }

    /**
     * 获取简单模拟数据
     *
     * @return
     */
    private List<String> getSimpleListData(int minItem, int maxItem) {
        // Both ends are included: (3, 5) gives "3", "4", "5"; a max below the min gives an empty
        // list.
        List<String> list = new ArrayList<String>();
        for (int index = minItem; index < maxItem + 1; index++) {
            list.add("" + index);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        // Any other id only closes the dialog.
        dismiss();
        switch (v.getId()) {
            case R.id.tv_cancle:
                onWhichOneClick(WHICH_CANCLE);
                break;
            case R.id.tv_complate:
                onWhichOneClick(WHICH_COMPLATE);
                break;
        }

    }


    /**
     * Null until the wheel listener or setCurrentItem sets it.
     */
    public String getSelectItme() {
        return item;
    }

    public int getIndex() {
        return mIndex;
    }
}
