// Backend stand-in area: going live. A streamer starts a stream (a live watchable with its RTMP
// address, marked live in the Firebase stand-in's user_info/{uid}/stream_status and
// gathering/{slug}/is_stream_active), pings it while live and stops it with a title; the
// streamer's details; a video's title and poll edited.
package stubserver;

import com.google.gson.JsonObject;

import java.net.URI;

final class LiveApi implements Api {

    @Override
    public void register(Routes r) {
        r.post("/streamers/streams/start", LiveApi::start);
        r.delete("/streamers/streams/stop", LiveApi::stop);
        r.post("/streamers/streams/ping", req -> {
            JsonObject w = current(req.needUser());
            if (w == null) throw Reply.error(404, 404001, "No live stream");
            return Reply.ok(w);
        });
        r.get("/streamers/details", req -> Reply.ok(details(req.needUser())));
        r.put("/videos/{video_id}/edit", LiveApi::edit);
    }

    /**
     * A new live watchable of the user's channel; a suspended streamer (seed "_suspended") gets
     * the API's suspension error.
     */
    private static Object start(Req req) {
        JsonObject user = req.needUser();
        if (WatchablesApi.flag(user, "_suspended")) {
            throw Reply.error(403, 403029, "Your live streaming is suspended");
        }
        JsonObject partner = PartnersApi.mine(user);
        JsonObject old = current(user);
        if (old != null) old.addProperty("is_live", false);
        int id = Db.nextId("watchables");
        String slug = partner.get("username").getAsString() + "-live-" + id;
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("slug", slug);
        w.addProperty("identifier", slug);
        w.addProperty("name", partner.get("name").getAsString() + " live");
        w.addProperty("watchable_type", "channel");
        w.addProperty("model", "livestream");
        w.add("video_partner_id", partner.get("id"));
        w.add("uploader_name", partner.get("name"));
        w.addProperty("created_by", user.get("id").getAsString());
        w.addProperty("profile_picture_url", WatchablesApi.text(partner, "profile_picture"));
        w.addProperty("thumbnail_url", WatchablesApi.text(partner, "profile_picture"));
        w.addProperty("upstream_url", "rtmp://" + URI.create(Db.baseUrl).getHost() + "/live/" + slug);
        w.addProperty("stream_url", Db.baseUrl + "/storage.com/streams/" + slug + ".m3u8");
        w.addProperty("react_session_key", "r" + id);
        w.addProperty("is_live", true);
        w.addProperty("is_premium", false);
        w.addProperty("created_at", System.currentTimeMillis() / 1000);
        w.add("_streamer", user.get("id"));
        Db.list("watchables").add(w);
        String uid = user.get("_uid").getAsString();
        FunctionsApi.write("user_info/" + uid + "/stream_status", slug);
        FunctionsApi.write("gathering/" + slug + "/is_stream_active", 1);
        return Reply.ok(w);
    }

    /** Ends the user's live stream; a non-empty title becomes its name. */
    private static Object stop(Req req) {
        JsonObject user = req.needUser();
        JsonObject w = current(user);
        if (w == null) throw Reply.error(404, 404001, "No live stream");
        w.addProperty("is_live", false);
        String title = req.arg("title");
        if (title != null && !title.trim().isEmpty()) w.addProperty("name", title.trim());
        FunctionsApi.write("user_info/" + user.get("_uid").getAsString() + "/stream_status", "0");
        FunctionsApi.write("gathering/" + w.get("slug").getAsString() + "/is_stream_active", 0);
        return Reply.ok(w);
    }

    /** The user's stream that is live now, or null. */
    static JsonObject current(JsonObject user) {
        for (JsonObject w : Db.list("watchables")) {
            if (w.has("_streamer") && w.get("_streamer").equals(user.get("id")) && WatchablesApi.flag(w, "is_live")) return w;
        }
        return null;
    }

    private static JsonObject details(JsonObject user) {
        JsonObject p = PartnersApi.mine(user);
        JsonObject d = new JsonObject();
        d.add("id", p.get("id"));
        d.add("video_partner_id", p.get("id"));
        d.add("api_user_id", user.get("id"));
        d.add("name", p.get("name"));
        d.addProperty("profile_picture", WatchablesApi.text(p, "profile_picture"));
        d.addProperty("is_private", false);
        d.addProperty("virtual", false);
        return d;
    }

    /** A video of the user's own channel: its name and its poll (question, answers, duration). */
    private static Object edit(Req req) {
        JsonObject user = req.needUser();
        JsonObject w = Db.need("watchables", "id", req.arg("video_id"));
        if (!w.get("video_partner_id").equals(PartnersApi.mine(user).get("id"))) {
            throw Reply.error(403, 403001, "Not your video");
        }
        String name = req.arg("name");
        if (name != null && !name.trim().isEmpty()) w.addProperty("name", name.trim());
        String question = req.arg("vote_question");
        if (question != null && !question.trim().isEmpty()) {
            // vote_duration is in milliseconds; a day when not sent
            long ms = req.arg("vote_duration") == null ? 86400000L : Long.parseLong(req.arg("vote_duration"));
            JsonObject s = VotingApi.newSession(w.get("slug").getAsString(), question.trim(),
                    req.need("vote_first_option"), req.need("vote_second_option"), ms);
            w.add("voting_session_key", s.get("id"));
        }
        return UsersApi.message("Video updated");
    }
}
