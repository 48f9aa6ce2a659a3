package com.jalrofen.sschoolbadge.smartschoolbadge.home.ui.newui.mode;

import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.HelpNumberInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SelectFootsizeInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.business.bean.SellateqInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.DeviceListModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.home.model.request.GetVersionInfoService;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.DynamicInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.DynamicInfoService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * Message centre calls: the bound badges (getDeviceList, from DeviceListModel), a child's day of
 * steps and alarm counts, the alarm lists, and the requests to join a badge with their answers.
 */
public class MsgModle extends DeviceListModel {

    /**
     * The steps of the child's latest reported day.
     */
    public void getSelectDayFootSize(String studentId, ResponseListener<SelectFootsizeInfo> listener) {
        // The only filter is the student id; the server picks the day.
        request(createRetorfitService(GetVersionInfoService.class).getSelectDayFootSize(body("studentId", studentId)), listener);
    }

    /**
     * Fence entries, exits and SOS calls of the badge's latest day with alarms; the screen passes
     * the student id and the badge's server id.
     */
    public void getSelectHelpNumber(String studentId, String deviceId, ResponseListener<HelpNumberInfo> listener) {
        // body takes key and value pairs in order: studentId, then deviceId.
        request(createRetorfitService(GetVersionInfoService.class).getSelectHelpNumber(
                body("studentId", studentId, "deviceId", deviceId)), listener);
    }

    /**
     * The badge's alarms of one kind (1 fence, 2 warnings), newest first; the screen passes the
     * badge number, the kind and the user id.
     */
    public void getsellateq(String did, int type, String userId, ResponseListener<List<SellateqInfo>> listener) {
        // The kind goes as a number; the other two values go as text.
        request(createRetorfitService(GetVersionInfoService.class).getsellateq(
                body("did", did, "type", type, "userId", userId)), listener);
    }

    /**
     * The requests of other parents to join the badge.
     */
    public void getDynamicInfo(String did, ResponseListener<List<DynamicInfo>> listener) {
        // Join requests are looked up by the badge number (did), not by the student.
        request(createRetorfitService(DynamicInfoService.class).getDynamicInfo(body("did", did)), listener);
    }

    /**
     * Accepts the join request with that id.
     */
    public void agreeToAdd(String id, ResponseListener<String> listener) {
        request(createRetorfitService(DynamicInfoService.class).agreeToAdd(body("id", id)), listener);
    }

    /**
     * Refuses the join request with that id; the counterpart of agreeToAdd.
     */
    public void rejectToAdd(String id, ResponseListener<String> listener) {
        request(createRetorfitService(DynamicInfoService.class).rejectToAdd(body("id", id)), listener);
    }
}
