/*
 * Holds a list of pending balances with a Retrofit error and a status string. The list is private
 * behind getMivoPendingBalanceList, while the error and status are public fields set in the
 * constructor.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.transactionpartner.MivoPendingBalance;

import retrofit.RetrofitError;

public class GetMivoPendingBalanceEvent {

    public RetrofitError retrofitError;
    private List<MivoPendingBalance> mivoPendingBalance;
    public String status;

    public GetMivoPendingBalanceEvent(RetrofitError retrofitError,List<MivoPendingBalance> mivoPendingBalance, String status){
        this.retrofitError = retrofitError;
        this.mivoPendingBalance = mivoPendingBalance;
        this.status = status;
    }

    public List<MivoPendingBalance> getMivoPendingBalanceList(){
        return mivoPendingBalance;
    }

}
