/*
 * Stand-in for the kindergarten app's backend, which can't be had: a small working server on the JDK's
 * com.sun.net.httpserver. One in-memory Store, seeded at start from the JSON files in stubs/server/data;
 * every add, change and delete is kept, so later reads show it. Routes:
 *   POST /api/<link>      the main version's Api.Link calls (form parameters), answered as JSON
 *   POST /api/xmly/<name> the Ximalaya SDK stand-in's content calls (KidRoutes)
 *   PUT  /oss/<bucket>/<key>  object-storage uploads (UpdataImgUtils); GET /files/<key> serves them back
 *   /<path>               the older version's PHP paths and files by path (OldRoutes)
 * Each area registers its /api routes from its own *Routes class.
 * Start: mvn -q compile exec:java -Dexec.mainClass=standin.server.KgServer [-Dexec.args=PORT]
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Runs a localhost HTTP server on the JDK's com.sun.net.httpserver over one in-memory Store. /api/
 * calls are looked up by link in a map that the *Routes classes fill through api() during
 * construction. They run one at a time under the store's lock and are answered as JSON with status
 * 200, with Req.Refused and other exceptions turned into error bodies. /oss/ keeps an uploaded
 * body under the key after the bucket, /files/ serves it back with a type taken from the key, and
 * other paths go to OldRoutes. Construct it, then call start(); url() gives the base that routes
 * put into their links.
 */
public class KgServer {
    public static final Gson GSON = new Gson();

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Route> api = new HashMap<>();
    public final Store store;

    public KgServer(int port, File dataDir) throws IOException {
        store = new Store(dataDir);
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/api/", this::serveApi);
        http.createContext("/oss/", this::upload);
        http.createContext("/files/", this::download);
        http.createContext("/", new OldRoutes(this)::serve);
        UserRoutes.register(this);
        GrowRoutes.register(this);
        CommunityRoutes.register(this);
        CourseRoutes.register(this);
        SignRoutes.register(this);
        OnlineRoutes.register(this);
        MoreRoutes.register(this);
        NoticeRoutes.register(this);
        KidRoutes.register(this);
        StartRoutes.register(this);
    }

    public void api(String link, Route route) {
        api.put(link, route);
    }

    public KgServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://localhost:" + port() + "/";
    }

    private void serveApi(HttpExchange ex) throws IOException {
        String link = ex.getRequestURI().getPath().substring("/api/".length());
        Route route = api.get(link);
        Object answer;
        if (route == null) {
            answer = Req.error(404, "没有这个接口: " + link);
        } else {
            try {
                synchronized (store) {
                    answer = route.handle(new Req(this, params(ex)));
                }
            } catch (Req.Refused r) {
                answer = r.answer;
            } catch (Exception e) {
                e.printStackTrace();
                answer = Req.error(500, "服务器错误: " + e);
            }
        }
        String text = answer instanceof JsonElement ? GSON.toJson((JsonElement) answer) : String.valueOf(answer);
        send(ex, 200, "application/json; charset=UTF-8", text.getBytes("UTF-8"));
    }

    private void upload(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/oss/".length());
        int slash = path.indexOf('/');
        if (slash < 0 || !("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod()))) {
            send(ex, 400, "text/plain", "bucket/key".getBytes("UTF-8"));
            return;
        }
        byte[] body = readAll(ex.getRequestBody());
        store.putFile(path.substring(slash + 1), body);
        send(ex, 200, "text/plain", "ok".getBytes("UTF-8"));
    }

    private void download(HttpExchange ex) throws IOException {
        String key = URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/files/".length()), "UTF-8");
        byte[] data = store.file(key);
        if (data == null) {
            send(ex, 404, "text/plain", ("no file " + key).getBytes("UTF-8"));
        } else {
            send(ex, 200, Store.contentType(key), data);
        }
    }

    static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        decode(ex.getRequestURI().getRawQuery(), map);
        decode(new String(readAll(ex.getRequestBody()), "UTF-8"), map);
        return map;
    }

    private static void decode(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        KgServer server = new KgServer(port, new File(System.getProperty("standin.data", "stubs/server/data"))).start();
        System.out.println("kindergarten stand-in server at " + server.url());
    }
}
