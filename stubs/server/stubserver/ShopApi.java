// Backend stand-in area: the shop. Products (list, category, detail, variant), categories,
// currencies, states, the user's address book, the checkout (buy, coupon, shipping address) and
// its payment, orders (list, detail, status update) and product reviews. Card payments are
// declined; Espay payments leave the order awaiting payment. Seed data: seed/shop.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShopApi implements Api {

    /**
     * Whether card payments go through. Only test code sets it (a payment stand-in answers
     * unpaid); with it false every valid card is declined. Back to false on reset.
     */
    public static boolean cardsAccepted = false;

    @Override
    public void seeded() {
        cardsAccepted = false;
    }

    @Override
    public void register(Routes r) {
        r.get("/commerce/product/list", req -> Db.page(shown(sorted(Db.list("shop_products"), "total_sold")), req.intArg("page", 1), req.intArg("per_page", 20)));
        r.get("/commerce/product/{category_id}/category", ShopApi::productsOfCategory);
        r.get("/commerce/product/detail", ShopApi::productDetail);
        r.get("/commerce/product/variant_detail", ShopApi::variantDetail);
        r.get("/commerce/category/list", req -> Reply.ok(Db.list("shop_categories")));
        r.get("/commerce/currency/list", req -> Reply.ok(Db.list("shop_currencies")));
        r.get("/commerce/country/state/list", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : Db.list("shop_states")) {
                if (s.get("_country").getAsString().equalsIgnoreCase(String.valueOf(req.arg("country_code")))) out.add(s);
            }
            return Reply.ok(out);
        });
        r.get("/commerce/address/list", req -> Db.page(addresses(req.needUser()), req.intArg("page", 1), req.intArg("per_page", 20)));
        r.post("/commerce/shipping/add_address", ShopApi::addAddress);
        r.put("/commerce/address/edit", ShopApi::editAddress);
        r.delete("/commerce/delete_address", req -> {
            Db.list("shop_addresses").remove(address(req.needUser(), req.need("address_id")));
            return UsersApi.message("Address deleted");
        });
        r.post("/commerce/buy/{shop_id}", ShopApi::buy);
        r.post("/commerce/checkout/add_coupon", ShopApi::addCoupon);
        r.post("/commerce/pay/{checkout_id}", ShopApi::payCheckout);
        r.post("/commerce/order/pay", ShopApi::payOrder);
        r.post("/commerce/espay/pay", ShopApi::payByEspay);
        r.get("/commerce/order_status/list", req -> Reply.ok(Db.list("shop_order_statuses")));
        r.get("/commerce/order/list", ShopApi::orders);
        r.get("/commerce/order/new_detail", req -> Reply.ok(order(req.needUser(), req.need("order_id"))));
        r.post("/commerce/order/update/{order_id}", ShopApi::updateOrder);
        r.get("/commerce/reviews/list", ShopApi::reviews);
        r.post("/commerce/reviews/create", ShopApi::createReview);
    }

    // ---- products ----

    private static List<JsonObject> sorted(List<JsonObject> shopProducts, String field) {
        List<JsonObject> out = new ArrayList<>(shopProducts);
        out.sort((a, b) -> Double.compare(b.getAsJsonObject("product").get(field).getAsDouble(),
                a.getAsJsonObject("product").get(field).getAsDouble()));
        return out;
    }

    /** Products of the category or of one of its sub-categories, best sellers first. */
    private static Object productsOfCategory(Req req) {
        int category = req.intArg("category_id", -1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : Db.list("shop_products")) {
            int c = p.get("_category").getAsInt();
            JsonObject cat = Db.find("shop_categories", "id", String.valueOf(c));
            if (c == category || (cat != null && cat.has("parent_id") && !cat.get("parent_id").isJsonNull()
                    && cat.get("parent_id").getAsInt() == category)) {
                out.add(p);
            }
        }
        return Db.page(shown(sorted(out, "total_sold")), req.intArg("page", 1), req.intArg("per_page", 20));
    }

    /** One shop product by its shop id, its product id or the slug of the video that shows it. */
    private static Object productDetail(Req req) {
        JsonObject p = null;
        if (req.arg("shop_id") != null) {
            p = Db.find("shop_products", "id", req.arg("shop_id"));
        } else if (req.arg("product_id") != null) {
            p = byProductId(req.arg("product_id"));
        } else if (req.arg("slug") != null) {
            p = Db.find("shop_products", "_slug", req.arg("slug"));
        }
        if (p == null) throw Reply.error(404, 404002, "Product not found");
        JsonObject out = shown(Collections.singletonList(p)).get(0);
        if (req.arg("slug") == null) out.add("identifier", JsonNull.INSTANCE);
        return Reply.ok(out);
    }

    /**
     * Copies of the shop products as sent: each shipping option's delivery window (transit_time,
     * max_transit_time, epoch seconds as text) counted from now.
     */
    static List<JsonObject> shown(List<JsonObject> shopProducts) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : shopProducts) {
            JsonObject c = p.deepCopy();
            for (JsonElement o : c.getAsJsonObject("product").getAsJsonArray("available_shipping_options")) {
                JsonObject option = o.getAsJsonObject();
                option.addProperty("transit_time", String.valueOf(now() + option.get("_transit_days").getAsLong() * 86400));
                option.addProperty("max_transit_time", String.valueOf(now() + option.get("_max_transit_days").getAsLong() * 86400));
            }
            out.add(c);
        }
        return out;
    }

    static JsonObject byProductId(String productId) {
        for (JsonObject p : Db.list("shop_products")) {
            if (p.getAsJsonObject("product").get("id").getAsString().equals(productId)) return p;
        }
        return null;
    }

    private static Object variantDetail(Req req) {
        JsonObject p = byProductId(req.need("product_id"));
        if (p == null) throw Reply.error(404, 404002, "Product not found");
        JsonObject product = p.getAsJsonObject("product");
        if (req.arg("variant_id") == null) {
            // A product without variants: its one plain variant, with no option values.
            JsonObject plain = new JsonObject();
            plain.addProperty("id", 0);
            plain.add("price", product.get("price"));
            plain.add("calculated_price", product.get("calculated_price"));
            plain.add("inventory_level", product.get("_stock"));
            plain.add("option_values", new JsonArray());
            return Reply.ok(plain);
        }
        JsonObject v = variant(product, req.intArg("variant_id", 0));
        if (v == null) throw Reply.error(404, 404003, "Variant not found");
        return Reply.ok(v);
    }

    private static JsonObject variant(JsonObject product, int variantId) {
        for (JsonElement v : product.getAsJsonArray("variants")) {
            if (v.getAsJsonObject().get("id").getAsInt() == variantId) return v.getAsJsonObject();
        }
        return null;
    }

    // ---- addresses ----

    private static int userId(JsonObject user) {
        return user.get("id").getAsInt();
    }

    private static List<JsonObject> addresses(JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Db.list("shop_addresses")) if (a.get("_user").getAsInt() == userId(user)) out.add(a);
        return out;
    }

    private static JsonObject address(JsonObject user, String id) {
        for (JsonObject a : addresses(user)) if (a.get("id").getAsString().equals(id)) return a;
        throw Reply.error(404, 404004, "Address not found");
    }

    private static final String[][] COUNTRIES = {{"ID", "Indonesia"}, {"MY", "Malaysia"}, {"SG", "Singapore"},
            {"TH", "Thailand"}, {"PH", "Philippines"}, {"US", "United States"}, {"AU", "Australia"}};

    /** Writes the address fields of the request (keys p + name + q) into a. */
    private static void fill(JsonObject a, Req req, String p, String q) {
        String[][] fields = {{"first_name", "first_name"}, {"last_name", "last_name"}, {"address", "street_1"},
                {"city", "city"}, {"postcode", "zip"}, {"country", "country_iso2"}, {"phone_number", "phone"}};
        for (String[] f : fields) {
            String v = req.arg(p + f[0] + q);
            if (v == null || v.trim().isEmpty()) throw Reply.error(400, 400001, "Missing parameter: " + f[0]);
            a.addProperty(f[1], v.trim());
        }
        a.addProperty("address", a.get("street_1").getAsString());
        a.addProperty("street_2", req.arg(p + "additional_address" + q));
        a.addProperty("state", req.arg(p + "states_or_province" + q));
        a.addProperty("email", req.arg(p + "email" + q));
        String iso = a.get("country_iso2").getAsString().toUpperCase();
        a.addProperty("country_iso2", iso);
        a.addProperty("country", iso);
        for (String[] c : COUNTRIES) if (c[0].equals(iso)) a.addProperty("country", c[1]);
    }

    /** Ships the checkout to a saved address (address_id) or to a new one, which is saved. */
    private static Object addAddress(Req req) {
        JsonObject user = req.needUser();
        JsonObject checkout = checkout(user, req.need("checkout_id"));
        JsonObject a;
        if (req.arg("address_id") != null && !req.arg("address_id").isEmpty()) {
            a = address(user, req.arg("address_id"));
        } else {
            a = new JsonObject();
            fill(a, req, "shipping_address[", "]");
            a.addProperty("id", Db.nextId("shop_addresses"));
            a.addProperty("_user", userId(user));
            if (a.get("email").isJsonNull()) a.addProperty("email", user.get("email").getAsString());
            Db.list("shop_addresses").add(a);
        }
        checkout.addProperty("_address", a.get("id").getAsInt());
        return Reply.ok(view(checkout, user));
    }

    private static Object editAddress(Req req) {
        JsonObject user = req.needUser();
        JsonObject a = address(user, req.need("address_id"));
        JsonObject edited = a.deepCopy();
        fill(edited, req, "", "");
        if (edited.get("email").isJsonNull()) edited.add("email", a.get("email"));
        for (String k : edited.keySet()) a.add(k, edited.get(k));
        return Reply.ok(a);
    }

    // ---- checkout ----

    private static JsonObject checkout(JsonObject user, String id) {
        JsonObject c = Db.find("shop_checkouts", "id", id);
        if (c == null || c.get("_user").getAsInt() != userId(user) || !c.get("_open").getAsBoolean()) {
            throw Reply.error(404, 404006, "Checkout not found");
        }
        return c;
    }

    /**
     * Puts the product (and variant) in the user's open checkout, which keeps its shipping
     * address; a checkout is opened when there is none. Error 500000 when the stock is short.
     */
    private static Object buy(Req req) {
        JsonObject user = req.needUser();
        JsonObject shop = Db.need("shop_products", "id", req.need("shop_id"));
        JsonObject product = shop.getAsJsonObject("product");
        int quantity = req.intArg("quantity", 1);
        Integer variantId = req.arg("variant_id") == null ? null : req.intArg("variant_id", 0);
        int stock = product.get("_stock").getAsInt();
        if (variantId != null) {
            JsonObject v = variant(product, variantId);
            if (v == null) throw Reply.error(404, 404003, "Variant not found");
            stock = v.get("inventory_level").getAsInt();
        }
        if (product.get("is_sold_out").getAsBoolean() || quantity < 1 || quantity > stock) {
            throw Reply.error(500, 500000, "Not enough stock");
        }
        JsonObject c = null;
        for (JsonObject o : Db.list("shop_checkouts")) {
            if (o.get("_user").getAsInt() == userId(user) && o.get("_open").getAsBoolean()) c = o;
        }
        if (c == null) {
            c = new JsonObject();
            c.addProperty("id", String.valueOf(Db.nextId("shop_checkouts")));
            c.addProperty("_user", userId(user));
            c.addProperty("_open", true);
            Db.list("shop_checkouts").add(c);
        }
        c.addProperty("_shop_id", shop.get("id").getAsInt());
        c.add("_variant_id", variantId == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(variantId));
        c.addProperty("_quantity", quantity);
        c.remove("_coupon");
        if (req.arg("coupon_code") != null && !req.arg("coupon_code").isEmpty()) c.addProperty("_coupon", coupon(req.arg("coupon_code")).get("code").getAsString());
        return Reply.ok(view(c, user));
    }

    private static JsonObject coupon(String code) {
        JsonObject k = Db.find("shop_coupons", "code", code.trim());
        if (k == null) throw Reply.error(403, 403141, "Coupon not valid");
        if (k.get("_used").getAsInt() >= k.get("_limit").getAsInt()) throw Reply.error(403, 403121, "Coupon limit reached");
        return k;
    }

    private static Object addCoupon(Req req) {
        JsonObject user = req.needUser();
        JsonObject c = checkout(user, req.need("checkout_id"));
        c.addProperty("_coupon", coupon(req.need("coupon_code")).get("code").getAsString());
        return Reply.ok(view(c, user));
    }

    /** The checkout in the shape of the app's MivoCheckOut, totals computed from its parts. */
    static JsonObject view(JsonObject c, JsonObject user) {
        JsonObject shop = Db.need("shop_products", "id", c.get("_shop_id").getAsString());
        JsonObject product = shop.getAsJsonObject("product");
        JsonObject v = c.get("_variant_id").isJsonNull() ? null : variant(product, c.get("_variant_id").getAsInt());
        int quantity = c.get("_quantity").getAsInt();
        double listPrice = (v != null ? v : product).get("price").getAsDouble();
        double salePrice = (v != null ? v : product).get("calculated_price").getAsDouble();
        double subTotal = salePrice * quantity;

        JsonObject item = new JsonObject();
        item.addProperty("id", 1);
        item.addProperty("product_id", product.get("id").getAsInt());
        item.add("variant_id", c.get("_variant_id"));
        item.addProperty("name", product.get("name").getAsString());
        item.addProperty("image_url", product.getAsJsonObject("primary_image").get("url_standard").getAsString());
        item.addProperty("quantity", quantity);
        item.addProperty("list_price", listPrice);
        item.addProperty("sale_price", salePrice);
        JsonArray discounts = new JsonArray();
        JsonArray coupons = new JsonArray();
        double discount = 0;
        if (c.has("_coupon")) {
            JsonObject k = Db.need("shop_coupons", "code", c.get("_coupon").getAsString());
            discount = Math.min(subTotal, Math.round(subTotal * k.get("_percent").getAsDouble() / 100.0));
            JsonObject d = new JsonObject();
            d.addProperty("name", k.get("name").getAsString());
            d.addProperty("discounted_amount", discount);
            discounts.add(d);
            JsonObject applied = new JsonObject();
            applied.addProperty("code", k.get("code").getAsString());
            applied.addProperty("name", k.get("name").getAsString());
            applied.addProperty("discounted_amount", discount);
            coupons.add(applied);
        }
        item.add("applied_discounts", discounts);
        JsonObject cart = new JsonObject();
        cart.addProperty("id", "cart-" + c.get("id").getAsString());
        JsonArray items = new JsonArray();
        items.add(item);
        cart.add("items", items);

        double shipping = 0;
        JsonArray consignments = new JsonArray();
        JsonObject address = c.has("_address") ? Db.find("shop_addresses", "id", c.get("_address").getAsString()) : null;
        JsonObject option = product.getAsJsonArray("available_shipping_options").size() > 0
                ? product.getAsJsonArray("available_shipping_options").get(0).getAsJsonObject() : null;
        if (address != null) {
            shipping = option == null || product.get("is_free_shipping").getAsBoolean() ? 0 : option.get("cost").getAsDouble();
            JsonObject k = new JsonObject();
            k.addProperty("id", "consignment-" + c.get("id").getAsString());
            k.add("shipping_address", address);
            k.add("selected_shipping_option", option);
            k.addProperty("shipping_cost", shipping);
            k.addProperty("sub_total", subTotal);
            k.addProperty("grand_total", subTotal - discount + shipping);
            k.addProperty("last_used_address_id", address.get("id").getAsInt());
            consignments.add(k);
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", c.get("id").getAsString());
        out.addProperty("shipping_cost", shipping);
        out.addProperty("sub_total", subTotal);
        out.addProperty("grand_total", String.valueOf(subTotal - discount + shipping));
        out.add("cart", cart);
        out.add("billing_address", address);
        out.add("consignments", consignments);
        out.add("previous_cc", JsonNull.INSTANCE);
        out.add("coupons", coupons);
        JsonArray list = new JsonArray();
        for (JsonObject a : addresses(user)) list.add(a);
        out.add("address_list", list);
        return out;
    }

    // ---- payment ----

    /** Luhn check of a card number. */
    private static boolean validCard(String number) {
        if (number == null || !number.matches("[0-9]{13,19}")) return false;
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String cardType(String number) {
        return number.startsWith("4") ? "visa" : number.matches("(5[1-5]|2[2-7]).*") ? "mastercard"
                : number.matches("3[47].*") ? "americanexpress" : "card";
    }

    /** A card payment: 403138 for a card that is not valid, 403139 when it is declined. */
    private static void charge(Req req) {
        if (!validCard(req.arg("credit_card_number"))) throw Reply.error(403, 403138, "Invalid card");
        if (!cardsAccepted) throw Reply.error(403, 403139, "Card declined");
    }

    private static Object payCheckout(Req req) {
        JsonObject user = req.needUser();
        JsonObject c = checkout(user, req.need("checkout_id"));
        if (!c.has("_address")) throw Reply.error(400, 400002, "Shipping address required");
        charge(req);
        JsonObject order = placeOrder(c, user, "Awaiting Fulfillment", "Credit Card");
        order.addProperty("credit_card_type", cardType(req.arg("credit_card_number")));
        return Reply.ok(order);
    }

    private static Object payOrder(Req req) {
        JsonObject user = req.needUser();
        JsonObject order = order(user, req.need("order_id"));
        if (!unpaid(order)) throw Reply.error(403, 403150, "Order is already paid");
        charge(req);
        order.addProperty("status", "Awaiting Fulfillment");
        order.addProperty("payment_method", "Credit Card");
        order.addProperty("credit_card_type", cardType(req.arg("credit_card_number")));
        order.addProperty("date_modified", now());
        return Reply.ok(order);
    }

    /**
     * Espay: the checkout becomes an order awaiting payment (or an unpaid order is paid again);
     * the app opens its Espay payment page (PurchaseApi.payPage). Nothing is paid here.
     */
    private static Object payByEspay(Req req) {
        JsonObject user = req.needUser();
        JsonObject order;
        if (req.arg("checkout_id") != null && !req.arg("checkout_id").isEmpty()) {
            JsonObject c = checkout(user, req.arg("checkout_id"));
            if (!c.has("_address")) throw Reply.error(400, 400002, "Shipping address required");
            order = placeOrder(c, user, "Awaiting Payment", "Espay");
        } else {
            order = order(user, req.need("order_id"));
        }
        String espayId = "ESP" + order.get("id").getAsString() + "-" + (Db.list("shop_espay").size() + 1);
        JsonObject e = new JsonObject();
        e.addProperty("order_id", espayId);
        e.addProperty("commerce_order_id", order.get("id").getAsString());
        e.add("_amount", order.get("grand_total"));
        e.addProperty("is_complete", !unpaid(order));
        Db.list("shop_espay").add(e);
        JsonObject out = new JsonObject();
        out.addProperty("error", false);
        out.addProperty("message", "success");
        out.add("data", e);
        return out;
    }

    /** Turns the checkout into an order and closes it. */
    private static JsonObject placeOrder(JsonObject c, JsonObject user, String status, String method) {
        JsonObject v = view(c, user);
        JsonObject order = new JsonObject();
        order.addProperty("id", String.valueOf(Db.nextId("shop_orders")));
        order.addProperty("_user", userId(user));
        order.addProperty("status", status);
        order.addProperty("currency", "IDR");
        order.addProperty("default_currency", "IDR");
        order.addProperty("date_created", now());
        order.addProperty("purchase_date", now());
        order.addProperty("date_modified", now());
        order.add("cart", v.get("cart"));
        JsonObject address = v.getAsJsonArray("consignments").get(0).getAsJsonObject().getAsJsonObject("shipping_address");
        order.add("billing_address", address.deepCopy());
        JsonArray shipTo = new JsonArray();
        shipTo.add(address.deepCopy());
        order.add("shipping_addresses", shipTo);
        double discount = 0;
        for (JsonElement k : v.getAsJsonArray("coupons")) discount += k.getAsJsonObject().get("discounted_amount").getAsDouble();
        order.addProperty("shipping_cost", v.get("shipping_cost").getAsDouble());
        order.addProperty("sub_total", v.get("sub_total").getAsDouble());
        order.addProperty("grand_total", v.get("grand_total").getAsString());
        order.addProperty("total_ex_tax", v.get("grand_total").getAsString());
        order.addProperty("total_inc_tax", v.get("grand_total").getAsString());
        order.addProperty("total_tax", "0");
        order.addProperty("subtotal_inc_tax", String.valueOf(v.get("sub_total").getAsDouble()));
        order.addProperty("coupon_discount", String.valueOf(discount));
        order.addProperty("payment_method", method);
        order.add("shipments", new JsonArray());
        Db.list("shop_orders").add(order);
        if (c.has("_coupon")) {
            JsonObject k = Db.need("shop_coupons", "code", c.get("_coupon").getAsString());
            k.addProperty("_used", k.get("_used").getAsInt() + 1);
        }
        c.addProperty("_open", false);
        return order;
    }

    // ---- orders ----

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static boolean unpaid(JsonObject order) {
        String s = order.get("status").getAsString();
        return s.equalsIgnoreCase("Incomplete") || s.equalsIgnoreCase("Awaiting Payment");
    }

    private static JsonObject order(JsonObject user, String id) {
        JsonObject o = Db.find("shop_orders", "id", id);
        if (o == null || o.get("_user").getAsInt() != userId(user)) throw Reply.error(404, 404005, "Order not found");
        return o;
    }

    /** The user's orders, newest first; order_status is the status in lower case with "_" for spaces. */
    private static Object orders(Req req) {
        JsonObject user = req.needUser();
        String status = req.arg("order_status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : Db.list("shop_orders")) {
            if (o.get("_user").getAsInt() != userId(user)) continue;
            if (status == null || o.get("status").getAsString().replace(" ", "_").equalsIgnoreCase(status)) out.add(o);
        }
        Collections.reverse(out);
        return Db.page(out, req.intArg("page", 1), req.intArg("per_page", 20));
    }

    /** The buyer confirms delivery (completed) or disputes a shipped or completed order. */
    private static Object updateOrder(Req req) {
        JsonObject order = order(req.needUser(), req.need("order_id"));
        String status = req.need("order_status");
        String current = order.get("status").getAsString();
        if (status.equalsIgnoreCase("completed") && current.equalsIgnoreCase("Shipped")) {
            order.addProperty("status", "Completed");
        } else if (status.equalsIgnoreCase("disputed") && (current.equalsIgnoreCase("Shipped") || current.equalsIgnoreCase("Completed"))) {
            order.addProperty("status", "Disputed");
            order.addProperty("dispute_reason", req.need("dispute_reason"));
        } else {
            throw Reply.error(403, 403151, "The order cannot change from " + current + " to " + status);
        }
        order.addProperty("date_modified", now());
        return Reply.ok(order);
    }

    /** The shop ships a paid order (what the seller does; tests call it). */
    public static void ship(String orderId, String trackingNumber) {
        JsonObject order = Db.need("shop_orders", "id", orderId);
        if (unpaid(order)) throw new IllegalStateException("order " + orderId + " is not paid");
        order.addProperty("status", "Shipped");
        order.addProperty("date_shipped", now());
        JsonObject shipment = new JsonObject();
        shipment.addProperty("id", 1);
        shipment.addProperty("tracking_number", trackingNumber);
        shipment.addProperty("shipping_provider", "Standard");
        order.getAsJsonArray("shipments").add(shipment);
    }

    // ---- reviews ----

    private static Object reviews(Req req) {
        String productId = req.need("product_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : Db.list("shop_reviews")) if (r.get("_product_id").getAsString().equals(productId)) out.add(r);
        Collections.reverse(out);
        return Db.page(out, req.intArg("page", 1), req.intArg("per_page", 20));
    }

    /** A review of an item of a shipped or completed order, once per item; rating 1 to 5. */
    private static Object createReview(Req req) {
        JsonObject user = req.needUser();
        JsonObject order = order(user, req.need("order_id"));
        String status = order.get("status").getAsString();
        if (!status.equalsIgnoreCase("Shipped") && !status.equalsIgnoreCase("Completed")) {
            throw Reply.error(403, 403152, "Only delivered orders can be reviewed");
        }
        int rating = req.intArg("rating", 0);
        if (rating < 1 || rating > 5) throw Reply.error(400, 400001, "Missing parameter: rating");
        JsonObject item = null;
        for (JsonElement i : order.getAsJsonObject("cart").getAsJsonArray("items")) {
            if (i.getAsJsonObject().get("product_id").getAsString().equals(req.need("product_id"))) item = i.getAsJsonObject();
        }
        if (item == null) throw Reply.error(404, 404002, "Product not found");
        if (item.has("has_review") && item.get("has_review").getAsBoolean()) throw Reply.error(403, 403153, "Already reviewed");
        JsonObject review = new JsonObject();
        review.addProperty("id", Db.nextId("shop_reviews"));
        review.addProperty("name", user.get("name").getAsString());
        review.addProperty("title", req.need("title"));
        review.addProperty("text", req.need("text"));
        review.addProperty("rating", rating);
        review.addProperty("date_created", now());
        review.addProperty("_product_id", req.need("product_id"));
        Db.list("shop_reviews").add(review);
        item.addProperty("has_review", true);
        item.addProperty("rating", rating);
        JsonObject shop = byProductId(req.need("product_id"));
        if (shop != null) {
            JsonObject p = shop.getAsJsonObject("product");
            p.addProperty("reviews_count", p.get("reviews_count").getAsInt() + 1);
            p.addProperty("reviews_rating_sum", p.get("reviews_rating_sum").getAsInt() + rating);
        }
        return Reply.ok(review);
    }
}
