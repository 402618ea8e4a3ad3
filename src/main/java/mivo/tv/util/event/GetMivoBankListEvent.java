/*
 * Carries a bank-list result: a public RetrofitError and a private MivoBank list, which
 * getMivoBankList returns exactly as the constructor received it.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.settings.withdrawal.MivoBank;

import retrofit.RetrofitError;

public class GetMivoBankListEvent {
    public RetrofitError retrofitError;
    private List<MivoBank> mivoBankList;
    public GetMivoBankListEvent(RetrofitError retrofitError, List<MivoBank> mivoBankList){
        this.retrofitError = retrofitError;
        this.mivoBankList = mivoBankList;
    }
    public List<MivoBank> getMivoBankList(){
        return mivoBankList;
    }
}
