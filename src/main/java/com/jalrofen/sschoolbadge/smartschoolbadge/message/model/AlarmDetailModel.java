package com.jalrofen.sschoolbadge.smartschoolbadge.message.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.FenceInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.MdlLocation;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.ElectronicFenceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetLocationService;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * An alarm's map: where the badge is and the fence the alarm concerns.
 */
public class AlarmDetailModel extends ServerModel {

    /**
     * The latest position of the badge numbered did (null data where it has reported none).
     */
    public void getLocation(String did, ResponseListener<MdlLocation> listener) {
        // The badge number goes out under the key "did", and the answer reaches listener through
        // request.
        request(createRetorfitService(GetLocationService.class).getLocation(body("did", did)), listener);
    }

    /**
     * The fence with that id, as a circle.
     */
    public void getFence(String fenceId, ResponseListener<List<FenceInfo>> listener) {
        // The fence id goes out under the key "id", while the answer is typed as a list of
        // FenceInfo.
        request(createRetorfitService(ElectronicFenceService.class).getFence(body("id", fenceId)), listener);
    }
}
