/*
 * Carries only the Retrofit error, if any, from a withdrawal request.
 */
package mivo.tv.util.event;

import retrofit.RetrofitError;

public class GetWithdrawalEvent {
    public RetrofitError retrofitError;

    public GetWithdrawalEvent(RetrofitError retrofitError) {
        this.retrofitError = retrofitError;
    }
}
