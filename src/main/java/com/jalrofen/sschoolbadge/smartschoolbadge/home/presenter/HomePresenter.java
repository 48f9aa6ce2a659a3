/*
 * Serves HomeActivity with three requests to HomeModle: checking the device list, reading version
 * info and loading user info. The device-list call runs only when a user ID is stored, and turns
 * its result into either a success signal or a prompt to add a device. Version info uses
 * BaseResponseListener without a loading indicator; user info uses a plain ResponseListener.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.UserInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.HomeModle;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.VersionInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.HomeActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class HomePresenter extends PresenterImpl<HomeActivity ,HomeModle> {
    /**
     * Kept so onResponse can look up a string resource when the device list is empty.
     */
    private  Context context;
    public HomePresenter(Context context) {
        super(context);
        this.context  = context;
    }

    @Override
    public HomeModle initModel() {
        return new HomeModle();
    }
    public void   getDeviceList(){
        // getLong returns -1 when no "userid" is stored, so with no stored user ID the method
        // returns before any loading indicator appears.
        if (SharedPreferencesManager.getLong("userid",-1)==-1){
            return;
        }
       getView().showGetDateLoading();
       getModel().getDeviceList(new BaseResponseListener<List<MdlGetDevice>>() {
           @Override
           public void onResponse(List<MdlGetDevice> mdlGetDevices) {
               super.onResponse(mdlGetDevices);

               // Example: a list of two devices calls showGetDataResult; null or an empty list
               // shows the adddevicefirst string. The list itself is not handed to the view.
               if(mdlGetDevices!=null&&mdlGetDevices.size()>0){
                   getView().showGetDataResult();
               }else {
                   getView().showMsg(context.getResources().getString(R.string.adddevicefirst));
               }
           }

           @Override
           public void onFailed(ErrorStatus errorStatus) {
               super.onFailed(errorStatus);
               getView().showMsg(errorStatus.msg);
           }
       });
    }
    public void getVersionInfo(){
        // No loading indicator is shown for the version check, unlike the other two requests.
        getModel().getVersionInfo(new BaseResponseListener<VersionInfo>() {
            @Override
            public void onResponse(VersionInfo versionInfo) {
                super.onResponse(versionInfo);
                getView().showVersionInfo(versionInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showMsg(errorStatus.msg);
            }
        });
    }
    //查询设备列表
    public void UserInfor(String userId,String phone){
        getView().showGetDateLoading();
        getModel().UserInfor(userId,phone,new ResponseListener<UserInfo>() {
            @Override
            public void onResponse(UserInfo userInfo) {
                // The UserInfo goes to ListDevice as received.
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
