/*
 * Sends a report against a moments message. messageReportAdd opens the load dialog on
 * ComplaintActivity, passes the WeChatComplaintBean to ComplaintModel, and routes the reply to
 * MessageReportAddReQ or the error text to showMsg.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.find.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.ComplaintActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.ComplaintMsgInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.bean.WeChatComplaintBean;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.find.model.ComplaintModel;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

public class ComplaintPresenter extends PresenterImpl<ComplaintActivity, ComplaintModel> {
    public ComplaintPresenter(Context context) {
        super(context);
    }
    //朋友圈信息举报
    @Override
    public ComplaintModel initModel() {
        // Each call builds a fresh ComplaintModel.
        return new ComplaintModel();
    }

    public void messageReportAdd(WeChatComplaintBean weChatComplaintBean){
        // The dialog opens before every report request without any condition, unlike the list
        // loads in this package, which take a putUp flag.
        getView().showLoadDialog();
        getModel().messageReportAdd(weChatComplaintBean, new BaseResponseListener<ComplaintMsgInfo>() {
            @Override
            public void onResponse(ComplaintMsgInfo complaintMsgInfo) {
                // Base handling runs first, then the view gets the ComplaintMsgInfo.
                super.onResponse(complaintMsgInfo);
                getView().MessageReportAddReQ(complaintMsgInfo);
            }

            @Override
            public void onFailed(ErrorStatus errorStatus) {
                super.onFailed(errorStatus);
                // Only the error's message text is passed on.
                getView().showMsg(errorStatus.msg);
            }
        });
    }
}
