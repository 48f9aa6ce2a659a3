/*
 * Bridges an RxJava request to a ResponseListener. onSubscribe adds the Disposable to the shared
 * CompositeDisposable, so clearing it cancels the request. Each emitted envelope goes to the
 * subclass's onResponse, which reports through the dispatch helpers, and errors are mapped by
 * ErrorEngine before they reach the listener.
 */
package com.valrerel.common.http;

import com.valrerel.common.error.ErrorEngine;
import com.valrerel.common.http.exception.ErrorStatus;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observes one request: the subscription joins the model's CompositeDisposable, the envelope goes
 * to onResponse, which decides what the listener gets, and a transport error reaches the listener's
 * onFailed as an ErrorStatus.
 */
public abstract class BaseHttpObserver<T> implements Observer<BaseResponse<T>> {
    private final CompositeDisposable mCompositeDisposable;
    private final ResponseListener<T> mListener;

    public BaseHttpObserver(CompositeDisposable compositeDisposable, ResponseListener<T> listener) {
        mCompositeDisposable = compositeDisposable;
        mListener = listener;
    }

    public abstract void onResponse(BaseResponse<T> result);

    /**
     * Both dispatch helpers do nothing when no listener was given.
     */
    protected void dispatchListenerResponse(T data) {
        if (mListener != null) {
            mListener.onResponse(data);
        }
    }

    protected void dispatchListenerFailed(ErrorStatus errorStatus) {
        if (mListener != null) {
            mListener.onFailed(errorStatus);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.add(d);
        }
    }

    @Override
    public void onNext(BaseResponse<T> result) {
        onResponse(result);
    }

    @Override
    public void onError(Throwable e) {
        dispatchListenerFailed(ErrorEngine.handleThrowable(e));
        // RxJava calls either onError or onComplete, never both, so calling onComplete here gives
        // the listener its onComplete after a failure as well as after success.
        onComplete();
    }

    @Override
    public void onComplete() {
        if (mListener != null) {
            mListener.onComplete();
        }
    }
}
