/*
 * Carries a language list and a Retrofit error. The constructor assigns the list reference without
 * copying it, so later changes to the caller's list show through getLanguangeList.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.region.MivoLanguange;

import retrofit.RetrofitError;

/**
 * Getting list of langueange
 * Returns a {@link List} of {@link MivoLanguange }
 */
public class GetMivoLanguangeEvent {

    public RetrofitError retrofitError;
    private List<MivoLanguange> languangeList;

    public GetMivoLanguangeEvent(RetrofitError retrofitError,List<MivoLanguange> languangeList){
        this.retrofitError = retrofitError;
        this.languangeList = languangeList;
    }

    public List<MivoLanguange> getLanguangeList(){
        return languangeList;
    }

}
