package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.LeaveService;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.ui.bean.WhiteListInfo;
import com.valrerel.common.http.ResponseListener;

/**
 * The badge's white list (the numbers allowed to call it): read, write the whole list, clear.
 */
public class WhiteListModel extends ServerModel {

    /**
     * The list kept on the badge numbered did (null data while none is kept).
     */
    public void SelctFamilyWliter(String did, ResponseListener<WhiteListInfo> listener) {
        request(createRetorfitService(LeaveService.class).SelctFamilyWliter(body("did", did)), listener);
    }

    /**
     * Replaces the badge's list with phones ("a,b,c"); the listener gets the server's message.
     */
    public void InsertFamilyWliter(String did, String phones, ResponseListener<String> listener) {
        // phones is sent unchanged under "familyPhone", so the caller joins the numbers itself,
        // e.g. "a,b,c".
        request(createRetorfitService(LeaveService.class).InsertFamilyWliter(body("did", did, "familyPhone", phones)), listener);
    }

    /**
     * Clears the badge's list (whiteId from WhiteListInfo).
     */
    public void DelctFamilyWliter(String did, String whiteId, ResponseListener<String> listener) {
        // whiteId is sent beside did; pass the one read by SelctFamilyWliter for this same did.
        request(createRetorfitService(LeaveService.class).DelctFamilyWliter(body("did", did, "whiteId", whiteId)), listener);
    }
}
