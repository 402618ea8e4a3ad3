// Stand-in for Google Analytics' enhanced-ecommerce Product (Play services, not served).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class Product {

    private final Map<String, String> values = new HashMap<>();

    public Product setId(String id) { values.put("id", id); return this; }

    public Product setName(String name) { values.put("nm", name); return this; }

    public Product setPrice(double price) { values.put("pr", Double.toString(price)); return this; }

    public Product setQuantity(int quantity) { values.put("qt", Integer.toString(quantity)); return this; }

    public Product setVariant(String variant) { values.put("va", variant); return this; }

    public String getId() { return values.get("id"); }

    /** The product's hit parameters under the given prefix (e.g. "&pr1"). */
    public Map<String, String> toParams(String prefix) {
        Map<String, String> out = new HashMap<>();
        for (Map.Entry<String, String> e : values.entrySet()) out.put(prefix + e.getKey(), e.getValue());
        return out;
    }
}
