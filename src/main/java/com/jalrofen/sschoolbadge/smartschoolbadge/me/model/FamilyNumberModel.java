package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.LeaveService;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.FamilynumberInfo;
import com.valrerel.common.http.ResponseListener;

/**
 * The badge's family numbers: read, write the whole list, clear.
 */
public class FamilyNumberModel extends ServerModel {

    /**
     * The numbers kept on the badge numbered did (null data while none are kept).
     */
    public void SellFamilyNumber(String did, ResponseListener<FamilynumberInfo> listener) {
        // Callers must handle null data, which means the badge keeps no numbers.
        request(createRetorfitService(LeaveService.class).SellFamilyNumber(body("did", did)), listener);
    }

    /**
     * Replaces the badge's numbers with phones ("a,b,c"); the listener gets the server's message.
     */
    public void IsertFamilyNumber(String did, String phones, ResponseListener<String> listener) {
        // The whole list goes as one comma-joined string, such as "a,b,c". Numbers left out of it
        // no longer stay on the badge.
        request(createRetorfitService(LeaveService.class).IsertFamilyNumber(body("did", did, "familyPhone", phones)), listener);
    }

    /**
     * Clears the badge's numbers (familyId from FamilynumberInfo).
     */
    public void DelctFamilyNumber(String did, String familyId, ResponseListener<String> listener) {
        // familyId comes from an earlier SellFamilyNumber read. This clears all the numbers, not
        // one.
        request(createRetorfitService(LeaveService.class).DelctFamilyNumber(body("did", did, "familyId", familyId)), listener);
    }
}
