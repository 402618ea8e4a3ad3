/*
 * Maps one purchasable plan from JSON through Gson: each annotated key fills a private field, and
 * plain getters and setters pass values through unchanged. Besides the plan's own price, duration,
 * level and text, it carries one product id per payment provider, cashback figures, a nested list
 * of MivoDiscountPricePlan entries, and matching pairs of purchase limits and usage counters.
 * Nothing here validates or derives values; any comparison of usage against limit, or of cashback
 * against price, is left to callers.
 */
package mivo.tv.ui.topup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MivoItemPlan {
    /**
     * Boxed Integer, like the provider ids below, so a missing or JSON null key leaves null;
     * unboxing it into an int then throws NullPointerException.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    /**
     * Each payment provider has its own id field, and any of them can be null independently when
     * the payload omits it.
     */
    @Expose
    @SerializedName("espay_product_id")
    private Integer espayProductId;

    @Expose
    @SerializedName("codapay_product_id")
    private Integer codapayProductId;

    @Expose
    @SerializedName("google_product_id")
    private Integer googleProductId;

    /**
     * The Java name ends in a lowercase "id", but Gson reads and writes the key given in
     * SerializedName, so renaming the field or its accessors does not change the JSON.
     */
    @Expose
    @SerializedName("apple_product_id")
    private Integer appleProductid;

    @Expose
    @SerializedName("chargebee_product_id")
    private Integer chargebeeProductId;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Primitive long, so a missing key reads as 0 rather than null; the value is stored as a whole
     * number with no unit or scale applied here.
     */
    @Expose
    @SerializedName("price")
    private long price;

    /**
     * A bare number; this class does not tie it to the metric string or to the duration detail
     * texts, so any interpretation happens where they are read together.
     */
    @Expose
    @SerializedName("duration")
    private long duration;

    @Expose
    @SerializedName("metric")
    private String metric;

    @Expose
    @SerializedName("balance")
    private long balance;

    /**
     * Stored as a float, while MivoDiscountPricePlan keeps its minimum level as an int, so
     * comparing the two mixes numeric types.
     */
    @Expose
    @SerializedName("level")
    private float level;

    @Expose
    @SerializedName("desc_en")
    private String descEn;

    @Expose
    @SerializedName("desc_id")
    private String descId;

    @Expose
    @SerializedName("duration_detail_en")
    private String durationDetailEn;

    @Expose
    @SerializedName("duration_detail_id")
    private String durationDetailId;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The three cashback fields use different types (int percent, double value, long cap) and are
     * filled independently; no cashback amount is computed or capped in this class.
     */
    @Expose
    @SerializedName("cashback_percent")
    private int cashbackPercent;

    @Expose
    @SerializedName("cashback_value")
    private double cashbackValue;

    @Expose
    @SerializedName("max_cashback")
    private long maxCashback;

    @Expose
    @SerializedName("eligibility")
    private boolean eligibility;

    /**
     * Null when the key is absent and an empty list when the JSON holds an empty array, so callers
     * need a null check before iterating.
     */
    @Expose
    @SerializedName("discounted_prices")
    private List<MivoDiscountPricePlan> discountedPrices;

    /**
     * Each limit pairs with the usage field of the same period below; all six are primitives, so
     * absent keys give 0 for both limit and usage.
     */
    @Expose
    @SerializedName("daily_purchase_limit")
    private int dailyPurchaseLimit;

    @Expose
    @SerializedName("weekly_purchase_limit")
    private int weeklyPurchaseLimit;

    @Expose
    @SerializedName("monthly_purchase_limit")
    private int monthlyPurchaseLimit;

    /**
     * Usage counters hold whatever the payload sent; this class never increments them after a
     * purchase.
     */
    @Expose
    @SerializedName("daily_purchase_limit_usage")
    private int dailyPurchaseLimitUsage;

    @Expose
    @SerializedName("weekly_purchase_limit_usage")
    private int weeklyPurchaseLimitUsage;

    @Expose
    @SerializedName("monthly_purchase_limit_usage")
    private int monthlyPurchaseLimitUsage;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEspayProductId() {
        return espayProductId;
    }

    public void setEspayProductId(Integer espayProductId) {
        this.espayProductId = espayProductId;
    }

    public Integer getCodapayProductId() {
        return codapayProductId;
    }

    public void setCodapayProductId(Integer codapayProductId) {
        this.codapayProductId = codapayProductId;
    }

    public Integer getGoogleProductId() {
        return googleProductId;
    }

    public void setGoogleProductId(Integer googleProductId) {
        this.googleProductId = googleProductId;
    }

    public Integer getAppleProductid() {
        return appleProductid;
    }

    public void setAppleProductid(Integer appleProductid) {
        this.appleProductid = appleProductid;
    }

    public Integer getChargebeeProductId() {
        return chargebeeProductId;
    }

    public void setChargebeeProductId(Integer chargebeeProductId) {
        this.chargebeeProductId = chargebeeProductId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getMetric() {
        return metric;
    }

    public void setMetric(String metric) {
        this.metric = metric;
    }

    public long getBalance() {
        return balance;
    }

    public void setBalance(long balance) {
        this.balance = balance;
    }

    public float getLevel() {
        return level;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public String getDescEn() {
        return descEn;
    }

    public void setDescEn(String descEn) {
        this.descEn = descEn;
    }

    public String getDescId() {
        return descId;
    }

    public void setDescId(String descId) {
        this.descId = descId;
    }

    public String getDurationDetailEn() {
        return durationDetailEn;
    }

    public void setDurationDetailEn(String durationDetailEn) {
        this.durationDetailEn = durationDetailEn;
    }

    public String getDurationDetailId() {
        return durationDetailId;
    }

    public void setDurationDetailId(String durationDetailId) {
        this.durationDetailId = durationDetailId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCashbackPercent() {
        return cashbackPercent;
    }

    public void setCashbackPercent(int cashbackPercent) {
        this.cashbackPercent = cashbackPercent;
    }

    public double getCashbackValue() {
        return cashbackValue;
    }

    public void setCashbackValue(double cashbackValue) {
        this.cashbackValue = cashbackValue;
    }

    public long getMaxCashback() {
        return maxCashback;
    }

    public void setMaxCashback(long maxCashback) {
        this.maxCashback = maxCashback;
    }

    /**
     * Returns false whenever the payload omitted the key.
     */
    public boolean isEligibility() {
        return eligibility;
    }

    public void setEligibility(boolean eligibility) {
        this.eligibility = eligibility;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * plan.
     */
    public List<MivoDiscountPricePlan> getDiscountedPrices() {
        return discountedPrices;
    }

    public void setDiscountedPrices(List<MivoDiscountPricePlan> discountedPrices) {
        this.discountedPrices = discountedPrices;
    }

    public int getDailyPurchaseLimit() {
        return dailyPurchaseLimit;
    }

    public void setDailyPurchaseLimit(int dailyPurchaseLimit) {
        this.dailyPurchaseLimit = dailyPurchaseLimit;
    }

    public int getWeeklyPurchaseLimit() {
        return weeklyPurchaseLimit;
    }

    public void setWeeklyPurchaseLimit(int weeklyPurchaseLimit) {
        this.weeklyPurchaseLimit = weeklyPurchaseLimit;
    }

    public int getMonthlyPurchaseLimit() {
        return monthlyPurchaseLimit;
    }

    public void setMonthlyPurchaseLimit(int monthlyPurchaseLimit) {
        this.monthlyPurchaseLimit = monthlyPurchaseLimit;
    }

    public int getDailyPurchaseLimitUsage() {
        return dailyPurchaseLimitUsage;
    }

    public void setDailyPurchaseLimitUsage(int dailyPurchaseLimitUsage) {
        this.dailyPurchaseLimitUsage = dailyPurchaseLimitUsage;
    }

    public int getWeeklyPurchaseLimitUsage() {
        return weeklyPurchaseLimitUsage;
    }

    public void setWeeklyPurchaseLimitUsage(int weeklyPurchaseLimitUsage) {
        this.weeklyPurchaseLimitUsage = weeklyPurchaseLimitUsage;
    }

    public int getMonthlyPurchaseLimitUsage() {
        return monthlyPurchaseLimitUsage;
    }

    public void setMonthlyPurchaseLimitUsage(int monthlyPurchaseLimitUsage) {
        this.monthlyPurchaseLimitUsage = monthlyPurchaseLimitUsage;
    }
}
