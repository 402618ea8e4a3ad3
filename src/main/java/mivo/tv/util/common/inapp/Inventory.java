package mivo.tv.util.common.inapp;

import java.util.HashMap;
import java.util.Map;

/**
 * What a query of the store found: the purchases the user owns, by SKU. A SKU the user does not
 * own has no purchase here.
 */
public class Inventory {
    private Map<String, Purchase> mPurchaseMap = new HashMap<>();

    /** The owned purchase of this SKU, or null when the user does not own it. */
    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addPurchase(Purchase p) {
        mPurchaseMap.put(p.getSku(), p);
    }
}
