// Backend stand-in area: the cloud functions (https://functions.example/...). They take the
// Firebase ID token as "Bearer" authorization and write into the Firebase database stand-in of
// this process, at the paths the app's listeners read: chat rooms, pinned chat, reactions, votes
// and voting sessions, gathering counts.
package stubserver;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Holds no state of its own: chat lines, reactions, user_info records and gatherings live in Db
 * collections, and each change is mirrored into the database by write so the JSON records and the
 * database tree stay in step.
 */
final class FunctionsApi implements Api {

    @Override
    public void register(Routes r) {
        // Both the V2 and V3 send paths register the same handler and both write under
        // chat/room-v2.
        for (String v : new String[]{"V2", "V3"}) {
            r.post("/sendChatMessage" + v, req -> chat(req, "chat/room-v2/" + req.need("chatroom")));
        }
        r.post("/shopOrderSendChat", req -> chat(req, "shop_order/" + req.need("room") + "/chats"));
        r.post("/sendComment", req -> chat(req, "video_market/comment/gig_" + req.need("gig_id")));
        r.post("/sendPrivateMessage", req -> chat(req, "video_market/personal_message/messages/" + req.need("room")));
        r.post("/pinChat", FunctionsApi::pin);
        r.post("/unpinChat", req -> {
            // The result is ignored; the call only makes an unauthenticated request fail with 401
            // before the pin is removed.
            uid(req);
            write("chat/active_pinned_chat/" + req.need("chatroom"), null);
            return done();
        });
        r.post("/sendReaction", FunctionsApi::reaction);
        r.post("/sendVote", VotingApi::vote);
        r.post("/createVotingSession", req -> {
            uid(req);
            // The hours may be fractional: 1.5 becomes 1.5 * 3600000 = 5400000 ms, and the cast to
            // long happens after the multiply.
            double hours = Double.parseDouble(req.need("expiredInHours"));
            JsonObject s = VotingApi.newSession(req.need("streamSlug"), req.need("question"),
                    req.need("answer1"), req.need("answer2"), (long) (hours * 3600000));
            JsonObject o = done();
            o.add("votingSessionId", s.get("id"));
            return o;
        });
        r.post("/removeActiveVotingSession", req -> {
            uid(req);
            write("active_voting_session/" + req.need("streamSlug"), null);
            return done();
        });
        r.post("/userVoteStatus", req -> {
            JsonObject v = VotingApi.voteOf(uid(req), req.need("votingSessionId"));
            JsonObject o = done();
            o.addProperty("voteExist", v != null);
            // Without a vote the answer is the empty string, so the field is always present.
            o.addProperty("answer", v == null ? "" : v.get("answer").getAsString());
            return o;
        });
        r.post("/updateLiveStreamGatheringCountByRandom", req -> {
            uid(req);
            String slug = req.need("streamSlug");
            int iteration = req.intArg("iterationNumber", 0);
            // A few extra viewers per iteration, the same for the same iteration.
            JsonObject g = gathering(slug);
            // Adds 1 + (iteration * 7919) % 5 viewers, which is 1 to 5 for a non-negative
            // iteration; iteration 3 gives 23757 % 5 = 2, so extra rises by 3.
            g.addProperty("extra", g.get("extra").getAsInt() + 1 + (iteration * 7919) % 5);
            countGathering(slug);
            return done();
        });
    }

    /** Mirrors the seed's reaction counters into the database. */
    @Override
    public void seeded() {
        for (JsonObject r : Db.list("reactions")) {
            // Each seeded reaction must carry _path, the database path of its counters; it is
            // dropped from the copy so only the counters are written.
            JsonObject v = r.deepCopy();
            v.remove("_path");
            write(r.get("_path").getAsString(), plain(v));
        }
    }

    static JsonObject done() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    /** The Firebase uid of the caller's "Bearer" ID token; 401 without one. */
    static String uid(Req req) {
        String auth = req.header("Authorization");
        // The header must start with exactly "Bearer "; substring(7) drops that prefix, and any
        // token Db.uidOfJwt cannot read gives null and so the 401 below.
        String uid = auth != null && auth.startsWith("Bearer ") ? Db.uidOfJwt(auth.substring(7).trim()) : null;
        if (uid == null) throw Reply.error(401, 401001, "Unauthorized: missing Firebase ID token");
        return uid;
    }

    static void write(String path, Object value) {
        // A path with slashes addresses nested nodes, and a null value deletes the node.
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
    }

    static Object plain(JsonElement e) {
        // Turns a Gson tree into plain maps, lists, strings and numbers for setValue; Gson reads
        // JSON numbers as Double here, so counters are written as doubles.
        return StubServer.GSON.fromJson(e, Object.class);
    }

    /** The per-uid record mirrored at user_info/{uid}: votes left, reactions, balance. */
    static JsonObject userInfo(String uid) {
        JsonObject i = Db.find("user_info", "uid", uid);
        // A uid without a record gets one with zero votes, which cannot pay for any reaction; it
        // reaches the database only when saveUserInfo is called.
        if (i == null) {
            i = new JsonObject();
            i.addProperty("uid", uid);
            i.addProperty("vote_remaining", 0);
            i.addProperty("total_reaction", 0);
            i.addProperty("balance", 0);
            Db.list("user_info").add(i);
        }
        return i;
    }

    static void saveUserInfo(JsonObject info) {
        JsonObject v = info.deepCopy();
        v.remove("uid");
        write("user_info/" + info.get("uid").getAsString(), plain(v));
    }

    /** Adds a chat line to a room; its key is the server time in ms (unique in the room). */
    private static Object chat(Req req, String roomPath) {
        String uid = uid(req);
        String message = req.need("message");
        JsonObject user = Db.userByUid(uid);
        long now = System.currentTimeMillis();
        while (Db.find("chats", "_path", roomPath + "/" + now) != null) now++;
        JsonObject c = new JsonObject();
        c.addProperty("_path", roomPath + "/" + now);
        c.addProperty("message", message);
        // A gig's private room also holds the status lines of its submission (GigsApi); a message is text.
        if (roomPath.startsWith("video_market/personal_message/")) c.addProperty("type", "text");
        // A non-empty name argument wins, then the user's name, then the empty string.
        c.addProperty("name", req.arg("name") != null && !req.arg("name").isEmpty() ? req.arg("name")
                : user != null ? user.get("name").getAsString() : "");
        // Unlike name, an empty username argument is kept as given; only a missing one falls back
        // to the name.
        c.addProperty("username", req.arg("username") != null ? req.arg("username") : c.get("name").getAsString());
        c.addProperty("sender", uid);
        c.addProperty("timestamp", now);
        c.addProperty("deviceTimestamp", req.arg("deviceTimestamp"));
        c.addProperty("isPremium", user != null && WatchablesApi.flag(user, "premium"));
        c.addProperty("premiumLevel", user != null && user.has("premium_level") ? user.get("premium_level").getAsInt() : 0);
        c.addProperty("profilePictureUrl", req.arg("profilePictureUrl") != null ? req.arg("profilePictureUrl")
                : user != null && user.has("avatar_url") ? user.get("avatar_url").getAsString() : "");
        Db.list("chats").add(c);
        JsonObject v = c.deepCopy();
        v.remove("_path");
        write(roomPath + "/" + now, plain(v));
        JsonObject o = done();
        o.addProperty("chatKey", String.valueOf(now));
        return o;
    }

    private static Object pin(Req req) {
        uid(req);
        String room = req.need("chatroom");
        String key = req.need("chatkey");
        // Only lines written by chat to a chat/room-v2 room are in the chats collection, so any
        // other key gives 404; pinnedChatId keeps the key because _path is removed from the copy.
        JsonObject c = Db.need("chats", "_path", "chat/room-v2/" + room + "/" + key).deepCopy();
        c.remove("_path");
        c.addProperty("pinnedChatId", key);
        c.addProperty("pinnedTimestamp", System.currentTimeMillis());
        write("chat/active_pinned_chat/" + room, plain(c));
        return done();
    }

    /** Loves sent to a watchable's reaction session, each paid with a vote; answers with the votes left. */
    private static Object reaction(Req req) {
        String uid = uid(req);
        int amount = Integer.parseInt(req.need("reactionAmount"));
        JsonObject info = userInfo(uid);
        int left = info.get("vote_remaining").getAsInt();
        // The amount must be 1 to the votes left: with 5 left, 5 passes and leaves 0, while 6
        // fails with 400.
        if (amount < 1 || amount > left) throw Reply.error(400, 400005, "Not enough votes left");
        String path = "reaction/" + req.need("identifier") + "/" + req.need("reactSessionKey");
        JsonObject r = Db.find("reactions", "_path", path);
        // A reaction session seen for the first time starts at zero; love_prev is never changed
        // here.
        if (r == null) {
            r = new JsonObject();
            r.addProperty("_path", path);
            r.addProperty("love_now", 0);
            r.addProperty("love_prev", 0);
            Db.list("reactions").add(r);
        }
        r.addProperty("love_now", r.get("love_now").getAsLong() + amount);
        JsonObject v = r.deepCopy();
        v.remove("_path");
        write(path, plain(v));
        // Each love costs one vote; the user's totals are saved after the reaction counters are
        // written.
        info.addProperty("total_reaction", info.get("total_reaction").getAsLong() + amount);
        info.addProperty("vote_remaining", left - amount);
        saveUserInfo(info);
        JsonObject o = done();
        o.addProperty("remainingVote", left - amount);
        return o;
    }

    static JsonObject gathering(String slug) {
        JsonObject g = Db.find("gatherings", "slug", slug);
        if (g == null) {
            g = new JsonObject();
            g.addProperty("slug", slug);
            g.addProperty("extra", 0);
            g.addProperty("viewers", 0);
            g.addProperty("total_count", 0);
            Db.list("gatherings").add(g);
        }
        return g;
    }

    /** gathering/{slug}/count: viewers present plus the extra ones; total_count: its highest. */
    static void countGathering(String slug) {
        JsonObject g = gathering(slug);
        // With 4 viewers and 3 extra the count is 7; if viewers drop to 2 the count becomes 5 but
        // total_count stays 7.
        int count = g.get("viewers").getAsInt() + g.get("extra").getAsInt();
        g.addProperty("total_count", Math.max(count, g.get("total_count").getAsInt()));
        write("gathering/" + slug + "/count", count);
        write("gathering/" + slug + "/total_count", g.get("total_count").getAsInt());
    }

    /** The database trigger on gathering/{slug}/users: recounts the viewers present. */
    @SuppressWarnings("unchecked")
    static void onGatheringUsers(Object gatherings) {
        // This is the same lock as Db's static synchronized methods, so a recount cannot run
        // alongside a reset or a list lookup.
        synchronized (Db.class) {
            for (JsonObject g : new java.util.ArrayList<>(Db.list("gatherings"))) {
                // Gatherings missing from the snapshot drop to zero viewers, and so do all of them
                // when the snapshot is not a map, for example when the node is empty.
                if (!(gatherings instanceof Map) || !((Map<String, Object>) gatherings).containsKey(g.get("slug").getAsString())) {
                    recount(g.get("slug").getAsString(), 0);
                }
            }
            if (!(gatherings instanceof Map)) return;
            for (Map.Entry<String, Object> e : ((Map<String, Object>) gatherings).entrySet()) {
                // A slug node without a users map counts as zero viewers.
                Object users = e.getValue() instanceof Map ? ((Map<String, Object>) e.getValue()).get("users") : null;
                recount(e.getKey(), users instanceof Map ? ((Map<String, Object>) users).size() : 0);
            }
        }
    }

    private static void recount(String slug, int viewers) {
        JsonObject g = gathering(slug);
        // countGathering writes under gathering/, which fires the listener again; this check ends
        // that second pass, because the count is already stored.
        if (g.get("viewers").getAsInt() == viewers) return;
        g.addProperty("viewers", viewers);
        countGathering(slug);
    }

    /** Starts the gathering trigger (once per process). */
    static void startTriggers() {
        // The listener watches the whole gathering node, so any write beneath it, including this
        // class's own counts, calls onGatheringUsers with the full subtree; each call adds another
        // listener.
        FirebaseDatabase.getInstance().getReference().child("gathering").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                onGatheringUsers(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
    }
}
