/*
 * Feeds SchoolFragment with a paged, keyword-filtered list of SchoolInfo and with a StudentInfo
 * summary, both fetched through SchoolInfoModel. getStudentInfo opens a loading dialog and closes
 * it on either outcome. getSchoolInfo opens none itself but still dismisses one when the request
 * ends, whether it succeeds or fails.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.message.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.SchoolFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.SchoolInfoModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.StudentInfo;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class SchoolFragPresenter extends PresenterImpl<SchoolFragment,SchoolInfoModel> {
    public SchoolFragPresenter(Context context) {
        super(context);
    }

    @Override
    public SchoolInfoModel initModel() {
        return new SchoolInfoModel();
    }

    public void getSchoolInfo(String id_user,String keyword, int page,int pageSize){
        // keyword, page and pageSize are forwarded unchanged. On failure, only the dialog
        // dismissal reaches the view.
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
                getView().dismissDialog();
            }
        });
    }
    public void getStudentInfo(String user_id){
        // The dialog opened here is closed in both callbacks after the view is updated.
        getView().showAddLoading();
        getModel().getStudentInfo(user_id, new BaseResponseListener<StudentInfo>() {
            @Override
            public void onResponse(StudentInfo info) {
                super.onResponse(info);
                getView().showScheduleAbstract(info);
                getView().dismissDialog();
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                // Error code 10004 is routed to showFailure, and every other code to showMsg, both
                // with the server's text. For example, code 10004 calls showFailure, while code
                // 500 calls showMsg.
                if(status.code!= 10004)
                    getView().showMsg(status.msg);
                else getView().showFailure(status.msg);
                getView().dismissDialog();
            }
        });
    }
}
