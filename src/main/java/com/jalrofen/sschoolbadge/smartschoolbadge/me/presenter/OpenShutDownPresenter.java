/*
 * Sends an open/shut-down setting for an appkey through OpenShutDownModel and reports the outcome
 * to OpenShutDownActivity. A loading dialog brackets the request and is closed on both success and
 * failure, after the view has been notified.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.OpenShutDownModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.OpenShutDownActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class OpenShutDownPresenter extends PresenterImpl<OpenShutDownActivity, OpenShutDownModel> {

	public OpenShutDownPresenter(Context context) {
		super(context);
	}

	@Override
	public OpenShutDownModel initModel() {
		return new OpenShutDownModel();
	}

	/**
	 * period, status, replace and type are forwarded unchanged. The success reply is discarded and
	 * OpenShutDownSetSuccess is called with no arguments.
	 */
	public void openShutDownSet(String appkey, String period, int status, String replace, int type) {
		getView().showAddLoading();
		getModel().openShutDownSet(appkey, period, status, replace, type, new BaseResponseListener<String>() {
			@Override
			public void onResponse(String info) {
				super.onResponse(info);
				getView().OpenShutDownSetSuccess();
				getView().dismissDialog();
			}

			@Override
			public void onFailed(ErrorStatus status) {
				super.onFailed(status);
				getView().showMsg(status.msg);
				getView().dismissDialog();
			}
		});
	}

}
