package com.jalrofen.sschoolbadge.smartschoolbadge.message.model.bean;

/**
 * A cell of the timetable as web/teacher/selectduinfo answers it (rows of cells: the lesson's name
 * first, then the course of each school day).
 */
public class ScheduleInfo {
    /**
     * The only field; its place in the row says whether it holds a lesson's name or a course.
     */
    private String courseName;

    public String getCourseName() {
        return courseName;
    }
}
