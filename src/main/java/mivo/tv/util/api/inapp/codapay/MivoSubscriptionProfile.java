/*
 * Holds the profile nested in a subscription record: a plan id and a subscription type, both kept
 * as strings.
 */
package mivo.tv.util.api.inapp.codapay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MivoSubscriptionProfile {
    /**
     * Explicit no-argument constructor. No other constructor is declared, so it behaves like the
     * implicit default and lets Gson create instances directly.
     */
    public MivoSubscriptionProfile() {
    }

    /**
     * Unlike the other models, these JSON keys are camelCase. The plan id is a String here, while
     * the subscribe request sends subscription_plan_id as an int.
     */
    @SerializedName("subscriptionPlanId")
    @Expose
    private String subscriptionPlanId;
    @SerializedName("subscriptionType")
    @Expose
    private String subscriptionType;

    /**
     * @return The subscriptionPlanId
     */
    public String getSubscriptionPlanId() {
        return subscriptionPlanId;
    }

    /**
     * @param subscriptionPlanId The subscriptionPlanId
     */
    public void setSubscriptionPlanId(String subscriptionPlanId) {
        this.subscriptionPlanId = subscriptionPlanId;
    }

    /**
     * @return The subscriptionType
     */
    public String getSubscriptionType() {
        return subscriptionType;
    }

    /**
     * @param subscriptionType The subscriptionType
     */
    public void setSubscriptionType(String subscriptionType) {
        this.subscriptionType = subscriptionType;
    }
}
