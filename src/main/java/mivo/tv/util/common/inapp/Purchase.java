/*
 * Parses one purchase JSON into fields while keeping the raw string and its signature; IabHelper
 * creates it only after the signature verifies. The item type is not read from the JSON but passed
 * in by the caller, and consumeAsync relies on it to refuse subscriptions.
 */
package mivo.tv.util.common.inapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reports it: the signed JSON it returned (kept whole, because the
 * server checks the receipt and its signature), the signature, and the fields read from the JSON.
 */
public class Purchase {
    private String mItemType;
    private String mOrderId;
    private String mPackageName;
    private String mSku;
    private long mPurchaseTime;
    private int mPurchaseState;
    private String mDeveloperPayload;
    private String mToken;
    private String mOriginalJson;
    private String mSignature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        mItemType = itemType;
        mOriginalJson = jsonPurchaseInfo;
        // Only malformed JSON throws; missing fields read as empty strings or 0, so a purchase
        // without productId gets an empty SKU.
        JSONObject o = new JSONObject(mOriginalJson);
        mOrderId = o.optString("orderId");
        mPackageName = o.optString("packageName");
        mSku = o.optString("productId");
        mPurchaseTime = o.optLong("purchaseTime");
        mPurchaseState = o.optInt("purchaseState");
        mDeveloperPayload = o.optString("developerPayload");
        // Prefers token, then falls back to purchaseToken, then to an empty string when neither
        // exists; consumeAsync refuses an empty token.
        mToken = o.optString("token", o.optString("purchaseToken"));
        mSignature = signature;
    }

    public String getItemType() {
        return mItemType;
    }

    public String getSku() {
        return mSku;
    }

    public String getToken() {
        return mToken;
    }

    public String getDeveloperPayload() {
        return mDeveloperPayload;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getSignature() {
        return mSignature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + mItemType + "):" + mOriginalJson;
    }
}
