/*
 * Carries a picked gig with two forms of error: a message string and a Retrofit error. The
 * constructor takes the message first and the gig last; the gig is read through getMivoGig.
 */
package mivo.tv.util.event;

import mivo.tv.ui.gigs.MivoGig;

import retrofit.RetrofitError;

public class GetMivoPickGigEvent {

    private MivoGig mivoGig;
    public String errResponse;
    public RetrofitError retrofitError;

    public GetMivoPickGigEvent(String errResponse,RetrofitError retrofitError,MivoGig mivoGig){
        this.mivoGig = mivoGig;
        this.errResponse = errResponse;
        this.retrofitError = retrofitError;
    }

    public MivoGig getMivoGig(){
        return mivoGig;
    }

}
