package com.valrerel.common.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Base of the presenters: holds the view it serves, attached by the screen that creates it, and
 * the model made by initModel.
 */
public abstract class PresenterImpl<V, M extends ModelImpl> {
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final M mModel;
    private V mView;

    public PresenterImpl(Context context) {
        mContext = context;
        // initModel runs inside this constructor, before the subclass's field initialisers and
        // constructor body, so it must not rely on them.
        mModel = initModel();
    }

    public abstract M initModel();

    public void attachView(V view) {
        mView = view;
    }

    /** The screen is gone: its requests are cancelled and no callback reaches it. */
    public void detachView() {
        mView = null;
        // A null token removes every pending post, so nothing queued on the main thread runs
        // against the gone screen.
        mHandler.removeCallbacksAndMessages(null);
        if (mModel != null) {
            mModel.cancel();
        }
    }

    /**
     * Null before attachView and after detachView.
     */
    public V getView() {
        return mView;
    }

    public M getModel() {
        return mModel;
    }

    public Context getContext() {
        return mContext;
    }

    public Handler getHandler() {
        return mHandler;
    }
}
