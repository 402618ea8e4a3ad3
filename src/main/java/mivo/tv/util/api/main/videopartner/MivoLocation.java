/*
 * Gson model of a location, with names, a type string and numeric ids for city, state and country.
 * Every field is either a String or an Integer, so any key the JSON omits stays null; callers must
 * null-check the ids before unboxing them.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoLocation {
    /**
     * locationType is kept as the raw string from the JSON, and this class does not check it
     * against any set of values.
     */
    @Expose
    @SerializedName("location_type")
    private String locationType;
    @Expose
    @SerializedName("city")
    private String city;
    /**
     * cityId, stateId and countryid are Integer objects, so a missing id is null rather than 0.
     */
    @Expose
    @SerializedName("city_id")
    private Integer cityId;
    @Expose
    @SerializedName("state_id")
    private Integer stateId;
    @Expose
    @SerializedName("state_or_province")
    private String stateOrProvince;
    @Expose
    @SerializedName("country_iso2")
    private String countryIso2;
    @Expose
    @SerializedName("country_id")
    private Integer countryid;


    public String getStateOrProvince() {
        return stateOrProvince;
    }

    public void setStateOrProvince(String stateOrProvince) {
        this.stateOrProvince = stateOrProvince;
    }

    public Integer getStateId() {
        return stateId;
    }

    public void setStateId(Integer stateId) {
        this.stateId = stateId;
    }

    public String getCountryIso2() {
        return countryIso2;
    }

    public void setCountryIso2(String countryIso2) {
        this.countryIso2 = countryIso2;
    }

    /**
     * The accessors keep the lowercase spelling countryid, matching the field name rather than the
     * JSON key country_id.
     */
    public Integer getCountryid() {
        return countryid;
    }

    public void setCountryid(Integer countryid) {
        this.countryid = countryid;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Integer getCityId() {
        return cityId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }
}
