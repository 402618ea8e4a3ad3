// Backend stand-in area: video partners (channels of users and hosts), following, the partner's
// own channel.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Serves video-partner routes from the Db "video_partners" list, finding a partner by id, then
 * username, then api user id. Follow state lives in each user's "_following" id list, and follow
 * removes the id before re-adding it, so it never duplicates. A partner's follower count is
 * "_base_followers" plus the number of users whose list holds its id. Views are deep copies with
 * the count and "followed" added, and private partners are dropped from lists. mine creates a
 * channel on first use, named from the email's local part with "1" appended until it is unique.
 */
final class PartnersApi implements Api {

    @Override
    public void register(Routes r) {
        r.get("/video_partners", req -> Db.page(shown(req, all(req)), req.intArg("page", 1), req.intArg("per_page", 20)));
        r.get("/video_partners/{id}", req -> Reply.ok(view(req, partner(req.arg("id")))));
        r.get("/video_partners/recommended", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all(req)) if (!followed(req.user(), p)) list.add(p);
            list.sort(Comparator.comparingInt((JsonObject p) -> followers(p)).reversed());
            return Db.page(shown(req, list), req.intArg("page", 1), req.intArg("per_page", 15));
        });
        r.get("/video_partners/me/following", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : all(req)) if (followed(req.needUser(), p)) list.add(p);
            return Reply.ok(shown(req, list));
        });
        r.get("/users/me/video_partner", req -> {
            // a user who has not become a partner (setup_streamer) has no channel to read
            JsonObject u = req.needUser();
            if (!"streamer".equals(u.get("role").getAsString()) && Db.find("video_partners", "api_user_id", u.get("id").getAsString()) == null) {
                throw Reply.error(404, 404001, "Video partner not found");
            }
            return Reply.ok(view(req, mine(u)));
        });
        r.get("/video_partners/name/{name}/watchables", PartnersApi::partnerAndWatchables);
        r.get("/video_partners/name/{name}/information", req -> {
            JsonObject p = partner(req.arg("name"));
            JsonObject info = new JsonObject();
            for (String k : new String[]{"name", "username", "delivery_location", "visit_location", "languages"}) {
                if (p.has(k)) info.add(k, p.get(k));
            }
            return Reply.ok(info);
        });
        r.post("/users/follow/{id}", req -> follow(req, true));
        r.post("/users/unfollow/{id}", req -> follow(req, false));
        r.get("/users/followed", req -> {
            List<JsonObject> subs = new ArrayList<>();
            for (JsonObject p : all(req)) {
                if (!followed(req.needUser(), p)) continue;
                subs.add(subscription(p));
            }
            return Reply.ok(subs);
        });
    }

    static List<JsonObject> all(Req req) {
        return Db.list("video_partners");
    }

    /** A partner by id, api user id or username. */
    static JsonObject partner(String key) {
        JsonObject p = Db.find("video_partners", "id", key);
        if (p == null) p = Db.find("video_partners", "username", key);
        if (p == null) p = Db.find("video_partners", "api_user_id", key);
        if (p == null) throw Reply.error(404, 404001, "Video partner not found: " + key);
        return p;
    }

    /** The user's own channel, made on first use. */
    static JsonObject mine(JsonObject user) {
        JsonObject p = Db.find("video_partners", "api_user_id", user.get("id").getAsString());
        if (p != null) return p;
        p = new JsonObject();
        p.addProperty("id", Db.nextId("video_partners"));
        p.add("api_user_id", user.get("id"));
        p.add("name", user.get("name"));
        String username = user.get("email").getAsString().split("@")[0].replaceAll("[^A-Za-z0-9_.]", "");
        while (Db.find("video_partners", "username", username) != null) username += "1";
        p.addProperty("username", username);
        p.addProperty("profile_picture", "");
        p.addProperty("referral_code", username.toUpperCase());
        p.addProperty("join_date", System.currentTimeMillis() / 1000);
        p.addProperty("follower_count", 0);
        Db.list("video_partners").add(p);
        return p;
    }

    static boolean followed(JsonObject user, JsonObject partner) {
        return user != null && Db.ids(user, "_following").contains(partner.get("id"));
    }

    static int followers(JsonObject partner) {
        int n = partner.has("_base_followers") ? partner.get("_base_followers").getAsInt() : 0;
        for (JsonObject u : Db.list("users")) if (followed(u, partner)) n++;
        return n;
    }

    /** A partner as the given user sees it: follower count and whether they follow it. */
    static JsonObject view(Req req, JsonObject partner) {
        JsonObject v = partner.deepCopy();
        v.addProperty("follower_count", followers(partner));
        v.addProperty("followed", followed(req.user(), partner));
        return v;
    }

    private static List<JsonObject> shown(Req req, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : list) {
            if (!p.has("is_private") || !p.get("is_private").getAsBoolean()) out.add(view(req, p));
        }
        return out;
    }

    private static Object follow(Req req, boolean on) {
        JsonObject user = req.needUser();
        JsonObject p = partner(req.arg("id"));
        JsonPrimitive id = p.get("id").getAsJsonPrimitive();
        Db.ids(user, "_following").remove(id);
        if (on) Db.ids(user, "_following").add(id);
        List<JsonElement> out = new ArrayList<>();
        if (on) out.add(subscription(p));
        return Reply.ok(out);
    }

    /** A follow as the subscription list shows it. */
    private static JsonObject subscription(JsonObject p) {
        JsonObject s = new JsonObject();
        s.add("id", p.get("id"));
        s.add("api_user_id", p.get("api_user_id"));
        s.add("name", p.get("name"));
        s.add("profile_picture", p.get("profile_picture"));
        return s;
    }

    /** The partner (as data) with a page of its watchables under "watchable". */
    private static Object partnerAndWatchables(Req req) {
        JsonObject p = view(req, partner(req.arg("name")));
        List<JsonObject> ws = WatchablesApi.ofPartner(p.get("id").getAsInt(), false);
        JsonObject page = Db.page(ws, req.intArg("page", 1), req.intArg("per_page", 20));
        p.add("watchable", page.get("data"));
        return Reply.single(p);
    }
}
