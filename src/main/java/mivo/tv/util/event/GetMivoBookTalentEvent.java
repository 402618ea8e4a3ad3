/*
 * Carries a book-talent result as a RetrofitError plus a private list of MivoGig entries, exposed
 * through getMivoGigList without copying.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.gigs.MivoGig;

import retrofit.RetrofitError;

public class GetMivoBookTalentEvent {
    public RetrofitError retrofitError;
    private List<MivoGig> mivoGigList;
    public GetMivoBookTalentEvent(RetrofitError retrofitError, List<MivoGig> mivoGigList){
        this.retrofitError = retrofitError;
        this.mivoGigList = mivoGigList;
    }
    public List<MivoGig> getMivoGigList(){
        return mivoGigList;
    }
}
