/*
 * Presenter for the app-management screen. It asks the home model for a student's info and passes
 * a successful result to the activity, which shows a schedule summary from it. The context goes to
 * the base class and is also kept in a field.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.appmanagemant.AppManageMantActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.MyHomeModle;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class MyAPPHomePresenter extends PresenterImpl<AppManageMantActivity, MyHomeModle> {
    private Context context;

    public MyAPPHomePresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public MyHomeModle initModel() {
        return new MyHomeModle();
    }




    /**
     * On failure only the base listener's handling runs, so the view gets no call and keeps
     * whatever it showed before.
     */
    public void getStudentInfo(String studentId) {
        getModel().getStudentInfo(studentId, new BaseResponseListener<StudentInfo>() {
            @Override
            public void onResponse(StudentInfo response) {
                super.onResponse(response);
                //显示日程概要
                getView().showScheduleAbstract(response);
            }
            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
            }
        });
    }


}
