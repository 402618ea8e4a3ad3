/*
 * Carries only a RetrofitError for a following-list request, with no payload.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class GetFollowingListEvent {
    public RetrofitError retrofitError;
    public GetFollowingListEvent(RetrofitError retrofitError){
        this.retrofitError = retrofitError;
    }

}
