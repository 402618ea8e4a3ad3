/*
 * Carries a product search result together with any Retrofit error from the request. The list is
 * read through its getter, while the error is a public field.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoProductEccomerce;

import retrofit.RetrofitError;

public class GetMivoSearchProductListEvent {

    private List<MivoProductEccomerce> mivoProductList;
    public RetrofitError retrofitError;

    /**
     * Takes the error first and the list second, which is the reverse of the field order.
     */
    public GetMivoSearchProductListEvent(RetrofitError retrofitError, List<MivoProductEccomerce> mivoProductList) {
        this.retrofitError = retrofitError;
        this.mivoProductList = mivoProductList;
    }


    public List<MivoProductEccomerce> getMivoProductList() {
        return mivoProductList;
    }

}
