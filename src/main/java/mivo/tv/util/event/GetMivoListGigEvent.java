package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.gigs.MivoGig;

import retrofit.RetrofitError;

/**
 * Getting list of mivo gig
 * Returns a {@link List} of {@link MivoGig}
 */
public class GetMivoListGigEvent {

    /**
     * Set on failure. The gig list is stored as passed and may be null.
     */
    public RetrofitError retrofitError;
    private List<MivoGig> mivoGigList;

    public GetMivoListGigEvent(RetrofitError retrofitError,List<MivoGig> mivoGigList){
        this.retrofitError = retrofitError;
        this.mivoGigList = mivoGigList;
    }

    public List<MivoGig> getMivoGigList(){
        return mivoGigList;
    }

}
