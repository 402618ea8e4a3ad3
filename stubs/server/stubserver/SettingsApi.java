// Backend stand-in area: login's settings side. The partner's own profile (booking info, username),
// the region and language lists its form picks from, the partner's bank account, transactions,
// pending balance, commissions, withdrawals (from the balance kept at user_info/{uid}/balance in the
// Firebase stand-in) and the partners who joined with its referral code.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class SettingsApi implements Api {

    @Override
    public void register(Routes r) {
        r.get("/video_partners/countries", req -> Db.page(Db.list("countries"), req.intArg("page", 1), req.intArg("per_page", 500)));
        r.get("/video_partners/states", req -> Db.page(children("states", "_country_id", req.need("country_id")),
                req.intArg("page", 1), req.intArg("per_page", 500)));
        r.get("/video_partners/cities", req -> Db.page(children("cities", "_state_id", req.need("state_id")),
                req.intArg("page", 1), req.intArg("per_page", 500)));
        r.get("/video_market/language/list", req -> Reply.ok(Db.list("languages")));
        r.post("/users/me/video_partner/bookable/update", SettingsApi::updatePartner);
        r.put("/video_partners/update/username", SettingsApi::updateUsername);
        r.get("/video_partners/details", req -> Reply.ok(PartnersApi.view(req, PartnersApi.mine(req.needUser()))));
        r.post("/transaction/bank_change", SettingsApi::bankChange);
        r.get("/transaction/bank_list", req -> Reply.ok(Db.list("banks")));
        r.get("/transaction/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            boolean pending = "pending".equalsIgnoreCase(req.arg("status"));
            for (JsonObject t : mine("transactions", req)) {
                if (!pending || t.get("status").getAsInt() == 0) list.add(t);
            }
            return Db.page(list, req.intArg("page", 1), req.intArg("per_page", 20));
        });
        r.get("/transaction/balance/pending", req -> Db.page(mine("pending_balances", req), req.intArg("page", 1), req.intArg("per_page", 20)));
        r.get("/users/me/video_partner/affiliates", req -> {
            JsonObject page = Db.page(mine("affiliates", req), req.intArg("page", 1), req.intArg("per_page", 20));
            JsonObject partner = PartnersApi.mine(req.needUser());
            page.addProperty("performance_count", partner.has("_link_clicks") ? partner.get("_link_clicks").getAsLong() : 0);
            return page;
        });
        r.post("/transaction/event", SettingsApi::withdraw);
        r.get("/users/me/video_partner/referrals", req -> {
            String me = PartnersApi.mine(req.needUser()).get("id").getAsString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : Db.list("video_partners")) {
                if (p.has("referrer_id") && me.equals(p.get("referrer_id").getAsString())) list.add(PartnersApi.view(req, p));
            }
            return Db.page(list, req.intArg("page", 1), req.intArg("per_page", 20));
        });
    }

    /** The seeded balances go into the database, where the app reads them; the seeded invitations onto the partners. */
    @Override
    public void seeded() {
        for (JsonObject i : Db.list("user_info")) FunctionsApi.saveUserInfo(i);
        for (JsonObject r : Db.list("referrals")) {
            PartnersApi.partner(r.get("_partner_id").getAsString()).add("referrer_id", r.get("referrer_id"));
        }
    }

    private static List<JsonObject> children(String collection, String parentField, String parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Db.list(collection)) {
            if (o.get(parentField).getAsString().equals(parent)) out.add(o);
        }
        return out;
    }

    /** The items of a collection that belong to the caller's partner, newest first. */
    private static List<JsonObject> mine(String collection, Req req) {
        String partnerId = PartnersApi.mine(req.needUser()).get("id").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Db.list(collection)) {
            if (o.get("_partner_id").getAsString().equals(partnerId)) out.add(0, o);
        }
        return out;
    }

    /** Booking info, channel name, username, home city, languages, visit cities and the inviter. */
    private static Object updatePartner(Req req) {
        JsonObject body = req.json;
        if (body == null) throw Reply.error(400, 400001, "Missing body");
        JsonObject p = PartnersApi.mine(req.needUser());
        String username = text(body, "username");
        if (username != null && !username.equalsIgnoreCase(p.get("username").getAsString())) {
            throw Reply.error(403, 403110, "Change the username with the password first");
        }
        String code = text(body, "referral_code");
        JsonObject inviter = null;
        if (code != null && !p.has("referrer_id")) {
            inviter = Db.find("video_partners", "referral_code", code);
            if (inviter == null || inviter == p) throw Reply.error(404, 404003, "Referral code not found");
        }
        // the lookups that can refuse the save run before the first write: a refused save changes nothing
        JsonObject delivery = body.has("delivery_city_id") && !body.get("delivery_city_id").isJsonNull()
                ? location(body.get("delivery_city_id").getAsString(), "delivery") : null;
        JsonArray languages = new JsonArray();
        if (body.has("languages")) {
            for (JsonElement l : body.getAsJsonArray("languages")) {
                languages.add(Db.need("languages", "value", l.getAsJsonObject().get("value").getAsString()));
            }
        }
        JsonArray visits = new JsonArray();
        if (body.has("visit_cities")) {
            for (JsonElement c : body.getAsJsonArray("visit_cities")) {
                visits.add(location(c.getAsJsonObject().get("value").getAsString(), "visit"));
            }
        }
        if (inviter != null) p.addProperty("referrer_id", inviter.get("id").getAsString());
        p.addProperty("is_bookable", body.has("bookable") && body.get("bookable").getAsBoolean());
        JsonArray pricing = new JsonArray();
        pricing.add(price("personal", body.get("personal_pricing"), body.get("currency")));
        pricing.add(price("endorsement", body.get("endorsement_pricing"), body.get("currency")));
        p.add("video_partner_pricing", pricing);
        copy(body, "working_time", p, "working_time");
        copy(body, "description", p, "description");
        copy(body, "channel_name", p, "name");
        copy(body, "gender", p, "gender");
        copy(body, "birthdate", p, "birthday");
        p.addProperty("is_on_site", body.has("on_site") && body.get("on_site").getAsBoolean());
        if (delivery != null) p.add("delivery_location", delivery);
        p.add("languages", languages);
        p.add("visit_location", visits);
        return Reply.ok(PartnersApi.view(req, p));
    }

    /** A new username (unique) and channel name; the account password confirms it. */
    private static Object updateUsername(Req req) {
        JsonObject u = req.needUser();
        if (!u.has("_password") || !u.get("_password").getAsString().equals(req.need("password"))) {
            throw Reply.error(401, 401002, "Wrong password");
        }
        JsonObject p = PartnersApi.mine(u);
        String username = req.need("username");
        JsonObject other = Db.find("video_partners", "username", username);
        if (other != null && other != p) throw Reply.error(403, 403111, "Username is already taken");
        p.addProperty("username", username);
        if (req.arg("chanelname") != null && !req.arg("chanelname").isEmpty()) p.addProperty("name", req.arg("chanelname"));
        return Reply.ok(PartnersApi.view(req, p));
    }

    /** The first bank account of a partner; a partner who has one is told so (403106). */
    private static Object bankChange(Req req) {
        JsonObject p = PartnersApi.mine(req.needUser());
        if (p.has("bank_account") && !p.get("bank_account").getAsString().isEmpty()) {
            throw Reply.error(403, 403106, "A bank account is already set");
        }
        Db.need("banks", "code", req.need("bank_code"));
        p.addProperty("bank_account", req.need("bank_acc"));
        p.addProperty("bank_name", req.need("bank_name"));
        p.addProperty("bank_branch", req.need("bank_branch"));
        return Reply.ok(PartnersApi.view(req, p));
    }

    /**
     * A cash withdrawal of total_value from the balance to the partner's bank account: it needs an
     * account (403103) and enough balance, and stays pending (status 0) until paid out.
     */
    private static Object withdraw(Req req) {
        JsonObject u = req.needUser();
        if (!"withdrawal".equals(req.arg("event_type"))) throw Reply.error(400, 400003, "Unknown event type");
        JsonObject p = PartnersApi.mine(u);
        if (!p.has("bank_account") || p.get("bank_account").getAsString().isEmpty()) {
            throw Reply.error(403, 403103, "Add a bank account first");
        }
        double amount = Double.parseDouble(req.need("total_value"));
        JsonObject info = FunctionsApi.userInfo(u.get("_uid").getAsString());
        double balance = info.get("balance").getAsDouble();
        if (amount <= 0 || amount > balance) throw Reply.error(403, 403107, "The balance is not enough");
        info.addProperty("balance", balance - amount);
        FunctionsApi.saveUserInfo(info);
        JsonObject t = new JsonObject();
        t.addProperty("id", Db.nextId("transactions"));
        t.addProperty("_partner_id", p.get("id").getAsString());
        t.addProperty("name", "Withdrawal to " + p.get("bank_branch").getAsString() + " " + p.get("bank_account").getAsString());
        t.addProperty("type", "withdrawal");
        t.addProperty("status", 0);
        t.addProperty("value", amount);
        t.addProperty("created_at_ts", System.currentTimeMillis() / 1000);
        Db.list("transactions").add(t);
        return UsersApi.message("Withdrawal submitted");
    }

    private static JsonObject price(String type, JsonElement price, JsonElement currency) {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("price", price == null ? 0 : price.getAsLong());
        o.addProperty("currency", currency == null || currency.isJsonNull() ? "IDR" : currency.getAsString());
        return o;
    }

    /** A location of the app's shape from a city id: the city with its state and country. */
    private static JsonObject location(String cityId, String type) {
        JsonObject city = Db.need("cities", "value", cityId);
        JsonObject state = Db.need("states", "value", city.get("_state_id").getAsString());
        JsonObject country = Db.need("countries", "value", state.get("_country_id").getAsString());
        JsonObject l = new JsonObject();
        l.addProperty("location_type", type);
        l.add("city", city.get("label"));
        l.addProperty("city_id", city.get("value").getAsInt());
        l.add("state_or_province", state.get("label"));
        l.addProperty("state_id", state.get("value").getAsInt());
        l.add("country_iso2", country.get("_iso2"));
        l.addProperty("country_id", country.get("value").getAsInt());
        return l;
    }

    private static String text(JsonObject o, String field) {
        if (!o.has(field) || o.get(field).isJsonNull()) return null;
        String s = o.get(field).getAsString().trim();
        return s.isEmpty() ? null : s;
    }

    private static void copy(JsonObject from, String field, JsonObject to, String target) {
        if (from.has(field) && !from.get(field).isJsonNull()) to.add(target, from.get(field));
    }
}
