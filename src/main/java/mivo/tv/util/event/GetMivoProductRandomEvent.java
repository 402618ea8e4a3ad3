/*
 * Carries a product list with a Retrofit error. Unlike the paged product events, it has no page or
 * category id, and the getter returns the stored list.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoProductEccomerce;

import retrofit.RetrofitError;

public class GetMivoProductRandomEvent {


    public RetrofitError retrofitError;
    private List<MivoProductEccomerce> mivoProductList;

    public GetMivoProductRandomEvent(RetrofitError retrofitError,List<MivoProductEccomerce> mivoProductList){
        this.retrofitError = retrofitError;
        this.mivoProductList = mivoProductList;

    }

    public List<MivoProductEccomerce> getMivoProductList(){
        return mivoProductList;
    }
}
