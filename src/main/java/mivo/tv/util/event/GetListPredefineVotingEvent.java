/*
 * Delivers the predefined-voting response model and a RetrofitError as public fields. The
 * constructor does not check which one is set, so receivers must test both.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.MivoVotingPredefineResponseModel;

import retrofit.RetrofitError;

public class GetListPredefineVotingEvent {
    public RetrofitError retrofitError;
    public MivoVotingPredefineResponseModel mivoVotingPredefineResponseModel;
    public GetListPredefineVotingEvent(MivoVotingPredefineResponseModel mivoVotingPredefineResponseModel, RetrofitError retrofitError){
        this.retrofitError = retrofitError;
        this.mivoVotingPredefineResponseModel = mivoVotingPredefineResponseModel;
    }

}
