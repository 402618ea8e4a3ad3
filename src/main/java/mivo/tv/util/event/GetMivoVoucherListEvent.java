/*
 * Carries a voucher list response with an error string. The error is plain text rather than a
 * Retrofit error, and both fields are public.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.pass.voucher.MivoVoucherListResponseModel;

public class GetMivoVoucherListEvent {

    public MivoVoucherListResponseModel responseModel;
    public String errResponse;

    public GetMivoVoucherListEvent(MivoVoucherListResponseModel responseModel, String errResponse) {
        this.responseModel = responseModel;
        this.errResponse = errResponse;
    }

}
