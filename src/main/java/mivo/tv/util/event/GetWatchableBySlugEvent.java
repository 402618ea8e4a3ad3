/*
 * Carries only the Retrofit error, if any, from fetching a watchable by slug.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class GetWatchableBySlugEvent {
    public RetrofitError retrofitError;

    public GetWatchableBySlugEvent(RetrofitError retrofitError) {
        this.retrofitError = retrofitError;
    }

}
