// Backend stand-in area: voting sessions and votes (mirrored at voting_session/{id} and
// active_voting_session/{stream} in the Firebase stand-in), predefined questions and winners.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class VotingApi implements Api {

    @Override
    public void register(Routes r) {
        r.post("/streamers/create_voting_session", req -> {
            req.needUser();
            int minutes = req.intArg("expiry", 3);
            newSession(req.need("slug"), req.need("question"), req.need("answer1"), req.need("answer2"), minutes * 60000L);
            return UsersApi.message("Voting session created");
        });
        r.get("/streamers/list_voting_question", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject q : Db.list("voting_questions")) {
                String type = req.arg("voting_type");
                if (type == null || type.isEmpty() || type.equals(WatchablesApi.text(q, "voting_type"))) list.add(q);
            }
            return Db.page(list, req.intArg("page", 1), req.intArg("per_page", 20));
        });
        r.get("/videos/list_winner", VotingApi::winners);
    }

    /** Opens the seed's "open_votes" (stream, question, answer1, answer2, minutes). */
    @Override
    public void seeded() {
        for (JsonObject v : Db.list("open_votes")) {
            newSession(v.get("stream").getAsString(), v.get("question").getAsString(), v.get("answer1").getAsString(),
                    v.get("answer2").getAsString(), v.get("minutes").getAsLong() * 60000L);
        }
    }

    /** A new session for a stream, made the stream's active one. */
    static JsonObject newSession(String stream, String question, String answer1, String answer2, long lastsMs) {
        JsonObject s = session(stream, question, answer1, answer2, lastsMs, null);
        FunctionsApi.write("active_voting_session/" + stream, s.get("id").getAsString());
        return s;
    }

    /**
     * A new session of a stream or video, open lastsMs from now; a quiz has its final answer
     * ("answer1" or "answer2"), a poll null.
     */
    static JsonObject session(String stream, String question, String answer1, String answer2, long lastsMs, String finalAnswer) {
        JsonObject s = new JsonObject();
        s.addProperty("id", "vs" + (Db.list("voting_sessions").size() + 1) + "-" + System.currentTimeMillis());
        s.addProperty("stream", stream);
        s.addProperty("question", question);
        s.addProperty("expired_timestamp", System.currentTimeMillis() + lastsMs);
        JsonObject answers = new JsonObject();
        answers.add("answer1", answer(answer1));
        answers.add("answer2", answer(answer2));
        s.add("answers", answers);
        if (finalAnswer != null) s.addProperty("final_answer", finalAnswer);
        Db.list("voting_sessions").add(s);
        save(s);
        if (finalAnswer != null) {
            // The quiz's answer is told to the clients once it has closed.
            CLOSER.schedule(() -> {
                synchronized (Db.class) {
                    if (Db.list("voting_sessions").contains(s)) save(s);
                }
            }, lastsMs + 500, TimeUnit.MILLISECONDS);
        }
        return s;
    }

    private static final ScheduledExecutorService CLOSER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-voting-closer");
        t.setDaemon(true);
        return t;
    });

    private static JsonObject answer(String description) {
        JsonObject a = new JsonObject();
        a.addProperty("description", description);
        a.addProperty("vote_count", 0);
        return a;
    }

    /** Mirrors a session into the database; a quiz's final answer only once it has closed. */
    private static void save(JsonObject s) {
        JsonObject v = s.deepCopy();
        v.remove("id");
        v.remove("stream");
        if (s.get("expired_timestamp").getAsLong() > System.currentTimeMillis()) v.remove("final_answer");
        FunctionsApi.write("voting_session/" + s.get("id").getAsString(), FunctionsApi.plain(v));
    }

    static JsonObject voteOf(String uid, String session) {
        for (JsonObject v : Db.list("votes")) {
            if (v.get("uid").getAsString().equals(uid) && v.get("session").getAsString().equals(session)) return v;
        }
        return null;
    }

    /** The sendVote function: spends the caller's votes on an answer of an open session. */
    static Object vote(Req req) {
        String uid = FunctionsApi.uid(req);
        JsonObject s = Db.need("voting_sessions", "id", req.need("votingSessionId"));
        String answer = req.need("vote");
        int n = Integer.parseInt(req.need("numberOfVotes"));
        if (!s.getAsJsonObject("answers").has(answer)) throw Reply.error(400, 400003, "No such answer: " + answer);
        if (s.get("expired_timestamp").getAsLong() < System.currentTimeMillis()) {
            throw Reply.error(400, 400004, "The voting session has ended");
        }
        JsonObject info = FunctionsApi.userInfo(uid);
        int left = info.get("vote_remaining").getAsInt();
        if (n < 1 || n > left) throw Reply.error(400, 400005, "Not enough votes left");
        info.addProperty("vote_remaining", left - n);
        FunctionsApi.saveUserInfo(info);
        JsonObject a = s.getAsJsonObject("answers").getAsJsonObject(answer);
        a.addProperty("vote_count", a.get("vote_count").getAsInt() + n);
        save(s);
        JsonObject v = voteOf(uid, s.get("id").getAsString());
        if (v == null) {
            v = new JsonObject();
            v.addProperty("uid", uid);
            v.add("session", s.get("id"));
            v.addProperty("count", 0);
            Db.list("votes").add(v);
        }
        v.addProperty("answer", answer);
        v.addProperty("count", v.get("count").getAsInt() + n);
        JsonObject o = FunctionsApi.done();
        o.addProperty("remainingNumberOfVotes", left - n);
        o.addProperty("vote", answer);
        o.addProperty("isReward", false);
        return o;
    }

    /**
     * Those who voted for the final answer of an ended quiz, or for the answer with most votes of
     * an ended poll, most votes first.
     */
    private static Object winners(Req req) {
        JsonObject s = Db.need("voting_sessions", "id", req.need("voting_session_key"));
        if (s.get("expired_timestamp").getAsLong() > System.currentTimeMillis()) return Reply.ok(new JsonArray());
        String best = s.has("final_answer") ? s.get("final_answer").getAsString() : null;
        if (best == null) {
            // A poll's winning answer is the one with most votes.
            int most = -1;
            for (String k : s.getAsJsonObject("answers").keySet()) {
                int c = s.getAsJsonObject("answers").getAsJsonObject(k).get("vote_count").getAsInt();
                if (c > most) {
                    most = c;
                    best = k;
                }
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : Db.list("votes")) {
            if (!v.get("session").equals(s.get("id")) || !v.get("answer").getAsString().equals(best)) continue;
            JsonObject user = Db.userByUid(v.get("uid").getAsString());
            JsonObject w = new JsonObject();
            if (user != null) w.add("user_id", user.get("id"));
            w.addProperty("name", user != null ? user.get("name").getAsString() : v.get("uid").getAsString());
            w.addProperty("profile_picture_url", user != null && user.has("avatar_url") ? user.get("avatar_url").getAsString() : "");
            w.add("vote_count", v.get("count"));
            w.addProperty("answer", best);
            out.add(w);
        }
        out.sort((a, b) -> b.get("vote_count").getAsInt() - a.get("vote_count").getAsInt());
        return Db.page(out, req.intArg("page", 1), req.intArg("per_page", 100));
    }
}
