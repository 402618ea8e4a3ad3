/*
 * Carries a country string and any Retrofit error from a server ping; the constructor takes the
 * country first.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class GetPingServerEvent {
    public RetrofitError retrofitError;
    public String country;

    public GetPingServerEvent(String country, RetrofitError retrofitError) {
        this.retrofitError = retrofitError;
        this.country = country;
    }
}
