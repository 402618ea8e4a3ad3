/*
 * Carries a product review list with two forms of error, a message string and a Retrofit error.
 * All three are public, and the constructor takes the list first.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoReviewProduct;

import retrofit.RetrofitError;

public class GetMivoReviewProductEvent {

    public String errResponse;
    public RetrofitError retrofitError;
    public List<MivoReviewProduct> reviewProductList;

    public GetMivoReviewProductEvent(List<MivoReviewProduct> reviewProductList, String errResponse, RetrofitError retrofitError){
        this.errResponse = errResponse;
        this.retrofitError = retrofitError;
        this.reviewProductList = reviewProductList ;
    }
}
