// Stand-in for Google Analytics' HitBuilders (Play services, not served): builds the parameter map
// of a hit the way the real builders do (&t, &ec, &ea, &el, &cd1.., products, product action).
package com.google.android.gms.analytics;

import android.net.Uri;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each impression is kept as one list:id string and written as a single &il<n> value in build; the
 * real builder groups products by list and writes Measurement Protocol keys such as &il<n>nm for
 * the list name and &il<n>pi<m>id per product.
 */
public class HitBuilders {

    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<>();
        private final List<Product> products = new ArrayList<>();
        private final List<String> impressions = new ArrayList<>();
        private ProductAction productAction;

        @SuppressWarnings("unchecked")
        protected T self() {
            return (T) this;
        }

        public final T set(String key, String value) {
            if (key != null) params.put(key, value);
            return self();
        }

        protected T setHitType(String type) {
            return set("&t", type);
        }

        public T setCustomDimension(int index, String dimension) {
            return set("&cd" + index, dimension);
        }

        public T setNewSession() {
            return set("&sc", "start");
        }

        /** Takes the utm_* parameters of a campaign URL. */
        public T setCampaignParamsFromUrl(String utmParams) {
            if (utmParams == null) return self();
            Uri uri = Uri.parse(utmParams.contains("?") ? utmParams : "http://campaign/?" + utmParams);
            String[][] keys = {{"utm_campaign", "&cn"}, {"utm_source", "&cs"}, {"utm_medium", "&cm"},
                    {"utm_term", "&ck"}, {"utm_content", "&cc"}};
            for (String[] k : keys) {
                String v = uri.getQueryParameter(k[0]);
                if (v != null) set(k[1], v);
            }
            return self();
        }

        public T addProduct(Product product) {
            if (product != null) products.add(product);
            return self();
        }

        public T addImpression(Product product, String impressionList) {
            if (product != null) impressions.add(impressionList + ":" + product.getId());
            return self();
        }

        public T setProductAction(ProductAction action) {
            productAction = action;
            return self();
        }

        public Map<String, String> build() {
            Map<String, String> out = new HashMap<>(params);
            for (int i = 0; i < products.size(); i++) {
                out.putAll(products.get(i).toParams("&pr" + (i + 1)));
            }
            for (int i = 0; i < impressions.size(); i++) {
                out.put("&il" + (i + 1), impressions.get(i));
            }
            if (productAction != null) out.putAll(productAction.toParams());
            return out;
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() {
            setHitType("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            setHitType("event");
        }

        public EventBuilder setCategory(String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            return set("&el", label);
        }
    }
}
