/*
 * Shows a wheel of string items, by default the numbers "1" to "1000", and keeps the chosen text
 * and its index. initDialog sets the layout, fills the wheel and wires both buttons. The wheel
 * listener and setCurrentItem both write item and mIndex, which getSelectItme and getIndex return.
 * The setters use the bound views, so they must run after initDialog has set the content and the
 * views are bound. Either button dismisses the dialog, then reports WHICH_CANCLE or WHICH_COMPLATE
 * through onWhichOneClick.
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

public class WheelDialog extends BaseDialog implements View.OnClickListener {

    /**
     * These two codes go to onWhichOneClick so a listener can tell the cancel button from the
     * complete button.
     */
    public static final int WHICH_CANCLE = 10;
    public static final int WHICH_COMPLATE = 11;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.tv_complate)
    TextView tvComplate;
    @BindView(R.id.lv_wheel)
    LoopView lvWheel;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    /**
     * Index lookups in setCurrentItem and the listener read this list, so it must hold the same
     * entries as the wheel.
     */
    private List<String> list;
    private Context context;
    private String item;
    /**
     * Stays false until setCurrentItem first runs, which decides between setInitPosition and
     * setCurrentPosition.
     */
    private boolean initialized;
    private int mIndex;

    public WheelDialog(Context context) {
        super(context, R.style.CommonBottomDialogStyle);
        this.context = context;
    }

    public WheelDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setContentView(R.layout.dialog_wheel);
        // Example: the bounds 1 and 1000 give 1000 entries, so index 0 is "1" and index 999 is
        // "1000".
        list = getSimpleListData(1, 1000);
        lvWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // item and mIndex follow the wheel's selection; setCurrentItem sets them too.
                item = list.get(index);
                mIndex = index;
            }
        });
        lvWheel.setItems(list);
        lvWheel.setNotLoop();
        tvCancle.setOnClickListener(this);
        tvComplate.setOnClickListener(this);
    }

    /**
     * TextUtils.isEmpty is true for both null and "", and either one resets the choice to the
     * first entry. Any other string keeps its text, and mIndex comes from list.indexOf.
     */
    public void setCurrentItem(String item) {
        this.item = item;
        if (TextUtils.isEmpty(item)) {
            lvWheel.setInitPosition(0);
            initialized = true;
            this.item = list.get(0);
            mIndex = 0;
        } else {
            mIndex = list.indexOf(this.item);
            if (!initialized) { //Only the first time loading  needs to set the initial position
                lvWheel.setInitPosition(list.indexOf(this.item));
                initialized = true;
            } else {
                lvWheel.setCurrentPosition(list.indexOf(this.item));
            }
        }
    }

    public void setTipText(String tip) {
        tvTip.setText(tip);
    }

    /**
     * Replaces the list and the wheel together, so the listener's list.get(index) reads the new
     * entries.
     */
    public void setItems(List<String> list) {
        this.list = list;
        lvWheel.setItems(list);
    }

    /**
     * Only the wheel items change here. The listener still reads the "1".."1000" list, so
     * getSelectItme gives the picked row's 1-based position as text, which callers parse.
     */
    public void setStrList(List<String> list) {
        lvWheel.setItems(list);
    }

    /**
     * @param min  最小值
     * @param max  最大值
     */
    public void setMinMaxItem(int min, int max) {
        // Example: min 5 and max 7 give "5", "6", "7". Both the list and the wheel are replaced.
        list = getSimpleListData(min, max);
        lvWheel.setItems(list);
    }

    /**
     * max is inclusive, and if min is greater than max the list is empty.
     */
    private List<String> getSimpleListData(int min, int max) {
        List<String> singaporeList = new ArrayList<>();
        for (int i = min; i < max + 1; i++) {
            singaporeList.add(i + "");
        }
        return singaporeList;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes before the callback runs, so the callback sees it already dismissed.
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
     * Stays null until the wheel reports a selection or setCurrentItem is called.
     */
    public String getSelectItme() {
        return item;
    }

    public int getIndex() {
        return mIndex;
    }
}
