/*
 * Carries a user response model, the Retrofit error, an activity string and a token-update flag.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.login.MivoUserResponseModel;

import retrofit.RetrofitError;

public class GetUserUpdateEvent {
    public MivoUserResponseModel mivoUserResponseModel;
    public RetrofitError retrofitError;
    public String activity;
    public boolean isTokenUpdate;

    /**
     * The model is the first argument and is stored in mivoUserResponseModel. The constructor
     * assigns the error first, which has no effect on the result.
     */
    public GetUserUpdateEvent(MivoUserResponseModel model, RetrofitError retrofitError, String activity, boolean isTokenUpdate) {
        this.retrofitError = retrofitError;
        this.mivoUserResponseModel = model;
        this.activity = activity;
        this.isTokenUpdate = isTokenUpdate;
    }
}
