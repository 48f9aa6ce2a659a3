package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.AddressInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolClassInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The pickers of the purchase screen: places, schools, grades and classes.
 */
public class PurchaseDeviModel extends ServerModel {

    /**
     * The places below the place id (the top level for an empty id).
     */
    public void getAddress(String id, ResponseListener<List<AddressInfo>> listener) {
        // The place id goes in the body under "id", the same key getSchool uses, so an id from
        // this list can be passed on as it is.
        request(createRetorfitService(AddDeviceService.class).getAddress(body("id", id)), listener);
    }

    /**
     * The schools in the place id.
     */
    public void getSchool(String id, ResponseListener<List<SchoolInfo>> listener) {
        request(createRetorfitService(AddDeviceService.class).getSchool(body("id", id)), listener);
    }

    /**
     * The grades of the school.
     */
    public void getClass(int schoolId, ResponseListener<List<SchoolClassInfo>> listener) {
        request(createRetorfitService(AddDeviceService.class).getClass(body("schoolId", schoolId)), listener);
    }

    /**
     * The classes of the grade fclassId of the school.
     */
    public void getStud(int schoolId, int fclassId, ResponseListener<List<SchoolClassInfo>> listener) {
        // Both ids go in one body, and fclassId must be a grade of this same schoolId.
        request(createRetorfitService(AddDeviceService.class).getStud(body("schoolId", schoolId, "fclassId", fclassId)), listener);
    }
}
