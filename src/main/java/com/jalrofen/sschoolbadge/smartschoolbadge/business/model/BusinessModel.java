package com.jalrofen.sschoolbadge.smartschoolbadge.business.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.business.BusinessInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;
import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * 商家合作: sends a merchant's cooperation application.
 */
public class BusinessModel extends ServerModel {

    /**
     * Applies for cooperation as the user; the answer is the user's applications so far.
     */
    public void insertCooperat(String userId, String name, String phone, String content,
                               ResponseListener<List<BusinessInfo>> listener) {
        // The arguments of body alternate key and value. Renaming a key changes what the request
        // carries.
        request(createRetorfitService(AddDeviceService.class).getAInsertCooperat(
                body("userId", userId, "name", name, "phone", phone, "content", content)), listener);
    }
}
