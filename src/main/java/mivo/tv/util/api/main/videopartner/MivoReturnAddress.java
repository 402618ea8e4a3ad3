/*
 * Maps an address reply to fields: the contact's name and number, street address, city, state or
 * province and postcode, each a string under the key in its annotation. Missing keys leave null.
 */
package mivo.tv.util.api.main.videopartner;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The address a booked talent delivers to (or returns items to).
 */
public class MivoReturnAddress implements java.io.Serializable {
    @SerializedName("contact_name")
    @Expose
    private String contactName;
    /**
     * Kept as text rather than a number, so a leading zero or a plus sign in the number survives.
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
     * Read from the key postcode. The visit address reads the same value from postal_code, so the
     * two classes cannot share one mapping.
     */
    @SerializedName("postcode")
    @Expose
    private String postcode;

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

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
