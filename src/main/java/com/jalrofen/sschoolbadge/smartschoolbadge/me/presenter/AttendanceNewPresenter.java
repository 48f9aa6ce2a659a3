/*
 * Drives AttendanceNewActivity. Each public method shows the loading dialog and asks
 * AttendanceNewModel for punch data. The callback then dismisses the dialog and hands either the
 * data or the error message to the view. Day-range queries yield a list of AttenDayInfo, and month
 * queries yield one AttendItemInfo.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.AttendanceNewActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.AttendanceNewModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttenDayInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.AttendItemInfo;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class AttendanceNewPresenter extends PresenterImpl<AttendanceNewActivity, AttendanceNewModel> {


    public AttendanceNewPresenter(Context context) {
        super(context);
    }

    @Override
    public AttendanceNewModel initModel() {
        return new AttendanceNewModel();
    }

    /**
     * Loads punches between two times, which are passed to the model as strings unchanged. On
     * success the dialog is dismissed before showDayData runs, and on failure before showFailure
     * runs, so in this method the view draws results only after the dialog is gone.
     */
    public void selectdatepunchlist(String leavebeginTime, String leaveendTime) {
        getView().showAddLoading();
        getModel().selectdatepunchlist(leavebeginTime, leaveendTime, new BaseResponseListener<List<AttenDayInfo>>() {
            @Override
            public void onResponse(List<AttenDayInfo> listBaseResult) {
                super.onResponse(listBaseResult);
                getView().dismissDialog();
                getView().showDayData(listBaseResult);
            }


            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().dismissDialog();
                getView().showFailure(errorStatus.msg);
            }
        });
    }


    /**
     * Loads a month summary for a student. The presenter passes the student id and time string to
     * the model unchanged.
     */
    public void allmonthpunchlist(String getStudentId,String time){
        getView().showAddLoading();
        getModel().allmonthpunchlist(getStudentId,time, new BaseResponseListener<AttendItemInfo>() {
            @Override
            public void onResponse(AttendItemInfo attendItemInfo) {
                super.onResponse(attendItemInfo);
                getView().dismissDialog();
                getView().showData(attendItemInfo);

            }

            // Here the failure message is shown before the dialog is dismissed, which is the
            // reverse of the success path above.
            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                getView().showFailure(errorStatus.msg);
                getView().dismissDialog();
            }
        });
    }
}
