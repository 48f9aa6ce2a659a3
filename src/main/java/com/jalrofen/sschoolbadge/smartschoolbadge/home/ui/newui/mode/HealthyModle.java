/*
 * Fetches a student's health records with a body holding only studentId; the parsed list of
 * HealthReporInfo goes to the listener.
 */
package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.mode;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.HealthReporInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetVersionInfoService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * The health screen's call: every temperature record of a student, oldest first.
 */
public class HealthyModle extends ServerModel {

    public void getHealthInfo(String studentId, ResponseListener<List<HealthReporInfo>> listener) {
        // createRetorfitService builds the GetVersionInfoService client, and request delivers the
        // call's result or failure to the listener.
        request(createRetorfitService(GetVersionInfoService.class).gethealthInfo(body("studentId", studentId)), listener);
    }
}
