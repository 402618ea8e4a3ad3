/*
 * Carries product detail as a list of products rather than a single item, together with a Retrofit
 * error. The getter returns the list reference the constructor received.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoProductEccomerce;

import retrofit.RetrofitError;

public class GetMivoProductDetailEvent {

    public RetrofitError retrofitError;
    private List<MivoProductEccomerce> mivoProductList;

    public GetMivoProductDetailEvent(RetrofitError retrofitError,List<MivoProductEccomerce> mivoProductList){
        this.retrofitError = retrofitError;
        this.mivoProductList = mivoProductList;
    }

    public List<MivoProductEccomerce> getMivoProductList(){
        return mivoProductList;
    }
}
