/*
 * Carries a list of states plus any Retrofit error from loading it. The list can be reached only
 * through its getter.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoState;

import retrofit.RetrofitError;

public class GetMivoStateListEvent {
    private List<MivoState> mivoStateList;
    public RetrofitError retrofitError;

    /**
     * The error comes first, then the state list.
     */
    public GetMivoStateListEvent(RetrofitError retrofitError, List<MivoState> mivoStateList) {
        this.retrofitError = retrofitError;
        this.mivoStateList = mivoStateList;
    }


    /**
     * Returns the same list reference that was passed to the constructor, so any change made
     * through it is seen by every holder.
     */
    public List<MivoState> getMivoStateList() {
        return mivoStateList;
    }

}
