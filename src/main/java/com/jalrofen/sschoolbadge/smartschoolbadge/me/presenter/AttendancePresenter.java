/*
 * Loads attendance for AttendanceActivity. getAttendance shows the loading dialog and asks
 * AttendanceModel for one AttendanceInfo by student and time. On either callback it updates the
 * view and then dismisses the dialog.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.AttendanceModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendanceInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.AttendanceActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class AttendancePresenter extends PresenterImpl<AttendanceActivity, AttendanceModel> {


    public AttendancePresenter(Context context) {
        super(context);
    }

    @Override
    public AttendanceModel initModel() {
        return new AttendanceModel();
    }

    /**
     * Both callbacks run the base listener first, then update the view, then dismiss the dialog,
     * so showData and showFailure run while the loading dialog is still up.
     */
    public void getAttendance(String getStudentId, String time) {
        getView().showAddLoading();
        getModel().getAttendance(getStudentId, time, new BaseResponseListener<AttendanceInfo>() {
            @Override
            public void onResponse(AttendanceInfo attendanceInfo) {
                super.onResponse(attendanceInfo);
                getView().showData(attendanceInfo);
                getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showFailure(errorStatus.msg);
                getView().dismissDialog();
            }
        });
    }


}
