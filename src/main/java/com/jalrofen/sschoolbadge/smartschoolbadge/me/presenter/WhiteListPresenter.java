package com.jalrofen.sschoolbadge.smartschoolbadge.me.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.WhiteListModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.WhitelistActivity;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.WhiteListInfo;
import com.valrerel.common.http.BaseResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

/**
 * Presenter for the badge's white list; each call shows loading with isFirst, then reports
 * success or the server message (as the family number presenter does).
 */
public class WhiteListPresenter extends PresenterImpl<WhitelistActivity, WhiteListModel> {

    public WhiteListPresenter(Context context) {
        super(context);
    }

    @Override
    public WhiteListModel initModel() {
        return new WhiteListModel();
    }

    /**
     * The list kept on the badge did (null while none) goes to SelectSuccess.
     */
    public void SelctFamilyWliter(String did, boolean isFirst) {
        // isFirst is passed to the view, which decides whether loading is shown, so quiet reloads
        // pass false.
        getView().showAddLoading(isFirst);
        // The reply arrives later, and getView() is read only then, not when the request is made.
        getModel().SelctFamilyWliter(did, new BaseResponseListener<WhiteListInfo>() {
            @Override
            public void onResponse(WhiteListInfo info) {
                super.onResponse(info);
                // info may be null when the badge keeps no list, and the view has to accept that.
                getView().SelectSuccess(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                // A failure only shows the server's message. SelectSuccess is not called, so the
                // list on screen stays as it was.
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * Replaces the badge's list with phones ("a,b,c"); the reply string goes to AddSuccess.
     */
    public void InsertFamilyWliter(String did, String phones, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().InsertFamilyWliter(did, phones, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String info) {
                super.onResponse(info);
                // The reply string is passed on as it is. Only the view decides what a success
                // looks like.
                getView().AddSuccess(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }

    /**
     * Clears the badge's list by whiteId; success goes to CelanSuccess.
     */
    public void DelctFamilyWliter(String did, String whiteId, boolean isFirst) {
        getView().showAddLoading(isFirst);
        getModel().DelctFamilyWliter(did, whiteId, new BaseResponseListener<String>() {
            @Override
            public void onResponse(String info) {
                super.onResponse(info);
                getView().CelanSuccess(info);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                super.onFailed(status);
                getView().showMsg(status.msg);
            }
        });
    }
}
