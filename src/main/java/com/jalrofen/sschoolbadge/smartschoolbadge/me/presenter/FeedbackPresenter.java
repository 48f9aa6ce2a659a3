/*
 * Sends a user's feedback text for an appkey through FeedbackModel and tells FeedbackActivity
 * whether it went through. Unlike most presenters in this package, it opens no loading indicator
 * and passes the view no error text. Success calls submitSuccess and failure calls submitFailure,
 * both without arguments, and the reply string is dropped.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.FeedbackModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.FeedbackActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class FeedbackPresenter extends PresenterImpl<FeedbackActivity, FeedbackModel> {

	public FeedbackPresenter(Context context) {
		super(context);
	}

	@Override
	public FeedbackModel initModel() {
		return new FeedbackModel();
	}

	public void submitFeedback(String appkey, String desc) {
		getModel().submitFeedback(appkey, desc, new BaseResponseListener<String>() {
			@Override
			public void onResponse(String info) {
				super.onResponse(info);
				getView().submitSuccess();
			}

			@Override
			public void onFailed(ErrorStatus status) {
				super.onFailed(status);
				getView().submitFailure();
			}
		});
	}

}
