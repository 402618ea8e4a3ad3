/*
 * Carries a country string and any Retrofit error from a lookup; the constructor takes the country
 * first.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class GetUserCountryEvent {

    public RetrofitError retrofitError;
    public String country;

    public GetUserCountryEvent(String country, RetrofitError retrofitError) {
        this.retrofitError = retrofitError;
        this.country = country;
    }
}
