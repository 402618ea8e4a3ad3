// A request to the backend stand-in: path (without the API family prefix), path parameters, query,
// form or JSON body, and the user its Authorization header names.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

final class Req {

    final String method;
    /** The API family prefix the path came with ("/v5/mobile", "/v4/web", "/v1" or ""). */
    final String base;
    final String path;
    final Map<String, String> query;
    final Map<String, String> form = new HashMap<>();
    final byte[] body;
    JsonObject json;
    Map<String, String> params;
    private final HttpExchange ex;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase();
        String p = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        String b = "";
        for (String prefix : StubServer.BASES) {
            if (p.equals(prefix) || p.startsWith(prefix + "/")) {
                b = prefix;
                p = p.substring(prefix.length());
                break;
            }
        }
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        base = b;
        path = p.isEmpty() ? "/" : decode(p);
        query = parse(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            body = out.toByteArray();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.contains("application/x-www-form-urlencoded")) {
            form.putAll(parse(text));
        } else if (type.contains("json") && !text.trim().isEmpty()) {
            JsonElement e = new JsonParser().parse(text);
            json = e.isJsonObject() ? e.getAsJsonObject() : null;
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> out = new HashMap<>();
        if (s == null || s.isEmpty()) return out;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            out.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The caller's IP address. */
    String remoteAddress() {
        return ex.getRemoteAddress().getAddress().getHostAddress();
    }

    String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A path parameter, query parameter, form field or JSON body field, in that order. */
    String arg(String name) {
        if (params != null && params.containsKey(name)) return params.get(name);
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement e = json.get(name);
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
        return null;
    }

    /** Like arg, but a missing or empty value is the API's "missing parameter" error. */
    String need(String name) {
        String v = arg(name);
        if (v == null || v.trim().isEmpty()) throw Reply.error(400, 400001, "Missing parameter: " + name);
        return v;
    }

    int intArg(String name, int fallback) {
        String v = arg(name);
        try {
            return v == null ? fallback : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * The user the Authorization header names: the API token, or "Bearer" and a Firebase ID
     * token (for the cloud functions); null when there is none or it is unknown.
     */
    JsonObject user() {
        String auth = header("Authorization");
        if (auth == null || auth.isEmpty()) return null;
        if (auth.startsWith("Bearer ")) return Db.userByUid(Db.uidOfJwt(auth.substring(7).trim()));
        return Db.userByToken(auth.trim());
    }

    /** The signed-in user, or the 401 the API gives without one. */
    JsonObject needUser() {
        JsonObject u = user();
        if (u == null) throw Reply.error(401, 401001, "Unauthorized: invalid or missing token");
        return u;
    }
}
