// Backend stand-in area: carrier billing (CodaPay) subscriptions, Espay top-up carts, talent
// bookings and their Espay payment. Every payment stays pending: a subscription only hands out
// the SMS to send, a cart or booking only gets an unpaid Espay order, and nothing here makes a
// user premium or a gig paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class PurchaseApi implements Api {

    /**
     * The SMS short code the subscription keyword goes to, by the operator of the number (its
     * first three digits): Telkomsel, Indosat, XL (and Axis), Three.
     */
    private static final String[][] SMS_DESTINATIONS = {{"81[123]|82[12]|85[23]", "99433"}, {"81[456]|85[5-8]", "99288"},
            {"81[789]|859|87[78]|83[1238]", "2000"}, {"89[5-9]", "95333"}};

    @Override
    public void register(Routes r) {
        r.post("/premium/subscription", PurchaseApi::subscribe);
        r.post("/premium/espay/cart_submit", PurchaseApi::submitCart);
        r.post("/video_market/cameo/book", PurchaseApi::book);
        r.post("/video_market/payment/espay", PurchaseApi::payGig);
        r.get("/pay", PurchaseApi::payPage);
    }

    /**
     * A CodaPay subscription of a phone number to a plan: a pending transaction with the keyword
     * the user sends by SMS to confirm. The same number and plan get their pending transaction
     * again; a number that is not a mobile number of one of those operators is refused as CodaPay
     * refuses it.
     */
    private static Object subscribe(Req req) {
        JsonObject user = req.needUser();
        String msisdn = req.need("msisdn").replaceAll("^\\+?62|^0", "");
        JsonObject plan = Db.need("plans", "id", req.need("subscription_plan_id"));
        String destination = null;
        for (String[] d : SMS_DESTINATIONS) if (msisdn.matches("(" + d[0] + ")\\d{6,10}")) destination = d[1];
        if (destination == null) throw Reply.error(400, 500351, "Invalid phone number: " + msisdn);
        for (JsonObject t : Db.list("codapay_transactions")) {
            if (msisdn.equals(WatchablesApi.text(t, "_msisdn")) && plan.get("id").equals(t.getAsJsonObject("profile").get("subscriptionPlanId"))) {
                return Reply.ok(t);
            }
        }
        long txnId = 7000000L + Db.list("codapay_transactions").size() + 1;
        JsonObject profile = new JsonObject();
        profile.add("subscriptionPlanId", plan.get("id"));
        profile.addProperty("subscriptionType", WatchablesApi.text(plan, "period"));
        JsonObject t = new JsonObject();
        t.addProperty("txn_id", txnId);
        t.addProperty("txn_timeout", 45);
        t.addProperty("total_price", plan.get("price").getAsInt());
        t.add("profile", profile);
        t.addProperty("keyword", "REG " + WatchablesApi.text(plan, "code") + " " + txnId);
        t.addProperty("destination_number", destination);
        t.addProperty("_msisdn", msisdn);
        t.add("_user", user.get("id"));
        t.addProperty("_status", "pending");
        Db.list("codapay_transactions").add(t);
        return Reply.ok(t);
    }

    /**
     * A phone-credit cart (the pulsa item and an optional VIP or points add-on, by their Espay
     * product ids) becomes an unpaid Espay order.
     */
    private static Object submitCart(Req req) {
        JsonObject user = req.needUser();
        String phone = req.need("phone_number");
        if (req.json == null || !req.json.has("items") || !req.json.get("items").isJsonArray() || req.json.getAsJsonArray("items").size() == 0) {
            throw Reply.error(400, 400001, "Missing parameter: items");
        }
        JsonArray items = new JsonArray();
        long total = 0;
        for (JsonElement e : req.json.getAsJsonArray("items")) {
            JsonObject item = Db.need("item_plans", "espay_product_id", e.getAsJsonObject().get("id").getAsString());
            items.add(item.get("id"));
            total += item.get("price").getAsLong();
        }
        JsonObject order = order("TOPUP", user);
        order.addProperty("_phone_number", phone);
        order.add("_items", items);
        order.addProperty("_amount", total);
        return single(order);
    }

    /** Booking a bookable talent makes an unpaid cameo gig of the user for that talent. */
    private static Object book(Req req) {
        JsonObject user = req.needUser();
        JsonObject talent = Db.need("video_partners", "id", req.need("video_partner_id"));
        if (!WatchablesApi.flag(talent, "is_bookable")) {
            throw Reply.error(400, 400002, "This partner does not take bookings");
        }
        int id = Db.nextId("gigs");
        JsonObject gig = new JsonObject();
        gig.addProperty("id", id);
        gig.addProperty("gig_id", id);
        String name = req.arg("name");
        gig.addProperty("title", name != null ? name : "Booking " + WatchablesApi.text(talent, "name"));
        gig.addProperty("description", req.arg("description"));
        gig.addProperty("video_duration", req.intArg("video_duration", 0));
        gig.addProperty("video_orientation", req.arg("video_orientation"));
        gig.addProperty("gig_type", req.arg("cameo_type") != null ? req.arg("cameo_type") : "cameo");
        gig.addProperty("total_fee", price(talent, req.arg("cameo_type") != null ? req.arg("cameo_type") : "personal"));
        gig.addProperty("is_cameo", true);
        gig.addProperty("is_paid", false);
        gig.addProperty("is_published", false);
        gig.addProperty("completion_status", "unpaid");
        gig.addProperty("quota", 1);
        gig.add("targeted_talent", talent);
        gig.addProperty("created_at", System.currentTimeMillis() / 1000);
        gig.add("_owner", user.get("id"));
        Db.list("gigs").add(gig);
        return Reply.ok(gig);
    }

    /** The talent's price for a booking of the type (personal, endorsement); 0 when it has none. */
    private static long price(JsonObject talent, String type) {
        if (talent.has("video_partner_pricing")) {
            for (JsonElement e : talent.getAsJsonArray("video_partner_pricing")) {
                if (type.equalsIgnoreCase(WatchablesApi.text(e.getAsJsonObject(), "type"))) return e.getAsJsonObject().get("price").getAsLong();
            }
        }
        return 0;
    }

    /** Paying a gig of the user through Espay: an unpaid order; the gig stays unpaid. */
    private static Object payGig(Req req) {
        JsonObject user = req.needUser();
        JsonObject gig = Db.need("gigs", "id", req.need("gig_id"));
        if (gig.has("_owner") && !gig.get("_owner").equals(user.get("id"))) {
            throw Reply.error(403, 403001, "This gig belongs to another user");
        }
        JsonObject order = order("GIG" + gig.get("id").getAsInt(), user);
        order.add("_gig", gig.get("id"));
        order.addProperty("_amount", gig.has("total_fee") ? gig.get("total_fee").getAsDouble() : 0);
        return single(order);
    }

    /** The success envelope around one object (the Espay replies' data is not a list). */
    private static JsonObject single(JsonObject item) {
        JsonObject o = Reply.ok(java.util.Collections.<JsonObject>emptyList());
        o.addProperty("data_count", 1);
        o.add("data", item);
        return o;
    }

    /** A new Espay order, pending: it is not complete. */
    private static JsonObject order(String prefix, JsonObject user) {
        int n = Db.list("espay_orders").size() + 1;
        JsonObject order = new JsonObject();
        order.addProperty("order_id", prefix + "-" + n);
        order.addProperty("is_complete", false);
        order.add("_user", user.get("id"));
        order.addProperty("_status", "pending");
        Db.list("espay_orders").add(order);
        return order;
    }

    /**
     * The Espay payment page the app's web view opens (mivo_url_espay + id): the top-up, gig or
     * shop Espay order's id and amount, awaiting payment. An unknown id is not found.
     */
    private static Object payPage(Req req) {
        JsonObject o = Db.find("espay_orders", "order_id", req.arg("eid"));
        if (o == null) o = Db.need("shop_espay", "order_id", req.arg("eid"));
        String page = "<html><body><h1>Espay</h1><p>Order " + o.get("order_id").getAsString() + "</p><p>IDR "
                + String.format(new java.util.Locale("id"), "%,.0f", o.get("_amount").getAsDouble()) + "</p><p>Awaiting payment</p></body></html>";
        return new Reply(200, "text/html; charset=utf-8", page.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
