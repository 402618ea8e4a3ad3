package mivo.tv.ui.pass.voucher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import mivo.tv.ui.pass.voucher.MivoVoucher;

/**
 * The refusal of a voucher scan: the message and the voucher it refers to.
 */
public class MivoResultScanVoucher implements java.io.Serializable {
    @SerializedName("error")
    @Expose
    private String error;
    @SerializedName("voucher")
    @Expose
    private MivoVoucher voucher;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public MivoVoucher getVoucher() {
        return voucher;
    }

    public void setVoucher(MivoVoucher voucher) {
        this.voucher = voucher;
    }
}
