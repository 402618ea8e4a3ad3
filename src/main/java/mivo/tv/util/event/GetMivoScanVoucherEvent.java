/*
 * Holds the outcome of a voucher scan: a voucher list response, an error text, the isVoucher flag
 * and a voucher tied to the error. The constructor sets all four once, and they are public for
 * readers.
 */
package mivo.tv.util.event;

import mivo.tv.ui.pass.voucher.MivoVoucher;
import mivo.tv.util.api.pass.voucher.MivoVoucherListResponseModel;

public class GetMivoScanVoucherEvent {

    public MivoVoucherListResponseModel scanResponseModel;
    public String errResponse;
    public boolean isVoucher;
    public MivoVoucher voucherError;

    public GetMivoScanVoucherEvent(MivoVoucherListResponseModel responseModel, String errResponse, boolean isVoucher, MivoVoucher voucherError) {
        this.scanResponseModel = responseModel;
        this.errResponse = errResponse;
        this.isVoucher = isVoucher;
        this.voucherError = voucherError;
    }

}
