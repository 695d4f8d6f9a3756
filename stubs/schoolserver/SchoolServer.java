// Stand-in for the school's HTTP server, for local runs and tests. It is not the real server.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves {@code BASE + "route/..."} by handing each request to the handler registered for its first path
 * segment. Data: every *.json file in the data dir, loaded into memory by file name (without ".json").
 * A module adds a routes class with {@code static void register(SchoolServer s)} and one line in
 * {@link #start}.
 */
public class SchoolServer {

    /** One route's code: gets the parsed request, returns the response. */
    public interface Handler {
        Response handle(Request req) throws Exception;
    }

    /** Thrown by {@link #authenticate}; answered as HTTP 401. */
    public static class Unauthorized extends RuntimeException {
        private static final long serialVersionUID = 1L;

        public Unauthorized() {
            super("Invalid username or password");
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, JsonElement> data = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    /** Bytes of the files the app posted, by their "/files/..." path. */
    private final Map<String, byte[]> postedFiles = new HashMap<>();

    private SchoolServer(HttpServer http, File dataDir) throws IOException {
        this.http = http;
        this.dataDir = dataDir;
        File[] files = dataDir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("No data dir " + dataDir);
        }
        for (File f : files) {
            try (Reader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
                data.put(f.getName().substring(0, f.getName().length() - 5), JsonParser.parseReader(r));
            }
        }
        http.createContext("/", this::serve);
    }

    public static SchoolServer start(String host, int port, File dataDir) throws IOException {
        SchoolServer server = new SchoolServer(HttpServer.create(new InetSocketAddress(host, port), 0), dataDir);
        // one line per module's routes class
        FileRoutes.register(server);
        UserRoutes.register(server);
        NoticeRoutes.register(server);
        DiaryRoutes.register(server);
        GalleryRoutes.register(server);
        ClassworkRoutes.register(server);
        CalendarRoutes.register(server);
        FeeRoutes.register(server);
        LearningPlanRoutes.register(server);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        SchoolServer server = start("127.0.0.1", port, new File("stubs/schoolserver/data"));
        System.out.println(server.baseUrl());
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public File dataDir() {
        return dataDir;
    }

    /** Registers the handler for every path whose first segment is {@code name}. */
    public synchronized void route(String name, Handler handler) {
        routes.put(name, handler);
    }

    // ---------------------------------------------------------------- auth

    /** The parent with this user name (or e-mail) and password, or null. */
    public synchronized Parent parent(String username, String password) {
        Parent p = parentByName(username);
        return p != null && p.password().equals(password) ? p : null;
    }

    /** The parent with this user name (or e-mail), or null. */
    public synchronized Parent parentByName(String username) {
        for (Parent p : parents()) {
            if (p.username().equals(username) || p.email().equalsIgnoreCase(username)) {
                return p;
            }
        }
        return null;
    }

    /** The parent with this uid, or null. */
    public synchronized Parent parentByUid(String uid) {
        for (Parent p : parents()) {
            if (p.uid().equals(uid)) {
                return p;
            }
        }
        return null;
    }

    public synchronized List<Parent> parents() {
        List<Parent> list = new ArrayList<>();
        for (JsonElement e : data("school").getAsJsonObject().getAsJsonArray("parents")) {
            list.add(new Parent(e.getAsJsonObject()));
        }
        return list;
    }

    /**
     * Checks the {@code username} and {@code password} params; for paths {@code <name>/{uid}/{nid}/...} also
     * that segment 0 is that parent's uid and segment 1 one of its children's nids.
     * Throws {@link Unauthorized} (HTTP 401) otherwise.
     */
    public Parent authenticate(Request req) {
        Parent p = parent(req.param("username"), req.param("password"));
        if (p == null
                || (req.segments.size() > 0 && !p.uid().equals(req.segment(0)))
                || (req.segments.size() > 1 && !p.hasChild(req.segment(1)))) {
            throw new Unauthorized();
        }
        return p;
    }

    // ---------------------------------------------------------------- data

    /** The live content of data file {@code <name>.json}, or null. */
    public synchronized JsonElement data(String name) {
        return data.get(name);
    }

    /** The live child object from school.json, or null. */
    public synchronized JsonObject child(String nid) {
        JsonElement c = data("school").getAsJsonObject().getAsJsonObject("children").get(nid);
        return c == null ? null : c.getAsJsonObject();
    }

    /** Copies of the child's rows in {@code <module>.json} (object nid → array of rows), file URLs made absolute. */
    public synchronized List<JsonObject> rows(String module, String nid) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement file = data.get(module);
        if (file != null && file.getAsJsonObject().has(nid)) {
            for (JsonElement row : file.getAsJsonObject().getAsJsonArray(nid)) {
                list.add(withUrls(row).getAsJsonObject());
            }
        }
        return list;
    }

    /** {@link #rows(String, String)} newer than the request's {@code timestamp} param. */
    public List<JsonObject> rows(String module, String nid, Request req) {
        return newer(rows(module, nid), req.param("timestamp"));
    }

    /** Rows whose numeric {@code timestamp} is greater than the given one; all rows for null, "" or "null". */
    public static List<JsonObject> newer(List<JsonObject> rows, String timestamp) {
        double since = number(timestamp);
        if (Double.isNaN(since)) {
            return rows;
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) {
            JsonElement t = row.get("timestamp");
            if (t != null && t.isJsonPrimitive() && number(t.getAsString()) > since) {
                list.add(row);
            }
        }
        return list;
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    /** Keeps a row for the child in memory (a {@code timestamp} of now, in seconds, is added if missing). */
    public synchronized void add(String module, String nid, JsonObject row) {
        if (!row.has("timestamp")) {
            row.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        }
        JsonObject file = (JsonObject) data.computeIfAbsent(module, k -> new JsonObject());
        if (!file.has(nid)) {
            file.add(nid, new JsonArray());
        }
        file.getAsJsonArray(nid).add(row);
    }

    /** Absolute URL for a "/files/..." path. */
    public String url(String path) {
        return baseUrl() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** A deep copy in which every string starting with "/files/" is an absolute URL. */
    public JsonElement withUrls(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                copy.add(en.getKey(), withUrls(en.getValue()));
            }
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                copy.add(withUrls(x));
            }
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/")) {
            return new JsonPrimitive(url(e.getAsString()));
        }
        return e.deepCopy();
    }

    /** Keeps a posted file's bytes under its "/files/..." path, which it returns for the stored row. */
    public synchronized String keepFile(String path, byte[] bytes) {
        postedFiles.put(path, bytes);
        return path;
    }

    /** The bytes posted under this "/files/..." path, or null. */
    public synchronized byte[] postedFile(String path) {
        return postedFiles.get(path);
    }

    /** Whether some data row names this "/files/..." path, alone or in a comma-separated list. */
    public synchronized boolean names(String path) {
        for (JsonElement file : data.values()) {
            if (names(file, path)) {
                return true;
            }
        }
        return false;
    }

    private static boolean names(JsonElement e, String path) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (names(en.getValue(), path)) {
                    return true;
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (names(x, path)) {
                    return true;
                }
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return Arrays.asList(e.getAsString().split(",")).contains(path);
        }
        return false;
    }

    public synchronized void setDeviceToken(String uid, String token) {
        deviceTokens.put(uid, token);
    }

    public synchronized String deviceToken(String uid) {
        return deviceTokens.get(uid);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        Response res;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getRawPath(),
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"), body);
            Handler handler;
            synchronized (this) {
                handler = routes.get(req.route);
            }
            if (handler == null) {
                res = Response.json(404, Response.status("failure", "Unknown route " + req.route));
            } else {
                synchronized (this) {
                    res = handler.handle(req);
                }
            }
        } catch (Unauthorized e) {
            res = Response.json(401, Response.status("failure", e.getMessage()));
        } catch (Exception e) {
            res = Response.json(500, Response.status("failure", String.valueOf(e)));
        }
        ex.getResponseHeaders().set("Content-Type", res.contentType);
        ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }
}
