// Backend stand-in area: the pass gateway (https://gateway.passhub.example/pass/...). A user's
// pass is a signed, short-lived QR address; an event's owner scans passes at the entrance (the
// entry is checked against the event's times, quota, minimum VIP level and repeat rule) and
// redeems vouchers of its own products; events are created, edited and listed with their
// entries; a user lists their vouchers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

final class PassApi implements Api {

    /** Seconds a pass QR is accepted after it was made. */
    static final long QR_VALID_SECONDS = 130;
    static final String QR_ADDRESS = "https://www.passhost.example/pass/event";
    static final String VOUCHER_ADDRESS = "https://www.passhost.example/pass/voucher";

    private static int qrSerial;

    @Override
    public void register(Routes r) {
        r.post("/pass/event/user-qrstring", PassApi::qr);
        r.post("/pass/event/entry", PassApi::entry);
        r.post("/pass/event/list", req -> {
            JsonObject user = req.needUser();
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject e : Db.list("pass_events")) if (e.get("_owner").equals(user.get("id"))) mine.add(view(e));
            return Db.page(mine, req.intArg("page", 1), req.intArg("per_page", 20));
        });
        r.post("/pass/event/create", req -> {
            JsonObject user = req.needUser();
            JsonObject e = new JsonObject();
            e.addProperty("id", Db.nextId("pass_events"));
            e.addProperty("event_code", "EV" + e.get("id").getAsInt());
            e.add("_owner", user.get("id"));
            e.addProperty("entry_count", 0);
            fill(e, req);
            Db.list("pass_events").add(e);
            return Reply.ok(view(e));
        });
        r.post("/pass/event/edit/{id}", req -> {
            JsonObject e = owned(req.needUser(), req.arg("id"));
            fill(e, req);
            return Reply.ok(view(e));
        });
        r.post("/pass/event/entries/{id}", req -> {
            JsonObject e = owned(req.needUser(), req.arg("id"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : Db.list("pass_entries")) if (n.get("event_pass_id").equals(e.get("id"))) list.add(n);
            return Reply.ok(list);
        });
        r.post("/pass/voucher/redeem/{code}", PassApi::redeem);
        r.post("/pass/voucher/redeem", PassApi::redeem);
        r.post("/pass/voucher/me", req -> {
            JsonObject user = req.needUser();
            boolean available = "AVAILABLE".equalsIgnoreCase(req.arg("filterQuery"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject v : Db.list("vouchers")) {
                if (!v.get("api_user_id").equals(user.get("id"))) continue;
                JsonObject shown = voucher(v);
                if (available && (shown.get("used").getAsBoolean() || shown.get("expired").getAsBoolean())) continue;
                list.add(shown);
            }
            return Db.page(list, req.intArg("page", 1), req.intArg("per_page", 20));
        });
    }

    /** Seed events and vouchers carry times relative to the start ("_from_hours", "_hours", "_expires_in_days"). */
    @Override
    public void seeded() {
        long now = System.currentTimeMillis() / 1000;
        for (JsonObject e : Db.list("pass_events")) {
            if (e.has("_from_hours")) {
                e.addProperty("valid_from", now + e.get("_from_hours").getAsLong() * 3600);
                e.addProperty("valid_until", e.get("valid_from").getAsLong() + e.get("_hours").getAsLong() * 3600);
            }
        }
        for (JsonObject v : Db.list("vouchers")) {
            if (v.has("_expires_in_days")) v.addProperty("expired_at", now + v.get("_expires_in_days").getAsLong() * 86400);
            v.addProperty("redeemURL", VOUCHER_ADDRESS + "?code=" + v.get("voucher_code").getAsString());
        }
        qrSerial = 0;
    }

    /** The signature a pass QR carries for (user, time, serial). */
    static String sign(String aid, long ts, long id) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("pass:" + aid + ":" + ts + ":" + id).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 8; i++) b.append(String.format("%02x", d[i]));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object qr(Req req) {
        JsonObject user = req.needUser();
        long ts = System.currentTimeMillis() / 1000;
        long id = ++qrSerial;
        String aid = user.get("id").getAsString();
        JsonObject q = new JsonObject();
        q.addProperty("url", QR_ADDRESS + "?aid=" + aid + "&asg=" + sign(aid, ts, id) + "&ts=" + ts + "&id=" + id);
        q.addProperty("expired_at", ts + QR_VALID_SECONDS);
        return Reply.ok(q);
    }

    /** The scan result of a failed check: {"error": true, "data": {"error": code, ...}}. */
    private static Reply refused(String code, JsonObject data) {
        JsonObject d = data == null ? new JsonObject() : data;
        d.addProperty("error", code);
        JsonObject o = new JsonObject();
        o.addProperty("error", true);
        o.addProperty("message", code);
        o.add("data", d);
        return Reply.json(400, o);
    }

    /** An error of the REST envelope (data a list) on a gateway path, in the gateway's shape (data an object). */
    static Reply gatewayError(Reply r) {
        JsonObject o = new JsonParser().parse(new String(r.body, StandardCharsets.UTF_8)).getAsJsonObject();
        if (!o.get("data").isJsonArray()) return r;
        JsonObject d = new JsonObject();
        d.add("error", o.get("message"));
        o.add("data", d);
        return Reply.json(r.status, o);
    }

    /** A pass scanned at an event's entrance, checked in the gateway's order. */
    private static Object entry(Req req) {
        JsonObject scanner = req.needUser();
        JsonObject info = req.json == null || !req.json.has("participantInfo") ? null : req.json.getAsJsonObject("participantInfo");
        String eventId = req.arg("eventId");
        if (eventId == null) return refused("ItemNotFound", null);
        JsonObject event = Db.find("pass_events", "id", eventId);
        if (event == null) return refused("ItemNotFound", null);
        JsonObject data = new JsonObject();
        data.add("event", view(event));
        if (!event.get("_owner").equals(scanner.get("id"))) return refused("AuthorizationFailure", data);
        if (info == null || !info.has("aid") || !info.has("asg") || !info.has("ts") || !info.has("id")) return refused("InvalidMessage", data);
        String aid = info.get("aid").getAsString();
        long ts = info.get("ts").getAsLong();
        if (!sign(aid, ts, info.get("id").getAsLong()).equals(info.get("asg").getAsString())) return refused("InvalidSignature", data);
        long now = System.currentTimeMillis() / 1000;
        if (now - ts > QR_VALID_SECONDS) return refused("InvalidMessage", data);
        JsonObject attendee = Db.need("users", "id", aid);
        if (now < event.get("valid_from").getAsLong()) return refused("EventHasNotStarted", data);
        if (now > event.get("valid_until").getAsLong()) return refused("EventHasEnded", data);
        int level = attendee.has("premium_level") ? attendee.get("premium_level").getAsInt() : 0;
        if (level < event.get("minimum_level").getAsInt()) return refused("InsufficientMinimumLevel", data);
        JsonObject entry = null;
        for (JsonObject n : Db.list("pass_entries")) {
            if (n.get("event_pass_id").equals(event.get("id")) && n.get("api_user_id").getAsString().equals(aid)) entry = n;
        }
        if (entry != null && !WatchablesApi.flag(event, "allow_duplicate")) return refused("DuplicateEntry", data);
        if (event.has("quota") && !event.get("quota").isJsonNull() && event.get("entry_count").getAsInt() >= event.get("quota").getAsInt()) {
            return refused("EventOverQuota", data);
        }
        if (entry == null) {
            entry = new JsonObject();
            entry.addProperty("id", Db.nextId("pass_entries"));
            entry.addProperty("api_user_id", attendee.get("id").getAsLong());
            entry.add("event_pass_id", event.get("id"));
            entry.addProperty("created_at", now);
            entry.addProperty("redeem_count", 0);
            entry.add("user", person(attendee));
            entry.addProperty("is_vip", level > 0);
            Db.list("pass_entries").add(entry);
        }
        entry.addProperty("redeem_count", entry.get("redeem_count").getAsInt() + 1);
        entry.addProperty("redeemed_at", now);
        entry.addProperty("updated_at", now);
        event.addProperty("entry_count", event.get("entry_count").getAsInt() + 1);
        entry.add("event_pass", view(event));
        return Reply.ok(entry);
    }

    /** A voucher of one of the scanner's own products, redeemed once before it expires. */
    private static Object redeem(Req req) {
        JsonObject scanner = req.needUser();
        JsonObject v = Db.find("vouchers", "voucher_code", req.arg("code"));
        if (v == null) return refused("InvalidVoucherCode", null);
        JsonObject data = new JsonObject();
        data.add("voucher", voucher(v));
        JsonObject seller = PartnersApi.partner(v.get("video_partner_id").getAsString());
        if (!seller.get("api_user_id").equals(scanner.get("id"))) return refused("AuthorizationFailure", data);
        if (WatchablesApi.flag(v, "used")) return refused("VoucherRedeemed", data);
        if (voucher(v).get("expired").getAsBoolean()) return refused("VoucherExpired", data);
        v.addProperty("used", true);
        v.addProperty("redeemed_at", System.currentTimeMillis() / 1000);
        return Reply.ok(voucher(v));
    }

    private static JsonObject owned(JsonObject user, String id) {
        JsonObject e = Db.need("pass_events", "id", id);
        if (!e.get("_owner").equals(user.get("id"))) throw Reply.error(403, 403001, "Not your event");
        return e;
    }

    /** The event's fields from a create or edit body (the app's event model as JSON). */
    private static void fill(JsonObject e, Req req) {
        for (String k : new String[]{"name", "description", "location"}) {
            String v = req.arg(k);
            if (v != null) e.addProperty(k, v);
        }
        if (!e.has("name") || e.get("name").getAsString().trim().isEmpty()) throw Reply.error(400, 400001, "Missing parameter: name");
        e.addProperty("valid_from", Long.parseLong(req.need("valid_from")));
        e.addProperty("valid_until", Long.parseLong(req.need("valid_until")));
        if (e.get("valid_until").getAsLong() <= e.get("valid_from").getAsLong()) throw Reply.error(400, 400002, "The event must end after it starts");
        String quota = req.arg("quota");
        if (quota == null || quota.isEmpty()) e.add("quota", com.google.gson.JsonNull.INSTANCE);
        else e.addProperty("quota", Integer.parseInt(quota));
        e.addProperty("minimum_level", req.intArg("minimum_level", 0));
        e.addProperty("allow_duplicate", Boolean.parseBoolean(req.arg("allow_duplicate")));
    }

    private static JsonObject view(JsonObject e) {
        JsonObject v = e.deepCopy();
        v.remove("_owner");
        v.remove("_from_hours");
        v.remove("_hours");
        return v;
    }

    static JsonObject person(JsonObject u) {
        JsonObject p = new JsonObject();
        p.add("id", u.get("id"));
        p.add("name", u.get("name"));
        p.add("email", u.get("email"));
        p.addProperty("premium_level", u.has("premium_level") ? u.get("premium_level").getAsInt() : 0);
        p.addProperty("avatar_url", WatchablesApi.text(u, "avatar_url"));
        return p;
    }

    /** A voucher as the app reads it: its buyer, its seller, whether it is used or expired. */
    private static JsonObject voucher(JsonObject v) {
        JsonObject o = v.deepCopy();
        o.remove("_expires_in_days");
        o.addProperty("used", WatchablesApi.flag(v, "used"));
        o.addProperty("expired", !WatchablesApi.flag(v, "used") && v.get("expired_at").getAsLong() < System.currentTimeMillis() / 1000);
        o.add("user", person(Db.need("users", "id", v.get("api_user_id").getAsString())));
        JsonObject seller = PartnersApi.partner(v.get("video_partner_id").getAsString());
        JsonObject vp = new JsonObject();
        vp.add("id", seller.get("id"));
        vp.add("name", seller.get("name"));
        o.add("video_partner", vp);
        return o;
    }
}
