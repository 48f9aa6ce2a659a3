package com.jalrofen.sschoolbadge.smartschoolbadge.home.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.SchoolClassInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.AddDeviceService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * Grade and class lookups of the wearer screen.
 */
public class WearerModel extends ServerModel {

    /**
     * The grades of a school.
     */
    public void getClass(int schoolId, ResponseListener<List<SchoolClassInfo>> listener) {
        // schoolId alone gives the grades. Each returned id is what getStud takes as fclassId.
        request(createRetorfitService(AddDeviceService.class).getClass(body("schoolId", schoolId)), listener);
    }

    /**
     * The classes of one grade (fclassId) of a school; the screens pass the school first.
     */
    public void getStud(int schoolId, int fclassId, ResponseListener<List<SchoolClassInfo>> listener) {
        // Adding fclassId narrows the same kind of list to the classes of that grade.
        request(createRetorfitService(AddDeviceService.class).getStud(body("schoolId", schoolId, "fclassId", fclassId)), listener);
    }
}
