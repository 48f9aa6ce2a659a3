/*
 * A reminder dialog that adds a title line and a message line to RemindDialog through the
 * dialog_remind_msg layout. Its TextView fields are assigned by RemindMsgDialog_ViewBinding, so
 * both setters need that binding to have run first.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class RemindMsgDialog extends RemindDialog {
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.msg_tv)
    TextView mMsgTv;

    public RemindMsgDialog(Context context) {
        super(context);
    }

    public RemindMsgDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected RemindMsgDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // This layout must hold title_tv, msg_tv, tv_cancle and tv_confirm, since the two bindings
        // look up each of them as a required view.
        setContentView(R.layout.dialog_remind_msg);
    }


    public RemindMsgDialog setTitleText(CharSequence charSequence) {
        mTitleTv.setText(charSequence);
        return this;
    }

    public RemindMsgDialog setMsgText(CharSequence charSequence) {
        // A null or empty message hides the message view instead of showing blank text; like
        // setTitleText, this returns the dialog for chaining.
        if (TextUtils.isEmpty(charSequence)) {
            mMsgTv.setVisibility(View.GONE);
        } else {
            mMsgTv.setText(charSequence);
        }

        return this;
    }
}
