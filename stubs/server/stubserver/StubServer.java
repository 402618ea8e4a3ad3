// The app's backend stand-in: a small HTTP server (JDK HttpServer + Gson) in this process, in
// memory. It serves the REST APIs, the cloud functions (which write into the Firebase database
// stand-in of the same process) and S3-like storage, all routed by path whatever the host.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class StubServer {

    /** The areas: each registers its endpoints in its own file. Add one line per area. */
    static final Api[] AREAS = {
            new UsersApi(),
            new PartnersApi(),
            new WatchablesApi(),
            new VotingApi(),
            new FunctionsApi(),
            new PremiumApi(),
            new StorageApi(),
            new SettingsApi(),
            new LiveApi(),
            new PassApi(),
            new PurchaseApi(),
            new ShopApi(),
            new GigsApi(),
            new HomeApi(),
    };

    /** Path prefixes of the app's API families; a route matches the rest of the path. */
    static final String[] BASES = {"/v5/mobile", "/v4/web", "/v1"};

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer server;
    private static String baseUrl;
    private static final List<Route> ROUTES = new ArrayList<>();

    private StubServer() {
    }

    /**
     * Starts the server once per class loader on a free port of 127.0.0.1, loads the seed data,
     * points the app at it (system property mivo.server) and returns its base URL.
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stub server: " + e, e);
            }
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            for (Api area : AREAS) area.register(new Routes(ROUTES));
            load();
            FunctionsApi.startTriggers();
            server.createContext("/", StubServer::serve);
            server.start();
        }
        System.setProperty("mivo.server", baseUrl);
        return baseUrl;
    }

    /** Back to the seed data: users, follows, votes, uploads and the database tree are forgotten. */
    public static synchronized void reset() {
        start();
        load();
    }

    private static void load() {
        synchronized (Db.class) {
            StorageApi.FILES.clear();
            Db.reset(baseUrl);
            for (Api area : AREAS) area.seeded();
        }
    }

    public static String url() {
        return baseUrl;
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            Route best = null;
            Map<String, String> params = null;
            for (Route r : ROUTES) {
                Map<String, String> p = r.match(req.method, req.path);
                if (p != null && (best == null || r.literals > best.literals)) {
                    best = r;
                    params = p;
                }
            }
            if (best == null) {
                reply = Reply.error(404, 404000, "No stand-in endpoint for " + req.method + " " + req.base + req.path);
            } else {
                req.params = params;
                Object out;
                synchronized (Db.class) {
                    out = best.handler.handle(req);
                }
                reply = out instanceof Reply ? (Reply) out : Reply.json(200, out);
            }
        } catch (Reply r) {
            reply = r;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.error(500, 500000, String.valueOf(e));
        }
        if (reply.status >= 400 && ex.getRequestURI().getPath().startsWith("/pass/")) reply = PassApi.gatewayError(reply);
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        byte[] body = reply.body;
        ex.sendResponseHeaders(reply.status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Gson text of a reply; keys starting with "_" are the stand-in's own and are left out. */
    static byte[] toJson(Object o) {
        JsonElement e = o instanceof JsonElement ? ((JsonElement) o).deepCopy() : GSON.toJsonTree(o);
        strip(e);
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static void strip(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) strip(c);
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : new ArrayList<>(o.keySet())) {
                if (k.startsWith("_")) o.remove(k);
                else strip(o.get(k));
            }
        }
    }

    /** One endpoint: method and path pattern ({name} matches one segment). */
    static final class Route {
        final String method;
        final String[] parts;
        final Api.Handler handler;
        final int literals;

        Route(String method, String pattern, Api.Handler handler) {
            this.method = method;
            this.parts = pattern.split("/", -1);
            this.handler = handler;
            int n = 0;
            for (String p : parts) if (!p.startsWith("{")) n++;
            this.literals = n;
        }

        Map<String, String> match(String m, String path) {
            if (!method.equals(m)) return null;
            String[] segs = path.split("/", -1);
            boolean rest = parts[parts.length - 1].endsWith("*}");
            if (rest ? segs.length < parts.length : segs.length != parts.length) return null;
            Map<String, String> out = new java.util.HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (rest && i == parts.length - 1) {
                    String tail = String.join("/", java.util.Arrays.copyOfRange(segs, i, segs.length));
                    if (tail.isEmpty()) return null;
                    out.put(parts[i].substring(1, parts[i].length() - 2), tail);
                } else if (parts[i].startsWith("{")) {
                    if (segs[i].isEmpty()) return null;
                    out.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                } else if (!parts[i].equals(segs[i])) {
                    return null;
                }
            }
            return out;
        }
    }
}
