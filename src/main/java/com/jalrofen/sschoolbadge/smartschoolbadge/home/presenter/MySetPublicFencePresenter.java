/*
 * Drives the screen for setting public fences with three requests: search public fences near a
 * point, create a public fence with its voting settings, and delete one. Each call shows the
 * loading dialog and then passes its arguments untouched to the model method of the same name. The
 * result comes back through an anonymous ResponseListener. Successful results go to a view success
 * method for that operation, and failures pass on only status.msg.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.MySetPublicFenceModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.MySetPublicFenceFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class MySetPublicFencePresenter extends PresenterImpl<MySetPublicFenceFragment, MySetPublicFenceModel> {

    public MySetPublicFencePresenter(Context context) {
        super(context);
    }

    @Override
    public MySetPublicFenceModel initModel() {
        return new MySetPublicFenceModel();
    }

    /**
     * Every search parameter stays a string, including distance, coordinates and page, so this
     * presenter does no paging or distance arithmetic. This variant also passes a name, which the
     * search of the same name in PublicElectronicFencePresenter does not take.
     */
    public void SelectAllEnclosurePublicVot(String userName, String studentid, String distance, String latitude, String longitude, String page, String name, String address) {
        getView().showLoadingDialog();
        getModel().SelectAllEnclosurePublicVot(userName, studentid, distance, latitude, longitude, page, name, address, new ResponseListener<List<NewPublicFenceListInfo>>() {
            @Override
            public void onResponse(List<NewPublicFenceListInfo> data) {
                getView().onSelectAllEnclosurePublicVotSuccess(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // A failed search reports through the shared onFenceFail method with only the
                // message text.
                getView().onFenceFail(status.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The int argument is the only value that is not a string. The vote passwords, voting time and
     * isvote flag are passed through unchecked, so any validation has to happen before this call
     * or in the model.
     */
    public void InsertUserAddPublicEnclosure(String userName, String studentid, String name, String address, String location, String votePassword, String voteYesPassword, String votingtime, String chat, int integer, String isvote) {
        getView().showLoadingDialog();
        getModel().InsertUserAddPublicEnclosure(userName, studentid, name, address, location, votePassword, voteYesPassword, votingtime, chat, integer, isvote, new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                getView().onInsertUserAddPublicEnclosureSuccess(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                getView().onInsertUserAddPublicEnclosureFail(status.msg);

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Deletion reports through the view's onDelectEnclosureUserSuccess and
     * onDelectEnclosureUserFail, the same method names the personal fence fragment uses for its
     * deletes.
     */
    public void DelectUserPublicEnclosure(String id) {
        getView().showLoadingDialog();
        getModel().DelectUserPublicEnclosure(id, new ResponseListener<String>() {
            @Override
            public void onResponse(String data) {
                getView().onDelectEnclosureUserSuccess(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                getView().onDelectEnclosureUserFail(status.msg);

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
