/*
 * Holds the list of gig entries for sent responses, next to a Retrofit error and an approval
 * status string. The status is carried alongside unchanged and is public, while only the list has
 * a getter.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.gigs.mygig.MivoMyGig;

import retrofit.RetrofitError;

/**
 * Getting list sent response of mivo gig
 * Returns a {@link MivoMyGig}
 */
public class GetMivoGigSendResponseEvent {

    public RetrofitError retrofitError;
    private List<MivoMyGig> mivoMyGig;
    public String approvalStatus;

    public GetMivoGigSendResponseEvent(RetrofitError retrofitError,List<MivoMyGig> mivoMyGig,String approvalStatus){
        this.retrofitError = retrofitError;
        this.mivoMyGig = mivoMyGig;
        this.approvalStatus = approvalStatus;
    }

    public List<MivoMyGig> getMivoMyGig(){
        return mivoMyGig;
    }

}
