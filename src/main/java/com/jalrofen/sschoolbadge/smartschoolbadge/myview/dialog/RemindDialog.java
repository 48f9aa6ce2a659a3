package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

/**
 * Centred reminder dialog with a cancel and a confirm button. A subclass sets a layout holding
 * tv_cancle and tv_confirm; either button closes the dialog and reports WHICH_CANCLE or
 * WHICH_COMPLATE to the OnDialogClick.
 */
public class RemindDialog extends BaseDialog {
    /**
     * These numbers are distinct from the menu dialogs' 2 and 3.
     */
    public static final int WHICH_CANCLE = 10;
    public static final int WHICH_COMPLATE = 11;

    @BindView(R.id.tv_cancle)
    TextView mCancleTv;
    @BindView(R.id.tv_confirm)
    TextView mComplateTv;

    public RemindDialog(Context context) {
        // The theme used when none is given.
        super(context, R.style.dialog);
    }

    public RemindDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RemindDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The super call binds mCancleTv and mComplateTv, so the listeners can only be set after
        // it. A layout without tv_cancle or tv_confirm makes the ButterKnife bind fail. This runs
        // during the base constructor when a subclass sets its layout in initDialog.
        super.setContentView(layoutResID);
        mCancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onWhichOneClick(WHICH_CANCLE);
            }
        });
        mComplateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onWhichOneClick(WHICH_COMPLATE);
            }
        });
    }

    @Override
    protected void onStart() {
        // super.onStart places the window at the bottom at full width. The lines below must follow
        // it to override that placement.
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // Centred at 80% of the screen width, unlike the bottom dialogs of the base class.
            DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
            window.setGravity(Gravity.CENTER);
            window.setLayout((int) (dm.widthPixels * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
