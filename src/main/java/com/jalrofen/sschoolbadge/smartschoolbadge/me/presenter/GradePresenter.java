/*
 * Loads grade records for an appkey between a begin and end value and shows them on GradeActivity.
 * It uses the plain ResponseListener rather than the base one, so the presenter manages the
 * loading dialog itself.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.GradeModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.GradeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.GradeActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class GradePresenter extends PresenterImpl<GradeActivity, GradeModel> {

	public GradePresenter(Context context) {
		super(context);
	}

	@Override
	public GradeModel initModel() {
		return new GradeModel();
	}

	/**
	 * isFirst is final so the anonymous listener can read it. The dialog is shown and later
	 * dismissed only when it is true, so with false the request runs silently and the view only
	 * receives data or the failure text.
	 */
	public void getGrade(String appkey, String begin, String end, final boolean isFirst) {
		if (isFirst)
			getView().showAddLoading();
		getModel().getGrade(appkey, begin, end, new ResponseListener<List<GradeInfo>>() {
			@Override
			public void onResponse(List<GradeInfo> info) {
				getView().showData(info);
				if(isFirst)
				getView().dismissDialog();
			}

			@Override
			public void onFailed(ErrorStatus status) {
				getView().showFailure(status.msg);
				if(isFirst)
				getView().dismissDialog();
			}

			// Nothing happens here, because both the success and failure branches already close
			// the dialog when it was opened.
			@Override
			public void onComplete() {

			}
		});
	}
}
