/*
 * Reports an add-coupon result: a RetrofitError, an error response string and the resulting
 * MivoCheckOut. The order is held privately and read through getOrder.
 */
package mivo.tv.util.event;

import mivo.tv.ui.ecommerce.MivoCheckOut;

import retrofit.RetrofitError;

public class GetMivoAddCouponEvent {
    public RetrofitError retrofitError;
    private MivoCheckOut order;
    public String errResponse;
    public GetMivoAddCouponEvent(RetrofitError retrofitError, MivoCheckOut mivoCheckOut, String errResponse){
        this.retrofitError = retrofitError;
        this.order = mivoCheckOut;
        this.errResponse = errResponse;
    }
    public MivoCheckOut getOrder(){
        return order;
    }
}
