/*
 * Carries only the Retrofit error, if any, from a watchable-by-slug update.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class GetUpdateWatchableBySlugEvent {
    public RetrofitError retrofitError;

    public GetUpdateWatchableBySlugEvent(RetrofitError retrofitError) {
        this.retrofitError = retrofitError;
    }

}
