/*
 * Carries a scan response model and an error message string, both assigned in the constructor.
 * Failure here is a plain message rather than a Retrofit error.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.pass.scan.MivoScanResponseModel;

public class GetMivoParticipantEvent {

    public MivoScanResponseModel scanResponseModel;
    public String errResponse;

    public GetMivoParticipantEvent(MivoScanResponseModel scanResponseModel, String errResponse){
        this.scanResponseModel = scanResponseModel;
        this.errResponse = errResponse;
    }
}
