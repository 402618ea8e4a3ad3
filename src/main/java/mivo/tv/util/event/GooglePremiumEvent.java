/*
 * Carries only the Retrofit error, if any, from the Google premium request.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class GooglePremiumEvent {

    public RetrofitError retrofitError;

    public GooglePremiumEvent(RetrofitError retrofitError) {
        this.retrofitError = retrofitError;
    }
}
