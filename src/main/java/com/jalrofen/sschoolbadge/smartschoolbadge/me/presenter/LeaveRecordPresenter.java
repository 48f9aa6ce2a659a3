/*
 * Fetches the list of past leave requests for an appkey and shows it on LeaveRecordListActivity. A
 * loading dialog is opened before the request and closed in both listener branches. The dialog
 * closes after the view has received either the list or the failure text.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.LeaveRecordModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.LeaveRecordInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.LeaveRecordListActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class LeaveRecordPresenter extends PresenterImpl<LeaveRecordListActivity, LeaveRecordModel> {

	public LeaveRecordPresenter(Context context) {
		super(context);
	}

	@Override
	public LeaveRecordModel initModel() {
		return new LeaveRecordModel();
	}

	/**
	 * Dismissing after showData or showFailure keeps the dialog up until the view has its content.
	 * The base listener's handling runs before either of those calls.
	 */
	public void getLeaveRecord(String appkey) {
		getView().showAddLoading();
		getModel().getLeaveRecord(appkey, new BaseResponseListener<List<LeaveRecordInfo>>() {
			@Override
			public void onResponse(List<LeaveRecordInfo> info) {
				super.onResponse(info);
				getView().showData(info);
				getView().dismissDialog();
			}

			@Override
			public void onFailed(ErrorStatus status) {
				super.onFailed(status);
				getView().showFailure(status.msg);
				getView().dismissDialog();
			}
		});
	}
}
