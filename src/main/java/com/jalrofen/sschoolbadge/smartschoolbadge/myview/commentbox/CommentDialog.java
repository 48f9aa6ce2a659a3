package com.jalrofen.sschoolbadge.smartschoolbadge.myview.commentbox;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.magicindicator.OnCommentTvClickListener;

/**
 * Comment box for the friend circle: an input line with a send button, shown at the bottom above
 * the keyboard. Send hands the typed text to the OnCommentTvClickListener and leaves the box
 * open, so the caller decides; onSoftKeyboardClosed then clears and closes it.
 */
public class CommentDialog extends Dialog {
    private final EditText mCommentEt;
    private OnCommentTvClickListener mCommentTvClickListener;

    public CommentDialog(Context context) {
        super(context, R.style.CommonBottomDialogStyle);
        setContentView(R.layout.dialog_comment);
        mCommentEt = (EditText) findViewById(R.id.et_comment);
        // The text is trimmed, so blank input reaches the listener as an empty string. Nothing
        // happens without a listener, and the box stays open in every case.
        findViewById(R.id.tv_comment_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCommentTvClickListener != null) {
                    mCommentTvClickListener.onCommentContextClick(mCommentEt.getText().toString().trim());
                }
            }
        });
        // The keyboard is requested only after the window is shown, once the input can take focus.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                mCommentEt.requestFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mCommentEt, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The keyboard opens whenever the window gains focus, and the window resizes so the
            // box sits above the keyboard.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void setCommentTvClickListener(OnCommentTvClickListener listener) {
        mCommentTvClickListener = listener;
    }

    /**
     * Hides the keyboard, empties the input and closes the box (after a comment was sent).
     */
    public void onSoftKeyboardClosed() {
        // This runs before dismiss, while the input is still attached and has a window token to
        // hide the keyboard from.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mCommentEt.getWindowToken(), 0);
        }
        // The input is emptied so the next show of this same dialog starts blank.
        mCommentEt.setText("");
        dismiss();
    }
}
