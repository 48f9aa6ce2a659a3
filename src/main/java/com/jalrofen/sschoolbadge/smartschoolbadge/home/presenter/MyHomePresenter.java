/*
 * Fetches a student's info for the home fragment and passes the resulting StudentInfo to the
 * view's schedule-summary display.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.MyHomeModle;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MyFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class MyHomePresenter extends PresenterImpl<MyFragment, MyHomeModle> {
    private Context context;

    public MyHomePresenter(Context context) {

        super(context);
        this.context = context;
    }

    @Override
    public MyHomeModle initModel() {

        return new MyHomeModle();
    }

    /**
     * No loading dialog is shown here. On success the base listener's onResponse runs first and
     * then showScheduleAbstract. A failure reaches only the base listener's handling, and the view
     * is not told.
     */
    public void getStudentInfo(String studentId) {
        getModel().getStudentInfo(studentId, new BaseResponseListener<StudentInfo>() {
            @Override
            public void onResponse(StudentInfo data) {
                super.onResponse(data);
                getView().showScheduleAbstract(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
            }
        });
    }
}
