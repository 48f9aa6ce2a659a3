package badgeserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request to the badge server stand-in: its query, JSON body, form fields (url-encoded or
 * multipart) and uploaded files, with lookups that search all of them by name.
 */
public final class Request {
    /** An uploaded file of a multipart request. */
    public static final class Upload {
        public final String field;
        public final String fileName;
        public final byte[] content;

        Upload(String field, String fileName, byte[] content) {
            this.field = field;
            this.fileName = fileName;
            this.content = content;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> query = new HashMap<>();
    public final Map<String, String> form = new HashMap<>();
    public final List<Upload> uploads = new ArrayList<>();
    /** The JSON body, or null where the body is not JSON. */
    public final JsonElement json;
    public final String body;

    private Request(String method, String path, String body, JsonElement json) {
        this.method = method;
        this.path = path;
        this.body = body;
        this.json = json;
    }

    static Request read(HttpExchange exchange, String path) throws IOException {
        byte[] raw = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(raw, StandardCharsets.UTF_8);
        JsonElement json = null;
        if (!type.startsWith("multipart/") && !text.trim().isEmpty()) {
            try {
                json = JsonParser.parseString(text);
            } catch (RuntimeException notJson) {
                json = null;
            }
        }
        Request request = new Request(exchange.getRequestMethod(), path, text, json);
        parsePairs(exchange.getRequestURI().getRawQuery(), request.query);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parsePairs(text, request.form);
        } else if (type.startsWith("multipart/")) {
            request.parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        }
        return request;
    }

    /** The named value from the JSON body, the form or the query, in that order; null if none. */
    public String str(String name) {
        if (json != null && json.isJsonObject()) {
            JsonElement e = json.getAsJsonObject().get(name);
            if (e != null && !e.isJsonNull()) {
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        String v = form.get(name);
        return v != null ? v : query.get(name);
    }

    /** The named value, or an ApiError (code 400) naming it where it is missing. */
    public String need(String name) {
        String v = str(name);
        if (v == null || v.isEmpty()) {
            throw new BadgeServer.ApiError(400, "缺少参数 " + name);
        }
        return v;
    }

    public long lng(String name, long defValue) {
        String v = str(name);
        try {
            return v == null || v.isEmpty() ? defValue : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public int integer(String name, int defValue) {
        return (int) lng(name, defValue);
    }

    /** The JSON body as an object (empty where there is none). */
    public JsonObject object() {
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void parsePairs(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            try {
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                into.put(key, value);
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private void parseMultipart(byte[] raw, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(raw, delimiter, headersStart);
            if (next < 0 || headersStart >= raw.length) {
                return;
            }
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0 || headersEnd > next) {
                return;
            }
            String headers = new String(raw, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int contentStart = headersEnd + 4;
            int contentEnd = next - 2;
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(raw, contentStart, content, 0, content.length);
            String field = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (fileName != null) {
                uploads.add(new Upload(field, fileName, content));
            } else if (field != null) {
                form.put(field, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
    }

    private static String headerParam(String headers, String param) {
        String key = " " + param + "=\"";
        int i = headers.indexOf(key);
        if (i < 0) {
            key = ";" + param + "=\"";
            i = headers.indexOf(key);
        }
        if (i < 0) {
            return null;
        }
        int from = i + key.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
