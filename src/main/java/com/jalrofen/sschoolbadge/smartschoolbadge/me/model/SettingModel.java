package com.jalrofen.sschoolbadge.smartschoolbadge.me.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.bean.VersionInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetVersionInfoService;
import com.valrerel.common.http.ResponseListener;

/**
 * The settings screen's version check: the newest version of the app on the server.
 */
public class SettingModel extends ServerModel {

    public void getVersionInfo(ResponseListener<VersionInfo> listener) {
        // The body carries no pairs, so the answer depends on nothing the caller passes.
        request(createRetorfitService(GetVersionInfoService.class).getVersionInfo(body()), listener);
    }
}
