/*
 * Lists and deletes members for an appkey on MemberActivity via MemberModel. Each method opens a
 * loading dialog, then closes it in both listener branches after notifying the view. Failures are
 * reported differently: the list path shows status.msg through showFailure, while deletion calls
 * deleteFailure with no message.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.MemberModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.MemberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.MemberActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class MemberPresenter extends PresenterImpl<MemberActivity, MemberModel> {

	public MemberPresenter(Context context) {
		super(context);
	}

	@Override
	public MemberModel initModel() {
		return new MemberModel();
	}

	/**
	 * The member list arrives unchanged at showData, and the dialog is dismissed only after the
	 * view has it.
	 */
	public void getMember(String appkey) {
		getView().showAddLoading();
		getModel().getMember(appkey, new BaseResponseListener<List<MemberInfo>>() {
			@Override
			public void onResponse(List<MemberInfo> info) {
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

	/**
	 * Deletion is keyed only by appkey, the same value the list uses. The reply string is ignored
	 * and deleteSuccess carries no data.
	 */
	public void deleteMember(String appkey) {
		getView().showAddLoading();
		getModel().deleteMember(appkey, new BaseResponseListener<String>() {
			@Override
			public void onResponse(String info) {
				super.onResponse(info);
				getView().deleteSuccess();
				getView().dismissDialog();
			}

			@Override
			public void onFailed(ErrorStatus status) {
				super.onFailed(status);
				getView().deleteFailure();
				getView().dismissDialog();
			}
		});
	}
}
