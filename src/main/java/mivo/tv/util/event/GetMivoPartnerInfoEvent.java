/*
 * Carries partner info with a Retrofit error and a username stored alongside it. All three fields
 * are public, and the constructor takes the error first and the info second.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoVideoPartnerInfo;

import retrofit.RetrofitError;

public class GetMivoPartnerInfoEvent {


    public MivoVideoPartnerInfo mivoVideoPartnerInfo;
    public RetrofitError retrofitError;
    public String username;

    public GetMivoPartnerInfoEvent(RetrofitError retrofitError,MivoVideoPartnerInfo mivoVideoPartnerInfo, String username){
        this.retrofitError = retrofitError;
        this.username = username;
        this.mivoVideoPartnerInfo = mivoVideoPartnerInfo;
    }
}
