/*
 * Carries a payment outcome: an error code and message as strings, an order, an Espay order, an
 * order id and a pay time. The two order objects sit behind getters; the rest are public fields.
 */
package mivo.tv.util.event;

import mivo.tv.ui.ecommerce.MivoOrder;
import mivo.tv.ui.ecommerce.MivoOrderEspay;

public class GetMivoPayEvent {

    public String errResponse;
    public String errCode;
    private MivoOrder order;
    private MivoOrderEspay orderEspay;
    public String orderId;
    public String payTime;

    /**
     * The error code comes before the message here, and both are Strings, so passing them swapped
     * still compiles.
     */
    public GetMivoPayEvent(String errCode, String errResponse, MivoOrder order, MivoOrderEspay orderEspay, String orderId, String payTime){
        this.errResponse = errResponse;
        this.errCode = errCode;
        this.order = order;
        this.orderEspay = orderEspay;
        this.orderId = orderId;
        this.payTime = payTime;
    }

    public MivoOrder getOrder(){
        return order;
    }

    public MivoOrderEspay getOrderEspay(){
        return orderEspay;
    }
}
