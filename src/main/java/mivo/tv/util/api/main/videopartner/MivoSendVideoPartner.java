/*
 * Request body for a video-partner profile, filled through its setters and serialized by Gson
 * under the @SerializedName keys. It carries personal details, the cities and languages covered,
 * pricing and channel data. Under Gson's default settings, null object fields are left out of the
 * output. The float and boolean fields are always written, as 0.0 or false when unset.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import mivo.tv.ui.region.MivoLanguagePartner;
import mivo.tv.ui.region.MivoVisitCities;

public class MivoSendVideoPartner {


    /**
     * birthdate is a nullable Long, so an unset value drops the key instead of sending 0.
     */
    @SerializedName("birthdate")
    private Long birthdate;

    @SerializedName("gender")
    private String gender;

    /**
     * The cities and languages lists become JSON arrays of the element objects; a null list omits
     * the key, while an empty list sends an empty array.
     */
    @SerializedName("visit_cities")
    private List<MivoVisitCities> cities;

    @SerializedName("languages")
    private List<MivoLanguagePartner> languages;

    /**
     * Both prices are floats, which hold about seven significant digits, so a price of 123456789
     * is stored as 123456792.
     */
    @SerializedName("personal_pricing")
    private float personalPricing;

    @SerializedName("endorsement_pricing")
    private float endorsementPricing;

    @SerializedName("currency")
    private String currency;


    /**
     * workingTime is an Integer here, while the profile model reads working_time as a long.
     */
    @SerializedName("working_time")
    private Integer workingTime;


    @SerializedName("description")
    private String description;

    @SerializedName("referral_code")
    private String referralCode;


    @SerializedName("channel_name")
    private String channelName;


    @SerializedName("username")
    private String username;

    /**
     * deliveryCityId is nullable, so the key is absent unless it is set.
     */
    @SerializedName("delivery_city_id")
    private Integer deliveryCityId;

    /**
     * onSite and bookable are primitive booleans, so they are always sent and are false by
     * default.
     */
    @SerializedName("on_site")
    private boolean onSite;

    @SerializedName("bookable")
    private boolean bookable;


    public boolean isBookable() {
        return bookable;
    }

    public void setBookable(boolean bookable) {
        this.bookable = bookable;
    }

    public float getPersonalPricing() {
        return personalPricing;
    }

    public void setPersonalPricing(float personalPricing) {
        this.personalPricing = personalPricing;
    }

    public float getEndorsementPricing() {
        return endorsementPricing;
    }

    public void setEndorsementPricing(float endorsementPricing) {
        this.endorsementPricing = endorsementPricing;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public Integer getWorkingTime() {
        return workingTime;
    }

    public void setWorkingTime(Integer workingTime) {
        this.workingTime = workingTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public Integer getDeliveryCityId() {
        return deliveryCityId;
    }

    public void setDeliveryCityId(Integer deliveryCityId) {
        this.deliveryCityId = deliveryCityId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public List<MivoLanguagePartner> getLanguages() {
        return languages;
    }

    public void setLanguages(List<MivoLanguagePartner> languages) {
        this.languages = languages;
    }

    public List<MivoVisitCities> getCities() {
        return cities;
    }

    public void setCities(List<MivoVisitCities> cities) {
        this.cities = cities;
    }

    public Long getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Long birthdate) {
        this.birthdate = birthdate;
    }

    public boolean isOnSite() {
        return onSite;
    }

    public void setOnSite(boolean onSite) {
        this.onSite = onSite;
    }
}
