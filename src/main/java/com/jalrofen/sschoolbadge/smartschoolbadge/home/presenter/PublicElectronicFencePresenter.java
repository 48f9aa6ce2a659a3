/*
 * Serves the public electronic fence screen with two requests: a search for public fences around a
 * location and the creation of a new public fence. Both show the loading dialog before calling the
 * model and pass their arguments through unchanged. Results return through anonymous
 * ResponseListeners whose onComplete does nothing. It mirrors MySetPublicFencePresenter, except
 * that the search takes no name and there is no delete.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.presenter;

import android.content.Context;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.PuvlicFenceModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.fragment.PublicElectronicFenceFragment;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.bean.NewPublicFenceListInfo;
import com.valrerel.common.http.ResponseListener;
import com.valrerel.common.http.exception.ErrorStatus;
import com.valrerel.common.mvp.PresenterImpl;

import java.util.List;

public class PublicElectronicFencePresenter extends PresenterImpl<PublicElectronicFenceFragment, PuvlicFenceModel> {


    public PublicElectronicFencePresenter(Context context) {
        super(context);
    }

    @Override
    public PuvlicFenceModel initModel() {
        return new PuvlicFenceModel();
    }

    /**
     * Takes seven strings with no name, so address is the last string handed to the model's search
     * before the listener.
     */
    public void SelectAllEnclosurePublicVot(String userName, String studentid, String distance, String latitude, String longitude, String page, String address) {
        getView().showLoadingDialog();
        getModel().SelectAllEnclosurePublicVot(userName, studentid, distance, latitude, longitude, page, address, new ResponseListener<List<NewPublicFenceListInfo>>() {
            @Override
            public void onResponse(List<NewPublicFenceListInfo> data) {
                getView().onSelectAllEnclosurePublicVotSuccess(data);
            }

            @Override
            public void onFailed(ErrorStatus status) {
                // A failed search goes to the generic onFenceFail with only the message text.
                getView().onFenceFail(status.msg);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Has the same signature as the insert in MySetPublicFencePresenter. Success and failure route
     * to the view's insert-specific callbacks.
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
}
