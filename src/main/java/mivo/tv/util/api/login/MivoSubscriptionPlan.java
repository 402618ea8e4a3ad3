/*
 * Pairs a subscription record id with the MivoPlan object found under the subscription_plan key.
 */
package mivo.tv.util.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import mivo.tv.util.api.inapp.codapay.MivoPlan;

public class MivoSubscriptionPlan {

    @SerializedName("id")
    @Expose
    private Integer id;
    /**
     * The JSON key subscription_plan maps to the field mivoPlan. Renaming the field leaves parsing
     * unchanged, but editing the annotation changes which key is read.
     */
    @SerializedName("subscription_plan")
    @Expose
    private MivoPlan mivoPlan;

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The plan
     */
    public MivoPlan getMivoPlan() {
        return mivoPlan;
    }

    /**
     * @param mivoPlan The plan
     */
    public void setMivoPlan(MivoPlan mivoPlan) {
        this.mivoPlan = mivoPlan;
    }

}
