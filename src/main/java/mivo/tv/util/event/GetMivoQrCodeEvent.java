package mivo.tv.util.event;

import mivo.tv.ui.pass.scan.MivoQrCode;

/**
 * Getting mivo qr code
 * Returns a {@link MivoQrCode}
 */
public class GetMivoQrCodeEvent {

    /**
     * Failure comes only as errResponse. This event has no RetrofitError field.
     */
    public MivoQrCode qrCode;
    public String errResponse;

    public GetMivoQrCodeEvent(MivoQrCode qrCode,String errResponse){
        this.qrCode = qrCode;
        this.errResponse = errResponse;
    }
}
