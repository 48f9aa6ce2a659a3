/*
 * Loads a device's latest location for LocationFragment and also fetches user info. Both
 * getLocation overloads skip the request on a null or empty device ID, call
 * LocationModel.getLocation with a BaseResponseListener and route the result to
 * showGetLocationResult, or to showGetLocationFail plus a message when the location is null or the
 * request fails. They differ only in whether the load dialog is shown.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.LocationModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlLocation;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.LocationFragment;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class LocationPresenter extends PresenterImpl<LocationFragment, LocationModel> {
    public LocationPresenter(Context context) {
        super(context);
    }

    @Override
    public LocationModel initModel() {
        return new LocationModel();
    }

    /**
     * Behaves like getLocation(deviceId, true).
     */
    public void getLocation(String deviceId) {
        // TextUtils.isEmpty covers both null and "", so nothing is shown and no callback reaches
        // the view.
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        getView().showLoadDialog();
        getModel().getLocation(deviceId, new BaseResponseListener<MdlLocation>() {
            @Override
            public void onResponse(MdlLocation mdlLocation) {
                super.onResponse(mdlLocation);
                // A successful call may still carry no data; here the message comes first, then
                // the fail state, the reverse of onFailed.
                if (mdlLocation == null) {
                    getView().showMsg("没有定位信息", true);
                    getView().showGetLocationFail();
                } else {
                    getView().showGetLocationResult(mdlLocation);
                }
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showGetLocationFail();
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    /**
     * With isShowDialog false the request runs without the load dialog; responses still update the
     * view the same way.
     */
    public void getLocation(String deviceId,boolean isShowDialog) {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        if (isShowDialog){
            getView().showLoadDialog();
        }

        getModel().getLocation(deviceId, new BaseResponseListener<MdlLocation>() {
            @Override
            public void onResponse(MdlLocation mdlLocation) {
                super.onResponse(mdlLocation);
                if (mdlLocation == null) {
                    getView().showMsg("没有定位信息", true);
                    getView().showGetLocationFail();
                } else {
                    getView().showGetLocationResult(mdlLocation);
                }
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                // Fail state first, then the server message.
                getView().showGetLocationFail();
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    //查询设备列表
    public void UserInfor(String userId,String phone){
        getView().showLoadDialog();
        // Uses a plain ResponseListener, so no BaseResponseListener step runs before ListDevice or
        // showMsg.
        getModel().UserInfor(userId,phone,new ResponseListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo userInfo) {
               getView().ListDevice(userInfo);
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
