/*
 * Carries return info with a Retrofit error and a username. All three are public fields, and the
 * constructor takes the error first.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoReturnInfo;

import retrofit.RetrofitError;

public class GetMivoReturnInfoEvent {

    public MivoReturnInfo mivoReturnInfo;
    public RetrofitError retrofitError;
    public String username;

    public GetMivoReturnInfoEvent(RetrofitError retrofitError,MivoReturnInfo mivoReturnInfo, String username){
        this.retrofitError = retrofitError;
        this.username = username;
        this.mivoReturnInfo = mivoReturnInfo;
    }
}
