package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.gigs.MivoGig;

import retrofit.RetrofitError;

/**
 * Getting list of posted mivo gig
 * Returns a {@link List} of {@link MivoGig}
 */
public class GetMivoListPostedGigEvent {

    /**
     * This has the same shape as GetMivoListGigEvent but is a separate type, so the two cannot be
     * used in place of each other.
     */
    public RetrofitError retrofitError;
    private List<MivoGig> mivoGigList;

    public GetMivoListPostedGigEvent(RetrofitError retrofitError,List<MivoGig> mivoGigList){
        this.retrofitError = retrofitError;
        this.mivoGigList = mivoGigList;
    }

    public List<MivoGig> getMivoGigList(){
        return mivoGigList;
    }

}
