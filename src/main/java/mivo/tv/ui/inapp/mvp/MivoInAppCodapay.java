/*
 * Plain Gson data holder. Each private String field is paired with a JSON key and with a getter
 * and setter that store and return it unchanged, so every field is null until it is set or read
 * from JSON.
 */
package mivo.tv.ui.inapp.mvp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A CodaPay subscription in progress, kept across the purchase screens (stored as JSON in the
 * preferences): its screen state, the phone number and country code, the plan, and the analytics
 * events it was started from.
 */
public class MivoInAppCodapay implements java.io.Serializable {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    @SerializedName("code_country")
    @Expose
    private String codeCountry;
    @SerializedName("plan_id")
    @Expose
    private String planId;
    @SerializedName("plan_name")
    @Expose
    private String planName;
    @SerializedName("selected_event")
    @Expose
    private String selectedEvent;
    @SerializedName("selected_event_google_analytic")
    @Expose
    private String selectedEventGoogleAnalytic;

    public String getStatus() {
        return status;
    }

    /**
     * Any value, null or empty included, is stored as given.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCodeCountry() {
        return codeCountry;
    }

    public void setCodeCountry(String codeCountry) {
        this.codeCountry = codeCountry;
    }

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getSelectedEvent() {
        return selectedEvent;
    }

    public void setSelectedEvent(String selectedEvent) {
        this.selectedEvent = selectedEvent;
    }

    public String getSelectedEventGoogleAnalytic() {
        return selectedEventGoogleAnalytic;
    }

    public void setSelectedEventGoogleAnalytic(String selectedEventGoogleAnalytic) {
        this.selectedEventGoogleAnalytic = selectedEventGoogleAnalytic;
    }
}
