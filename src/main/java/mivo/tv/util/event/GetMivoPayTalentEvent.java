/*
 * Carries a talent payment result as an error code, an error message and an Espay order. The
 * constructor takes the code before the message; both are plain strings, so callers must keep that
 * order.
 */
package mivo.tv.util.event;

import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.ecommerce.MivoOrderEspay;

public class GetMivoPayTalentEvent {

    public String errResponse;
    public String errCode;
    private MivoOrder order;
    private MivoOrderEspay orderEspay;
    public String payTime;

    public GetMivoPayTalentEvent(String errCode, String errResponse, MivoOrderEspay orderEspay){
        this.errResponse = errResponse;
        this.errCode = errCode;
        this.orderEspay = orderEspay;
    }

    public MivoOrder getOrder(){
        return order;
    }

    public MivoOrderEspay getOrderEspay(){
        return orderEspay;
    }
}
