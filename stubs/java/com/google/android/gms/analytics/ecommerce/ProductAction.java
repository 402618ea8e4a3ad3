// Stand-in for Google Analytics' enhanced-ecommerce ProductAction (Play services, not served).
package com.google.android.gms.analytics.ecommerce;

import java.util.HashMap;
import java.util.Map;

public class ProductAction {

    public static final String ACTION_ADD = "add";
    public static final String ACTION_CHECKOUT = "checkout";
    public static final String ACTION_CHECKOUT_OPTION = "checkout_option";
    public static final String ACTION_CLICK = "click";
    public static final String ACTION_DETAIL = "detail";
    /**
     * Unlike the real class, this stub defines no ACTION_REMOVE or ACTION_REFUND constant.
     */
    public static final String ACTION_PURCHASE = "purchase";

    private final Map<String, String> values = new HashMap<>();

    public ProductAction(String action) {
        values.put("&pa", action);
    }

    public ProductAction setProductActionList(String list) { values.put("&pal", list); return this; }

    public ProductAction setCheckoutStep(int step) { values.put("&cos", Integer.toString(step)); return this; }

    public ProductAction setCheckoutOptions(String options) { values.put("&col", options); return this; }

    public ProductAction setTransactionId(String id) { values.put("&ti", id); return this; }

    public ProductAction setTransactionRevenue(double revenue) { values.put("&tr", Double.toString(revenue)); return this; }

    public ProductAction setTransactionShipping(double shipping) { values.put("&ts", Double.toString(shipping)); return this; }

    public ProductAction setTransactionCouponCode(String couponCode) { values.put("&tcc", couponCode); return this; }

    public Map<String, String> toParams() {
        return new HashMap<>(values);
    }
}
