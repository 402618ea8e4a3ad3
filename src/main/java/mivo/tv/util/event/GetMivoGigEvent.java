/*
 * Wraps a single gig together with a Retrofit error. Both are stored unchecked in the constructor,
 * and the gig is exposed only through getMivoGig.
 */
package mivo.tv.util.event;

import mivo.tv.ui.gigs.MivoGig;

import retrofit.RetrofitError;

/**
 * Getting mivo gig detail
 * Returns a {@link MivoGig}
 */

public class GetMivoGigEvent {

    public RetrofitError retrofitError;
    private MivoGig mivoGig;

    public GetMivoGigEvent(RetrofitError retrofitError,MivoGig mivoGig){
        this.retrofitError = retrofitError;
        this.mivoGig = mivoGig;
    }

    public MivoGig getMivoGig(){
        return mivoGig;
    }

}
