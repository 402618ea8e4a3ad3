/*
 * Wraps one Retrofit error in a public field set by the constructor.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class UnSubscribeEvent {

    public UnSubscribeEvent(RetrofitError err) {
        this.retrofitError = err;
    }

    public RetrofitError retrofitError;
}
