/*
 * Carries only a RetrofitError for a subscribe-list request, with no payload.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class GetListSubcribeEvent {
    public RetrofitError retrofitError;
    public GetListSubcribeEvent(RetrofitError retrofitError){
        this.retrofitError = retrofitError;
    }

}
