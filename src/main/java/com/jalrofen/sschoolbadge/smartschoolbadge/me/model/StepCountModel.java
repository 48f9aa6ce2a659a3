package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.StepCountInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.bean.StepCountParams;
import com.jalrofen.sschoolbadge.smartschoolbadge.me.model.request.StepCountService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The child's steps of a week (the step-count screen).
 */
public class StepCountModel extends ServerModel {

    /**
     * The steps of each date of params (one StepCountInfo per date, in the same order; 0 for a day
     * without reports).
     */
    public void getStepCountOfWeek(StepCountParams params, ResponseListener<List<StepCountInfo>> listener) {
        // The whole params bean is sent through json(...) rather than as body(...) pairs, so what
        // is sent follows the bean's fields; renaming a field changes the request.
        request(createRetorfitService(StepCountService.class).getStepCountOfWeek(json(params)), listener);
    }
}
