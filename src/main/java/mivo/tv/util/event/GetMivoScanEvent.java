/*
 * Carries a scan response model, an error message string and an isVoucher flag, all public and set
 * in the constructor. Failure is reported as a plain string rather than a Retrofit error.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.pass.scan.MivoScanResponseModel;

public class GetMivoScanEvent {

    public MivoScanResponseModel scanResponseModel;
    public String errResponse;
    public boolean isVoucher;

    public GetMivoScanEvent(MivoScanResponseModel scanResponseModel, String errResponse, boolean isVoucher){
        this.scanResponseModel = scanResponseModel;
        this.errResponse = errResponse;
        this.isVoucher = isVoucher;
    }
}
