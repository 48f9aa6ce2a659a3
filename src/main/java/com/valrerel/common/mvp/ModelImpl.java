package com.valrerel.common.mvp;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Base of the models: builds the Retrofit services on the app's base URL and keeps the requests'
 * subscriptions so that they can be cancelled together.
 */
public class ModelImpl {
    private static String sBaseUrl;

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /** Set once by the application from its setting, before any model is used. */
    public static void setBaseUrl(String baseUrl) {
        // Retrofit requires the base URL to end in "/", so one is added where missing. A null
        // argument throws here.
        sBaseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public <T> T createRetorfitService(Class<T> service) {
        // Builds a fresh Retrofit on each call, and setBaseUrl must have run first. Retrofit uses
        // the first converter that accepts a type, and Gson accepts any type. Scalars therefore
        // comes first so String bodies stay plain text.
        return new Retrofit.Builder()
                .baseUrl(sBaseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    /** Cancels the requests still running. */
    public void cancel() {
        // Unlike dispose(), clear() leaves the composite usable for later requests.
        mCompositeDisposable.clear();
    }
}
