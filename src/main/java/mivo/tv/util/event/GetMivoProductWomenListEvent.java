/*
 * Carries a product list with a Retrofit error, a page number and a category id, each assigned as
 * received.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoProductEccomerce;

import retrofit.RetrofitError;

public class GetMivoProductWomenListEvent {

    public RetrofitError retrofitError;
    private List<MivoProductEccomerce> mivoProductList;

    /**
     * page is a primitive int and cannot be null; categoryId is a boxed Integer, so a null passed
     * in stays null.
     */
    public int page;
    public Integer categoryId;

    public GetMivoProductWomenListEvent(RetrofitError retrofitError,List<MivoProductEccomerce> mivoProductList, int page, Integer categoryId){
        this.retrofitError = retrofitError;
        this.mivoProductList = mivoProductList;
        this.page = page;
        this.categoryId = categoryId;

    }

    public List<MivoProductEccomerce> getMivoProductList(){
        return mivoProductList;
    }
}
