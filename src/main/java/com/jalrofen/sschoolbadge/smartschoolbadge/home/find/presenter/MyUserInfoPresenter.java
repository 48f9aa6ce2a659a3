/*
 * Fetches one user's info for LocationFragment. UserInfor shows the loading dialog, passes uid and
 * account to MyUserInfoModel, then hands the UserInfo reply to the fragment's ListDevice or the
 * error text to showMsg.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.MyUserInfoModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.LocationFragment;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class MyUserInfoPresenter extends PresenterImpl<LocationFragment,MyUserInfoModel> {
    public MyUserInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public MyUserInfoModel initModel() {
        return new MyUserInfoModel();
    }

    //获取用户信息
    public void UserInfor(String uid, String account){
        getView().showLoadDialog();
        // This ResponseListener makes no super calls and has an empty onComplete, so only
        // onResponse or onFailed reaches the fragment.
        getModel().UserInfor(uid,account, new ResponseListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo weChatInfo) {
                getView().ListDevice(weChatInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                getView().showMsg(errorStatus.msg);
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
