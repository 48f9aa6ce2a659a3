package badgeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static badgeserver.Helpers.calendar;
import static badgeserver.Helpers.lng;
import static badgeserver.Helpers.notEmpty;
import static badgeserver.Helpers.page;
import static badgeserver.Helpers.prefix;
import static badgeserver.Helpers.str;

/**
 * Part of the badge server stand-in (see BadgeServer): the school-message area. What the school
 * publishes (notices, homework, announcements, comments, timetables, exam results) it reads from
 * the data file; it answers the requests of other parents to join a badge (kept by HomeApi), the
 * child's steps day by day (the badges' "steps" reports) and keeps the home Wi-Fi set for a badge.
 * The badge's system messages (app/user/sellateq) are HomeApi's alarms.
 *
 * A student is named by "studentId" (or "did"/"deviceId" of the badge the child wears); the
 * school's items reach the students of their "schoolId" and, where they name one, "classId".
 *
 * Data file (top-level names read here, all optional):
 * <pre>
 *   "notices": [{"id": 1, "schoolId": 101, "classId": 11,      // no classId: the whole school
 *                "type": "3",        // "1" announcement, "2" class notice, "3" homework, "4" comment
 *                "jobTitle": "...", "publishContent": "...", "publishTime": "2024-05-10 16:00:00",
 *                "jobimage": ""}],   // picture path on the server, or empty
 *   "schedules": [{"id": 1, "schoolId": 101, "classId": 11, "title": "2024春季课程表",
 *                  "publishTime": "2024-02-20 08:00:00",
 *                  "rows": [["第1节", "语文", "数学", "英语", "语文", "数学"], ...]}],
 *                  // a row per lesson: its name, then the course of each school day (5 to 7)
 *   "grades": [{"id": 1, "studentId": 5001, "title": "期中考试 数学", "score": "96",
 *               "sroTime": "2024-04-25 10:00:00"}]
 * </pre>
 * Lists are newest first; "page" (from 1) and "size" page them where given.
 *
 * State is guarded by the BadgeServer object's monitor.
 */
final class MessageApi {
    private static final int FAILED = AccountApi.FAILED;
    /** The most days one step list answers. */
    private static final int MAX_DAYS = 366;

    private final BadgeServer server;
    private final Map<String, JsonObject> homeWifi = new LinkedHashMap<>();

    MessageApi(BadgeServer server) {
        this.server = server;
        // requests to join a badge, home Wi-Fi
        server.routeLocked("/app/user/sllpleaseId", this::memberRequests);
        server.routeLocked("/app/user/agressplease", r -> {
            home().answerMemberRequest(r.lng("id", -1), true);
            return "已同意";
        });
        server.routeLocked("/app/user/juplese", r -> {
            home().answerMemberRequest(r.lng("id", -1), false);
            return "已拒绝";
        });
        server.routeLocked("/app/user/AddHomeLocal", this::setHomeWifi);
        // what the school publishes
        server.routeLocked("/app/classjob/selectSchoolNotice", this::notices);
        server.routeLocked("/app/classjob/selectalljob", this::allNotices);
        server.routeLocked("/app/classjob/stushu", this::latestSchedule);
        server.routeLocked("/web/teacher/selectduinfo", this::schedule);
        server.routeLocked("/app/classjob/StudentScoreinfo", this::grades);
        // steps
        server.routeLocked("/app/user/allDayFootSize", this::daySteps);
    }

    private HomeApi home() {
        return server.area(HomeApi.class);
    }

    // ---------------------------------------------------------------- joining a badge, Wi-Fi

    /** The waiting requests to join the badge, newest first (DynamicInfo). */
    private Object memberRequests(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        JsonArray list = new JsonArray();
        for (HomeApi.MemberRequest m : home().memberRequests(d.did)) {
            if (m.state != 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("name", notEmpty(m.userName) ? m.userName : m.remarkName);
            o.addProperty("phone", m.phone);
            o.addProperty("remarkName", m.remarkName);
            o.addProperty("time", m.time);
            o.addProperty("studentHeadimg", d.studentHeadimg);
            list.add(o);
        }
        return list;
    }

    /** The badge's home Wi-Fi ("wifiName", "wifiMac"), set by a parent bound to it. */
    private Object setHomeWifi(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        home().checkBound(r, d);
        JsonObject o = new JsonObject();
        o.addProperty("did", d.did);
        o.addProperty("wifiName", r.need("wifiName"));
        o.addProperty("wifiMac", r.str("wifiMac"));
        homeWifi.put(d.did, o);
        return "设置成功";
    }

    // ---------------------------------------------------------------- what the school publishes

    /** The student's messages of the kind "type" (all kinds where none is sent) (NoticeInfo). */
    private Object notices(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        String type = r.str("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : schoolItems("notices", d)) {
            if (!notEmpty(type) || type.equals(str(n, "type"))) {
                found.add(noticeJson(n, true));
            }
        }
        return page(found, r.integer("page", 0), r.integer("size", 10));
    }

    /** The student's messages of every kind whose title or text contains "keyword" (SchoolInfo). */
    private Object allNotices(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        String keyword = r.str("keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : schoolItems("notices", d)) {
            if (!notEmpty(keyword) || String.valueOf(str(n, "jobTitle")).contains(keyword)
                    || String.valueOf(str(n, "publishContent")).contains(keyword)) {
                found.add(noticeJson(n, false));
            }
        }
        return page(found, r.integer("page", 0), r.integer("size", 10));
    }

    private static JsonObject noticeJson(JsonObject n, boolean withImage) {
        JsonObject o = new JsonObject();
        o.addProperty("id", lng(n, "id", 0));
        o.addProperty("type", str(n, "type"));
        o.addProperty("jobTitle", str(n, "jobTitle"));
        o.addProperty("publishContent", str(n, "publishContent"));
        o.addProperty("publishTime", str(n, "publishTime"));
        if (withImage) {
            o.addProperty("jobimage", notEmpty(str(n, "jobimage")) ? str(n, "jobimage") : "");
        }
        return o;
    }

    /** The id, title and publish time of the student's latest timetable; null where none. */
    private Object latestSchedule(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        List<JsonObject> schedules = schoolItems("schedules", d);
        if (schedules.isEmpty()) {
            return null;
        }
        JsonObject s = schedules.get(0);
        JsonObject o = new JsonObject();
        o.addProperty("id", lng(s, "id", 0));
        o.addProperty("title", str(s, "title"));
        o.addProperty("publishTime", str(s, "publishTime"));
        return o;
    }

    /** The timetable "id" as rows of cells (ScheduleInfo): the lesson, then each day's course. */
    private Object schedule(Request r) {
        long id = r.lng("id", -1);
        for (JsonElement e : server.dataArray("schedules")) {
            JsonObject s = e.getAsJsonObject();
            if (lng(s, "id", -2) != id) {
                continue;
            }
            JsonArray rows = new JsonArray();
            JsonElement given = s.get("rows");
            for (JsonElement row : given != null && given.isJsonArray() ? given.getAsJsonArray() : new JsonArray()) {
                JsonArray cells = new JsonArray();
                for (JsonElement cell : row.getAsJsonArray()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("courseName", cell.isJsonNull() ? "" : cell.getAsString());
                    cells.add(c);
                }
                rows.add(cells);
            }
            return rows;
        }
        throw new BadgeServer.ApiError(FAILED, "课程表不存在");
    }

    /**
     * The student's exam results (GradeInfo) with times from "beginTime" to "endTime" (a date
     * bound covers its whole day; an empty bound is open).
     */
    private Object grades(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        String begin = r.str("beginTime");
        String end = r.str("endTime");
        JsonObject school = home().school(d.schoolId);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.dataArray("grades")) {
            JsonObject g = e.getAsJsonObject();
            String time = String.valueOf(str(g, "sroTime"));
            if (lng(g, "studentId", -1) != d.studentId
                    || notEmpty(begin) && time.compareTo(begin) < 0
                    || notEmpty(end) && prefix(time, end.length()).compareTo(end) > 0) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", lng(g, "id", 0));
            o.addProperty("title", str(g, "title"));
            o.addProperty("score", str(g, "score"));
            o.addProperty("schoolName", school == null ? "" : str(school, "schoolName"));
            o.addProperty("sroTime", str(g, "sroTime"));
            found.add(o);
        }
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "sroTime"))).reversed());
        return page(found, r.integer("page", 0), r.integer("size", 10));
    }

    /** The data file's items of that name for the student's school and class, newest first. */
    private List<JsonObject> schoolItems(String name, HomeApi.Device d) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : server.dataArray(name)) {
            JsonObject item = e.getAsJsonObject();
            long classId = lng(item, "classId", 0);
            if (lng(item, "schoolId", -1) == d.schoolId && (classId == 0 || classId == d.classId)) {
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> String.valueOf(str(o, "publishTime"))).reversed());
        return found;
    }

    // ---------------------------------------------------------------- steps

    /** The steps of each day from "startTime" to "endTime" (either order), a SportInfo per day. */
    private Object daySteps(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        String a = prefix(r.need("startTime"), 10);
        String b = prefix(r.need("endTime"), 10);
        Calendar day = calendar(a.compareTo(b) <= 0 ? a : b);
        String last = a.compareTo(b) <= 0 ? b : a;
        if (day == null || calendar(last) == null) {
            throw new BadgeServer.ApiError(FAILED, "日期格式不正确");
        }
        MeApi me = server.area(MeApi.class);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        JsonArray list = new JsonArray();
        for (int i = 0; i < MAX_DAYS; i++) {
            String date = format.format(day.getTime());
            if (date.compareTo(last) > 0) {
                break;
            }
            JsonObject o = new JsonObject();
            o.addProperty("date", date);
            o.addProperty("footSize", me.steps(d, date));
            list.add(o);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }
}
