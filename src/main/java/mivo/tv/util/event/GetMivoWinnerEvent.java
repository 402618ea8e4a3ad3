/*
 * Carries a winner list plus any Retrofit error from the request.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.util.api.MivoWinner;

import retrofit.RetrofitError;

public class GetMivoWinnerEvent {

    public RetrofitError retrofitError;
    private List<MivoWinner> mivoWinnerList;

    public GetMivoWinnerEvent(RetrofitError retrofitError, List<MivoWinner> mivoWinnerList) {
        this.retrofitError = retrofitError;
        this.mivoWinnerList = mivoWinnerList;
    }

    /**
     * Returns the stored list; the fully qualified return type names the same MivoWinner class
     * that the import brings in.
     */
    public List<mivo.tv.util.api.MivoWinner> getMivoWinnerList() {
        return mivoWinnerList;
    }


}
