/*
 * Submits a new friend-circle post. friendcirclemsg passes the uid, image list, description and
 * location fields to SendWechatMomentsModel, then reports the SengWeContentInfo reply to the
 * activity's ListDevice or the error text to showMsg.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.SengWechatMomentsActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.SengWeContentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.SendWechatMomentsModel;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class SengWechatMomentsPresenter extends PresenterImpl<SengWechatMomentsActivity, SendWechatMomentsModel> {

    public SengWechatMomentsPresenter(Context context) {
        super(context);
    }

    @Override
    public SendWechatMomentsModel initModel() {
        return new SendWechatMomentsModel();
    }
    //提交朋友圈内容
    public void friendcirclemsg(String uid, List<String> imglist,String desc,String city,String location,String place_id,String latlng){
        // No loading dialog is shown before this request. The seven strings and list are forwarded
        // in the same order they arrive, so any change to the model's parameter order must be
        // matched here.
        getModel().friendcirclemsg(uid,imglist,desc,city,location, place_id, latlng, new ResponseListener<SengWeContentInfo>() {
            @Override
            public void onResponse(SengWeContentInfo weChatInfo) {
                getView().ListDevice(weChatInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                getView().showMsg(errorStatus.msg);
            }
            // Left empty, so the activity hears only success or failure.
            @Override
            public void onComplete() {
            }
        });
    }
}
