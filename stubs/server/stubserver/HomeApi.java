// The home screen's area of the backend stand-in: the product search of the home screen's search
// bar (by name or search keywords, in the shop list's shape, a page at a time).
package stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class HomeApi implements Api {

    @Override
    public void register(Routes r) {
        r.get("/commerce/product/search", HomeApi::searchProducts);
    }

    /** Products whose name or search keywords hold the keyword, ignoring case; all without one. */
    private static Object searchProducts(Req req) {
        String keyword = req.arg("keyword") == null ? "" : req.arg("keyword").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : Db.list("shop_products")) {
            JsonObject product = p.getAsJsonObject("product");
            String text = product.get("name").getAsString()
                    + (product.has("search_keywords") ? " " + product.get("search_keywords").getAsString() : "");
            if (text.toLowerCase(Locale.ROOT).contains(keyword)) {
                found.add(p);
            }
        }
        return Db.page(ShopApi.shown(found), req.intArg("page", 1), req.intArg("per_page", 20));
    }
}
