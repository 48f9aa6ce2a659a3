/*
 * Connects LoginActivity's annotated fields to views found by id under a root view, and sends
 * clicks on seven views to onViewClicked. Each click goes through a DebouncingOnClickListener.
 * Each clickable view is also stored in a field so that unbind can later detach its listener.
 * unbind clears the target's view fields and listeners, and a second call throws.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.login.ui;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which marks the binding as already cleared.
     */
    private LoginActivity target;

    /**
     * Each field keeps one clickable view so that unbind can remove its listener. These are the
     * only references this class keeps to those views.
     */
    private View view7f09009f;
    private View view7f090429;
    private View view7f090448;
    private View view7f09019c;
    private View view7f090476;
    private View view7f090421;
    private View view7f090562;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        // findRequiredView fails on an id it cannot find.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // The field is a plain View, so no cast is needed. The string names the field in the error
        // raised when the id is missing.
        target.vStatusBar = Utils.findRequiredView(source, R.id.v_status_bar, "field 'vStatusBar'");
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", AutoCompleteTextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.cbPassword = Utils.findRequiredViewAsType(source, R.id.cb_password, "field 'cbPassword'", CheckBox.class);
        // The view is looked up once, then cast for the field and reused for the listener. The
        // description names both the field and the method for error messages.
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        view7f090429 = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        view7f090448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_f_pwd, "field 'tv_f_pwd' and method 'onViewClicked'");
        target.tv_f_pwd = Utils.castView(view, R.id.tv_f_pwd, "field 'tv_f_pwd'", CheckBox.class);
        view7f090421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.yc_check, "field 'ycCheck' and method 'onViewClicked'");
        target.ycCheck = Utils.castView(view, R.id.yc_check, "field 'ycCheck'", CheckBox.class);
        view7f090562 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.cb_ys_look, "field 'cbYsLook' and method 'onViewClicked'");
        target.cbYsLook = Utils.castView(view, R.id.cb_ys_look, "field 'cbYsLook'", TextView.class);
        view7f09009f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // iv_back and tv_register have no field in the activity; only their clicks are bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f09019c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        view7f090476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // A second unbind fails here instead of running the null-outs again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to views after unbinding.
        target.vStatusBar = null;
        target.etPhone = null;
        target.etPassword = null;
        target.cbPassword = null;
        target.tvForgetPwd = null;
        target.tvLogin = null;
        target.tv_f_pwd = null;
        target.ycCheck = null;
        target.cbYsLook = null;

        // Detaching each listener stops the stored views from calling into the activity, and
        // nulling the field then releases the view.
        view7f090429.setOnClickListener(null);
        view7f090429 = null;
        view7f090448.setOnClickListener(null);
        view7f090448 = null;
        view7f090421.setOnClickListener(null);
        view7f090421 = null;
        view7f090562.setOnClickListener(null);
        view7f090562 = null;
        view7f09009f.setOnClickListener(null);
        view7f09009f = null;
        view7f09019c.setOnClickListener(null);
        view7f09019c = null;
        view7f090476.setOnClickListener(null);
        view7f090476 = null;
    }
}
