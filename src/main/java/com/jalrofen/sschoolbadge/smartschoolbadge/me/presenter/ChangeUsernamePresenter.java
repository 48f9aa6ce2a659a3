/*
 * Renames a user for ChangeUserNameActivity. changeUserName shows the loading dialog and sends the
 * id and new name through ChangeUserNameModel. On success or failure it notifies the view before
 * dismissing the dialog.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.ChangeUserNameModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.ChangeUserNameActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class ChangeUsernamePresenter extends PresenterImpl<ChangeUserNameActivity, ChangeUserNameModel> {


    public ChangeUsernamePresenter(Context context) {
        super(context);
    }

    @Override
    public ChangeUserNameModel initModel() {
        return new ChangeUserNameModel();
    }

    /**
     * The server's String result is discarded: success only triggers showSuccess, and failure
     * shows the server's message through showMsg. Both paths end with dismissDialog, so the
     * loading dialog shown first is closed either way.
     */
    public void changeUserName(String id, String userName) {
        getView().showAddLoading();
        getModel().changeUserName(id, userName, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String string) {
                super.onResponse(string);
                getView().showSuccess();
                getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
                getView().dismissDialog();
            }
        });
    }

}
