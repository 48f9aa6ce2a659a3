package com.jalrofen.sschoolbadge.smartschoolbadge.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.valrerel.common.activity.view.BaseTitleBar;
import com.valrerel.common.activity.view.LoadingProgress;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.mvp.PresenterImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens: creates the presenter and attaches the screen to it, puts the
 * screen's layout under a title bar, runs initView / initListener / initData once the subclass's
 * onCreate is done, and offers the loading dialog, toasts, navigation, EventBus and the empty /
 * failure state that the screens and their presenters use.
 */
public abstract class BKMVPActivity<P extends PresenterImpl> extends AppCompatActivity {

    /**
     * Made by setContentView; null until then, and on screens that never call it.
     */
    protected BaseTitleBar mTitleBar;
    /** This screen, for the dialogs and inflaters it makes. */
    protected Context mContext;

    /**
     * Null when initPresenter returns null.
     */
    private P mPresenter;
    /**
     * Bound in setContentView and unbound after onDestroy has returned.
     */
    private Unbinder mUnbinder;
    private LoadingProgress mLoadingProgress;
    /**
     * Message overlay laid over the inflated layout; null until setContentView, and showState then
     * falls back to a toast.
     */
    private TextView mStateView;
    /**
     * The toast last shown by toast(), kept so the next one can cancel it.
     */
    private Toast mToast;

    /** The screen's presenter, or null for a screen without one. */
    public abstract P initPresenter(Context context);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Made after super.onCreate and before the subclass's own onCreate code runs, so
        // subclasses can already use getPresenter there.
        mPresenter = initPresenter(this);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate and onStart have returned, so the subclass's
        // setContentView has already bound the views the three hooks use.
        initView();
        initListener();
        initData();
    }

    /**
     * Puts the layout below the title bar (whose left icon finishes the screen) and binds the
     * screen's views.
     */
    @Override
    public void setContentView(int layoutResID) {
        // The title bar sits above a frame that takes all the remaining height (height 0, weight
        // 1).
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mTitleBar = new BaseTitleBar(this);
        root.addView(mTitleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(this);
        // Attached to the frame, so the layout's own layout params apply inside it.
        LayoutInflater.from(this).inflate(layoutResID, body, true);
        // Added after the layout so it draws on top and covers it fully when visible.
        mStateView = new TextView(this);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setVisibility(View.GONE);
        body.addView(mStateView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        super.setContentView(root);
        // Bound after super.setContentView so ButterKnife finds the views in the window.
        mUnbinder = ButterKnife.bind(this);
    }

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void hiddenTitleBar() {
        // Null before setContentView.
        if (mTitleBar != null) {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    public void back() {
        finish();
    }

    /** Shows the message, replacing a toast of this screen still showing. */
    public void toast(String msg) {
        cancelToast();
        // Application context, so the toast does not keep this screen alive.
        mToast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }

    /** A message from the presenter ends any loading shown for its request. */
    public void toastMsg(String msg) {
        dismissProgressDialog();
        toast(msg);
    }

    /**
     * Same as toastMsg: ends the loading, then shows the message.
     */
    public void showMsg(String msg) {
        dismissProgressDialog();
        toast(msg);
    }

    public String getViewText(TextView view) {
        // Leading and trailing spaces removed; a blank field gives an empty string.
        return view.getText().toString().trim();
    }

    public void showLoadingDialog() {
        showCustomLoading("正在加载");
    }

    public void showLoading() {
        showLoadingDialog();
    }

    /** The loading dialog under the name the presenters of the list and form screens use. */
    public void showAddLoading() {
        showCustomLoading("正在加载");
    }

    public void dismissDialog() {
        dismissProgressDialog();
    }

    /** Shows the loading dialog with the given text (one dialog at a time). */
    public void showCustomLoading(String msg) {
        // A dialog cannot be shown on a screen that is going away, so nothing is created or shown
        // then.
        if (isFinishing()) {
            return;
        }
        // Created once and reused; later calls only change the text.
        if (mLoadingProgress == null) {
            mLoadingProgress = new LoadingProgress(this, R.style.dialog);
            mLoadingProgress.setContentView(R.layout.base_loading_progress);
            mLoadingProgress.setCanceledOnTouchOutside(false);
        }
        ((TextView) mLoadingProgress.findViewById(R.id.base_loading_text)).setText(msg);
        // Calling again while it shows just updates the text.
        if (!mLoadingProgress.isShowing()) {
            mLoadingProgress.show();
        }
    }

    public void dismissProgressDialog() {
        if (mLoadingProgress != null && mLoadingProgress.isShowing()) {
            mLoadingProgress.dismiss();
        }
    }

    /** Shows the message over the content where the list would be. */
    public void showNoDataView(String msg) {
        dismissProgressDialog();
        showState(msg, false);
    }

    /** Shows the failure message; with canRetry a tap on it calls reloadData. */
    public void showFailureView(String msg, boolean canRetry) {
        dismissProgressDialog();
        showState(msg, canRetry);
    }

    /** Hides the empty / failure message; screens override it to request their data again. */
    public void reloadData() {
        // Null when setContentView never ran.
        if (mStateView != null) {
            mStateView.setVisibility(View.GONE);
        }
    }

    private void showState(String msg, boolean canRetry) {
        // No overlay before setContentView, so the message goes to a toast instead.
        if (mStateView == null) {
            toast(msg);
            return;
        }
        mStateView.setText(msg);
        mStateView.setVisibility(View.VISIBLE);
        if (canRetry) {
            mStateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reloadData();
                }
            });
        } else {
            // Clearing the listener leaves the view clickable, so that is turned off too and a tap
            // on a plain empty message does nothing.
            mStateView.setOnClickListener(null);
            mStateView.setClickable(false);
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // Without a bundle the screen starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        openActivityForResult(cls, null, requestCode);
    }

    public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /** Posts the action to every registered screen. */
    public void send(EventAction action) {
        EventBus.getDefault().post(action);
    }

    /** Registers this screen for onMessageEvent; unregistered again on destroy. */
    protected void registerEventBus() {
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** An action posted by send; screens that registered override it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAction action) {
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive the screen.
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Detached before the screen is torn down.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
        if (mUnbinder != null) {
            // Subclasses still use their bound views after calling super.onDestroy(), so the
            // bindings are cleared once their onDestroy has returned.
            final Unbinder unbinder = mUnbinder;
            mUnbinder = null;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    unbinder.unbind();
                }
            });
        }
    }
}
