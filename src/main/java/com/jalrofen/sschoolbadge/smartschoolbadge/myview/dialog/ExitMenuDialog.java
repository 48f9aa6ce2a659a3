/*
 * Fills the bottom dialog of BaseDialog with the exit layout from initDialog, which BaseDialog's
 * constructor calls, and routes the confirm tap through onWhichOneClick.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

/**
 * Bottom confirm menu for leaving the account (logout or account removal): a title, a line of
 * explanation, 确定 (reported as WHICH_CONFIRM) and 取消. Both buttons close the menu.
 */
public class ExitMenuDialog extends BaseDialog {
    public static final int WHICH_CONFIRM = 2;

    /**
     * These fields have no initialisers because initDialog assigns them during the super
     * constructor; an initialiser would run afterwards and set them back to null.
     */
    private TextView mTitleTv;
    private TextView mContentTv;

    public ExitMenuDialog(Context context) {
        super(context, R.style.CommonBottomDialogStyle);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setContentView(R.layout.dialog_exit_menu);
        mTitleTv = (TextView) findViewById(R.id.tv_exit_title);
        mContentTv = (TextView) findViewById(R.id.tv_exit_content);
        findViewById(R.id.tv_exit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Closes before reporting, so the listener runs with the menu already dismissed.
                onWhichOneClick(WHICH_CONFIRM);
            }
        });
        findViewById(R.id.tv_exit_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets the layout's title view, since the window was built without a title bar.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setContent(String content) {
        mContentTv.setText(content);
    }
}
