package com.jalrofen.sschoolbadge.smartschoolbadge.myview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the app's bottom dialogs (wheel pickers, photo and exit menus). A subclass builds its
 * content in initDialog, which runs from the constructor: setContentView binds the subclass's
 * ButterKnife fields at once. The window sits at the bottom at full width. A subclass reports
 * the tapped button with onWhichOneClick, which reaches the OnDialogClick set by setClick.
 */
public class BaseDialog extends Dialog {
    private OnDialogClick mOnDialogClick;

    public BaseDialog(Context context) {
        super(context);
        // initDialog runs before a subclass's field initialisers. A subclass field assigned there
        // must have no initialiser, or the initialiser resets it.
        initDialog();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    protected BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initDialog();
    }

    /**
     * Builds the dialog; runs in the constructor, before the subclass's own constructor body.
     */
    protected void initDialog() {
        // This must come before any setContentView, which Android requires for window features. A
        // subclass therefore calls super.initDialog() first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding only works once the content exists, so it follows the super call.
        ButterKnife.bind(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            // This is reapplied on every show.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClick(OnDialogClick onDialogClick) {
        mOnDialogClick = onDialogClick;
    }

    /**
     * Hands the number of the tapped button (each dialog defines its own numbers) to the listener.
     */
    protected void onWhichOneClick(int which) {
        // With no listener set, the tap is ignored.
        if (mOnDialogClick != null) {
            mOnDialogClick.onClick(which);
        }
    }

    /**
     * Told the number of the button tapped in the dialog.
     */
    public interface OnDialogClick {
        void onClick(int index);
    }
}
