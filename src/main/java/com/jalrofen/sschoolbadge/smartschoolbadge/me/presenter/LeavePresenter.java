/*
 * Handles the leave screen through LeaveModel, with results going to LeaveActivity. pleaseLeave
 * submits a LeaveParams bundle, and queryTeacher fetches the TeacherInfo for an appkey. Neither
 * method opens a loading indicator. Both share the same failure path: the base listener's handling
 * runs, then status.msg is shown, so the view receives only the text and not which request
 * produced it.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.LeaveModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.LeaveParams;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.TeacherInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.LeaveActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class LeavePresenter extends PresenterImpl<LeaveActivity, LeaveModel> {

	public LeavePresenter(Context context) {
		super(context);
	}

	@Override
	public LeaveModel initModel() {
		return new LeaveModel();
	}

	// 请假
	public void pleaseLeave(LeaveParams params) {
		// Only success matters here: the reply string is ignored and showApplySuccess takes no
		// argument.
		getModel().pleaseLeave(params, new BaseResponseListener<String>() {
			@Override
			public void onResponse(String info) {
				super.onResponse(info);
				getView().showApplySuccess();
			}

			@Override
			public void onFailed(ErrorStatus status) {
				super.onFailed(status);
				getView().showMsg(status.msg);
			}
		});
	}

	/**
	 * Has no ordering tie to pleaseLeave. The TeacherInfo result is handed whole to
	 * showTeacherInfo.
	 */
	public void queryTeacher(String appkey) {
		getModel().queryTeacher(appkey, new BaseResponseListener<TeacherInfo>() {
			@Override
			public void onResponse(TeacherInfo info) {
				super.onResponse(info);
				getView().showTeacherInfo(info);
			}

			@Override
			public void onFailed(ErrorStatus status) {
				super.onFailed(status);
				getView().showMsg(status.msg);
			}
		});
	}
}
