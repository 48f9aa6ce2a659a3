/*
 * Payment-screen presenter that works through PaymentDevieModel and sends results to
 * PaymentDeviceActivity. It loads a list of PaymentInfo for an appkey, requests a payment object
 * for an amount, and fetches an ElectricQuantityInfo. The first two use the plain
 * ResponseListener, so no base handling runs; their results go straight to view methods of the
 * same name, and their onComplete does nothing. The third uses BaseResponseListener and opens no
 * loading indicator. Each method shows status.msg on failure.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.PaymentDevieModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.ElectricQuantityInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.PayMentIn;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.PaymentDeviceActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.PaymentInfo;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class PaymentDeviPresenter extends PresenterImpl<PaymentDeviceActivity, PaymentDevieModel> {
    public PaymentDeviPresenter(Context context) {
        super(context);
    }

    @Override
    public PaymentDevieModel initModel() {
        return new PaymentDevieModel();
    }

    /**
     * Calls showAddLoading, then passes the List<PaymentInfo> to the view's
     * getwechatpayschoollevel method. Both callbacks touch only the view, so no base listener
     * handling is involved.
     */
    public void getwechatpayschoollevel(String appkey) {
        getView().showAddLoading();
        getModel().getwechatpayschoollevel(appkey, new ResponseListener<List<PaymentInfo>>() {
            @Override
            public void onResponse(List<PaymentInfo> info) {
                 getView().getwechatpayschoollevel(info);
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

    /**
     * money is a double and is passed to the model as is. The returned PayMentIn goes to the
     * view's alipay method, and failures show status.msg.
     */
    public void alipay( double money){
        getView().showAddLoading();
        getModel().alipay(money, new ResponseListener<PayMentIn>() {
            @Override
            public void onResponse(PayMentIn info) {
                 getView().alipay(info);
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
    /**
     * Opens no loading indicator, unlike the other two methods. The ElectricQuantityInfo goes to
     * showData after the base listener's handling runs.
     */
    public void getElectricQuantity(String appKey){
        getModel().getElectricQuantity(appKey, new BaseResponseListener<ElectricQuantityInfo>() {
            @Override
            public void onResponse(ElectricQuantityInfo info) {
                super.onResponse(info);
                 getView().showData(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }
}
