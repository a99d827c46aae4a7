// Stand-in for the school safety app's web server (Api.BASE_URL), on the JDK's HTTP server, working from its own
// data (Db, loaded from stubs/server/data/*.json at each start).
//
// Protocol: every path answers {"State":0,"Message":"","Data":...}; a path registered with route() needs the form
// field safe_key of a user (table "users"), else {"State":-1,"Message":"用户信息失效"}; publicRoute() paths don't.
// Paths match case-insensitively, trailing slash ignored. Besides the routes: /Content/... answers a plain HTML
// page naming the page and its query; /uploadfile/<path> and /<path> serve a stored file (uploads, and the
// "files" records of the data that carry a "content" text, written at start).
//
// Adding an endpoint group: write a class in this package implementing Api, e.g.
//     public class DangerApi implements Api {
//         public void register(StubServer s) {
//             s.route("/danger/GetMyReportList", r -> Db.page(
//                     r.db.filter("dangers", d -> Db.eq(d.get("report_user"), r.user().get("sid"))),
//                     r.integer("page", 1), r.integer("limit", 20)));
//             s.route("/danger/DelDangers", r -> {
//                 if (!r.db.delete("dangers", r.str("sid"))) throw new Fail(1, "隐患不存在");
//                 return "";
//             });
//         }
//     }
// put its seed data in stubs/server/data/danger.json ({"dangers":[...]}), and add one line "new DangerApi()," to
// groups() below. A handler returns Data (JSONObject, JSONArray, List, String, number; null is sent as "") or
// throws Fail(state, message[, data]). Handlers run one at a time (synchronized on db). A data file opens with
// "_comment": ["what it holds"].
//
// Run: java -cp <classes>:<fastjson jar> server.StubServer [port]  (default 8090; data dir: -Dstub.data=...,
// default stubs/server/data under the working directory).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public class StubServer {
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** The endpoint groups: one line per group. */
    private static Api[] groups() {
        return new Api[]{
                new AuthApi(),
                new FileApi(),
                new FoodApi(),
                new NoticeApi(),
                new DangerApi(),
                new RiskApi(),
                new HealthApi(),
                new EduApi(),
                new EmergencyApi(),
                new WebApi(),
                new HomeApi(),
                new ManageApi(),
                new AccidentApi(),
                new UserApi(),
                new ComplexApi(),
                new ChatApi(),
        };
    }

    public final Db db;
    private final Path files;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> isPublic = new HashMap<>();

    private StubServer(int port) throws IOException {
        db = Db.load(Paths.get(System.getProperty("stub.data", "stubs/server/data")));
        files = Files.createTempDirectory("stub-server");
        for (Object o : db.table("files")) {
            JSONObject f = (JSONObject) o;
            if (f.containsKey("content")) {
                Path p = file(f.getString("path"));
                Files.createDirectories(p.getParent());
                Files.write(p, f.getString("content").getBytes(StandardCharsets.UTF_8));
            }
        }
        for (Api g : groups()) g.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        try (Stream<Path> s = Files.walk(files)) {
            s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
        }
    }

    /** A path that needs a session (safe_key). */
    public void route(String path, Handler h) {
        routes.put(key(path), h);
        isPublic.put(key(path), false);
    }

    /** A path that needs no session. */
    public void publicRoute(String path, Handler h) {
        routes.put(key(path), h);
        isPublic.put(key(path), true);
    }

    /** Where a stored file's relative path (e.g. "upload/12.jpg") lives on disk. */
    public Path file(String relPath) {
        Path p = files.resolve(relPath.replace('\\', '/').replaceFirst("^/+", "")).normalize();
        return p.startsWith(files) ? p : files.resolve("-");
    }

    private static String key(String path) {
        String k = path.toLowerCase(Locale.ROOT).replaceAll("/+$", "");
        return k.isEmpty() ? "/" : k;
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().toString().replaceFirst("[?#].*", "").replace("+", "%2B");
            String path = URLDecoder.decode(raw, StandardCharsets.UTF_8).replaceAll("/{2,}", "/");
            String k = key(path);
            Handler h = routes.get(k);
            if (k.startsWith("/content/")) {
                page(ex, path, ex.getRequestURI().getRawQuery());
            } else if (h == null) {
                Path f = file(k.startsWith("/uploadfile/") ? path.substring("/uploadfile/".length()) : path);
                if (Files.isRegularFile(f)) sendFile(ex, f);
                else {
                    System.err.println("server stand-in: no such path " + path);
                    send(ex, 404, envelope(404, "no such path: " + path, ""));
                }
            } else {
                Req r = new Req(this, ex, path);
                String body;
                synchronized (db) {
                    body = answer(r, h, isPublic.get(k));
                }
                send(ex, 200, body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, String.valueOf(e), ""));
        } finally {
            ex.close();
        }
    }

    private String answer(Req r, Handler h, boolean pub) {
        try {
            String key = r.str("safe_key");
            r.user = key.isEmpty() ? null : db.find("users", "safe_key", key);
            if (!pub && r.user == null) throw new Fail(-1, "用户信息失效");
            Object data = h.handle(r);
            return envelope(0, "", data == null ? "" : data);
        } catch (Fail f) {
            return envelope(f.state, f.getMessage(), f.data);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(1, "服务器错误: " + e, "");
        }
    }

    private static String envelope(int state, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("State", state);
        o.put("Message", message == null ? "" : message);
        o.put("Data", data);
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
    }

    private static void page(HttpExchange ex, String path, String query) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(path) + "</title></head><body><h1>"
                + esc(path) + "</h1><p>" + esc(query == null ? "" : query) + "</p></body></html>";
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        sendBytes(ex, 200, html.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void sendFile(HttpExchange ex, Path f) throws IOException {
        String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        sendBytes(ex, 200, Files.readAllBytes(f));
    }

    private static void send(HttpExchange ex, int code, String json) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        sendBytes(ex, code, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, byte[] b) throws IOException {
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(b.length));
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(b);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("Server stand-in: http://127.0.0.1:" + s.port());
    }
}
