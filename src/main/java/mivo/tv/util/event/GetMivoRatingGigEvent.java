/*
 * Carries only error information, as a message string and a Retrofit error; no payload field
 * exists.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

/**
 * Getting mivo rating gig
 */
public class GetMivoRatingGigEvent {

    public String errResponse;
    public RetrofitError retrofitError;

    public GetMivoRatingGigEvent(String errResponse,RetrofitError retrofitError){
        this.errResponse = errResponse;
        this.retrofitError = retrofitError;
    }
}
