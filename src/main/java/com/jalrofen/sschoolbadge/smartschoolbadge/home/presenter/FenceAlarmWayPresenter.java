/*
 * Sends fence alarm-setting requests for FenceNewAlarmWayActivity to FenceAlarmWayModel. Insert,
 * update and upload each open the view's loading dialog, pass their string arguments straight
 * through and report a String flag to an on…Success method or errorStatus.msg to an on…Fail
 * method. No argument is checked or converted here, and onComplete does nothing in each, so this
 * class never closes the dialog itself.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.FenceAlarmWayModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.FenceNewAlarmWayActivity;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class FenceAlarmWayPresenter extends PresenterImpl<FenceNewAlarmWayActivity, FenceAlarmWayModel> {
    public FenceAlarmWayPresenter(Context context) {
        super(context);
    }

    @Override
    public FenceAlarmWayModel initModel() {
        return new FenceAlarmWayModel();
    }

    /**
     * Every parameter is a String, so the compiler cannot catch two swapped arguments; the call
     * below must keep the model's parameter order, with WeLineX before WeLineY.
     */
    public void InsertEnclosureUser(String EnclosureName, String UserIds,
                                     String ChoseDate, String TimeStart,
                                     String TimeEnd, String WarnCount,
                                     String WeLineX, String WeLineY, String PropertiesList) {
        getView().showLoadingDialog();
        // Arguments go in the same order as this method's own parameters.
        getModel().InsertEnclosureUser(EnclosureName, UserIds, ChoseDate,
                TimeStart, TimeEnd, WarnCount, WeLineX, WeLineY, PropertiesList,
                new ResponseListener<String>() {
                    @Override
                    public void onResponse(String flag) {
                        // The flag string is handed over without interpretation; the view decides
                        // what it means.
                        getView().onInsertEnclosureUserSuccess(flag);
                    }

                    @Override
                    public void onFailed(ErrorStatus errorStatus) {
                        // Only the message text reaches the view; the rest of ErrorStatus is
                        // dropped.
                        getView().onInsertEnclosureUserFail(errorStatus.msg);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The order here differs from InsertEnclosureUser: the enclosure ID and properties JSON come
     * before the warn count, and lineX/lineY come last.
     */
    public void UpdateEnclosureUser(String EnclosureName,
                                     String EnclosureUserId, String PropertieListJson,
                                     String WarnCount, String WaringId, String UserIds,
                                     String lineX, String lineY) {
        getView().showLoadingDialog();
        getModel().UpdateEnclosureUser(EnclosureName, EnclosureUserId, PropertieListJson,
                WarnCount, WaringId, UserIds, lineX, lineY, new ResponseListener<String>() {
                           @Override
                           public void onResponse(String flag) {
                               getView().onUpdateEnclosureUserSuccess(flag);
                           }

                           @Override
                           public void onFailed(ErrorStatus errorStatus) {
                               getView().onUpdateEnclosureUserFail(errorStatus.msg);
                           }

                           @Override
                           public void onComplete() {

                           }
                       });
    }

    public void UploadEnclosurePublicVot(String UserId, String EnclosureName,
                                          String WeLineX, String WeLineY,
                                          String TimeStart, String TimeEnd,
                                          String WarnCount, String PropertieListJson,
                                          String ChoseSunDay, String Filename) {
        getView().showLoadingDialog();
        // ChoseSunDay and Filename go last, after the properties JSON, matching this method's
        // parameter order.
        getModel().UploadEnclosurePublicVot(UserId, EnclosureName, WeLineX, WeLineY, TimeStart,
                TimeEnd,
                WarnCount, PropertieListJson, ChoseSunDay, Filename, new ResponseListener<String>() {
                            @Override
                            public void onResponse(String flag) {
                                getView().onUploadEnclosurePublicVotSuccess(flag);
                            }

                            @Override
                            public void onFailed(ErrorStatus errorStatus) {
                                getView().onUploadEnclosurePublicVotFail(errorStatus.msg);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
    }
}
