/*
 * Runs a paged, keyword-filtered school list request and a StudentInfo summary request through
 * SchoolInfoModel and sends the results to SchoolListActivity. getStudentInfo brackets its request
 * with a loading dialog. getSchoolInfo opens none, yet it dismisses a dialog in both callbacks, so
 * any dialog open when it is called ends up closed.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.SchoolInfoModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.ui.SchoolListActivity;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

/**
 *
 * 学校通知
 */

public class SchoolInfoPresenter extends PresenterImpl<SchoolListActivity,SchoolInfoModel> {
    public SchoolInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public SchoolInfoModel initModel() {
        return new SchoolInfoModel();
    }

    public void getSchoolInfo(String id_user, String keyword, int page, int pageSize){
        // id_user, keyword, page and pageSize go to the model as given. The resulting list is
        // passed straight to showData.
        getModel().getSchoolInfo(id_user,keyword,  page, pageSize , new BaseResponseListener<List<SchoolInfo>>(){
            @Override
            public void onResponse(List<SchoolInfo> info) {
                super.onResponse(info);
                getView().showData(info);
                getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                // A failed list request gives the view no message and only closes the dialog.
                getView().dismissDialog();
            }
        });
    }
    public void getStudentInfo(String user_id){
        // This dialog must be opened before the request so that either callback below has one to
        // close.
        getView().showAddLoading();
        getModel().getStudentInfo(user_id, new BaseResponseListener<StudentInfo>() {
            @Override
            public void onResponse(StudentInfo info) {
                super.onResponse(info);
                // Both the success and failure paths close the loading dialog opened above.
                getView().showScheduleAbstract(info);
                getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                // The failure path branches on the error code. 10004 goes to showFailure, and any
                // other code, such as 500, goes to showMsg, each with status.msg.
                if(status.code!= 10004)
                    getView().showMsg(status.msg);
                else getView().showFailure(status.msg);
                getView().dismissDialog();
            }
        });
    }
}
