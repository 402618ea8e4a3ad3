/*
 * Carries a product-category result: a public RetrofitError and a private MivoCategoryProduct
 * list, read through getMivoCategoryProductList.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoCategoryProduct;

import retrofit.RetrofitError;

public class GetMivoCategoryListEvent {
    public RetrofitError retrofitError;
    private List<MivoCategoryProduct> MivoCategoryProductList;
    /**
     * The parameter has the same name as the field, so the this qualifier is what makes the
     * assignment reach the field.
     */
    public GetMivoCategoryListEvent(RetrofitError retrofitError, List<MivoCategoryProduct> MivoCategoryProductList){
        this.retrofitError = retrofitError;
        this.MivoCategoryProductList = MivoCategoryProductList;
    }
    public List<MivoCategoryProduct> getMivoCategoryProductList(){
        return MivoCategoryProductList;
    }
}
