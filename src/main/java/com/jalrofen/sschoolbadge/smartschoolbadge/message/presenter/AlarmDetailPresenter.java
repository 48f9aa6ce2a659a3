/*
 * Fetches the location and the fence list tied to an alarm_info string through AlarmDetailModel
 * and hands each result to AlarmDetailActivity. Both requests are asynchronous, and the view is
 * updated only from the listener callbacks.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.FenceInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlLocation;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.AlarmDetailModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.AlarmDetailActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class AlarmDetailPresenter extends PresenterImpl<AlarmDetailActivity,AlarmDetailModel>{
    public AlarmDetailPresenter(Context context) {
        super(context);
    }

    @Override
    public AlarmDetailModel initModel() {
        return new AlarmDetailModel();
    }

    public void getLocation(String alarm_info){
        // An empty or null alarm_info returns at once, so no request is made and no callback ever
        // reaches the view.
        if(TextUtils.isEmpty(alarm_info)) return;
        getModel().getLocation(alarm_info,new BaseResponseListener<MdlLocation>(){
            @Override
            public void onResponse(MdlLocation location) {
                super.onResponse(location);
                // A null body is treated as "no location": the view gets a fixed text message, so
                // showGetLocationResult never receives null.
                if(location == null) getView().showMsg("没有定位信息",true);
                else
                getView().showGetLocationResult(location);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // Failures go only to the base listener, and the view is not told here.
                super.onFailed(status);
            }
        });
    }
    public void getFence(String alarm_info) {

        // alarm_info is passed on without an emptiness check. The list goes to showFence as
        // received, empty or not.
        getModel().getFence(alarm_info, new ResponseListener<List<FenceInfo>>() {
            @Override
            public void onResponse(List<FenceInfo> data) {
                getView().showFence(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
