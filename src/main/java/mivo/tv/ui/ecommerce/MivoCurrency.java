/*
 * Describes one currency parsed by Gson from JSON through its @SerializedName keys: its id and
 * country code, default and enabled flags, exchange rate, and formatting settings (a token and its
 * location, the decimal and thousands tokens, and the number of decimal places). The getters and
 * setters only copy fields, and no formatting or conversion happens here. Callers that format
 * amounts have to combine these settings themselves.
 */
package mivo.tv.ui.ecommerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoCurrency {
    /**
     * id, decimalPlaces and the boolean flags are primitives, so a missing key leaves 0 or false
     * rather than null. A currency with no decimal_places key therefore reads as zero places.
     */
    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("is_default")
    private boolean isDefault;

    /**
     * The timestamp is kept as the raw string from the payload and is not parsed.
     */
    @Expose
    @SerializedName("last_updated")
    private String lastUpdated;

    @Expose
    @SerializedName("country_iso2")
    private String countryIso2;

    /**
     * The field keeps the snake-case JSON spelling, and its accessors follow it as
     * getCurrency_code and setCurrency_code.
     */
    @Expose
    @SerializedName("currency_code")
    private String currency_code;

    /**
     * The exchange rate is held as a String, not a number, so any arithmetic with it needs an
     * explicit parse first.
     */
    @Expose
    @SerializedName("currency_exchange_rate")
    private String currencyExchangeRate;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("token")
    private String token;

    @Expose
    @SerializedName("auto_update")
    private boolean autoUpdate;

    @Expose
    @SerializedName("token_location")
    private String tokenLocation;

    @Expose
    @SerializedName("decimal_token")
    private String decimalToken;

    @Expose
    @SerializedName("thousands_token")
    private String thousandsToken;

    @Expose
    @SerializedName("decimal_places")
    private int decimalPlaces;

    @Expose
    @SerializedName("enabled")
    private boolean enabled;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The accessor pair is named isDefault and setDefault rather than after the field. Gson reads
     * and writes the field directly, so these names have no effect on the JSON mapping.
     */
    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getCountryIso2() {
        return countryIso2;
    }

    public void setCountryIso2(String countryIso2) {
        this.countryIso2 = countryIso2;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getCurrencyExchangeRate() {
        return currencyExchangeRate;
    }

    public void setCurrencyExchangeRate(String currencyExchangeRate) {
        this.currencyExchangeRate = currencyExchangeRate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isAutoUpdate() {
        return autoUpdate;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public String getTokenLocation() {
        return tokenLocation;
    }

    public void setTokenLocation(String tokenLocation) {
        this.tokenLocation = tokenLocation;
    }

    public String getDecimalToken() {
        return decimalToken;
    }

    public void setDecimalToken(String decimalToken) {
        this.decimalToken = decimalToken;
    }

    public String getThousandsToken() {
        return thousandsToken;
    }

    public void setThousandsToken(String thousandsToken) {
        this.thousandsToken = thousandsToken;
    }

    /**
     * Number of fractional digits to show for this currency. It stays 0 when the key is absent, as
     * with the other primitives.
     */
    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
