/*
 * Updates and loads a user profile for WecharInfoActivity through WechatUserInfoModel. Both
 * methods show the loading dialog, pass their string arguments to the model and deliver a UserInfo
 * reply to a separate view callback: getInforupdate for the update and getUserInfor for the fetch.
 * Failures in either case go to showMsg.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.WecharInfoActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.WechatUserInfoModel;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class WechatUserInfoPresenter extends PresenterImpl<WecharInfoActivity,WechatUserInfoModel> {
    public WechatUserInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public WechatUserInfoModel initModel() {
        return new WechatUserInfoModel();
    }

    //修改个人信息
    public void Inforupdate(String face, String user_name,String uid){
        getView().showLoadingDialog();
        // Arguments go to the model in the order face, user_name, uid, the same order the method
        // receives them.
        getModel().Inforupdate(face,user_name,uid, new ResponseListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo weChatInfo) {
                getView().getInforupdate(weChatInfo);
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



    //获取个人信息
    public void getUserInfor(String face, String user_name){
        getView().showLoadingDialog();
        // The parameters named face and user_name are passed to the model's getUserInfor
        // unchanged.
        getModel().getUserInfor(face,user_name, new ResponseListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo weChatInfo) {
                getView().getUserInfor(weChatInfo);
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
