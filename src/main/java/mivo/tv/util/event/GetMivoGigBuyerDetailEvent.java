/*
 * Bundles a Retrofit error, a list of gig entries and an approval status string, all three passed
 * in through the constructor. The list is read through its getter; the error and status are public
 * fields.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.gigs.mygig.MivoMyGig;

import retrofit.RetrofitError;

/**
 * Getting mymivo gig buyer detail
 * Returns {@link MivoMyGig}
 */
public class GetMivoGigBuyerDetailEvent {

    public RetrofitError retrofitError;
    private List<MivoMyGig> mivoMyGig;
    public String approvalStatus;

    public GetMivoGigBuyerDetailEvent(RetrofitError retrofitError,List<MivoMyGig> mivoMyGig, String approvalStatus){
        this.retrofitError = retrofitError;
        this.mivoMyGig = mivoMyGig;
        this.approvalStatus = approvalStatus;
    }

    public List<MivoMyGig> getMivoMyGig(){
        return mivoMyGig;
    }

}
