/*
 * Reports a status update as a list of orders plus a Retrofit error, both stored by reference.
 * getOrderList returns the same list the constructor received.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoOrder;

import retrofit.RetrofitError;

public class GetMivoOrderStatusUpdateEvent {


    public RetrofitError retrofitError;
    private List<MivoOrder> mivoOrderList;

    public GetMivoOrderStatusUpdateEvent(RetrofitError retrofitError, List<MivoOrder> mivoOrderList) {
        this.retrofitError = retrofitError;
        this.mivoOrderList = mivoOrderList;
    }

    public List<MivoOrder> getOrderList() {
        return mivoOrderList;
    }
}
