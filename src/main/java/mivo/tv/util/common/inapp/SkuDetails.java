package mivo.tv.util.common.inapp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product (SKU) of the Play store as the billing service describes it, read from the JSON of a
 * getSkuDetails reply: product id, type, price text and amount, title and description. The app
 * keeps a list of them in the preferences (as JSON, through Gson).
 */
public class SkuDetails {
    private String mItemType;
    private String mSku;
    private String mType;
    private String mPrice;
    private long mPriceAmountMicros;
    private String mPriceCurrencyCode;
    private String mTitle;
    private String mDescription;
    private String mJson;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        this("inapp", jsonSkuDetails);
    }

    public SkuDetails(String itemType, String jsonSkuDetails) throws JSONException {
        mItemType = itemType;
        mJson = jsonSkuDetails;
        JSONObject o = new JSONObject(mJson);
        mSku = o.optString("productId");
        mType = o.optString("type");
        mPrice = o.optString("price");
        mPriceAmountMicros = o.optLong("price_amount_micros");
        mPriceCurrencyCode = o.optString("price_currency_code");
        mTitle = o.optString("title");
        mDescription = o.optString("description");
    }

    public String getItemType() { return mItemType; }

    public String getSku() { return mSku; }

    public String getType() { return mType; }

    /**
     * The price as the store shows it, e.g. "Rp 15.000".
     */
    public String getPrice() { return mPrice; }

    public String getmPrice() { return mPrice; }

    public long getPriceAmountMicros() { return mPriceAmountMicros; }

    public String getPriceCurrencyCode() { return mPriceCurrencyCode; }

    public String getTitle() { return mTitle; }

    public String getDescription() { return mDescription; }

    @Override
    public String toString() {
        return "SkuDetails:" + mJson;
    }
}
