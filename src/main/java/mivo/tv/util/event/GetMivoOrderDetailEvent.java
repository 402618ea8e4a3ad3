/*
 * Wraps one order with a Retrofit error. getOrder returns the order exactly as the constructor
 * stored it, with no null check.
 */
package mivo.tv.util.event;

import mivo.tv.ui.ecommerce.MivoOrder;

import retrofit.RetrofitError;

public class GetMivoOrderDetailEvent {


    public RetrofitError retrofitError;
    private MivoOrder mivoOrder;

    public GetMivoOrderDetailEvent(RetrofitError retrofitError, MivoOrder mivoOrder) {
        this.retrofitError = retrofitError;
        this.mivoOrder = mivoOrder;
    }

    public MivoOrder getOrder() {
        return mivoOrder;
    }
}
