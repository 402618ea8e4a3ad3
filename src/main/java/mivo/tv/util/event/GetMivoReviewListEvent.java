/*
 * Holds a review list with a Retrofit error. The constructor demands an ArrayList, while
 * getMivoReviewList hands it back typed as a plain List, still the same reference.
 */
package mivo.tv.util.event;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.review.MivoReview;

import retrofit.RetrofitError;

public class GetMivoReviewListEvent {


    public RetrofitError retrofitError;
    private ArrayList<MivoReview> mivoReviewList;
    private String username;

    public GetMivoReviewListEvent(RetrofitError retrofitError,ArrayList<MivoReview> mivoReviewList, String username){
        this.retrofitError = retrofitError;
        this.mivoReviewList = mivoReviewList;
        this.username = username;
    }

    public List<MivoReview> getMivoReviewList(){
        return mivoReviewList;
    }
}
