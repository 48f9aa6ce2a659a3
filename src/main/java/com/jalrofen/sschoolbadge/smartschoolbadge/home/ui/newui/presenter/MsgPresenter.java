/*
 * Connects the message screen to MsgModle. Each public method starts one model request and pairs
 * it with a listener that hands the result to a matching view method. On failure, each request
 * passes error.msg to showMsg. In every callback, the base listener's method runs before the view
 * is updated. getDeviceList is the only method that checks local state first and shows a loading
 * state.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.R;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.HelpNumberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SelectFootsizeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlGetDevice;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.MsgActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.mode.MsgModle;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.storage.SharedPreferencesManager;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class MsgPresenter extends PresenterImpl<MsgActivity, MsgModle> {

    /**
     * The context is kept so that getDeviceList can read a string resource when no devices come
     * back.
     */
    private Context context;

    public MsgPresenter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public MsgModle initModel() {
        return new MsgModle();
    }

    public void getDeviceList() {
        // -1 is the default returned when no user id is stored, so with no logged-in user the
        // method returns before showing a loading state or sending a request. The view then gets
        // no callback at all. The id is used only as this guard and is not passed to the model.
        long userId = SharedPreferencesManager.getLong("userid", -1L);
        if (userId == -1L) {
            return;
        }
        // Loading is shown before the request starts. Neither callback here hides it explicitly,
        // so the view's result and message handlers must deal with that.
        getView().showGetDateLoading();
        getModel().getDeviceList(new BaseResponseListener<List<MdlGetDevice>>() {
            @Override
            public void onResponse(List<MdlGetDevice> mdlGetDevices) {
                super.onResponse(mdlGetDevices);
                List<MdlGetDevice> deviceList = mdlGetDevices;
                // A null list and an empty list are both treated as "no devices" and show the
                // adddevicefirst text. A non-empty list only triggers showGetDataResult, and the
                // list itself is not passed to the view.
                if (null != deviceList && deviceList.size() > 0) {
                    getView().showGetDataResult();
                } else {
                    getView().showMsg(context.getResources().getString(R.string.adddevicefirst));
                }
            }

            @Override
            public void onFailed(ErrorStatus error) {
                super.onFailed(error);
                getView().showMsg(error.msg);
            }
        });
    }

    /**
     * @Description 查询选中的某一天的足迹数据
     */
    public void getSelectDayFootSize(String parem) {
        // The parem string goes to the model exactly as built by the caller, and this presenter
        // adds no date formatting.
        getModel().getSelectDayFootSize(parem, new BaseResponseListener<SelectFootsizeInfo>() {
            @Override
            public void onResponse(SelectFootsizeInfo selectFootsizeInfo) {
                super.onResponse(selectFootsizeInfo);
                getView().showSelectDayFootSize(selectFootsizeInfo);
            }

            @Override
            public void onFailed(ErrorStatus error) {
                super.onFailed(error);
                getView().showMsg(error.msg);
            }
        });
    }

    /**
     * @Description 查询求助号码
     */
    public void getSelectHelpNumber(String userId, String deviceId) {
        // Both ids are forwarded unchanged, and a null result still reaches showHelpNumber.
        getModel().getSelectHelpNumber(userId, deviceId, new BaseResponseListener<HelpNumberInfo>() {
            @Override
            public void onResponse(HelpNumberInfo helpNumberInfo) {
                super.onResponse(helpNumberInfo);
                getView().showHelpNumber(helpNumberInfo);
            }

            @Override
            public void onFailed(ErrorStatus error) {
                super.onFailed(error);
                getView().showMsg(error.msg);
            }
        });
    }

    public void getsellateq(String userId, int deviceType, String deviceId) {
        // getsellateq2 makes the same model call with the same arguments. The two methods differ
        // only in the view method that receives the list, showSellateq here and showSellateq2
        // there, so the caller chooses which handler gets the result.
        getModel().getsellateq(userId, deviceType, deviceId, new BaseResponseListener<List<SellateqInfo>>() {
            @Override
            public void onResponse(List<SellateqInfo> sellateqInfos) {
                super.onResponse(sellateqInfos);
                getView().showSellateq(sellateqInfos);
            }

            @Override
            public void onFailed(ErrorStatus error) {
                super.onFailed(error);
                getView().showMsg(error.msg);
            }
        });

    }

    /**
     * @Description 同一查询，结果交给 showSellateq2
     */
    public void getsellateq2(String userId, int deviceType, String deviceId) {
        getModel().getsellateq(userId, deviceType, deviceId, new BaseResponseListener<List<SellateqInfo>>() {
            @Override
            public void onResponse(List<SellateqInfo> sellateqInfos) {
                super.onResponse(sellateqInfos);
                getView().showSellateq2(sellateqInfos);
            }

            @Override
            public void onFailed(ErrorStatus error) {
                super.onFailed(error);
                getView().showMsg(error.msg);

            }
        });

    }

    /**
     * @Description 动态
     */
    public void getDynamicInfo(String userId) {
        // The dynamics list reaches showData unchecked, so null or empty handling is left to the
        // view.
        getModel().getDynamicInfo(userId, new BaseResponseListener<List<DynamicInfo>>() {
            @Override
            public void onResponse(List<DynamicInfo> dynamicInfos) {
                super.onResponse(dynamicInfos);
                getView().showData(dynamicInfos);
            }

            @Override
            public void onFailed(ErrorStatus error) {
                super.onFailed(error);
                getView().showMsg(error.msg);
            }
        });
    }

    /**
     * @Description 同意添加
     */
    public void agreeToAdd(String parem) {
        // The response string is ignored, and success is signalled only by calling
        // showAgreeSuccess.
        getModel().agreeToAdd(parem, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                getView().showAgreeSuccess();
            }

            @Override
            public void onFailed(ErrorStatus error) {
                super.onFailed(error);
                getView().showMsg(error.msg);
            }
        });
    }

    public void rejectToAdd(String parem) {
        // As with agreeToAdd, the response body is ignored; only the success or failure path
        // matters to the view.
        getModel().rejectToAdd(parem, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String s) {
                super.onResponse(s);
                getView().showRejectSuccess();
            }

            @Override
            public void onFailed(ErrorStatus error) {
                super.onFailed(error);
                getView().showMsg(error.msg);
            }
        });
    }

}
