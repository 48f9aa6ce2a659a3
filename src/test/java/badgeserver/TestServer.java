package badgeserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The badge server stand-in as the tests run it: one in-process server with the example data
 * file for the whole run, its URL handed to the app through badge.server.url, and what a test
 * needs to set the server up (an SMS code, a plain HTTP post) before it drives the app.
 */
public final class TestServer {
    private static final AtomicLong PHONES = new AtomicLong(13_700_000_000L);
    private static BadgeServer server;

    private TestServer() {
    }

    /** Starts the server once and points the app at it; returns its URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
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
        return server.area(AccountApi.class).smsCode(phone);
    }

    /** Registers an account as the register screen would, and returns its user id. */
    public static long register(String phone, String password, String name) {
        post("other/sms/sendSmsCode", "{\"phone\":\"" + phone + "\"}");
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("password", password);
        body.addProperty("name", name);
        body.addProperty("code", smsCode(phone));
        post("app/user/adduser", body.toString());
        return server.area(AccountApi.class).userByPhone(phone).id;
    }

    /** Posts a JSON body to a path and returns the envelope; a failed envelope throws. */
    public static JsonObject post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/" + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            byte[] answer;
            try (InputStream in = c.getInputStream()) {
                answer = in.readAllBytes();
            }
            JsonObject envelope = JsonParser.parseString(new String(answer, StandardCharsets.UTF_8)).getAsJsonObject();
            if (envelope.get("code").getAsInt() != 200) {
                throw new IllegalStateException(path + ": " + envelope);
            }
            return envelope;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data of a successful post. */
    public static JsonElement data(String path, String json) {
        return post(path, json).get("data");
    }
}
