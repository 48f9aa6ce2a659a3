package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.LeaveService;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.DontDisturbListInfoQes;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.DontDisturbLooperInfo;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The badge's do-not-disturb periods: list, add, remove.
 */
public class DontDisturbModel extends ServerModel {

    /**
     * The periods kept on the badge numbered did.
     */
    public void SelctDisturbTime(String did, ResponseListener<List<DontDisturbLooperInfo>> listener) {
        // Periods are read as DontDisturbLooperInfo but added as DontDisturbListInfoQes; the two
        // beans differ.
        request(createRetorfitService(LeaveService.class).SelctDisturbTime(body("did", did)), listener);
    }

    /**
     * Adds the period (with its badge number) to the badge.
     */
    public void InsertDisturbTime(DontDisturbListInfoQes period, ResponseListener<String> listener) {
        // No did parameter: the bean's own badge number decides which badge gets the period.
        request(createRetorfitService(LeaveService.class).InsertDisturbTime(json(period)), listener);
    }

    /**
     * Removes the period with that id (DontDisturbLooperInfo.id).
     */
    public void DelctDisturbTime(String id, ResponseListener<String> listener) {
        // Removal needs only the period's id, not the badge number.
        request(createRetorfitService(LeaveService.class).DelctDisturbTime(body("id", id)), listener);
    }
}
