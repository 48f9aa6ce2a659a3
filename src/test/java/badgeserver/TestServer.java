package badgeserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The badge server stand-in as the tests run it: one in-process server with the example data
 * file for the whole run, its URL handed to the app through badge.server.url, and what a test
 * needs to set the server up (an SMS code, an account, a badge bound or joined, a plain HTTP
 * post) before it drives the app, and what it reads back that the app does not show.
 */
public final class TestServer {
    /**
     * Shared by every test in the run. The first number handed out is 13700000001: eleven digits
     * starting 13, so it passes isMobileNum.
     */
    private static final AtomicLong PHONES = new AtomicLong(13_700_000_000L);
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static BadgeServer server;

    private TestServer() {
    }

    /** Starts the server once and points the app at it; returns its URL. */
    public static synchronized String start() {
        // Synchronized so tests starting together get one server; later calls only set the
        // property again.
        if (server == null) {
            try {
                // The data file path is relative to the working directory the tests run in.
                server = BadgeServer.start(0, new File("stubs/badgeserver/example-data.json"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("badge.server.url", server.url());
        return server.url();
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** The SMS code the server has sent to the phone, as the parent would read it. */
    public static String smsCode(String phone) {
        // start must have run first, or server is still null.
        return server.area(AccountApi.class).smsCode(phone);
    }

    /** Registers an account as the register screen would, and returns its user id. */
    public static long register(String phone, String password, String name) {
        // The code has to be sent before it can be read back for the adduser body.
        post("other/sms/sendSmsCode", "{\"phone\":\"" + phone + "\"}");
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("password", password);
        body.addProperty("name", name);
        body.addProperty("code", smsCode(phone));
        post("app/user/adduser", body.toString());
        return server.area(AccountApi.class).userByPhone(phone).id;
    }

    /**
     * Binds the parent's account (by phone) to the badge as the add-device screens do
     * (app/user/insertschedu); false where another parent holds the badge.
     */
    public static boolean bind(String phone, String did, String relation) {
        try {
            // The values are spliced into JSON unescaped, so they must not hold quotes or
            // backslashes.
            post("app/user/insertschedu", "{\"phone\":\"" + phone + "\",\"did\":\"" + did
                    + "\",\"relationship\":\"" + relation + "\"}");
            return true;
        } catch (IllegalStateException taken) {
            return false;
        }
    }

    /** The parent asks to join a badge another parent holds (app/equipment/addequipment). */
    public static void apply(String phone, String did, String remark) {
        post("app/equipment/addequipment", "{\"phone\":\"" + phone + "\",\"did\":\"" + did
                + "\",\"remarkName\":\"" + remark + "\"}");
    }

    /** Binds the badge, or where another parent holds it, asks to join and has the admin agree. */
    public static void join(String phone, String did, String relation) {
        if (bind(phone, did, relation)) {
            return;
        }
        // The relation doubles as the application's remark.
        apply(phone, did, relation);
        // Agrees to every pending application from this phone for the badge, where there are
        // several.
        for (JsonElement e : data("app/user/sllpleaseId", "{\"did\":\"" + did + "\"}").getAsJsonArray()) {
            if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                post("app/user/agressplease", "{\"id\":" + e.getAsJsonObject().get("id").getAsLong() + "}");
            }
        }
    }

    /** The badge as the server lists it for the parent (app/address/selectalldid), or null. */
    public static JsonObject device(String phone, String did) {
        for (JsonElement e : data("app/address/selectalldid", "{\"phone\":\"" + phone + "\"}").getAsJsonArray()) {
            // Every listed entry must carry a string did.
            if (did.equals(e.getAsJsonObject().get("did").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Posts a JSON body to a path and returns the envelope; a failed envelope throws. */
    public static JsonObject post(String path, String json) {
        return post(path, RequestBody.create(MediaType.parse("application/json"), json));
    }

    /** Posts a body (JSON, or a multipart form as the upload paths take) and returns the envelope; a failed one throws. */
    public static JsonObject post(String path, RequestBody body) {
        // The path is given without a leading slash; try-with-resources closes the response.
        try (Response answer = HTTP.newCall(new Request.Builder().url(server.url() + "/" + path).post(body).build()).execute()) {
            // Read before the status check, so the thrown message carries the server's text.
            String text = answer.body().string();
            if (!answer.isSuccessful()) {
                throw new IllegalStateException(path + ": HTTP " + answer.code() + " " + text);
            }
            JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
            // code must be present; any value other than 200 throws with the whole envelope in the
            // message.
            if (envelope.get("code").getAsInt() != 200) {
                throw new IllegalStateException(path + ": " + envelope);
            }
            return envelope;
        } catch (IOException e) {
            // Wrapped unchecked so callers need not declare IOException; bind reads this as a
            // refusal too.
            throw new IllegalStateException(e);
        }
    }

    /** The data of a successful post. */
    public static JsonElement data(String path, String json) {
        // Null where the envelope has no data member.
        return post(path, json).get("data");
    }

    /** The bytes the server serves at the address (or at the path on it, where it starts with /). */
    public static byte[] download(String url) throws IOException {
        // Example: "/files/a.png" becomes the server URL followed by /files/a.png. Any other
        // string is used as a full URL.
        try (InputStream in = new URL(url.startsWith("/") ? server.url() + url : url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** What a school or badge reports from now on: the entry is added to the data file's array of that name. */
    public static void report(String name, JsonObject entry) {
        // Takes the server's own lock, as kept does, so an entry is never added in the middle of a
        // copy.
        synchronized (server) {
            server.dataArray(name).add(entry);
        }
    }

    /**
     * A copy of what an area of the server keeps in a list, or a map's values, that no path reads
     * back (feedback, reports, home Wi-Fi).
     */
    public static JsonArray kept(String area, String list) throws ReflectiveOperationException {
        // area is a simple class name in the badgeserver package; list names a field of that
        // area's object, read even when private.
        Object api = server.area(Class.forName("badgeserver." + area));
        Field field = api.getClass().getDeclaredField(list);
        field.setAccessible(true);
        JsonArray copy = new JsonArray();
        // Copied under the server's lock so later requests cannot change what the test checks. The
        // field must be a Map or a List of JsonElements, or a ClassCastException follows.
        synchronized (server) {
            Object kept = field.get(api);
            for (Object o : kept instanceof Map ? ((Map<?, ?>) kept).values() : (List<?>) kept) {
                copy.add((JsonElement) o);
            }
        }
        return copy;
    }
}
