package com.jalrofen.sschoolbadge.smartschoolbadge.message.model;

import com.jalrofen.sschoolbadge.smartschoolbadge.common.model.ServerModel;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean.ScheduleInfo;
import com.jalrofen.sschoolbadge.smartschoolbadge.message.model.request.ScheduleService;
import com.valrerel.common.http.ResponseListener;

import java.util.List;

/**
 * A timetable.
 */
public class ScheduleModel extends ServerModel {

    /**
     * The timetable with that id (StudentInfo.id): a row per lesson, the lesson's name first and
     * then the course of each school day.
     */
    public void getSchedule(String scheduleId, ResponseListener<List<List<ScheduleInfo>>> listener) {
        // The outer list is one row per lesson. Index 0 of a row is the lesson's name, so school
        // day d (from 1) is at index d.
        request(createRetorfitService(ScheduleService.class).getSchedule(body("id", scheduleId)), listener);
    }
}
