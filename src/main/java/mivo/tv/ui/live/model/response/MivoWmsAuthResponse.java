/*
 * Gson response holding the WMS auth value, read from the JSON key "sign" into wmsAuth.
 */
package mivo.tv.ui.live.model.response;

import com.google.gson.annotations.SerializedName;

public class MivoWmsAuthResponse {
    @SerializedName("sign")
    private String wmsAuth;

    public String getWmsAuth() {
        return wmsAuth;
    }

    public void setWmsAuth(String wmsAuth) {
        this.wmsAuth = wmsAuth;
    }
}
