/*
 * Backs the device-binding screen with four requests: look up schools and addresses by a search
 * key, submit a new device, and apply to add a device by IMEI. None of the calls shows a loading
 * dialog. The lookups return their lists straight to the view. The two device requests show any
 * failure text through showMsg. addDevice uses BaseResponseListener and calls its super methods
 * first, while the other calls implement ResponseListener directly.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.RelationModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlAddDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.RelationActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class RelationPresenter extends PresenterImpl<RelationActivity, RelationModel> {
    public RelationPresenter(Context context) {
        super(context);
    }

    @Override
    public RelationModel initModel() {
        return new RelationModel();
    }

    /**
     * A failure of this lookup is dropped, so on error the view gets no callback at all.
     */
    public void getSchool(String key) {
        getModel().getSchool(key, new ResponseListener<List<SchoolInfo>>() {
            @Override
            public void onResponse(List<SchoolInfo> data) {
                getView().reponseSchoolData(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Calls the model method spelled getAdress and sends the results to reponseData. Errors are
     * ignored here, as in the school lookup.
     */
    public void getAddress(String key) {
        getModel().getAdress(key, new ResponseListener<List<AddressInfo>>() {
            @Override
            public void onResponse(List<AddressInfo> data) {
                getView().reponseData(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * In both branches the base listener's behaviour runs before the view update, so any shared
     * handling in BaseResponseListener happens first.
     */
    public void addDevice(MdlAddDevice addDevice) {
        getModel().addDevice(addDevice, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                super.onResponse(data);
                getView().showAddDevcieResult();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * Sends the user, IMEI, remark name and school name as given. The server's reply string goes
     * to the view method of the same name.
     */
    public void applyforAddingDevice(String userId, String imei, String remarkName, String shoolName) {
        getModel().applyforAddingDevice(userId, imei, remarkName, shoolName, new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                getView().applyforAddingDevice(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                getView().showMsg(status.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
