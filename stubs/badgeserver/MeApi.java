package badgeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import static badgeserver.Helpers.TIME;
import static badgeserver.Helpers.calendar;
import static badgeserver.Helpers.lng;
import static badgeserver.Helpers.notEmpty;
import static badgeserver.Helpers.now;
import static badgeserver.Helpers.prefix;
import static badgeserver.Helpers.str;

/**
 * Part of the badge server stand-in (see BadgeServer): the "me" area. It keeps what the parents set
 * on a badge and reads it back: family numbers, white list, do-not-disturb periods, the nightly
 * turn-off time, scheduled power on/off, location mode, remote shutdown, the child's data, the
 * user's name, family members, leave requests and feedback. What a school or a badge reports
 * (attendance punches, steps, battery, teachers, earlier leave decisions) it reads from the data
 * file; badges, bindings and users are the home and account areas' (HomeApi, AccountApi).
 *
 * Identification in requests: a user by "userId", a badge by "did" (its number), "deviceId" (its
 * server id) or "studentId" (the child wearing it), as HomeApi.deviceOf takes them.
 *
 * Data file (top-level names read here, all optional):
 * <pre>
 *   "punches": [{"studentId": 5001, "punchTime": "2024-05-10 07:45:00",
 *                "countype": "1",      // "1" entering school, "2" leaving
 *                "punchType": 1,       // 1 punch machine, 2 electronic fence
 *                "punchStates": 0}],   // 0 on time, 1 late, 2 left early
 *   "teachers": [{"teaId": 1, "teaName": "王老师", "teaPhone": "13800000011",
 *                 "schoolId": 101, "classId": 11}],               // the class teacher approves leave
 *   "leaves": [{"studentId": 5001, "userName": "小明妈妈", "teaName": "王老师", "leaveType": "1",
 *               "startTime": "2024-05-06 08:00:00", "endTime": "2024-05-07 17:00:00",
 *               "leaveReason": "发烧", "dateTime": "2024-05-05 20:00:00",
 *               "approvalResult": "1"}]   // decided earlier: "1" approved, "2" refused, "0" waiting
 * </pre>
 * and of HomeApi's "badges" entries: "electricQuantity", "onlineType", "steps", and the optional
 * "locationMode" (1 normal, 2 emergency, 3 power saving; 1 where absent).
 *
 * A new leave request waits for the teacher (approval state "0") as no teacher answers here;
 * approved leaves of the data file mark the attendance calendar. Times are "yyyy-MM-dd HH:mm:ss",
 * clock times "HH:mm".
 *
 * State is guarded by the BadgeServer object's monitor.
 */
final class MeApi {
    private static final int FAILED = AccountApi.FAILED;

    /** Numbers kept on a badge (family numbers or white list) under the id of the entry. */
    private static final class Numbers {
        final long id;
        List<String> phones;

        Numbers(long id, List<String> phones) {
            this.id = id;
            this.phones = phones;
        }
    }

    /** A leave request: approvalState "1" once decided, approvalResult "1" approved, "2" refused. */
    private static final class Leave {
        final long id;
        long studentId;
        String userName;
        String teaName;
        String leaveType;
        String startTime;
        String endTime;
        String leaveReason;
        String dateTime;
        String approvalState = "0";
        String approvalResult = "0";

        Leave(long id) {
            this.id = id;
        }

        boolean approved() {
            return "1".equals(approvalState) && "1".equals(approvalResult);
        }
    }

    private final BadgeServer server;
    private final Map<String, Numbers> familyNumbers = new LinkedHashMap<>();
    private final Map<String, Numbers> whiteLists = new LinkedHashMap<>();
    private final List<JsonObject> disturbPeriods = new ArrayList<>();
    private final Map<String, JsonObject> turnOffTimes = new LinkedHashMap<>();
    private final Map<String, JsonObject> powerSchedules = new LinkedHashMap<>();
    private final Map<String, Integer> locationModes = new LinkedHashMap<>();
    private final Map<String, Long> memberIds = new LinkedHashMap<>();
    private final List<Leave> leaves = new ArrayList<>();
    private final List<JsonObject> feedback = new ArrayList<>();

    MeApi(BadgeServer server) {
        this.server = server;
        load();
        // the child and the badge
        server.routeLocked("/app/user/xiubaby", this::updateStudent);
        server.routeLocked("/app/user/selbaby", this::baby);
        server.routeLocked("/app/user/UpdateEqmentState", this::setLocationMode);
        server.routeLocked("/app/user/SelEqmentState", this::locationMode);
        server.routeLocked("/app/user/dellinschedu", this::unbind);
        server.routeLocked("/app/user/selelectricQuantity", this::battery);
        server.routeLocked("/app/user/updateEqmentInfoStatus", this::shutDown);
        server.routeLocked("/app/user/updateEqmentStatusTime", this::powerSchedule);
        server.routeLocked("/app/user/insertEquimentTurnOffTime", this::setTurnOffTime);
        server.routeLocked("/app/user/selectEquimentTurnOffTime", this::turnOffTime);
        // numbers and quiet periods
        server.routeLocked("/app/user/IsertFamilyNumber", r -> setNumbers(r, familyNumbers));
        server.routeLocked("/app/user/SellFamilyNumber", r -> numbers(r, familyNumbers, "familyId"));
        server.routeLocked("/app/user/DelctFamilyNumber", r -> clearNumbers(r, familyNumbers, "familyId"));
        server.routeLocked("/app/user/InsertFamilyWliter", r -> setNumbers(r, whiteLists));
        server.routeLocked("/app/user/SelctFamilyWliter", r -> numbers(r, whiteLists, "whiteId"));
        server.routeLocked("/app/user/DelctFamilyWliter", r -> clearNumbers(r, whiteLists, "whiteId"));
        server.routeLocked("/app/user/SelctDisturbTime", this::disturbList);
        server.routeLocked("/app/user/InsertEquimentSleepTime", r -> {
            addDisturb(r);
            return "添加成功";
        });
        server.routeLocked("/app/user/DelctEquimentSleepTime", r -> {
            deleteDisturb(r);
            return "删除成功";
        });
        // the family and the user
        server.routeLocked("/app/user/allreship", this::members);
        server.routeLocked("/app/user/CleanEqiumentInfoUser", this::deleteMember);
        server.routeLocked("/app/user/UpdateUserName", this::rename);
        server.routeLocked("/app/user/SelectUserBodyById", this::userBody);
        server.routeLocked("/app/user/opinion", this::addFeedback);
        // what the school and the badge report
        server.routeLocked("/app/user/selAttendanceByStudentId", this::attendance);
        server.routeLocked("/app/user/selectdatepunchlist", this::dayPunches);
        server.routeLocked("/app/user/allmonthpunchlist", this::monthPunches);
        server.routeLocked("/app/user/allWeekFootSize", this::weekSteps);
        // leave
        server.routeLocked("/app/leave/stuseltea", this::teacher);
        server.routeLocked("/app/user/pleaseleave", this::applyLeave);
        server.routeLocked("/app/leave/allstudentleave", this::leaveRecords);
    }

    private void load() {
        for (JsonElement e : server.dataArray("leaves")) {
            JsonObject o = e.getAsJsonObject();
            Leave leave = new Leave(server.newId());
            leave.studentId = lng(o, "studentId", 0);
            leave.userName = str(o, "userName");
            leave.teaName = str(o, "teaName");
            leave.leaveType = str(o, "leaveType");
            leave.startTime = str(o, "startTime");
            leave.endTime = str(o, "endTime");
            leave.leaveReason = str(o, "leaveReason");
            leave.dateTime = str(o, "dateTime");
            String result = str(o, "approvalResult");
            if ("1".equals(result) || "2".equals(result)) {
                leave.approvalState = "1";
                leave.approvalResult = result;
            }
            leaves.add(leave);
        }
    }

    private HomeApi home() {
        return server.area(HomeApi.class);
    }

    private AccountApi accounts() {
        return server.area(AccountApi.class);
    }

    // ---------------------------------------------------------------- the child and the badge

    /** The child's data (UpdateStudentInfo): empty texts and zero numbers are left as they are. */
    private Object updateStudent(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        home().checkBound(r, d);
        long schoolId = r.lng("schoolId", 0);
        if (schoolId > 0 && home().school(schoolId) == null) {
            throw new BadgeServer.ApiError(FAILED, "学校不存在");
        }
        if (notEmpty(r.str("studentName"))) {
            d.studentName = r.str("studentName");
        }
        if (notEmpty(r.str("studentHeadimg"))) {
            d.studentHeadimg = r.str("studentHeadimg");
        }
        d.studentSex = r.integer("studentSex", 0) > 0 ? r.integer("studentSex", 0) : d.studentSex;
        d.height = r.integer("height", 0) > 0 ? r.integer("height", 0) : d.height;
        d.weight = r.integer("weight", 0) > 0 ? r.integer("weight", 0) : d.weight;
        d.schoolId = schoolId > 0 ? schoolId : d.schoolId;
        d.fclassId = r.integer("fclassId", 0) > 0 ? r.integer("fclassId", 0) : d.fclassId;
        d.classId = r.integer("classId", 0) > 0 ? r.integer("classId", 0) : d.classId;
        return "修改成功";
    }

    /** The child wearing the badge (BabyInfo). */
    private Object baby(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        JsonObject o = home().deviceJson(d, null);
        o.remove("relationship");
        o.addProperty("fclassId", d.fclassId);
        o.addProperty("classId", d.classId);
        return o;
    }

    private Object setLocationMode(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        int state = r.integer("state", 0);
        if (state < 1 || state > 3) {
            throw new BadgeServer.ApiError(FAILED, "定位模式不正确");
        }
        locationModes.put(d.did, state);
        return "设置成功";
    }

    /** The mode set last, else the one the badge reports ("locationMode"), else 1 (normal). */
    private Object locationMode(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        Integer state = locationModes.get(d.did);
        JsonObject o = new JsonObject();
        o.addProperty("state", state != null ? state : (int) lng(d.badge, "locationMode", 1));
        return o;
    }

    /** The user ("userId") leaves the badge; the next parent becomes its admin. */
    private Object unbind(Request r) {
        AccountApi.User user = accounts().userOf(r);
        HomeApi.Device d = home().deviceOf(r);
        if (!home().unbind(user.id, d.did)) {
            throw new BadgeServer.ApiError(FAILED, "未绑定该设备");
        }
        memberIds.remove(user.id + "/" + d.did);
        return "解绑成功";
    }

    private Object battery(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        JsonObject o = new JsonObject();
        o.addProperty("deviceId", d.did);
        o.addProperty("electricQuantity", (int) lng(d.badge, "electricQuantity", 0));
        return o;
    }

    /** Switches an online badge off: it shows offline from then on. */
    private Object shutDown(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        home().checkBound(r, d);
        if (lng(d.badge, "onlineType", 1) == 0) {
            throw new BadgeServer.ApiError(FAILED, "设备不在线，无法关机");
        }
        d.badge.addProperty("onlineType", 0);
        return "关机指令已发送";
    }

    /** Power on ("type" 1) or off (2) at "period" ("HH:mm") on the days "replace", "status" 1 on. */
    private Object powerSchedule(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        int type = r.integer("type", 0);
        if (type != 1 && type != 2) {
            throw new BadgeServer.ApiError(FAILED, "定时类型不正确");
        }
        JsonObject o = new JsonObject();
        o.addProperty("did", d.did);
        o.addProperty("type", type);
        o.addProperty("period", clock(r.need("period")));
        o.addProperty("status", r.integer("status", 0));
        o.addProperty("replace", weekDays(r.str("replace")));
        powerSchedules.put(d.did + "/" + type, o);
        return "设置成功";
    }

    /** The nightly turn-off time ("turnOffTime") and its switch ("turnOffstop" 1 on); answers it. */
    private Object setTurnOffTime(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        JsonObject o = new JsonObject();
        o.addProperty("turnOffTime", clock(r.need("turnOffTime")));
        o.addProperty("turnOffstop", r.integer("turnOffstop", 0) == 1 ? 1 : 0);
        turnOffTimes.put(d.did, o);
        return o;
    }

    /** The turn-off setting of the badge, null where none was set. */
    private Object turnOffTime(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        return turnOffTimes.get(d.did);
    }

    // ---------------------------------------------------------------- numbers and quiet periods

    /** Replaces the badge's numbers with "familyPhone" ("a,b,c"); an empty list clears them. */
    private Object setNumbers(Request r, Map<String, Numbers> store) {
        HomeApi.Device d = home().deviceOf(r);
        List<String> phones = new ArrayList<>();
        String text = r.str("familyPhone");
        for (String phone : text == null ? new String[0] : text.split(",")) {
            if (!phone.trim().isEmpty()) {
                phones.add(phone.trim());
            }
        }
        if (phones.isEmpty()) {
            store.remove(d.did);
            return "删除成功";
        }
        Numbers kept = store.get(d.did);
        if (kept == null) {
            store.put(d.did, new Numbers(server.newId(), phones));
        } else {
            kept.phones = phones;
        }
        return "设置成功";
    }

    /** The badge's numbers under the entry's id (named idName), null where none are kept. */
    private Object numbers(Request r, Map<String, Numbers> store, String idName) {
        HomeApi.Device d = home().deviceOf(r);
        Numbers kept = store.get(d.did);
        if (kept == null) {
            return null;
        }
        JsonObject o = new JsonObject();
        o.addProperty(idName, kept.id);
        JsonArray list = new JsonArray();
        for (String phone : kept.phones) {
            list.add(phone);
        }
        o.add("familyPhoneList", list);
        return o;
    }

    /** Clears the badge's entry with the id of idName. */
    private Object clearNumbers(Request r, Map<String, Numbers> store, String idName) {
        HomeApi.Device d = home().deviceOf(r);
        Numbers kept = store.get(d.did);
        if (kept == null || kept.id != r.lng(idName, -1)) {
            throw new BadgeServer.ApiError(FAILED, "号码不存在");
        }
        store.remove(d.did);
        return "删除成功";
    }

    private Object disturbList(Request r) {
        return disturbJson(home().deviceOf(r).did);
    }

    /** Adds a period ("disturbStartTime", "disturbEndTime", "disturbWeek"). */
    private void addDisturb(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        String start = clock(r.need("disturbStartTime"));
        String end = clock(r.need("disturbEndTime"));
        if (start.equals(end)) {
            throw new BadgeServer.ApiError(FAILED, "开始时间和结束时间不能相同");
        }
        String week = weekDays(r.need("disturbWeek"));
        if (week.isEmpty()) {
            throw new BadgeServer.ApiError(FAILED, "请选择重复日期");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", server.newId());
        o.addProperty("did", d.did);
        o.addProperty("disturbStartTime", start);
        o.addProperty("disturbEndTime", end);
        o.addProperty("disturbWeek", week);
        disturbPeriods.add(o);
    }

    /** Removes the period "id". */
    private void deleteDisturb(Request r) {
        long id = r.lng("id", -1);
        for (Iterator<JsonObject> it = disturbPeriods.iterator(); it.hasNext(); ) {
            JsonObject o = it.next();
            if (lng(o, "id", 0) == id) {
                it.remove();
                return;
            }
        }
        throw new BadgeServer.ApiError(FAILED, "时段不存在");
    }

    /** The badge's periods, earliest start first. */
    private JsonArray disturbJson(String did) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : disturbPeriods) {
            if (did.equals(str(o, "did"))) {
                found.add(o);
            }
        }
        found.sort(Comparator.comparing(o -> str(o, "disturbStartTime")));
        JsonArray list = new JsonArray();
        for (JsonObject o : found) {
            list.add(o.deepCopy());
        }
        return list;
    }

    // ---------------------------------------------------------------- the family and the user

    /** The parents bound to the badge, the admin (type 1) first. */
    private Object members(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        JsonArray list = new JsonArray();
        for (HomeApi.Binding b : home().bindingsOf(d.did)) {
            AccountApi.User user = accounts().userById(b.userId);
            JsonObject o = new JsonObject();
            o.addProperty("id", memberId(b.userId, d.did));
            o.addProperty("userId", b.userId);
            o.addProperty("name", user == null ? "" : user.name);
            o.addProperty("phone", user == null ? "" : user.phone);
            o.addProperty("relationship", b.relationship);
            o.addProperty("type", b.admin ? 1 : 0);
            list.add(o);
        }
        return list;
    }

    /** Removes the member "id"; where "userId" is sent, that user must be the badge's admin. */
    private Object deleteMember(Request r) {
        long id = r.lng("id", -1);
        String key = null;
        for (Map.Entry<String, Long> e : memberIds.entrySet()) {
            if (e.getValue() == id) {
                key = e.getKey();
            }
        }
        if (key == null) {
            throw new BadgeServer.ApiError(FAILED, "成员不存在");
        }
        long memberUserId = Long.parseLong(key.substring(0, key.indexOf('/')));
        String did = key.substring(key.indexOf('/') + 1);
        long requester = r.lng("userId", 0);
        if (requester > 0) {
            HomeApi.Binding mine = home().binding(requester, did);
            if (mine == null || !mine.admin) {
                throw new BadgeServer.ApiError(FAILED, "只有管理员可以删除成员");
            }
        }
        if (!home().unbind(memberUserId, did)) {
            throw new BadgeServer.ApiError(FAILED, "成员不存在");
        }
        memberIds.remove(key);
        return "删除成功";
    }

    /** The id of a parent's membership of a badge, given the first time it is listed. */
    private long memberId(long userId, String did) {
        return memberIds.computeIfAbsent(userId + "/" + did, k -> server.newId());
    }

    private Object rename(Request r) {
        AccountApi.User user = accounts().userOf(r);
        String name = r.str("name");
        if (name == null || name.trim().isEmpty()) {
            throw new BadgeServer.ApiError(FAILED, "请输入用户名");
        }
        user.name = name.trim();
        return "修改成功";
    }

    /** The user with the head picture uploaded last with the form field "appUserId". */
    private Object userBody(Request r) {
        AccountApi.User user = accounts().userOf(r);
        String head = home().latestUpload("appUserId", String.valueOf(user.id));
        JsonObject o = new JsonObject();
        o.addProperty("appUserId", user.id);
        o.addProperty("appUserName", user.name);
        o.addProperty("appUserHeadImg", head == null ? "" : head);
        return o;
    }

    private Object addFeedback(Request r) {
        AccountApi.User user = accounts().userOf(r);
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new BadgeServer.ApiError(FAILED, "请输入反馈内容");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", server.newId());
        o.addProperty("userId", user.id);
        o.addProperty("content", content.trim());
        o.addProperty("time", now());
        feedback.add(o);
        return "提交成功";
    }

    // ---------------------------------------------------------------- attendance and steps

    /**
     * The month "punchDate" ("yyyy-MM") day by day (AttendanceInfo): the first entering and the
     * last leaving punch of each day, days at school, days with a late or early punch, leave days.
     */
    private Object attendance(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        String month = prefix(r.need("punchDate"), 7);
        TreeMap<String, List<JsonObject>> days = punchesByDay(d.studentId, month);
        JsonArray rows = new JsonArray();
        int goDays = 0;
        int lateDays = 0;
        int earlyDays = 0;
        int row = 0;
        for (Map.Entry<String, List<JsonObject>> day : days.entrySet()) {
            String go = "";
            String leave = "";
            boolean late = false;
            boolean early = false;
            for (JsonObject p : day.getValue()) {
                if (entering(p) && go.isEmpty()) {
                    go = clockOf(str(p, "punchTime"));
                }
                if (!entering(p)) {
                    leave = clockOf(str(p, "punchTime"));
                }
                late |= lng(p, "punchStates", 0) == 1;
                early |= lng(p, "punchStates", 0) == 2;
            }
            goDays += go.isEmpty() ? 0 : 1;
            lateDays += late ? 1 : 0;
            earlyDays += early ? 1 : 0;
            JsonObject o = new JsonObject();
            o.addProperty("id", ++row);
            o.addProperty("punchDate", day.getKey());
            o.addProperty("day", day.getKey().substring(8));
            o.addProperty("goSchoolTime", go);
            o.addProperty("leaveSchoolTime", leave);
            rows.add(o);
        }
        JsonObject o = new JsonObject();
        o.addProperty("studentId", d.studentId);
        o.addProperty("studentName", d.studentName);
        o.addProperty("punchDate", month);
        o.addProperty("goSchoolDay", goDays);
        o.addProperty("lateCountDay", lateDays);
        o.addProperty("earlyCountDay", earlyDays);
        o.addProperty("leavCountDay", leaveDays(d.studentId, month));
        o.add("attendanceVots", rows);
        return o;
    }

    /** The punches of the day "punchDate" ("yyyy-MM-dd"), in time order (AttenDayInfo). */
    private Object dayPunches(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        String day = prefix(r.need("punchDate"), 10);
        List<JsonObject> punches = punchesByDay(d.studentId, day).getOrDefault(day, new ArrayList<>());
        JsonArray list = new JsonArray();
        int number = 0;
        for (JsonObject p : punches) {
            int state = (int) lng(p, "punchStates", 0);
            JsonObject o = new JsonObject();
            o.addProperty("punchNumber", ++number);
            o.addProperty("punchTime", clockOf(str(p, "punchTime")));
            o.addProperty("countype", entering(p) ? "1" : "2");
            o.addProperty("punchType", (int) lng(p, "punchType", 1));
            o.addProperty("punchStates", state);
            o.addProperty("studentState", state == 1 ? "迟到" : state == 2 ? "早退" : "正常");
            list.add(o);
        }
        return list;
    }

    /**
     * The month "punchDate" ("yyyy-MM") as the calendar marks it (AttendItemInfo): days without and
     * with problems (a late or early punch), approved leaves, and the counts.
     */
    private Object monthPunches(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        String month = prefix(r.need("punchDate"), 7);
        JsonArray normal = new JsonArray();
        JsonArray problem = new JsonArray();
        int schoolDays = 0;
        int late = 0;
        int early = 0;
        for (Map.Entry<String, List<JsonObject>> day : punchesByDay(d.studentId, month).entrySet()) {
            boolean bad = false;
            boolean entered = false;
            for (JsonObject p : day.getValue()) {
                long state = lng(p, "punchStates", 0);
                late += state == 1 ? 1 : 0;
                early += state == 2 ? 1 : 0;
                bad |= state == 1 || state == 2;
                entered |= entering(p);
            }
            schoolDays += entered ? 1 : 0;
            (bad ? problem : normal).add(day.getKey());
        }
        JsonArray leaveDates = new JsonArray();
        for (Leave leave : approvedLeaves(d.studentId, month)) {
            JsonObject o = new JsonObject();
            o.addProperty("startTime", leave.startTime);
            o.addProperty("endTime", leave.endTime);
            leaveDates.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("normalPunchDate", normal);
        o.add("problemPunchDate", problem);
        o.add("leavePunchDate", leaveDates);
        o.addProperty("schoolPunchDate", schoolDays);
        o.addProperty("leavePunchCount", leaveDates.size());
        o.addProperty("latePunchCount", late);
        o.addProperty("earlyPunchCount", early);
        return o;
    }

    /** The student's punches whose time starts with the period ("yyyy-MM" or a day), by day. */
    private TreeMap<String, List<JsonObject>> punchesByDay(long studentId, String period) {
        List<JsonObject> punches = new ArrayList<>();
        for (JsonElement e : server.dataArray("punches")) {
            JsonObject p = e.getAsJsonObject();
            String time = str(p, "punchTime");
            if (lng(p, "studentId", -1) == studentId && time != null && time.length() >= 10 && time.startsWith(period)) {
                punches.add(p);
            }
        }
        punches.sort(Comparator.comparing(p -> str(p, "punchTime")));
        TreeMap<String, List<JsonObject>> days = new TreeMap<>();
        for (JsonObject p : punches) {
            days.computeIfAbsent(str(p, "punchTime").substring(0, 10), k -> new ArrayList<>()).add(p);
        }
        return days;
    }

    private static boolean entering(JsonObject punch) {
        String type = str(punch, "countype");
        return "1".equals(type) || "3".equals(type);
    }

    /** The student's approved leaves with a day in the month ("yyyy-MM"), earliest first. */
    private List<Leave> approvedLeaves(long studentId, String month) {
        List<Leave> found = new ArrayList<>();
        for (Leave leave : leaves) {
            if (leave.studentId == studentId && leave.approved() && leave.startTime != null && leave.endTime != null
                    && prefix(leave.startTime, 7).compareTo(month) <= 0 && prefix(leave.endTime, 7).compareTo(month) >= 0) {
                found.add(leave);
            }
        }
        found.sort(Comparator.comparing(l -> l.startTime));
        return found;
    }

    /** The days of the month ("yyyy-MM") that approved leaves of the student cover. */
    private int leaveDays(long studentId, String month) {
        Set<String> days = new TreeSet<>();
        for (Leave leave : approvedLeaves(studentId, month)) {
            Calendar c = calendar(prefix(leave.startTime, 10));
            String last = prefix(leave.endTime, 10);
            for (int i = 0; c != null && i < 400; i++) {
                String day = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                if (day.compareTo(last) > 0) {
                    break;
                }
                if (day.startsWith(month)) {
                    days.add(day);
                }
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
        return days.size();
    }

    /** The steps of each date of "updateDates", in that order. */
    private Object weekSteps(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        JsonElement dates = r.object().get("updateDates");
        if (dates == null || !dates.isJsonArray()) {
            throw new BadgeServer.ApiError(FAILED, "缺少参数 updateDates");
        }
        JsonArray list = new JsonArray();
        for (JsonElement date : dates.getAsJsonArray()) {
            JsonObject o = new JsonObject();
            o.addProperty("date", date.getAsString());
            o.addProperty("footSize", steps(d, date.getAsString()));
            list.add(o);
        }
        return list;
    }

    /** The steps the badge reported for the day ("yyyy-MM-dd"). */
    int steps(HomeApi.Device d, String day) {
        int steps = 0;
        for (JsonElement e : home().reports(d, "steps")) {
            if (day.equals(str(e.getAsJsonObject(), "date"))) {
                steps += (int) lng(e.getAsJsonObject(), "footSize", 0);
            }
        }
        return steps;
    }

    // ---------------------------------------------------------------- leave

    /** The teacher of the student's class (TeacherInfo). */
    private Object teacher(Request r) {
        JsonObject t = teacherOf(home().deviceOf(r));
        if (t == null) {
            throw new BadgeServer.ApiError(FAILED, "未找到班主任");
        }
        return teacherJson(t);
    }

    private JsonObject teacherOf(HomeApi.Device d) {
        for (JsonElement e : server.dataArray("teachers")) {
            JsonObject t = e.getAsJsonObject();
            if (lng(t, "schoolId", -1) == d.schoolId && lng(t, "classId", -1) == d.classId) {
                return t;
            }
        }
        return null;
    }

    private static JsonObject teacherJson(JsonObject t) {
        JsonObject o = new JsonObject();
        o.addProperty("teaId", lng(t, "teaId", 0));
        o.addProperty("teaName", str(t, "teaName"));
        o.addProperty("teaPhone", str(t, "teaPhone"));
        return o;
    }

    /** A leave request (LeaveParams) of a parent bound to the child's badge; it waits for approval. */
    private Object applyLeave(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        AccountApi.User user = accounts().userOf(r);
        if (home().binding(user.id, d.did) == null) {
            throw new BadgeServer.ApiError(FAILED, "未绑定该设备");
        }
        String type = r.need("leaveType");
        if (!Arrays.asList("1", "2", "3").contains(type)) {
            throw new BadgeServer.ApiError(FAILED, "请假类型不正确");
        }
        String start = time(r.need("startTime"));
        String end = time(r.need("endTime"));
        if (start.compareTo(end) >= 0) {
            throw new BadgeServer.ApiError(FAILED, "结束时间须晚于开始时间");
        }
        String reason = r.str("leaveReason");
        if (reason == null || reason.trim().isEmpty()) {
            throw new BadgeServer.ApiError(FAILED, "请填写请假原因");
        }
        JsonObject teacher = teacherOf(d);
        if (r.lng("teaId", 0) > 0) {
            teacher = null;
            for (JsonElement e : server.dataArray("teachers")) {
                if (lng(e.getAsJsonObject(), "teaId", -1) == r.lng("teaId", 0)) {
                    teacher = e.getAsJsonObject();
                }
            }
        }
        if (teacher == null) {
            throw new BadgeServer.ApiError(FAILED, "未找到班主任");
        }
        Leave leave = new Leave(server.newId());
        leave.studentId = d.studentId;
        leave.userName = user.name;
        leave.teaName = str(teacher, "teaName");
        leave.leaveType = type;
        leave.startTime = start;
        leave.endTime = end;
        leave.leaveReason = reason.trim();
        leave.dateTime = now();
        leaves.add(leave);
        return "请假申请已提交";
    }

    /** The student's leave requests, newest first (LeaveRecordInfo). */
    private Object leaveRecords(Request r) {
        HomeApi.Device d = home().deviceOf(r);
        List<Leave> found = new ArrayList<>();
        for (Leave leave : leaves) {
            if (leave.studentId == d.studentId) {
                found.add(leave);
            }
        }
        found.sort(Comparator.comparing((Leave l) -> String.valueOf(l.dateTime)).reversed());
        JsonArray list = new JsonArray();
        for (Leave leave : found) {
            JsonObject o = new JsonObject();
            o.addProperty("id", leave.id);
            o.addProperty("dateTime", leave.dateTime);
            o.addProperty("leaveType", leave.leaveType);
            o.addProperty("startTime", leave.startTime);
            o.addProperty("endTime", leave.endTime);
            o.addProperty("userName", leave.userName);
            o.addProperty("teaName", leave.teaName);
            o.addProperty("leaveReason", leave.leaveReason);
            o.addProperty("approvalState", leave.approvalState);
            o.addProperty("approvalResult", leave.approvalResult);
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- helpers

    /** A clock time "H:mm" or "HH:mm[:ss]" as "HH:mm"; an ApiError otherwise. */
    private static String clock(String text) {
        String[] parts = text.trim().split(":");
        try {
            int h = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            if (parts.length <= 3 && h >= 0 && h < 24 && m >= 0 && m < 60) {
                return String.format("%02d:%02d", h, m);
            }
        } catch (RuntimeException notClock) {
            // answered below
        }
        throw new BadgeServer.ApiError(FAILED, "时间格式不正确");
    }

    /** Days of the week "1,3,5" (1 Monday ... 7 Sunday), sorted without repeats; "" for none. */
    private static String weekDays(String text) {
        Set<Integer> days = new TreeSet<>();
        for (String part : text == null ? new String[0] : text.split(",")) {
            if (part.trim().isEmpty()) {
                continue;
            }
            try {
                int day = Integer.parseInt(part.trim());
                if (day >= 1 && day <= 7) {
                    days.add(day);
                    continue;
                }
            } catch (NumberFormatException notDay) {
                // answered below
            }
            throw new BadgeServer.ApiError(FAILED, "重复日期不正确");
        }
        StringBuilder s = new StringBuilder();
        for (int day : days) {
            s.append(s.length() == 0 ? "" : ",").append(day);
        }
        return s.toString();
    }

    /** A time "yyyy-MM-dd HH:mm[:ss]" as "yyyy-MM-dd HH:mm:ss"; an ApiError otherwise. */
    private static String time(String text) {
        String t = text.trim();
        for (String pattern : new String[]{TIME, "yyyy-MM-dd HH:mm"}) {
            SimpleDateFormat f = new SimpleDateFormat(pattern);
            f.setLenient(false);
            try {
                Date date = f.parse(t);
                if (t.length() == pattern.length()) {
                    return new SimpleDateFormat(TIME).format(date);
                }
            } catch (ParseException notThis) {
                // next pattern
            }
        }
        throw new BadgeServer.ApiError(FAILED, "时间格式不正确");
    }

    private static String clockOf(String time) {
        return time != null && time.length() >= 19 ? time.substring(11, 19) : String.valueOf(time);
    }
}
