package com.jalrofen.sschoolbadge.smartschoolbadge.message.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.DynamicInfoService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * Requests of other parents to join the badge: the waiting ones, agreeing and refusing.
 */
public class DynamicInfoModel extends ServerModel {

    /**
     * The waiting requests to join the badge numbered did, newest first.
     */
    public void getDynamicInfo(String did, ResponseListener<List<DynamicInfo>> listener) {
        request(createRetorfitService(DynamicInfoService.class).getDynamicInfo(body("did", did)), listener);
    }

    /**
     * Agrees to the request with that id (DynamicInfo.id): the applicant joins the badge.
     */
    public void agreeToAdd(String id, ResponseListener<String> listener) {
        // id is text here while DynamicInfo.getId() is a long, so callers pass it converted.
        request(createRetorfitService(DynamicInfoService.class).agreeToAdd(body("id", id)), listener);
    }

    /**
     * Refuses the request with that id (DynamicInfo.id as text), sent like agreeToAdd under the
     * key "id".
     */
    public void rejectToAdd(String id, ResponseListener<String> listener) {
        request(createRetorfitService(DynamicInfoService.class).rejectToAdd(body("id", id)), listener);
    }
}
