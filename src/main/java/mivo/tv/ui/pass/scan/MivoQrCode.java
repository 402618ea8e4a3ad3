package mivo.tv.ui.pass.scan;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's pass QR code: the address of its picture and when it expires.
 */
public class MivoQrCode implements java.io.Serializable {
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("expired_at")
    @Expose
    private long expiredAt;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
    }
}
