package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.TrackInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetTrackService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * A badge's track between two times ("yyyy-MM-dd HH:mm:ss"), newest point first.
 */
public class TrackModel extends ServerModel {

    /**
     * The track screen passes the end of the period before its start.
     */
    public void getTrack(String did, String endTime, String startTime, ResponseListener<List<TrackInfo>> listener) {
        // The keys are named here, so the end-before-start parameter order does not swap them:
        // startTime still goes as "startTime".
        request(createRetorfitService(GetTrackService.class).getTrack(
                body("did", did, "startTime", startTime, "endTime", endTime)), listener);
    }
}
