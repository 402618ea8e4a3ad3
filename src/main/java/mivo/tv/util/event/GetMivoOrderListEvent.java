/*
 * Carries a list of orders with a Retrofit error and a status string kept alongside it. The status
 * is a public field, while the list is read through getOrderList.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoOrder;

import retrofit.RetrofitError;

public class GetMivoOrderListEvent {


    public RetrofitError retrofitError;
    private List<MivoOrder> mivoOrderList;
    public String statusOrder;

    public GetMivoOrderListEvent(RetrofitError retrofitError, List<MivoOrder> mivoOrderList, String statusOrder) {
        this.retrofitError = retrofitError;
        this.mivoOrderList = mivoOrderList;
        this.statusOrder = statusOrder;
    }

    public List<MivoOrder> getOrderList() {
        return mivoOrderList;
    }
}
