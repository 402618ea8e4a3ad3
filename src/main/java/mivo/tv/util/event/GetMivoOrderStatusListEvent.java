/*
 * Holds a list of order statuses with a Retrofit error, both set once by the constructor. No
 * setter exists, so the private list reference cannot be swapped afterwards.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoOrderStatus;

import retrofit.RetrofitError;

public class GetMivoOrderStatusListEvent {

    public RetrofitError retrofitError;
    private List<MivoOrderStatus> mivoOrderStatusList;

    public GetMivoOrderStatusListEvent (RetrofitError retrofitError, List<MivoOrderStatus> mivoOrderStatusList) {
        this.retrofitError = retrofitError;
        this.mivoOrderStatusList = mivoOrderStatusList;
    }

    public List<MivoOrderStatus> getOrderStatusList() {
        return mivoOrderStatusList;
    }
}
