package mivo.tv.util.api.inapp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A Play purchase as the app keeps it for registering premium: the purchase's original JSON and
 * its signature.
 */
public class MivoPurchaseData implements java.io.Serializable {
    @SerializedName("original_json")
    @Expose
    private String originalJson;
    @SerializedName("signature")
    @Expose
    private String signature;

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
