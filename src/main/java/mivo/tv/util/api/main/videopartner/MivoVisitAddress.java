/*
 * Maps a visit reply to the contact, the address fields and a visit time. The fields match the
 * return address except for the postal code key and the added time.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The address and time a booked talent visits.
 */
public class MivoVisitAddress implements java.io.Serializable {
    @SerializedName("contact_name")
    @Expose
    private String contactName;
    /**
     * Text, not a number, so a leading zero or a plus sign is kept as sent.
     */
    @SerializedName("contact_number")
    @Expose
    private String contactNumber;
    @SerializedName("full_address")
    @Expose
    private String fullAddress;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("state_or_province")
    @Expose
    private String stateOrProvince;
    /**
     * The key is postal_code here, while the return address uses postcode. Renaming either breaks
     * parsing of its own reply only.
     */
    @SerializedName("postal_code")
    @Expose
    private String postalCode;
    /**
     * A primitive long, so a reply without visit_time, or with it null, leaves 0 and cannot be
     * told from a real zero value. The unit is whatever the server sends, as nothing here converts
     * it.
     */
    @SerializedName("visit_time")
    @Expose
    private long visitTime;

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStateOrProvince() {
        return stateOrProvince;
    }

    public void setStateOrProvince(String stateOrProvince) {
        this.stateOrProvince = stateOrProvince;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public long getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(long visitTime) {
        this.visitTime = visitTime;
    }
}
