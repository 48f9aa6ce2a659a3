package com.jalrofen.sschoolbadge.smartschoolbadge.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.valrerel.common.activity.view.LoadingProgress;
import com.valrerel.common.event.EventAction;
import com.valrerel.common.mvp.PresenterImpl;
import com.valrerel.common.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's fragments: creates the presenter with the host activity and attaches the
 * fragment to it, runs initView / initListener / initData once the subclass has made its view, and
 * offers the loading dialog, toasts, navigation and EventBus that the fragments and their
 * presenters use.
 */
public abstract class BKMVPFragment<P extends PresenterImpl> extends Fragment {

    /**
     * Null when initPresenter returns null.
     */
    private P mPresenter;
    private LoadingProgress mLoadingProgress;

    /** The fragment's presenter, or null for a fragment without one. */
    public abstract P initPresenter(Context context);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached by now, so the presenter gets the host activity as its context.
        mPresenter = initPresenter(getActivity());
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs each time a view is made, so after a return from the back stack all three hooks run
        // again on the new view.
        initView(view);
        initListener();
        initData();
    }

    protected void initView(View view) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    public void toast(String msg) {
        // A detached fragment has no activity; the message is then dropped.
        if (getActivity() != null) {
            ToastUtils.showToast(getActivity(), msg);
        }
    }

    public void showLoadingDialog() {
        showCustomLoading("正在加载");
    }

    /** Shows the loading dialog with the given text (one dialog at a time). */
    public void showCustomLoading(String msg) {
        // Nothing is shown when detached or when the host is going away.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Created with the activity at first use and reused across view recreations.
        if (mLoadingProgress == null) {
            mLoadingProgress = new LoadingProgress(getActivity(), R.style.dialog);
            mLoadingProgress.setContentView(R.layout.base_loading_progress);
            mLoadingProgress.setCanceledOnTouchOutside(false);
        }
        ((TextView) mLoadingProgress.findViewById(R.id.base_loading_text)).setText(msg);
        if (!mLoadingProgress.isShowing()) {
            mLoadingProgress.show();
        }
    }

    public void dismissProgressDialog() {
        if (mLoadingProgress != null && mLoadingProgress.isShowing()) {
            mLoadingProgress.dismiss();
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Posts the action to every registered screen. */
    public void send(EventAction action) {
        EventBus.getDefault().post(action);
    }

    /** Registers this fragment for onMessageEvent; unregistered again with its view. */
    protected void registerEventBus() {
        // Checked first because EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /** An action posted by send; fragments that registered override it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventAction action) {
    }

    @Override
    public void onDestroyView() {
        // Events stop with the view, so a fragment back from the back stack gets none until
        // registerEventBus is called again; the presenter stays attached until onDestroy.
        dismissProgressDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter lives as long as the fragment, not its view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }
}
