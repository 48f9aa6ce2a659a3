package badgeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static badgeserver.Helpers.array;
import static badgeserver.Helpers.lng;
import static badgeserver.Helpers.notEmpty;
import static badgeserver.Helpers.now;
import static badgeserver.Helpers.page;
import static badgeserver.Helpers.str;

/**
 * Part of the badge server stand-in (see BadgeServer): the home area. It keeps which parent has
 * bound which badge (and the requests to join one), the fences (each badge's own and the public
 * ones), uploaded portraits and face photos, temperature records entered in the app, merchant
 * applications and payment orders; what the badges and schools report it reads from the data file.
 *
 * Identification in requests: a user by "userId" (the id log-in returns; "phone" also works where
 * a user is looked up), a badge by "did" (its number), or else by "deviceId" (its server id, the
 * app's MdlGetDevice.id) or "studentId" (the child wearing it).
 *
 * Data file (all top-level names optional):
 * <pre>
 * {
 *   "version": {"edition": "1.0.2", "editionName": "smartschoolbadge-1.0.2.apk"},
 *                                 // the package: the file of that name beside the data file
 *   "addresses": [{"id": 1, "name": "广东省", "parentId": 0},          // province, city, district...
 *                 {"id": 3, "name": "南山区", "parentId": 2}],         // parentId 0: top level
 *   "schools": [{"schoolId": 101, "schoolName": "...", "addressId": 3,
 *                "grades": [{"id": 1, "name": "一年级", "classes": [{"id": 11, "name": "1班"}]}],
 *                "paymentItems": [{"id": 1, "name": "定位服务年费", "total": "99.00"}]}],
 *   "badges": [{"did": "865000000000001", "id": 501, "type": 3,        // id optional (else given)
 *               "studentId": 5001, "studentName": "小明", "studentSex": 1, "height": 130, "weight": 28,
 *               "studentHeadimg": "", "schoolId": 101, "fclassId": 1, "classId": 11,
 *               "electricQuantity": 80, "wearConfig": 1, "onlineType": 1,   // onlineType 0: offline
 *               "points": [{"latitude": "22.5405", "longitude": "113.9342", "online": "2024-05-10 08:00:00"}],
 *               "steps": [{"date": "2024-05-10", "footSize": 3200}],
 *               "temperatures": [{"predate": "2024-05-10", "predegrees": "36.6", "preLocation": 2}],
 *               "fences": [{"enclosureId": 1, "enclosureName": "学校", "enclosureCoordinate": "22.5405,113.9342",
 *                           "enclosureRadius": 300, "enclosureStarTime": "07:30", "enclosureEndTime": "17:30",
 *                           "enclosureType": 1, "enclosureAttribute": 1, "enclosureState": 1}],
 *               "alarms": [{"id": 1, "kind": "fenceIn", "text": "小明进入学校", "dateTime": "2024-05-10 07:45:00",
 *                           "latitude": "22.5405", "longitude": "113.9342", "fenceId": 1}],
 *                           // kind: fenceIn, fenceOut, sos, or any other warning (lowBattery...)
 *               "memberRequests": [{"phone": "13900000002", "userName": "李奶奶", "remarkName": "奶奶",
 *                                   "time": "2024-05-09 20:00:00"}]}],
 *   "publicFences": [{"enclosurePublicId": 1, "enclosurePublicName": "...", "enclosurePublicLabe": "托管",
 *                     "enclosurePublicCoordinate": "22.5410,113.9350", "enclosurePublicRadius": 200,
 *                     "enclosurePublicAdressName": "...", "enclosurePublicAttribute": 1,
 *                     "enclosurePublicImg": "", "enclosurePublicUserId": "501"}]
 * }
 * </pre>
 * Coordinates are "lat,lng" (several points "lat,lng;lat,lng"), times "yyyy-MM-dd HH:mm:ss". Ids
 * given in the file should stay below 1000 (the server gives ids from 1001 on). "A day" of steps
 * and alarm counts is the "date" of the request ("yyyy-MM-dd") or else the badge's latest day with
 * such reports.
 *
 * Paths served here that other services of the app call too: app/user/sellateq (also the message
 * area's system messages: "did", "userId", "page", "size"), app/user/insertschedu (also the me
 * area's binding, same MdlAddDevice body) and other/file/upload/image (any upload is kept).
 *
 * State is guarded by the BadgeServer object's monitor; the package-visible methods lock it
 * themselves.
 */
final class HomeApi {
    private static final int FAILED = AccountApi.FAILED;
    private static final int PAGE_SIZE = 10;

    /** A badge and the child who wears it. */
    static final class Device {
        final long id;
        final String did;
        /** The badge's entry in the data file (its reports), never null. */
        final JsonObject badge;
        int type;
        long studentId;
        String studentName;
        int studentSex;
        String studentHeadimg;
        int height;
        int weight;
        long schoolId;
        int fclassId;
        int classId;

        Device(long id, String did, JsonObject badge) {
            this.id = id;
            this.did = did;
            this.badge = badge;
        }
    }

    /** A parent bound to a badge; the first one to bind it is its admin. */
    static final class Binding {
        final long userId;
        final String did;
        String relationship;
        boolean admin;

        Binding(long userId, String did, String relationship, boolean admin) {
            this.userId = userId;
            this.did = did;
            this.relationship = relationship;
            this.admin = admin;
        }
    }

    /** A request to join a badge: state 0 waiting, 1 agreed, 2 rejected. */
    static final class MemberRequest {
        final long id;
        final String did;
        long userId;
        String phone;
        String userName;
        String remarkName;
        String schoolName;
        String time;
        int state;

        MemberRequest(long id, String did) {
            this.id = id;
            this.did = did;
        }
    }

    /** A fence of one badge; publicId is the public fence it was copied from, or 0. */
    static final class Fence {
        final long id;
        final String did;
        String name;
        String coordinate;
        String startTime;
        String endTime;
        String label;
        String address;
        int type;
        int attribute;
        int radius;
        int state = 1;
        long publicId;

        Fence(long id, String did) {
            this.id = id;
            this.did = did;
        }
    }

    /** A public fence; creatorId is the server id of the badge that set it, account its admin. */
    static final class PublicFence {
        final long id;
        String creatorId;
        String account;
        String name;
        String label;
        String coordinate;
        String address;
        String img;
        int radius;
        int attribute;

        PublicFence(long id) {
            this.id = id;
        }
    }

    private final BadgeServer server;
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Binding> bindings = new ArrayList<>();
    private final List<MemberRequest> memberRequests = new ArrayList<>();
    private final List<Fence> fences = new ArrayList<>();
    private final List<PublicFence> publicFences = new ArrayList<>();
    private final Map<Long, List<JsonObject>> temperatures = new LinkedHashMap<>();
    private final Map<String, String> facePhotos = new LinkedHashMap<>();
    private final List<JsonObject> cooperations = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> uploads = new ArrayList<>();

    HomeApi(BadgeServer server) {
        this.server = server;
        load();
        // accounts of the badges
        server.routeLocked("/app/address/selectalldid", this::deviceList);
        server.routeLocked("/app/user/chaeqbang", this::boundState);
        server.routeLocked("/app/user/insertschedu", this::bind);
        server.routeLocked("/app/equipment/addequipment", this::applyToJoin);
        server.routeLocked("/app/user/UpdateEquimentInfo", this::updateDeviceInfo);
        server.routeLocked("/app/address/createadress", this::addresses);
        server.routeLocked("/app/address/schoolforadress", this::schools);
        server.routeLocked("/app/user/ClassForStudent", this::gradesAndClasses);
        // what the badges report
        server.routeLocked("/app/address/nowlocation", this::location);
        server.routeLocked("/app/address/alllocation", this::track);
        server.routeLocked("/app/user/sellateq", this::alarms);
        server.routeLocked("/app/user/SelectHelpNumber", this::alarmCounts);
        server.routeLocked("/app/user/SelectDayFootSize", this::daySteps);
        server.routeLocked("/app/health/SelectAllStudentDate", this::temperatureList);
        server.routeLocked("/app/health/InsertStudentDate", this::addTemperature);
        server.routeLocked("/app/address/selAppEdition", this::version);
        // pictures
        server.routeLocked("/other/file/upload/image", this::upload);
        server.routeLocked("/app/health/SelectAppComcing", this::facePhoto);
        // fences
        server.routeLocked("/app/enclosure/SelectAllEnclosureUser", this::fenceList);
        server.routeLocked("/app/enclosure/InsertEnclosureUser", this::addFence);
        server.routeLocked("/app/enclosure/UpdateEnclosureUser", this::updateFence);
        server.routeLocked("/app/enclosure/DelectEnclosureUser", this::deleteFence);
        server.routeLocked("/app/enclosure/SelectAllEnclosurePublicVot", this::publicFenceList);
        server.routeLocked("/app/enclosure/UploadEnclosurePublicVot", this::addPublicFence);
        server.routeLocked("/app/enclosure/InsertUserAddPublicEnclosure", this::joinPublicFence);
        server.routeLocked("/app/enclosure/DelectUserPublicEnclosure", this::leavePublicFence);
        server.routeLocked("/app/eqmentlocation/selectlocation", this::circleFences);
        // merchants and payment
        server.routeLocked("/app/user/InsertCooperat", this::cooperate);
        server.routeLocked("/xfkjwx/web/getwechatpayschoollevel/", this::paymentItems);
        server.routeLocked("/xfkjwx/api/alipay", this::alipayOrder);
    }

    private void load() {
        JsonElement version = server.data("version");
        if (version != null && version.isJsonObject()) {
            String name = str(version.getAsJsonObject(), "editionName");
            server.serveDataFile("/" + name, name);
        }
        for (JsonElement e : server.dataArray("badges")) {
            JsonObject b = e.getAsJsonObject();
            Device d = new Device(lng(b, "id", 0) > 0 ? lng(b, "id", 0) : server.newId(), str(b, "did"), b);
            d.type = (int) lng(b, "type", 0);
            d.studentId = lng(b, "studentId", 0) > 0 ? lng(b, "studentId", 0) : server.newId();
            d.studentName = str(b, "studentName");
            d.studentSex = (int) lng(b, "studentSex", 0);
            d.studentHeadimg = str(b, "studentHeadimg");
            d.height = (int) lng(b, "height", 0);
            d.weight = (int) lng(b, "weight", 0);
            d.schoolId = lng(b, "schoolId", 0);
            d.fclassId = (int) lng(b, "fclassId", 0);
            d.classId = (int) lng(b, "classId", 0);
            devices.put(d.did, d);
            List<JsonObject> records = new ArrayList<>();
            for (JsonElement t : array(b, "temperatures")) {
                records.add(t.getAsJsonObject());
            }
            temperatures.put(d.studentId, records);
            for (JsonElement f : array(b, "fences")) {
                JsonObject o = f.getAsJsonObject();
                Fence fence = new Fence(lng(o, "enclosureId", 0) > 0 ? lng(o, "enclosureId", 0) : server.newId(), d.did);
                fence.name = str(o, "enclosureName");
                fence.coordinate = str(o, "enclosureCoordinate");
                fence.startTime = str(o, "enclosureStarTime");
                fence.endTime = str(o, "enclosureEndTime");
                fence.label = str(o, "enclosureLabe");
                fence.type = (int) lng(o, "enclosureType", 0);
                fence.attribute = (int) lng(o, "enclosureAttribute", 0);
                fence.radius = (int) lng(o, "enclosureRadius", 0);
                fence.state = (int) lng(o, "enclosureState", 1);
                fences.add(fence);
            }
            for (JsonElement m : array(b, "memberRequests")) {
                JsonObject o = m.getAsJsonObject();
                MemberRequest request = new MemberRequest(server.newId(), d.did);
                request.phone = str(o, "phone");
                request.userName = str(o, "userName");
                request.remarkName = str(o, "remarkName");
                request.schoolName = str(o, "schoolName");
                request.time = str(o, "time");
                memberRequests.add(request);
            }
        }
        for (JsonElement e : server.dataArray("publicFences")) {
            JsonObject o = e.getAsJsonObject();
            PublicFence p = new PublicFence(lng(o, "enclosurePublicId", 0) > 0 ? lng(o, "enclosurePublicId", 0) : server.newId());
            p.creatorId = str(o, "enclosurePublicUserId");
            p.account = str(o, "enclosurePublicAccount");
            p.name = str(o, "enclosurePublicName");
            p.label = str(o, "enclosurePublicLabe");
            p.coordinate = str(o, "enclosurePublicCoordinate");
            p.address = str(o, "enclosurePublicAdressName");
            p.img = str(o, "enclosurePublicImg");
            p.radius = (int) lng(o, "enclosurePublicRadius", 0);
            p.attribute = (int) lng(o, "enclosurePublicAttribute", 0);
            publicFences.add(p);
        }
    }

    // ---------------------------------------------------------------- for the other areas

    /** The badge with that number, or null. */
    Device device(String did) {
        synchronized (server) {
            return did == null ? null : devices.get(did);
        }
    }

    /** The badge with that server id (MdlGetDevice.id), or null. */
    Device deviceById(long id) {
        synchronized (server) {
            for (Device d : devices.values()) {
                if (d.id == id) {
                    return d;
                }
            }
            return null;
        }
    }

    /** The badge the student wears, or null. */
    Device deviceOfStudent(long studentId) {
        synchronized (server) {
            for (Device d : devices.values()) {
                if (d.studentId == studentId) {
                    return d;
                }
            }
            return null;
        }
    }

    /** The badge a request names by "did", "deviceId" or "studentId"; an ApiError where none. */
    Device deviceOf(Request r) {
        Device d = device(r.str("did"));
        if (d == null && r.lng("deviceId", 0) > 0) {
            d = deviceById(r.lng("deviceId", 0));
        }
        if (d == null && r.lng("studentId", 0) > 0) {
            d = deviceOfStudent(r.lng("studentId", 0));
        }
        if (d == null) {
            throw new BadgeServer.ApiError(FAILED, "设备不存在");
        }
        return d;
    }

    /** The badges the user has bound, in the order bound. */
    List<Device> devicesOf(long userId) {
        synchronized (server) {
            List<Device> list = new ArrayList<>();
            for (Binding b : bindings) {
                if (b.userId == userId) {
                    list.add(devices.get(b.did));
                }
            }
            return list;
        }
    }

    /** The parents bound to the badge (its family members), the admin first. */
    List<Binding> bindingsOf(String did) {
        synchronized (server) {
            List<Binding> list = new ArrayList<>();
            for (Binding b : bindings) {
                if (b.did.equals(did)) {
                    list.add(b);
                }
            }
            list.sort(Comparator.comparing(b -> !b.admin));
            return list;
        }
    }

    /** The user's binding of the badge, or null. */
    Binding binding(long userId, String did) {
        synchronized (server) {
            for (Binding b : bindings) {
                if (b.userId == userId && b.did.equals(did)) {
                    return b;
                }
            }
            return null;
        }
    }

    /** Unbinds the user from the badge; the next parent becomes admin. False if not bound. */
    boolean unbind(long userId, String did) {
        synchronized (server) {
            Binding b = binding(userId, did);
            if (b == null) {
                return false;
            }
            bindings.remove(b);
            List<Binding> left = bindingsOf(did);
            if (b.admin && !left.isEmpty()) {
                left.get(0).admin = true;
            }
            return true;
        }
    }

    /** The requests to join the badge, newest first. */
    List<MemberRequest> memberRequests(String did) {
        synchronized (server) {
            List<MemberRequest> list = new ArrayList<>();
            for (MemberRequest m : memberRequests) {
                if (m.did.equals(did)) {
                    list.add(0, m);
                }
            }
            return list;
        }
    }

    /**
     * Agrees to (binds the applicant, with the remark as relation, where the applicant has an
     * account) or rejects a waiting request; an ApiError where it is unknown or answered.
     */
    void answerMemberRequest(long id, boolean agree) {
        synchronized (server) {
            MemberRequest request = null;
            for (MemberRequest m : memberRequests) {
                if (m.id == id) {
                    request = m;
                }
            }
            if (request == null) {
                throw new BadgeServer.ApiError(FAILED, "申请不存在");
            }
            if (request.state != 0) {
                throw new BadgeServer.ApiError(FAILED, "该申请已处理");
            }
            request.state = agree ? 1 : 2;
            if (!agree) {
                return;
            }
            AccountApi accounts = server.area(AccountApi.class);
            AccountApi.User user = request.userId > 0 ? accounts.userById(request.userId)
                    : request.phone == null ? null : accounts.userByPhone(request.phone);
            if (user != null && binding(user.id, request.did) == null) {
                bindings.add(new Binding(user.id, request.did, request.remarkName, bindingsOf(request.did).isEmpty()));
            }
        }
    }

    /** Where "userId" is sent, that user must be bound to the badge; an ApiError otherwise. */
    void checkBound(Request r, Device d) {
        long userId = r.lng("userId", 0);
        if (userId > 0 && binding(userId, d.did) == null) {
            throw new BadgeServer.ApiError(FAILED, "未绑定该设备");
        }
    }

    /** The badge's reports of that name in the data file ("points", "steps"...), or empty. */
    JsonArray reports(Device d, String name) {
        return array(d.badge, name);
    }

    /** The school of the data file with that id, or null. */
    JsonObject school(long schoolId) {
        for (JsonElement e : server.dataArray("schools")) {
            if (lng(e.getAsJsonObject(), "schoolId", -1) == schoolId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The path of the latest upload whose form fields (or "config" fields) had that value, or
     * null: for areas whose uploads say whose picture it is (e.g. "userId").
     */
    String latestUpload(String field, String value) {
        synchronized (server) {
            for (int i = uploads.size() - 1; i >= 0; i--) {
                if (value != null && value.equals(str(uploads.get(i), field))) {
                    return str(uploads.get(i), "path");
                }
            }
            return null;
        }
    }

    /** The badge as the device list answers it (the app's MdlGetDevice). */
    JsonObject deviceJson(Device d, Binding b) {
        synchronized (server) {
            JsonObject o = new JsonObject();
            o.addProperty("id", d.id);
            o.addProperty("did", d.did);
            o.addProperty("type", d.type);
            o.addProperty("studentId", d.studentId);
            o.addProperty("studentName", d.studentName);
            o.addProperty("studentSex", d.studentSex);
            o.addProperty("studentHeadimg", d.studentHeadimg);
            o.addProperty("height", d.height);
            o.addProperty("weight", d.weight);
            o.addProperty("schoolId", d.schoolId);
            JsonObject school = school(d.schoolId);
            JsonObject grade = school == null ? null : byId(array(school, "grades"), d.fclassId);
            JsonObject cls = grade == null ? null : byId(array(grade, "classes"), d.classId);
            o.addProperty("schoolName", school == null ? "" : str(school, "schoolName"));
            o.addProperty("fclassName", grade == null ? "" : str(grade, "name"));
            o.addProperty("className", cls == null ? "" : str(cls, "name"));
            o.addProperty("relationship", b == null ? "" : b.relationship);
            o.addProperty("onlineType", (int) lng(d.badge, "onlineType", 1));
            o.addProperty("wearConfig", (int) lng(d.badge, "wearConfig", 1));
            return o;
        }
    }

    // ---------------------------------------------------------------- badges and binding

    private Object deviceList(Request r) {
        AccountApi.User user = server.area(AccountApi.class).userOf(r);
        JsonArray list = new JsonArray();
        for (Device d : devicesOf(user.id)) {
            list.add(deviceJson(d, binding(user.id, d.did)));
        }
        return list;
    }

    /** Succeeds with the binding parent's data where the badge is bound, fails where it is not. */
    private Object boundState(Request r) {
        Device d = device(r.need("did"));
        if (d == null) {
            throw new BadgeServer.ApiError(FAILED, "设备号不存在");
        }
        List<Binding> family = bindingsOf(d.did);
        if (family.isEmpty()) {
            throw new BadgeServer.ApiError(FAILED, "设备未被绑定");
        }
        Binding admin = family.get(0);
        AccountApi.User user = server.area(AccountApi.class).userById(admin.userId);
        JsonObject o = deviceJson(d, admin);
        o.addProperty("userId", admin.userId);
        o.addProperty("name", user == null ? "" : user.name);
        o.addProperty("phone", user == null ? "" : user.phone);
        return o;
    }

    /** Binds a free badge to the user, or changes the data of a badge the user has bound. */
    private Object bind(Request r) {
        AccountApi.User user = server.area(AccountApi.class).userOf(r);
        Device d = device(r.need("did"));
        if (d == null) {
            throw new BadgeServer.ApiError(FAILED, "设备不存在");
        }
        Binding b = binding(user.id, d.did);
        boolean isNew = b == null;
        if (isNew) {
            if (!bindingsOf(d.did).isEmpty()) {
                throw new BadgeServer.ApiError(FAILED, "该设备已被绑定，请申请加入");
            }
            b = new Binding(user.id, d.did, "", true);
            bindings.add(b);
        }
        applyDeviceFields(r, d, b);
        return isNew ? "绑定成功" : "修改成功";
    }

    private Object applyToJoin(Request r) {
        AccountApi.User user = server.area(AccountApi.class).userOf(r);
        Device d = device(r.need("did"));
        if (d == null) {
            throw new BadgeServer.ApiError(FAILED, "设备不存在");
        }
        if (binding(user.id, d.did) != null) {
            throw new BadgeServer.ApiError(FAILED, "您已绑定该设备");
        }
        if (bindingsOf(d.did).isEmpty()) {
            throw new BadgeServer.ApiError(FAILED, "设备未被绑定，请直接添加");
        }
        for (MemberRequest m : memberRequests) {
            if (m.did.equals(d.did) && m.userId == user.id && m.state == 0) {
                throw new BadgeServer.ApiError(FAILED, "已提交申请，请等待管理员同意");
            }
        }
        MemberRequest request = new MemberRequest(server.newId(), d.did);
        request.userId = user.id;
        request.phone = user.phone;
        request.userName = user.name;
        request.remarkName = r.str("remarkName");
        request.schoolName = r.str("schoolName");
        request.time = now();
        memberRequests.add(request);
        return "申请已发送";
    }

    private Object updateDeviceInfo(Request r) {
        Device d = deviceOf(r);
        Binding b = null;
        if (r.lng("userId", 0) > 0) {
            b = binding(r.lng("userId", 0), d.did);
            if (b == null) {
                throw new BadgeServer.ApiError(FAILED, "未绑定该设备");
            }
        }
        applyDeviceFields(r, d, b);
        return "修改成功";
    }

    /** Takes the relation and the child's data a request carries; empty or 0 values are skipped. */
    private static void applyDeviceFields(Request r, Device d, Binding b) {
        if (b != null && notEmpty(r.str("relationship"))) {
            b.relationship = r.str("relationship");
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
        d.schoolId = r.lng("schoolId", 0) > 0 ? r.lng("schoolId", 0) : d.schoolId;
        d.fclassId = r.integer("fclassId", 0) > 0 ? r.integer("fclassId", 0) : d.fclassId;
        d.classId = r.integer("classId", 0) > 0 ? r.integer("classId", 0) : d.classId;
    }

    /** The address level below "id" (top level for none), or the places whose name has "id". */
    private Object addresses(Request r) {
        String key = r.str("id");
        JsonArray all = server.dataArray("addresses");
        boolean byParent = key == null || key.isEmpty() || byId(all, r.lng("id", -1)) != null;
        long parent = key == null || key.isEmpty() ? 0 : r.lng("id", -1);
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            JsonObject a = e.getAsJsonObject();
            if (byParent ? lng(a, "parentId", 0) == parent : str(a, "name").contains(key)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", lng(a, "id", 0));
                o.addProperty("name", str(a, "name"));
                list.add(o);
            }
        }
        return list;
    }

    /** The schools in the place "id" (or below it), those whose name has "id", or all for none. */
    private Object schools(Request r) {
        String key = r.str("id");
        JsonArray addresses = server.dataArray("addresses");
        boolean byPlace = key != null && !key.isEmpty() && byId(addresses, r.lng("id", -1)) != null;
        JsonArray list = new JsonArray();
        for (JsonElement e : server.dataArray("schools")) {
            JsonObject s = e.getAsJsonObject();
            boolean match;
            if (key == null || key.isEmpty()) {
                match = true;
            } else if (byPlace) {
                match = within(addresses, lng(s, "addressId", 0), r.lng("id", -1));
            } else {
                match = String.valueOf(str(s, "schoolName")).contains(key);
            }
            if (match) {
                JsonObject o = new JsonObject();
                o.addProperty("schoolId", lng(s, "schoolId", 0));
                o.addProperty("schoolName", str(s, "schoolName"));
                list.add(o);
            }
        }
        return list;
    }

    /** Whether the place is the area or lies in it. */
    private static boolean within(JsonArray addresses, long place, long area) {
        for (int depth = 0; place > 0 && depth < 20; depth++) {
            if (place == area) {
                return true;
            }
            JsonObject a = byId(addresses, place);
            place = a == null ? 0 : lng(a, "parentId", 0);
        }
        return false;
    }

    /** The grades of the school, or the classes of its grade "fclassId". */
    private Object gradesAndClasses(Request r) {
        JsonObject school = school(r.lng("schoolId", -1));
        if (school == null) {
            throw new BadgeServer.ApiError(FAILED, "学校不存在");
        }
        JsonArray items = array(school, "grades");
        if (r.integer("fclassId", 0) > 0) {
            JsonObject grade = byId(items, r.integer("fclassId", 0));
            if (grade == null) {
                throw new BadgeServer.ApiError(FAILED, "年级不存在");
            }
            items = array(grade, "classes");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : items) {
            JsonObject o = new JsonObject();
            o.addProperty("id", lng(e.getAsJsonObject(), "id", 0));
            o.addProperty("name", str(e.getAsJsonObject(), "name"));
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- what the badges report

    /** The latest position the badge reported (null data where it has none). */
    private Object location(Request r) {
        Device d = deviceOf(r);
        List<JsonObject> points = sortedByTime(reports(d, "points"), "online");
        if (points.isEmpty()) {
            return null;
        }
        JsonObject p = points.get(points.size() - 1);
        JsonObject o = new JsonObject();
        o.addProperty("id", d.id);
        o.addProperty("did", d.did);
        o.addProperty("latitude", str(p, "latitude"));
        o.addProperty("longitude", str(p, "longitude"));
        o.addProperty("online", str(p, "online"));
        o.addProperty("onlineType", (int) lng(d.badge, "onlineType", 1));
        o.addProperty("electricQuantity", (int) lng(d.badge, "electricQuantity", 0));
        o.addProperty("wearConfig", (int) lng(d.badge, "wearConfig", 1));
        return o;
    }

    /** The points between "startTime" and "endTime" (either order), newest first. */
    private Object track(Request r) {
        Device d = deviceOf(r);
        String a = r.need("startTime");
        String b = r.need("endTime");
        String from = a.compareTo(b) <= 0 ? a : b;
        String to = a.compareTo(b) <= 0 ? b : a;
        List<JsonObject> points = sortedByTime(reports(d, "points"), "online");
        Collections.reverse(points);
        JsonArray list = new JsonArray();
        for (JsonObject p : points) {
            String t = str(p, "online");
            if (t != null && t.compareTo(from) >= 0 && t.compareTo(to) <= 0) {
                JsonObject o = new JsonObject();
                o.addProperty("latitude", str(p, "latitude"));
                o.addProperty("longitude", str(p, "longitude"));
                o.addProperty("online", t);
                list.add(o);
            }
        }
        return list;
    }

    /**
     * The badge's alarms, newest first: "type" 1 the fence ones, 2 the others (SOS, warnings),
     * none all; "page" (from 1) and "size" page them where given.
     */
    private Object alarms(Request r) {
        Device d = deviceOf(r);
        int type = r.integer("type", 0);
        List<JsonObject> alarms = sortedByTime(reports(d, "alarms"), "dateTime");
        Collections.reverse(alarms);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : alarms) {
            String kind = String.valueOf(str(a, "kind"));
            boolean fence = kind.equals("fenceIn") || kind.equals("fenceOut");
            if (type == 1 && !fence || type == 2 && fence) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", lng(a, "id", 0));
            o.addProperty("did", d.did);
            o.addProperty("kind", kind);
            o.addProperty("locacount", str(a, "text"));
            o.addProperty("dateTime", str(a, "dateTime"));
            o.addProperty("loginType", kind.equals("sos") ? 2 : 1);
            o.addProperty("latitude", str(a, "latitude"));
            o.addProperty("longitude", str(a, "longitude"));
            o.addProperty("fenceId", lng(a, "fenceId", 0));
            list.add(o);
        }
        return page(list, r.integer("page", 0), r.integer("size", PAGE_SIZE));
    }

    /** Fence entries, exits and SOS calls of a day. */
    private Object alarmCounts(Request r) {
        Device d = deviceOf(r);
        String day = day(r, reports(d, "alarms"), "dateTime");
        int in = 0;
        int out = 0;
        int sos = 0;
        for (JsonElement e : reports(d, "alarms")) {
            JsonObject a = e.getAsJsonObject();
            if (day != null && String.valueOf(str(a, "dateTime")).startsWith(day)) {
                String kind = String.valueOf(str(a, "kind"));
                in += kind.equals("fenceIn") ? 1 : 0;
                out += kind.equals("fenceOut") ? 1 : 0;
                sos += kind.equals("sos") ? 1 : 0;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", day);
        o.addProperty("countGo", in);
        o.addProperty("countOut", out);
        o.addProperty("helpCount", sos);
        return o;
    }

    /** The steps of a day. */
    private Object daySteps(Request r) {
        Device d = deviceOf(r);
        String day = day(r, reports(d, "steps"), "date");
        int steps = 0;
        for (JsonElement e : reports(d, "steps")) {
            if (day != null && day.equals(str(e.getAsJsonObject(), "date"))) {
                steps += (int) lng(e.getAsJsonObject(), "footSize", 0);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("date", day);
        o.addProperty("footSize", steps);
        return o;
    }

    private Object temperatureList(Request r) {
        Device d = deviceOf(r);
        return temperatureJson(d.studentId);
    }

    /** Records a temperature of today ("pretype" is where it was taken) and answers the list. */
    private Object addTemperature(Request r) {
        Device d = deviceOf(r);
        String degrees = r.need("predegrees");
        try {
            Double.parseDouble(degrees);
        } catch (NumberFormatException e) {
            throw new BadgeServer.ApiError(FAILED, "体温格式不正确");
        }
        JsonObject o = new JsonObject();
        o.addProperty("predate", new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        o.addProperty("predegrees", degrees);
        o.addProperty("preLocation", r.integer("pretype", 1));
        o.addProperty("preQuestion", r.str("preQuestion"));
        temperatures.computeIfAbsent(d.studentId, k -> new ArrayList<>()).add(o);
        return temperatureJson(d.studentId);
    }

    /** The student's temperature records, oldest first. */
    private JsonArray temperatureJson(long studentId) {
        JsonArray list = new JsonArray();
        List<JsonObject> records = new ArrayList<>(temperatures.getOrDefault(studentId, Collections.emptyList()));
        records.sort(Comparator.comparing(o -> String.valueOf(str(o, "predate"))));
        for (JsonObject o : records) {
            list.add(o);
        }
        return list;
    }

    private Object version(Request r) {
        JsonElement v = server.data("version");
        if (v == null || !v.isJsonObject()) {
            throw new BadgeServer.ApiError(FAILED, "没有版本信息");
        }
        JsonObject o = new JsonObject();
        o.addProperty("edition", str(v.getAsJsonObject(), "edition"));
        o.addProperty("editionName", str(v.getAsJsonObject(), "editionName"));
        return o;
    }

    // ---------------------------------------------------------------- pictures

    /**
     * Keeps the uploaded file and answers its path. A "config" part (JSON) says what it is for:
     * with "did", the portrait of the child wearing that badge; with "appType", the face photo of
     * the student ("studentId", else the "id" part) for that app type. Every upload is listed
     * with its form fields for latestUpload.
     */
    private Object upload(Request r) {
        if (r.uploads.isEmpty()) {
            throw new BadgeServer.ApiError(FAILED, "没有上传文件");
        }
        Request.Upload file = r.uploads.get(0);
        String path = server.saveFile(file.fileName, file.content);
        JsonObject config = null;
        try {
            JsonElement c = com.google.gson.JsonParser.parseString(String.valueOf(r.form.get("config")));
            config = c.isJsonObject() ? c.getAsJsonObject() : null;
        } catch (RuntimeException notJson) {
            config = null;
        }
        JsonObject record = config == null ? new JsonObject() : config.deepCopy();
        for (Map.Entry<String, String> field : r.form.entrySet()) {
            if (!field.getKey().equals("config")) {
                record.addProperty(field.getKey(), field.getValue());
            }
        }
        record.addProperty("path", path);
        if (config != null && config.has("appType")) {
            long studentId = lng(config, "studentId", r.lng("id", 0));
            facePhotos.put(studentId + "/" + lng(config, "appType", 0), path);
        } else if (config != null && config.has("did")) {
            Device d = device(str(config, "did"));
            if (d == null) {
                throw new BadgeServer.ApiError(FAILED, "设备不存在");
            }
            long userId = lng(config, "userId", 0);
            if (userId > 0 && binding(userId, d.did) == null) {
                throw new BadgeServer.ApiError(FAILED, "未绑定该设备");
            }
            d.studentHeadimg = path;
        }
        uploads.add(record);
        return path;
    }

    /** The path of the student's face photo for "appType", or an empty string. */
    private Object facePhoto(Request r) {
        String path = facePhotos.get(r.need("studentId") + "/" + r.need("appType"));
        return path == null ? "" : path;
    }

    // ---------------------------------------------------------------- fences

    private Object fenceList(Request r) {
        Device d = deviceOf(r);
        JsonArray list = new JsonArray();
        for (Fence f : fences) {
            if (f.did.equals(d.did)) {
                list.add(fenceJson(f));
            }
        }
        return list;
    }

    private static JsonObject fenceJson(Fence f) {
        JsonObject o = new JsonObject();
        o.addProperty("enclosureId", f.id);
        o.addProperty("enclosureName", f.name);
        o.addProperty("enclosureCoordinate", f.coordinate);
        o.addProperty("enclosureStarTime", f.startTime);
        o.addProperty("enclosureEndTime", f.endTime);
        o.addProperty("enclosureLabe", f.label);
        o.addProperty("enclosureType", f.type);
        o.addProperty("enclosureAttribute", f.attribute);
        o.addProperty("enclosureRadius", f.radius);
        o.addProperty("enclosureState", f.state);
        return o;
    }

    private Object addFence(Request r) {
        Device d = deviceOf(r);
        Fence f = new Fence(server.newId(), d.did);
        f.coordinate = coordinate(r.need("enclosureCoordinate"));
        f.name = r.need("enclosureName");
        applyFenceFields(r, f);
        fences.add(f);
        return "添加成功";
    }

    private Object updateFence(Request r) {
        Fence f = fence(r.lng("enclosureId", -1));
        if (notEmpty(r.str("enclosureCoordinate"))) {
            f.coordinate = coordinate(r.str("enclosureCoordinate"));
        }
        if (notEmpty(r.str("enclosureName"))) {
            f.name = r.str("enclosureName");
        }
        applyFenceFields(r, f);
        return "修改成功";
    }

    private static void applyFenceFields(Request r, Fence f) {
        f.startTime = notEmpty(r.str("enclosureStarTime")) ? r.str("enclosureStarTime") : f.startTime;
        f.endTime = notEmpty(r.str("enclosureEndTime")) ? r.str("enclosureEndTime") : f.endTime;
        f.label = notEmpty(r.str("enclosureLabe")) ? r.str("enclosureLabe") : f.label;
        f.address = notEmpty(r.str("address")) ? r.str("address") : f.address;
        f.type = r.integer("enclosureType", f.type);
        f.attribute = r.integer("enclosureAttribute", f.attribute);
        f.radius = r.integer("enclosureRadius", f.radius);
        f.state = r.integer("enclosureState", f.state);
    }

    private Object deleteFence(Request r) {
        fences.remove(fence(r.lng("enclosureId", -1)));
        return "删除成功";
    }

    private Fence fence(long id) {
        for (Fence f : fences) {
            if (f.id == id) {
                return f;
            }
        }
        throw new BadgeServer.ApiError(FAILED, "围栏不存在");
    }

    /**
     * Public fences, nearest first where a point is given: within "distance" metres of
     * "latitude"/"longitude", set by the badge of "studentId"/"did" where one is named, and with
     * "enclosurePublicName", "enclosurePublicLabe", "enclosurePublicAdressName" contained where
     * given; "page" (from 1) pages them.
     */
    private Object publicFenceList(Request r) {
        Device creator = r.str("did") != null || r.lng("studentId", 0) > 0 || r.lng("deviceId", 0) > 0 ? deviceOf(r) : null;
        double[] here = point(r.str("latitude") + "," + r.str("longitude"));
        double range = r.lng("distance", 0);
        List<JsonObject> found = new ArrayList<>();
        for (PublicFence p : publicFences) {
            if (creator != null && !String.valueOf(creator.id).equals(p.creatorId)
                    || !contains(p.name, r.str("enclosurePublicName"))
                    || !contains(p.label, r.str("enclosurePublicLabe"))
                    || !contains(p.address, r.str("enclosurePublicAdressName"))) {
                continue;
            }
            double[] centre = point(p.coordinate);
            double metres = here == null || centre == null ? -1 : metres(here, centre);
            if (metres >= 0 && range > 0 && metres > range) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("enclosurePublicId", p.id);
            o.addProperty("enclosurePublicUserId", p.creatorId);
            o.addProperty("enclosurePublicAccount", p.account);
            o.addProperty("enclosurePublicName", p.name);
            o.addProperty("enclosurePublicLabe", p.label);
            o.addProperty("enclosurePublicCoordinate", p.coordinate);
            o.addProperty("enclosurePublicAdressName", p.address);
            o.addProperty("enclosurePublicImg", p.img);
            o.addProperty("enclosurePublicRadius", p.radius);
            o.addProperty("enclosurePublicAttribute", p.attribute);
            o.addProperty("distance", metres < 0 ? "" : String.valueOf(Math.round(metres)));
            found.add(o);
        }
        found.sort(Comparator.comparingDouble(o -> {
            String m = str(o, "distance");
            return m == null || m.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(m);
        }));
        return page(found, r.integer("page", 0), PAGE_SIZE);
    }

    /**
     * A public fence set by the badge with server id "enclosurePublicUserId"; its label comes from
     * the child type "enclosureType" (3 兴趣班, 4 研学, 5 托管) or "enclosurePublicLabe".
     */
    private Object addPublicFence(Request r) {
        Device d = deviceById(r.lng("enclosurePublicUserId", -1));
        if (d == null) {
            throw new BadgeServer.ApiError(FAILED, "设备不存在");
        }
        PublicFence p = new PublicFence(server.newId());
        p.creatorId = String.valueOf(d.id);
        List<Binding> family = bindingsOf(d.did);
        p.account = family.isEmpty() ? "0" : String.valueOf(family.get(0).userId);
        p.name = r.need("enclosurePublicName");
        String coordinate = r.str("enclosurePublicCoordinate");
        p.coordinate = coordinate(notEmpty(coordinate) ? coordinate : r.need("latitude") + "," + r.need("longitude"));
        int type = r.integer("enclosureType", 0);
        p.label = type == 3 ? "兴趣班" : type == 4 ? "研学" : type == 5 ? "托管"
                : notEmpty(r.str("enclosurePublicLabe")) ? r.str("enclosurePublicLabe") : "其他";
        p.address = r.str("enclosurePublicAdressName");
        p.img = r.str("enclosurePublicImg");
        p.radius = r.integer("enclosurePublicRadius", 0);
        p.attribute = r.integer("enclosurePublicAttribute", 0);
        publicFences.add(p);
        return "上传成功";
    }

    /** Copies a public fence into the badge's fences ("围栏已在列表" where it is there already). */
    private Object joinPublicFence(Request r) {
        PublicFence p = publicFence(r.lng("enclosurePublicId", -1));
        Device d = deviceOf(r);
        for (Fence f : fences) {
            if (f.did.equals(d.did) && f.publicId == p.id) {
                return "围栏已在列表";
            }
        }
        Fence f = new Fence(server.newId(), d.did);
        f.publicId = p.id;
        f.name = p.name;
        f.coordinate = p.coordinate;
        f.label = p.label;
        f.attribute = p.attribute;
        f.radius = p.radius;
        f.type = 3;
        applyFenceFields(r, f);
        fences.add(f);
        return "添加成功";
    }

    /** With "did", takes the public fence off that badge's fences; without, deletes it. */
    private Object leavePublicFence(Request r) {
        PublicFence p = publicFence(r.lng("enclosurePublicId", -1));
        Device d = r.str("did") == null ? null : deviceOf(r);
        boolean removed = false;
        for (Iterator<Fence> it = fences.iterator(); it.hasNext(); ) {
            Fence f = it.next();
            if (f.publicId == p.id && (d == null || f.did.equals(d.did))) {
                it.remove();
                removed = true;
            }
        }
        if (d == null) {
            publicFences.remove(p);
        } else if (!removed) {
            throw new BadgeServer.ApiError(FAILED, "未加入该围栏");
        }
        return "删除成功";
    }

    private PublicFence publicFence(long id) {
        for (PublicFence p : publicFences) {
            if (p.id == id) {
                return p;
            }
        }
        throw new BadgeServer.ApiError(FAILED, "公共围栏不存在");
    }

    /** The fence "id", or the badge's fences, as circles: centre, radius and active state. */
    private Object circleFences(Request r) {
        JsonArray list = new JsonArray();
        List<Fence> chosen = new ArrayList<>();
        if (r.lng("id", 0) > 0) {
            chosen.add(fence(r.lng("id", 0)));
        } else {
            Device d = deviceOf(r);
            for (Fence f : fences) {
                if (f.did.equals(d.did)) {
                    chosen.add(f);
                }
            }
        }
        for (Fence f : chosen) {
            double[] centre = point(f.coordinate);
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("did", f.did);
            o.addProperty("name", f.name);
            o.addProperty("latitudes", centre == null ? "" : String.valueOf(centre[0]));
            o.addProperty("longitudes", centre == null ? "" : String.valueOf(centre[1]));
            o.addProperty("radius", String.valueOf(f.radius));
            o.addProperty("ative", String.valueOf(f.state));
            list.add(o);
        }
        return list;
    }

    // ---------------------------------------------------------------- merchants and payment

    /** Keeps an application ("name", "phone", "content") and answers the applicant's list. */
    private Object cooperate(Request r) {
        JsonObject o = new JsonObject();
        o.addProperty("id", server.newId());
        o.addProperty("userId", r.lng("userId", 0));
        o.addProperty("name", r.need("name"));
        o.addProperty("phone", r.need("phone"));
        o.addProperty("content", r.str("content"));
        cooperations.add(o);
        JsonArray list = new JsonArray();
        for (JsonObject c : cooperations) {
            if (lng(c, "userId", 0) == r.lng("userId", 0)) {
                list.add(c);
            }
        }
        return list;
    }

    /** What the school "schoolId" charges for. */
    private Object paymentItems(Request r) {
        JsonObject school = school(r.lng("schoolId", -1));
        if (school == null) {
            throw new BadgeServer.ApiError(FAILED, "学校不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : array(school, "paymentItems")) {
            JsonObject item = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("id", lng(item, "id", 0));
            o.addProperty("schoolId", lng(school, "schoolId", 0));
            o.addProperty("wechatpayName", str(item, "name"));
            o.addProperty("total", str(item, "total"));
            list.add(o);
        }
        return list;
    }

    /** Opens an unpaid order of "total" yuan and answers what the payment SDK is handed. */
    private Object alipayOrder(Request r) {
        String total = r.need("total");
        double amount;
        try {
            amount = Double.parseDouble(total);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new BadgeServer.ApiError(FAILED, "金额不正确");
        }
        String tradeNo = "BADGE" + server.newId();
        JsonObject o = new JsonObject();
        o.addProperty("out_trade_no", tradeNo);
        o.addProperty("orderString", "out_trade_no=" + tradeNo + "&total_amount=" + String.format("%.2f", amount));
        JsonObject order = o.deepCopy();
        order.addProperty("userId", r.lng("userId", 0));
        order.addProperty("did", r.str("did"));
        order.addProperty("paid", false);
        orders.add(order);
        return o;
    }

    // ---------------------------------------------------------------- helpers

    private static boolean contains(String value, String part) {
        return !notEmpty(part) || value != null && value.contains(part);
    }

    private static JsonObject byId(JsonArray items, long id) {
        for (JsonElement e : items) {
            if (e.isJsonObject() && lng(e.getAsJsonObject(), "id", -1) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> sortedByTime(JsonArray items, String timeName) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            list.add(e.getAsJsonObject());
        }
        list.sort(Comparator.comparing(o -> String.valueOf(str(o, timeName))));
        return list;
    }

    /** The request's "date", or else the latest day among the reports' times. */
    private static String day(Request r, JsonArray reports, String timeName) {
        if (notEmpty(r.str("date"))) {
            return r.str("date");
        }
        String latest = null;
        for (JsonElement e : reports) {
            String t = str(e.getAsJsonObject(), timeName);
            if (t != null && t.length() >= 10 && (latest == null || t.substring(0, 10).compareTo(latest) > 0)) {
                latest = t.substring(0, 10);
            }
        }
        return latest;
    }

    /** Checks "lat,lng;lat,lng..." (an ApiError where a point is not two numbers). */
    private static String coordinate(String coordinate) {
        for (String part : coordinate.split(";")) {
            if (point(part) == null) {
                throw new BadgeServer.ApiError(FAILED, "坐标格式不正确");
            }
        }
        return coordinate;
    }

    /** The first point of "lat,lng[;...]", or null. */
    private static double[] point(String coordinate) {
        if (coordinate == null) {
            return null;
        }
        String[] parts = coordinate.split(";")[0].split(",");
        try {
            return parts.length < 2 ? null : new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double metres(double[] a, double[] b) {
        double lat1 = Math.toRadians(a[0]);
        double lat2 = Math.toRadians(b[0]);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
