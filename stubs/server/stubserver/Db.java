// The backend stand-in's state: collections of JSON objects (in the shapes of the app's response
// models) loaded from every seed file in stubs/server/seed, plus helpers shared by the areas.
package stubserver;

import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Db {

    private static final Map<String, List<JsonObject>> COLLECTIONS = new HashMap<>();
    static String baseUrl;

    private Db() {
    }

    /**
     * Loads every seed/*.json: an object of collections (arrays of objects, concatenated across
     * files) and optionally "firebase", a tree written into the database stand-in. "${server}" in a
     * text becomes the server's base URL.
     */
    static synchronized void reset(String url) {
        baseUrl = url;
        COLLECTIONS.clear();
        FirebaseDatabase.getInstance().getReference().setValue(null);
        File[] files = seedDir().listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) throw new IllegalStateException("no seed folder: " + seedDir());
        Arrays.sort(files);
        for (File f : files) {
            JsonObject seed;
            try {
                String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8).replace("${server}", url);
                seed = new JsonParser().parse(text).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("seed " + f + ": " + e, e);
            }
            for (Map.Entry<String, JsonElement> c : seed.entrySet()) {
                if (c.getKey().equals("firebase")) {
                    for (Map.Entry<String, JsonElement> n : c.getValue().getAsJsonObject().entrySet()) {
                        FirebaseDatabase.getInstance().getReference().child(n.getKey())
                                .setValue(StubServer.GSON.fromJson(n.getValue(), Object.class));
                    }
                } else {
                    for (JsonElement e : c.getValue().getAsJsonArray()) list(c.getKey()).add(e.getAsJsonObject());
                }
            }
        }
    }

    private static File seedDir() {
        File f = new File("stubs/server/seed");
        if (!f.isDirectory() && System.getProperty("basedir") != null) {
            f = new File(System.getProperty("basedir"), "stubs/server/seed");
        }
        return f;
    }

    static synchronized List<JsonObject> list(String name) {
        List<JsonObject> l = COLLECTIONS.get(name);
        if (l == null) COLLECTIONS.put(name, l = new ArrayList<>());
        return l;
    }

    /** The first object of the collection whose field, as text, equals value (ignoring case). */
    static JsonObject find(String collection, String field, String value) {
        if (value == null) return null;
        for (JsonObject o : list(collection)) {
            if (o.has(field) && !o.get(field).isJsonNull() && value.equalsIgnoreCase(o.get(field).getAsString())) return o;
        }
        return null;
    }

    static JsonObject need(String collection, String field, String value) {
        JsonObject o = find(collection, field, value);
        if (o == null) throw Reply.error(404, 404001, "Not found: " + collection + " " + field + "=" + value);
        return o;
    }

    static int nextId(String collection) {
        int max = 0;
        for (JsonObject o : list(collection)) if (o.has("id")) max = Math.max(max, o.get("id").getAsInt());
        return max + 1;
    }

    /** Items of a page (1-based) of per_page items, in the success envelope. */
    static JsonObject page(List<JsonObject> items, int page, int perPage) {
        if (page < 1) page = 1;
        if (perPage < 1) perPage = 20;
        int from = Math.min(items.size(), (page - 1) * perPage);
        return Reply.ok(items.subList(from, Math.min(items.size(), from + perPage)));
    }

    static JsonArray ids(JsonObject o, String field) {
        if (!o.has(field)) o.add(field, new JsonArray());
        return o.getAsJsonArray(field);
    }

    // ---- users ----

    static JsonObject userByToken(String token) {
        return find("users", "token", token);
    }

    static JsonObject userByUid(String uid) {
        return find("users", "_uid", uid);
    }

    /** A new API user with its token and Firebase identity. */
    static JsonObject newUser(String email, String name, String password) {
        JsonObject u = new JsonObject();
        int id = nextId("users");
        u.addProperty("id", id);
        u.addProperty("email", email);
        u.addProperty("name", name == null || name.isEmpty() ? email : name);
        u.addProperty("activated", true);
        u.addProperty("is_android_user", true);
        u.addProperty("role", "user");
        u.addProperty("premium", false);
        u.addProperty("premium_level", 0);
        u.addProperty("can_upload", true);
        u.addProperty("last_login_timestamp", System.currentTimeMillis() / 1000);
        u.addProperty("_password", password);
        u.addProperty("_uid", "user-" + id);
        login(u);
        list("users").add(u);
        return u;
    }

    /** A fresh API token and Firebase custom token for a user who signs in. */
    static JsonObject login(JsonObject u) {
        u.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        u.addProperty("firebase_jwt", jwtFor(u.get("_uid").getAsString()));
        u.addProperty("last_login_timestamp", System.currentTimeMillis() / 1000);
        return u;
    }

    /** An unsigned JWT naming the uid, as the Firebase Auth stand-in reads custom tokens. */
    static String jwtFor(String uid) {
        Base64.Encoder b = Base64.getUrlEncoder().withoutPadding();
        JsonObject claims = new JsonObject();
        claims.addProperty("uid", uid);
        return b.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".";
    }

    /** The uid in a (custom or ID) token of the Firebase Auth stand-in, or null. */
    static String uidOfJwt(String jwt) {
        try {
            String payload = new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), StandardCharsets.UTF_8);
            return new JsonParser().parse(payload).getAsJsonObject().get("uid").getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
