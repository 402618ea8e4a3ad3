// Backend stand-in area: watchables (videos, TV channels, personal live streams), trending lists
// and playlists, lookups by id and slug, watch counts, the news update and stream signing.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class WatchablesApi implements Api {

    @Override
    public void register(Routes r) {
        r.get("/watchables/trending", req -> trending(req, false));
        r.get("/videos/watchables/trending", req -> trending(req, true));
        r.get("/videos/watchables/gig", req -> page(req, select(w -> flag(w, "_gig"))));
        r.get("/video_partners/{video_partner_id}/watchables", req -> {
            int id = req.intArg("video_partner_id", 0);
            // -1 stands for every personal live stream that is on air.
            return page(req, id == -1 ? select(w -> "livestream".equals(text(w, "model")) && flag(w, "is_live"))
                    : ofPartner(id, false));
        });
        r.get("/video_partners/name/{name}/watchables/gig", req ->
                page(req, ofPartner(PartnersApi.partner(req.arg("name")).get("id").getAsInt(), true)));
        r.get("/channels/watchable/list", req -> page(req, select(w -> "channel".equals(text(w, "watchable_type")))));
        r.get("/streams/{watchable_type}/{slug}", req -> Reply.single(bySlug(req.arg("slug"))));
        r.get("/videos/{slug}/slug", req -> Reply.single(bySlug(req.arg("slug"))));
        r.get("/watchables/{slug}/slug", req -> Reply.ok(bySlug(req.arg("slug"))));
        r.get("/watchables/{id}", req -> Reply.ok(Db.need("watchables", "id", req.arg("id"))));
        r.post("/videos/increment/watch_count/{slug}", req -> {
            JsonObject w = bySlug(req.arg("slug"));
            w.addProperty("watch_count", (w.has("watch_count") ? w.get("watch_count").getAsLong() : 0) + 1);
            JsonObject inc = new JsonObject();
            inc.add("slug", w.get("slug"));
            inc.add("watch_count", w.get("watch_count"));
            return Reply.ok(inc);
        });
        r.get("/channels", req -> {
            JsonArray out = new JsonArray();
            for (JsonObject w : select(w -> "channel".equals(text(w, "watchable_type")))) {
                JsonObject c = new JsonObject();
                c.add("id", w.get("id"));
                c.add("name", w.get("name"));
                c.add("slug", w.get("slug"));
                c.add("hls_mobile_url", w.get("stream_url"));
                c.add("hls_mobile_url_hd", w.has("hd_stream_url") ? w.get("hd_stream_url") : w.get("stream_url"));
                c.addProperty("mobile_midroll_ads", false);
                c.addProperty("mobile_midroll_period", 0);
                out.add(c);
            }
            return out;
        });
        r.get("/newsupdate/testing/rev3.json", req -> Reply.ok(new ArrayList<>(Db.list("news_updates"))));
        // A signing token for the stream URLs, good for three hours.
        r.get("/streams/wms-auth", req -> {
            JsonObject user = req.user();
            String claims = "server_time=" + System.currentTimeMillis() / 1000 + "&validminutes=180&user="
                    + (user == null ? "guest" : user.get("id").getAsString());
            JsonObject o = new JsonObject();
            o.addProperty("sign", "?wmsAuthSign=" + Base64.getEncoder().encodeToString(claims.getBytes(StandardCharsets.UTF_8)));
            return o;
        });
    }

    static boolean flag(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() && o.get(k).getAsBoolean();
    }

    static String text(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static List<JsonObject> select(Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Db.list("watchables")) if (!flag(w, "is_banned") && p.test(w)) out.add(w);
        return out;
    }

    /** A partner's watchables, newest first: its gig videos, or the others. */
    static List<JsonObject> ofPartner(int partnerId, boolean gig) {
        List<JsonObject> out = select(w -> w.has("video_partner_id") && w.get("video_partner_id").getAsInt() == partnerId
                && flag(w, "_gig") == gig);
        out.sort(Comparator.comparingLong((JsonObject w) -> w.has("created_at") ? w.get("created_at").getAsLong() : 0).reversed());
        return out;
    }

    static JsonObject bySlug(String slug) {
        JsonObject w = Db.find("watchables", "slug", slug);
        if (w == null) w = Db.find("watchables", "identifier", slug);
        if (w == null) throw Reply.error(404, 404001, "Watchable not found: " + slug);
        return w;
    }

    private static Object page(Req req, List<JsonObject> items) {
        return Db.page(items, req.intArg("page", 1), req.intArg("per_page", 20));
    }

    /**
     * The trending list (by "_trending" rank), optionally of one partner (title = its username);
     * the cameo list also holds gig videos.
     */
    private static Object trending(Req req, boolean withGigs) {
        String title = req.arg("title");
        Integer partnerId = title == null || title.isEmpty() ? null : PartnersApi.partner(title).get("id").getAsInt();
        List<JsonObject> list = select(w -> w.has("_trending") && (withGigs || !flag(w, "_gig"))
                && (partnerId == null || w.get("video_partner_id").getAsInt() == partnerId));
        list.sort(Comparator.comparingInt((JsonObject w) -> w.get("_trending").getAsInt()));
        return page(req, list);
    }
}
