/*
 * Reports a purchase result: a RetrofitError, an error code, two time strings and the resulting
 * MivoCheckOut, which is read through getOrder.
 */
package mivo.tv.util.event;

import mivo.tv.ui.ecommerce.MivoCheckOut;

import retrofit.RetrofitError;

public class GetMivoBuyEvent {
    public RetrofitError retrofitError;
    public String errCode;
    private MivoCheckOut order;
    public String triggerTime;
    public String buyTime;
    /**
     * triggerTime comes first and buyTime last; both are Strings, so swapping them still compiles.
     */
    public GetMivoBuyEvent(String triggerTime, String errCode, RetrofitError retrofitError, MivoCheckOut mivoCheckOut, String buyTime){
        this.retrofitError = retrofitError;
        this.errCode = errCode;
        this.order = mivoCheckOut;
        this.triggerTime = triggerTime;
        this.buyTime = buyTime;
    }
    public MivoCheckOut getOrder(){
        return order;
    }
}
