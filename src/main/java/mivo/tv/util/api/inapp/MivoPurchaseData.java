package mivo.tv.util.api.inapp;

/**
 * The receipt of a store purchase as the server's premium registration takes it: the purchase
 * JSON the store signed, and its signature.
 */
public class MivoPurchaseData {
    private String signature;
    private String originalJson;

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }
}
