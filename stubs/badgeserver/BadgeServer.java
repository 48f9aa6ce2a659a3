package badgeserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the server that commands the badges (it cannot be had): a plain HTTP server on
 * loopback that answers every path the app's Retrofit services call, in the envelope that
 * BaseResponse reads ({"code":200,"message":...,"data":...}). It keeps in memory what the app
 * sends; what only a badge or a school would report it reads from the JSON data file given at its
 * start. Each area of the app is served by its own class, registered below.
 *
 * Start: java -cp target/classes:... badgeserver.BadgeServer [port] [data.json]
 * (port from the system property badge.server.port, default 18080; see the README).
 */
public final class BadgeServer {
    public static final int DEFAULT_PORT = 18080;

    /** A path's answer: the data of a successful envelope, or an ApiError. */
    public interface Handler {
        Object handle(Request request);
    }

    /** A failed envelope: the code and message the app shows. */
    public static final class ApiError extends RuntimeException {
        public final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    final Gson gson = new GsonBuilder().serializeNulls().create();
    private final HttpServer http;
    private final JsonObject data;
    private final File dataDir;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    private BadgeServer(int port, JsonObject data, File dataDir) throws IOException {
        this.data = data;
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "badge-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        addArea(new AccountApi(this));
        addArea(new HomeApi(this));
        addArea(new FriendCircleApi(this));
        addArea(new MeApi(this));
        addArea(new MessageApi(this));
    }

    /** Starts on the given port (0 picks a free one) with the data file (null: no badge data). */
    public static BadgeServer start(int port, File dataFile) throws IOException {
        JsonObject data = dataFile == null ? new JsonObject()
                : JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        BadgeServer server = new BadgeServer(port, data, dataFile == null ? null : dataFile.getAbsoluteFile().getParentFile());
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0])
                : Integer.getInteger("badge.server.port", DEFAULT_PORT);
        File dataFile = args.length > 1 ? new File(args[1]) : null;
        BadgeServer server = start(port, dataFile);
        System.out.println("badge server stand-in on " + server.url()
                + (dataFile == null ? " (no data file)" : " with " + dataFile));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is to be given, without a trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    private void addArea(Object area) {
        areas.put(area.getClass(), area);
    }

    /** Another area's state, for what one area needs of another (accounts, bound devices). */
    @SuppressWarnings("unchecked")
    public <T> T area(Class<T> type) {
        return (T) areas.get(type);
    }

    /** Serves a path; a path served twice is a mistake. */
    public void route(String path, Handler handler) {
        if (routes.putIfAbsent(path, handler) != null) {
            throw new IllegalStateException("path served twice: " + path);
        }
    }

    /** Serves a path with the handler run under this server's monitor, which guards the areas' state. */
    void routeLocked(String path, Handler handler) {
        route(path, r -> {
            synchronized (this) {
                return handler.handle(r);
            }
        });
    }

    /** The data file's entry of that name (what badges and schools report). */
    public JsonElement data(String name) {
        return data.get(name);
    }

    /** The data file's array of that name, empty where it has none. */
    public JsonArray dataArray(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** Serves at that path the file of that name kept beside the data file, where there is one. */
    public void serveDataFile(String path, String name) {
        File file = dataDir == null || name == null ? null : new File(dataDir, name);
        if (file == null || !file.isFile()) {
            return;
        }
        try {
            files.put(path, Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A new id, unique in this server's life. */
    public long newId() {
        return ids.incrementAndGet();
    }

    /** Keeps an uploaded file and returns the path it is served back at. */
    public String saveFile(String fileName, byte[] content) {
        String path = "/files/" + newId() + "-" + (fileName == null ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        files.put(path, content);
        return path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/{2,}", "/");
            byte[] file = files.get(path);
            if (file != null) {
                send(exchange, 200, "application/octet-stream", file);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject envelope = new JsonObject();
            try {
                Object result = handler.handle(Request.read(exchange, path));
                envelope.addProperty("code", 200);
                envelope.addProperty("message", "成功");
                envelope.add("data", result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
            } catch (ApiError e) {
                envelope.addProperty("code", e.code);
                envelope.addProperty("message", e.getMessage());
            }
            send(exchange, 200, "application/json; charset=utf-8",
                    gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
