// Backend stand-in area: the gig marketplace (video_market), gig and channel video uploads, the
// talents (bookable partners) with their categories, and partner reviews. Gigs and submissions
// are kept with their owners' and appliers' user ids and answered in the shapes of MivoGig,
// MivoSubmission and MivoMyGig; uploads go to the storage area (StorageApi.FILES) under the bucket
// and host each caller parses out of the URL it is handed.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class GigsApi implements Api {

    /** Seconds a seller has to send the video after picking a gig (a 24-hour working deadline). */
    private static final long DEFAULT_DEADLINE = 24 * 3600;

    /** Seconds after a video is sent until the gig approves it by itself. */
    private static final long AUTO_APPROVAL = 3 * 24 * 3600;

    @Override
    public void register(Routes r) {
        r.get("/video_market/list", GigsApi::list);
        r.get("/video_market/detail", req -> Reply.ok(gigView(gig(req.need("gig_id")), true)));
        r.post("/video_market/pick_gig", GigsApi::pick);
        r.get("/video_market/my_gig", GigsApi::myGig);
        r.get("/video_market/my_posted_gig", GigsApi::myPostedGig);
        r.get("/video_market/submission/{gig_id}", GigsApi::buyerDetail);
        r.get("/video_market/submission_chatroom/{chatroom}", req -> {
            JsonObject s = Db.need("gig_submissions", "chatroom", req.arg("chatroom"));
            JsonObject u = req.needUser();
            if (!isApplier(u, s) && !isOwner(u, gigOf(s))) throw Reply.error(403, 403001, "Not your gig");
            return Reply.ok(submissionView(s, true));
        });
        r.post("/video_market/submit_video", GigsApi::submitVideo);
        r.post("/video_market/rate/{submission_id}", GigsApi::rate);
        r.post("/video_market/deny/{submission_id}", GigsApi::deny);
        r.post("/video_market/action/{action}", GigsApi::action);
        r.get("/video_market/submission_sourcefile/{submission_id}", GigsApi::sourceFile);
        r.post("/videos/policy", GigsApi::videoPolicy);
        r.get("/video_partners/bookable", req -> talents(req, null));
        r.get("/video_partners/bookable/category", req -> Reply.ok(Db.list("talent_categories")));
        r.get("/video_partners/bookable/{category_id}/categories", req -> talents(req, req.arg("category_id")));
        r.get("/video_partners/{name}/review", GigsApi::reviews);
    }

    /**
     * The seeded chat lines (gig_chats: a room, minutes ago and the line) go into the database,
     * dated from now. The seeded submissions' videos go into the storage, where the download reads
     * them; the ones still to be sent are due a day from now, the sent ones approve by themselves
     * in three days.
     */
    @Override
    public void seeded() {
        for (JsonObject c : Db.list("gig_chats")) {
            long at = System.currentTimeMillis() - c.get("_minutes_ago").getAsLong() * 60000;
            JsonObject line = c.deepCopy();
            line.addProperty("timestamp", at);
            line.addProperty("deviceTimestamp", String.valueOf(at));
            String room = line.remove("_room").getAsString();
            line.remove("_minutes_ago");
            FunctionsApi.write(room + "/" + at, FunctionsApi.plain(line));
        }
        for (JsonObject s : Db.list("gig_submissions")) {
            if ("action".equals(str(s, "completion_status"))) s.addProperty("submit_deadline", now() + DEFAULT_DEADLINE);
            if ("pending".equals(str(s, "completion_status"))) s.addProperty("approved_at", now() + AUTO_APPROVAL);
            if (s.has("_file_key")) {
                StorageApi.FILES.put("upload-bucket/" + s.get("_file_key").getAsString(), new Reply(200, "video/mp4",
                        ("seeded gig video " + s.get("id")).getBytes(StandardCharsets.UTF_8)));
            }
        }
    }

    // ---- the marketplace ----

    /** Published open gigs (cameo bookings are private), filtered as the gig tab's filter asks. */
    private static Object list(Req req) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Db.list("gigs")) {
            if (flag(g, "is_cameo") || !flag(g, "is_published")) continue;
            if (!matches(g, "_country", req.arg("location")) || !matches(g, "gender", req.arg("gender"))
                    || !matches(g, "limitation", req.arg("limitation")) || !matches(g, "_language_id", req.arg("language"))) {
                continue;
            }
            String state = req.arg("state");
            if (state != null && !state.equals("nofilter") && !state.equals(state(g))) continue;
            String duration = req.arg("video_duration");
            if (duration != null && g.get("video_duration").getAsInt() > Integer.parseInt(duration)) continue;
            out.add(gigView(g, false));
        }
        if ("reward".equals(req.arg("order_by"))) {
            out.sort(Comparator.comparingDouble((JsonObject g) -> num(g, "reward")).reversed());
        } else {
            out.sort(Comparator.comparingLong((JsonObject g) -> g.get("created_at").getAsLong()).reversed());
        }
        return Db.page(out, req.intArg("page", 1), req.intArg("per_page", 20));
    }

    /** A filter value matches when absent or "any", or equal to the gig's field (ignoring case). */
    private static boolean matches(JsonObject g, String field, String value) {
        if (value == null || value.isEmpty() || value.equalsIgnoreCase("any")) return true;
        return g.has(field) && g.get(field).getAsString().equalsIgnoreCase(value);
    }

    /** open, full (every place taken, some videos still due) or completed (every video approved). */
    private static String state(JsonObject g) {
        int quota = g.get("quota").getAsInt();
        if (count(g, null, "approved") >= quota) return "completed";
        if (taken(g) >= quota) return "full";
        return "open";
    }

    /** A seller (a partner) takes a place in a gig; the checks are the API's, with its error codes. */
    private static Object pick(Req req) {
        JsonObject u = req.needUser();
        if (!"streamer".equals(str(u, "role"))) throw Reply.error(401, 401000, "You are not a talent yet");
        JsonObject me = PartnersApi.mine(u);
        JsonObject g = gig(req.need("gig_id"));
        if (isOwner(u, g)) throw Reply.error(403, 403128, "This is your own gig");
        JsonObject mine = submissionOf(g, u);
        if (mine != null && "rejected".equals(str(mine, "completion_status")) && !flag(mine, "_allow_reentry")) {
            throw Reply.error(403, 403135, "You may not apply to this gig again");
        }
        if (mine != null && !"rejected".equals(str(mine, "completion_status"))) throw Reply.error(403, 403121, "Already picked");
        if (taken(g) >= g.get("quota").getAsInt()) throw Reply.error(403, 403122, "The gig is full");
        if (num(me, "rating") < num(g, "minimum_rating")) throw Reply.error(403, 403133, "Rating not enough");
        if (num(me, "review_count") < num(g, "minimum_review_count")) throw Reply.error(403, 403134, "Reviews not enough");
        String gender = str(g, "gender");
        if (gender != null && !gender.equalsIgnoreCase("any") && !gender.equalsIgnoreCase(str(me, "gender"))) {
            throw Reply.error(403, 403153, "Gender requirement");
        }
        long now = now();
        JsonObject s = mine != null ? mine : new JsonObject();
        if (mine == null) {
            s.addProperty("id", Db.nextId("gig_submissions"));
            s.add("gig_id", g.get("id"));
            s.add("_applier", u.get("id"));
            s.addProperty("chatroom", "gig_" + g.get("id").getAsInt() + "_" + u.get("id").getAsInt());
            for (String f : new String[]{"click_count", "view_count", "purchase_count"}) s.addProperty(f, 0);
            Db.list("gig_submissions").add(s);
        }
        s.addProperty("completion_status", "action");
        s.addProperty("approval_status", "pending");
        s.addProperty("submit_status", "pending");
        s.addProperty("taken_at", now);
        s.addProperty("submit_deadline", now + deadline(g));
        s.remove("watchable");
        return Reply.ok(gigView(g, true));
    }

    /** The working_deadline requirement (seconds), else a day. */
    private static long deadline(JsonObject g) {
        if (!g.has("requirements")) return DEFAULT_DEADLINE;
        for (JsonElement e : g.getAsJsonArray("requirements")) {
            JsonObject q = e.getAsJsonObject();
            if (q.get("name").getAsString().equals("working_deadline")) return q.get("value").getAsLong();
        }
        return DEFAULT_DEADLINE;
    }

    /** The seller's submissions, wrapped in one MivoMyGig (the app reads data[0].submissions). */
    private static Object myGig(Req req) {
        JsonObject u = req.needUser();
        String approval = req.arg("approval_status");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject s : Db.list("gig_submissions")) {
            if (!isApplier(u, s)) continue;
            if (approval != null && !approval.equals("all") && !approval.equalsIgnoreCase(str(s, "approval_status"))) continue;
            mine.add(s);
        }
        mine.sort(Comparator.comparingLong((JsonObject s) -> s.get("taken_at").getAsLong()).reversed());
        int page = Math.max(1, req.intArg("page", 1));
        int per = req.intArg("per_page", 20);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * per; i < Math.min(mine.size(), page * per); i++) items.add(submissionView(mine.get(i), true));
        JsonObject wrap = new JsonObject();
        wrap.addProperty("id", 0);
        wrap.add("submissions", items);
        wrap.add("applicants", new JsonArray());
        return Reply.ok(wrap);
    }

    /** The gigs the user posted, newest first. */
    private static Object myPostedGig(Req req) {
        JsonObject u = req.needUser();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : Db.list("gigs")) if (isOwner(u, g)) out.add(gigView(g, true));
        out.sort(Comparator.comparingLong((JsonObject g) -> g.get("created_at").getAsLong()).reversed());
        return Db.page(out, req.intArg("page", 1), req.intArg("per_page", 20));
    }

    /** The owner's view of one gig: its submissions with one approval status, and the counts. */
    private static Object buyerDetail(Req req) {
        JsonObject u = req.needUser();
        JsonObject g = gig(req.arg("gig_id"));
        if (!isOwner(u, g)) throw Reply.error(403, 403001, "Not your gig");
        String approval = req.arg("approval_status");
        JsonObject my = new JsonObject();
        my.add("id", g.get("id"));
        my.add("title", g.get("title"));
        JsonArray subs = new JsonArray();
        JsonArray applicants = new JsonArray();
        int views = 0, clicks = 0, purchases = 0;
        for (JsonObject s : submissions(g)) {
            views += s.get("view_count").getAsInt();
            clicks += s.get("click_count").getAsInt();
            purchases += s.get("purchase_count").getAsInt();
            if (approval != null && !approval.equals("all") && !approval.equalsIgnoreCase(str(s, "approval_status"))) continue;
            subs.add(submissionView(s, true));
            applicants.add(person(s.get("_applier").getAsString(), true));
        }
        my.add("submissions", subs);
        my.add("applicants", applicants);
        my.addProperty("view_count", views);
        my.addProperty("click_count", clicks);
        my.addProperty("purchase_count", purchases);
        return Reply.ok(my);
    }

    // ---- videos ----

    /**
     * The seller sends the gig video: its watchable is made and a signed PUT URL handed out for
     * the file. The answer is MivoUploadVideoData itself (no envelope).
     */
    private static Object submitVideo(Req req) {
        JsonObject u = req.needUser();
        JsonObject g = gig(req.need("gig_id"));
        JsonObject s = submissionOf(g, u);
        if (s == null || !"action".equals(str(s, "completion_status"))) throw Reply.error(403, 403140, "Nothing to send for this gig");
        String title = req.need("title");
        String key = "gigs/" + g.get("id").getAsInt() + "/" + s.get("id").getAsInt() + "-" + safe(req.need("video_data[name]"));
        // The three screens that send a gig video read different hosts and buckets out of the URL:
        // the gig upload screens (MivoUploadVideo(Gig)Activity) upload-bucket, the "My Gigs"
        // title step (MivoInputDataVideoFragment) YOUR_S3_BUCKET. The keys are the same; the
        // upload lands in one of the buckets, and the stream_url given out names the one it is in.
        s.addProperty("_file_key", key);
        s.addProperty("completion_status", "pending");
        s.addProperty("submit_status", "submitted");
        s.addProperty("approval_status", "pending");
        s.addProperty("approved_at", now() + AUTO_APPROVAL);
        JsonObject w = new JsonObject();
        w.addProperty("id", 9000 + s.get("id").getAsInt());
        w.addProperty("slug", "gig-" + s.get("id").getAsInt());
        w.addProperty("name", title);
        w.addProperty("stream_url", Db.baseUrl + "/storage.com/upload-bucket/" + key);
        w.addProperty("thumbnail_url", Db.baseUrl + "/storage.com/seed/gig-thumbnail.png");
        s.add("watchable", w);
        statusLine(s, u, "delivery", title);
        JsonObject video = signed("https://upload-bucket.example/", key);
        video.addProperty("url", video.get("url").getAsString() + "&mirror=" + signed("https://uploads.example/", key).get("url").getAsString());
        JsonObject data = new JsonObject();
        data.add("id", w.get("id"));
        data.add("slug", w.get("slug"));
        data.addProperty("name", title);
        JsonObject out = new JsonObject();
        out.add("video", video);
        out.add("data", data);
        return out;
    }

    /**
     * A video for the user's own channel: the watchable (with its voting, if any) joins the
     * partner's videos, and a signed PUT URL is handed out for the file.
     */
    private static Object videoPolicy(Req req) {
        JsonObject u = req.needUser();
        if (!flag(u, "can_upload")) throw Reply.error(403, 403150, "Upload is not allowed for this account");
        JsonObject p = PartnersApi.mine(u);
        String title = req.need("title");
        String key = "videos/" + p.get("username").getAsString() + "/" + safe(req.need("video_data[name]"));
        JsonObject w = new JsonObject();
        int id = Db.nextId("watchables");
        w.addProperty("id", id);
        w.addProperty("slug", "upload-" + id);
        w.addProperty("identifier", "upload-" + id);
        w.addProperty("name", title);
        w.addProperty("description", req.arg("description"));
        w.addProperty("tags", req.arg("tags"));
        w.addProperty("watchable_type", "video");
        w.addProperty("model", "video");
        w.add("video_partner_id", p.get("id"));
        w.add("uploader_name", p.get("name"));
        w.add("created_by", p.get("username"));
        w.addProperty("thumbnail_url", Db.baseUrl + "/storage.com/seed/gig-thumbnail.png");
        w.addProperty("stream_url", Db.baseUrl + "/storage.com/upload-bucket/" + key);
        w.addProperty("watch_count", "0");
        w.addProperty("created_at", now());
        w.addProperty("is_premium", false);
        if (req.arg("vote_question") != null && !req.arg("vote_question").isEmpty()) {
            JsonObject vote = new JsonObject();
            for (String f : new String[]{"vote_question", "vote_first_option", "vote_second_option", "vote_duration",
                    "question_id", "unique", "final_answer", "answer_timestamp"}) {
                vote.addProperty(f, req.arg(f));
            }
            w.add("_vote", vote);
            // The video's own session, open vote_duration ms: a quiz ("unique") with its final answer, or a poll.
            boolean unique = "true".equals(req.arg("unique"));
            String lasts = req.arg("vote_duration");
            JsonObject s = VotingApi.session(w.get("slug").getAsString(), req.arg("vote_question"), req.arg("vote_first_option"),
                    req.arg("vote_second_option"), lasts == null || lasts.isEmpty() ? 86400000L : Long.parseLong(lasts),
                    unique ? req.arg("final_answer") : null);
            w.add("voting_session_key", s.get("id"));
            w.addProperty("is_unique_vote", unique);
        }
        Db.list("watchables").add(w);
        JsonObject data = new JsonObject();
        data.add("id", w.get("id"));
        data.add("slug", w.get("slug"));
        data.addProperty("name", title);
        JsonObject item = new JsonObject();
        item.add("video", signed("https://upload-bucket.example/", key));
        item.add("data", data);
        return Reply.ok(item);
    }

    /**
     * The submitted video's download URL. The reading screens parse different hosts out of it:
     * the seller's detail media-out.storage.example, the owner's cameo detail
     * media-out.s3-ap-southeast-1.amazonaws.com (bucket media-out), the owner's gig detail
     * media-tc-out.s3-storage.example (bucket media-tc-out). The file is copied there.
     */
    private static Object sourceFile(Req req) {
        JsonObject u = req.needUser();
        JsonObject s = Db.need("gig_submissions", "id", req.arg("submission_id"));
        JsonObject g = gigOf(s);
        String host;
        String bucket;
        if (isApplier(u, s)) {
            host = "https://media-out.storage.example/";
            bucket = "media-out";
        } else if (isOwner(u, g)) {
            host = flag(g, "is_cameo") ? "https://media-out.s3-ap-southeast-1.amazonaws.com/" : "https://media-tc-out.s3-storage.example/";
            bucket = flag(g, "is_cameo") ? "media-out" : "media-tc-out";
        } else {
            throw Reply.error(403, 403001, "Not your gig");
        }
        Reply file = fileOf(s);
        if (file == null) throw Reply.error(404, 404121, "No video has been sent yet");
        String key = s.get("_file_key").getAsString();
        StorageApi.FILES.put(bucket + "/" + key, file);
        String name = safe(s.has("watchable") ? s.getAsJsonObject("watchable").get("name").getAsString() : "video") + ".mp4";
        JsonObject d = new JsonObject();
        d.addProperty("download_url", signed(host, key).get("url").getAsString()
                + "&response-content-disposition=attachment%3B%20filename%3D%22" + name.replace(" ", "%20") + "%22");
        d.addProperty("filename", name);
        return Reply.ok(d);
    }

    /** The uploaded file of a submission, in whichever upload bucket it landed. */
    private static Reply fileOf(JsonObject s) {
        String bucket = bucketOf(s);
        return bucket == null ? null : StorageApi.FILES.get(bucket + "/" + s.get("_file_key").getAsString());
    }

    /** The upload bucket a submission's file landed in; null before it is uploaded. */
    private static String bucketOf(JsonObject s) {
        if (!s.has("_file_key")) return null;
        for (String bucket : new String[]{"upload-bucket", "YOUR_S3_BUCKET", "media-uploads"}) {
            if (StorageApi.FILES.containsKey(bucket + "/" + s.get("_file_key").getAsString())) return bucket;
        }
        return null;
    }

    /**
     * A signed URL in the S3 form the app parses: host, key, then AWSAccessKeyId first in the
     * query. The app also logs it split on ".com" (an S3 host has one), so a parameter names the
     * storage host.
     */
    private static JsonObject signed(String host, String key) {
        long expires = now() + 3600;
        JsonObject o = new JsonObject();
        o.addProperty("url", host + key + "?AWSAccessKeyId=STANDIN&Expires=" + expires
                + "&x-storage-host=storage.example.com&Signature=" + Integer.toHexString((key + expires).hashCode()));
        o.addProperty("filename", key);
        return o;
    }

    /**
     * A status line in the submission's private room (video_market/personal_message), as the chat
     * shows them: delivery and approval name the video, revision and rejection carry the comment.
     */
    private static void statusLine(JsonObject s, JsonObject from, String type, String message) {
        long now = System.currentTimeMillis();
        JsonObject p = Db.need("video_partners", "api_user_id", from.get("id").getAsString());
        JsonObject c = new JsonObject();
        c.addProperty("type", type);
        c.addProperty("message", message == null ? "" : message);
        if (s.has("watchable")) c.add("videoTitle", s.getAsJsonObject("watchable").get("name"));
        c.add("name", p.get("name"));
        c.add("username", p.get("username"));
        c.add("profilePictureUrl", p.get("profile_picture"));
        c.add("sender", from.get("_uid"));
        c.addProperty("timestamp", now);
        c.addProperty("deviceTimestamp", String.valueOf(now));
        FunctionsApi.write("video_market/personal_message/messages/" + s.get("chatroom").getAsString() + "/" + now, FunctionsApi.plain(c));
    }

    // ---- the seller's and the owner's answers ----

    /** Rating the other side of a finished submission; each side rates once. */
    private static Object rate(Req req) {
        JsonObject u = req.needUser();
        JsonObject s = Db.need("gig_submissions", "id", req.arg("submission_id"));
        JsonObject g = gigOf(s);
        int stars = (int) Float.parseFloat(req.need("rating_value"));
        if (stars < 1 || stars > 5) throw Reply.error(400, 400002, "Rating must be 1 to 5");
        if (isApplier(u, s)) {
            if (flag(s, "is_seller_reviewed")) throw Reply.error(403, 403141, "Already reviewed");
            addReview(u, g.get("_owner").getAsString(), stars, req.arg("comment"), g);
            s.addProperty("is_seller_reviewed", true);
        } else if (isOwner(u, g)) {
            if (flag(s, "is_buyer_reviewed")) throw Reply.error(403, 403141, "Already reviewed");
            addReview(u, s.get("_applier").getAsString(), stars, req.arg("comment"), g);
            s.addProperty("is_buyer_reviewed", true);
        } else {
            throw Reply.error(403, 403001, "Not your gig");
        }
        return Reply.ok(submissionView(s, true));
    }

    /** The seller gives up a gig with a reason; the place is free again. */
    private static Object deny(Req req) {
        JsonObject u = req.needUser();
        JsonObject s = Db.need("gig_submissions", "id", req.arg("submission_id"));
        if (!isApplier(u, s)) throw Reply.error(403, 403001, "Not your gig");
        if (!"action".equals(str(s, "completion_status"))) throw Reply.error(403, 403142, "This gig cannot be rejected now");
        s.addProperty("completion_status", "rejected");
        s.addProperty("approval_status", "rejected");
        s.addProperty("_deny_reason", req.arg("comment"));
        return Reply.ok(submissionView(s, true));
    }

    /** The owner's answer to a submitted video: approve, reject, revision or review. */
    private static Object action(Req req) {
        JsonObject u = req.needUser();
        JsonObject s = Db.need("gig_submissions", "id", req.need("submission_id"));
        JsonObject g = gigOf(s);
        if (!isOwner(u, g)) throw Reply.error(403, 403001, "Not your gig");
        String action = req.arg("action");
        String status = str(s, "completion_status");
        switch (action) {
            case "approve":
                if (!"pending".equals(status)) throw Reply.error(403, 403143, "No video to approve");
                s.addProperty("completion_status", "approved");
                s.addProperty("approval_status", "approved");
                s.addProperty("approved_at", now());
                // An approval may carry the owner's rating and review of the seller.
                if (req.arg("rating_value") != null) {
                    addReview(u, s.get("_applier").getAsString(), (int) Float.parseFloat(req.arg("rating_value")), req.arg("review"), g);
                    s.addProperty("is_buyer_reviewed", true);
                }
                statusLine(s, u, "approval", req.arg("review"));
                break;
            case "reject":
                if (!"pending".equals(status)) throw Reply.error(403, 403143, "No video to reject");
                s.addProperty("completion_status", "rejected");
                s.addProperty("approval_status", "rejected");
                s.addProperty("_allow_reentry", "true".equals(req.arg("allow_reentry")));
                s.addProperty("_comment", req.arg("comment"));
                statusLine(s, u, "rejection", req.arg("comment"));
                break;
            case "revision":
                if (!"pending".equals(status)) throw Reply.error(403, 403143, "No video to revise");
                s.addProperty("completion_status", "action");
                s.addProperty("approval_status", "revision");
                s.addProperty("submit_deadline", now() + deadline(g));
                s.addProperty("_comment", req.arg("comment"));
                statusLine(s, u, "revision", req.arg("comment"));
                break;
            case "review":
                if (!"approved".equals(status)) throw Reply.error(403, 403144, "Only an approved video can be reviewed");
                if (flag(s, "is_buyer_reviewed")) throw Reply.error(403, 403141, "Already reviewed");
                int stars = (int) Float.parseFloat(req.need("rating_value"));
                addReview(u, s.get("_applier").getAsString(), stars, req.arg("review"), g);
                s.addProperty("is_buyer_reviewed", true);
                break;
            default:
                throw Reply.error(400, 400003, "Unknown action: " + action);
        }
        JsonObject my = new JsonObject();
        my.add("id", g.get("id"));
        JsonArray subs = new JsonArray();
        subs.add(submissionView(s, true));
        my.add("submissions", subs);
        my.add("applicants", new JsonArray());
        return Reply.ok(my);
    }

    /** A review of a partner (by its user id) from the user; the partner's rating follows. */
    private static void addReview(JsonObject from, String toUserId, int stars, String text, JsonObject g) {
        JsonObject to = Db.need("video_partners", "api_user_id", toUserId);
        JsonObject r = new JsonObject();
        r.addProperty("_partner", to.get("username").getAsString());
        r.addProperty("_reviewer", from.get("id").getAsString());
        r.add("_gig", g.get("id"));
        r.addProperty("rating", stars);
        r.addProperty("review", text == null ? "" : text);
        Db.list("partner_reviews").add(r);
        int n = to.get("review_count").getAsInt();
        to.addProperty("rating", (to.get("rating").getAsFloat() * n + stars) / (n + 1));
        to.addProperty("review_count", n + 1);
    }

    private static Object reviews(Req req) {
        JsonObject p = PartnersApi.partner(req.arg("name"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Db.list("partner_reviews")) {
            if (!r.get("_partner").getAsString().equalsIgnoreCase(p.get("username").getAsString())) continue;
            JsonObject v = r.deepCopy();
            JsonObject reviewer = Db.find("video_partners", "api_user_id", r.get("_reviewer").getAsString());
            if (reviewer != null) v.add("reviewer", PartnersApi.view(req, reviewer));
            JsonObject g = Db.find("gigs", "id", r.get("_gig").getAsString());
            if (g != null) v.add("gig", gigView(g, false));
            out.add(v);
        }
        return Db.page(out, req.intArg("page", 1), req.intArg("per_page", 20));
    }

    /** Bookable partners, of one talent category or all. */
    private static Object talents(Req req, String category) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Db.list("video_partners")) {
            if (!flag(p, "is_bookable")) continue;
            if (category != null && !Db.ids(p, "_categories").toString().matches(".*\\b" + category + "\\b.*")) continue;
            out.add(PartnersApi.view(req, p));
        }
        return Db.page(out, req.intArg("page", 1), req.intArg("per_page", 20));
    }

    // ---- views ----

    /** A gig as MivoGig: the owner as gigger, counts, and (for details) its submissions. */
    static JsonObject gigView(JsonObject g, boolean withSubmissions) {
        JsonObject v = g.deepCopy();
        v.addProperty("gig_id", g.get("id").getAsInt());
        if (!v.has("reward")) {
            // A booking (PurchaseApi) costs its total_fee, the booked talent's price for its type.
            long price = g.get("total_fee").getAsLong();
            v.addProperty("reward", String.format(java.util.Locale.US, "%d.00", price));
            v.addProperty("string_reward", String.format(java.util.Locale.US, "Rp %,d", price).replace(',', '.'));
        }
        if (!v.has("requirements")) v.add("requirements", new JsonArray());
        if (!v.has("assets")) {
            JsonObject assets = new JsonObject();
            for (String kind : new String[]{"video", "images", "others"}) assets.add(kind, new JsonArray());
            v.add("assets", assets);
        }
        v.add("gigger", person(g.get("_owner").getAsString(), false));
        if (g.has("_talent")) v.add("targeted_talent", Db.need("video_partners", "api_user_id", g.get("_talent").getAsString()));
        v.addProperty("quota_taken", taken(g));
        v.addProperty("quota_filled", count(g, null, "approved"));
        JsonArray subs = new JsonArray();
        if (withSubmissions) for (JsonObject s : submissions(g)) subs.add(submissionView(s, true));
        v.add("submissions", subs);
        // Unpaid (a booking not paid yet) stays; otherwise active until every video is approved.
        if (!"unpaid".equals(str(g, "completion_status"))) v.addProperty("completion_status", state(g).equals("completed") ? "complete" : "active");
        return v;
    }

    /**
     * A submission as MivoSubmission: its applier, (with gig) the gig it belongs to, and its video's
     * address in the bucket the upload landed in.
     */
    static JsonObject submissionView(JsonObject s, boolean withGig) {
        JsonObject v = s.deepCopy();
        JsonObject g = gigOf(s);
        v.add("applier", person(s.get("_applier").getAsString(), true));
        v.add("is_cameo", g.get("is_cameo"));
        v.add("type", g.get("gig_type"));
        v.add("currency", g.get("currency"));
        v.add("service_fee", g.get("service_fee"));
        v.addProperty("clean_revenue", num(g, "reward"));
        // Until it is approved, approved_at is when the gig approves the video by itself.
        if (!v.has("approved_at")) v.addProperty("approved_at", s.get("submit_deadline").getAsLong() + AUTO_APPROVAL);
        if (withGig) v.add("gig", gigView(g, false));
        String bucket = bucketOf(s);
        if (bucket != null && v.has("watchable")) v.getAsJsonObject("watchable").addProperty("stream_url", Db.baseUrl + "/storage.com/" + bucket + "/" + s.get("_file_key").getAsString());
        return v;
    }

    /** A user's partner profile (their own channel) as MivoGigger or MivoApplier. */
    private static JsonObject person(String userId, boolean withFollowers) {
        JsonObject p = PartnersApi.mine(Db.need("users", "id", userId));
        JsonObject o = new JsonObject();
        o.add("id", p.get("id"));
        o.add("name", p.get("name"));
        o.add("username", p.get("username"));
        o.add("profile_picture_url", p.get("profile_picture"));
        o.addProperty("rating", p.has("rating") ? p.get("rating").getAsFloat() : 0);
        o.addProperty("review_count", p.has("review_count") ? p.get("review_count").getAsInt() : 0);
        if (withFollowers) o.addProperty("follower_count", PartnersApi.followers(p));
        return o;
    }

    // ---- helpers ----

    private static JsonObject gig(String id) {
        return Db.need("gigs", "id", id);
    }

    private static JsonObject gigOf(JsonObject s) {
        return gig(s.get("gig_id").getAsString());
    }

    private static List<JsonObject> submissions(JsonObject g) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Db.list("gig_submissions")) if (s.get("gig_id").getAsInt() == g.get("id").getAsInt()) out.add(s);
        return out;
    }

    private static JsonObject submissionOf(JsonObject g, JsonObject user) {
        for (JsonObject s : submissions(g)) if (isApplier(user, s)) return s;
        return null;
    }

    /** Places taken: every submission not rejected. */
    private static int taken(JsonObject g) {
        return submissions(g).size() - count(g, "rejected", null);
    }

    private static int count(JsonObject g, String completion, String approval) {
        int n = 0;
        for (JsonObject s : submissions(g)) {
            if ((completion == null || completion.equals(str(s, "completion_status")))
                    && (approval == null || approval.equals(str(s, "approval_status")))) {
                n++;
            }
        }
        return n;
    }

    private static boolean isOwner(JsonObject user, JsonObject g) {
        return user.get("id").getAsString().equals(g.get("_owner").getAsString());
    }

    private static boolean isApplier(JsonObject user, JsonObject s) {
        return user.get("id").getAsString().equals(s.get("_applier").getAsString());
    }

    private static boolean flag(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsBoolean();
    }

    private static float num(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsFloat() : 0;
    }

    private static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    private static String safe(String name) {
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
