// Backend stand-in area: premium plans and status. Nothing is ever paid here: purchase receipts
// are refused, so users stay non-premium. Also the utility host's ping.
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PremiumApi implements Api {

    @Override
    public void register(Routes r) {
        r.get("/premium/list_plan", req -> {
            if (req.base.equals("/v4/web")) {
                // Top-up items (pulsa, e-money) of an item type and operator.
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject i : Db.list("item_plans")) {
                    if (matches(i, "item_type", req.arg("item_type")) && matches(i, "operator", req.arg("operator"))) items.add(i);
                }
                return Reply.ok(items);
            }
            return Reply.ok(new ArrayList<>(Db.list("plans")));
        });
        r.post("/premium/register", req -> {
            req.needUser();
            throw Reply.error(402, 402001, "The purchase could not be verified");
        });
        r.post("/premium/tracking", req -> {
            JsonObject t = new JsonObject();
            t.addProperty("platform", req.arg("platform"));
            t.addProperty("state", req.arg("state"));
            t.addProperty("action", req.arg("action"));
            t.addProperty("comment", req.arg("comment"));
            Db.list("tracking").add(t);
            return Reply.ok(t);
        });
        r.get("/", req -> "pong");
    }

    private static boolean matches(JsonObject o, String field, String wanted) {
        // An item without the field (e.g. a VIP add-on without an operator) is offered for any value.
        return wanted == null || wanted.isEmpty() || !o.has(field) || wanted.equalsIgnoreCase(WatchablesApi.text(o, field));
    }
}
