/*
 * Reads and changes the positioning mode through LocationModelModel, reporting to
 * LocationModelActivity. Both methods bracket the request with showAddLoading and dismissDialog,
 * closing the dialog on success and failure alike. The read takes a numeric userId and returns a
 * LocationModelInfo. The write is keyed by appkey and only signals that it succeeded.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.LocationModelInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.LocationModelModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.LocationModelActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class LocationModelPresenter extends PresenterImpl<LocationModelActivity, LocationModelModel> {

	public LocationModelPresenter(Context context) {
		super(context);
	}

	@Override
	public LocationModelModel initModel() {
		return new LocationModelModel();
	}

	/**
	 * dtmode is sent as given, with no range check in this method. The server's reply string is
	 * dropped and setSuccess is called instead.
	 */
	public void updateLocationModel(String appkey, int dtmode) {
		getView().showAddLoading();
		getModel().updateLocationModel(appkey, dtmode, new BaseResponseListener<String>() {
			@Override
			public void onResponse(String info) {
				super.onResponse(info);
				getView().setSuccess();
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

	/**
	 * Gets the current mode for userId. The view is given the whole LocationModelInfo before the
	 * dialog closes.
	 */
	public void getLocationModel(long userId) {
		getView().showAddLoading();
		getModel().getLocationModel(userId, new BaseResponseListener<LocationModelInfo>() {
			@Override
			public void onResponse(LocationModelInfo info) {
				super.onResponse(info);
				getView().showLocationModel(info);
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
