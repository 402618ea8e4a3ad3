/*
 * Carries a transaction list, a status string and any Retrofit error, all set once in the
 * constructor. Only the list sits behind a getter.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.transactionpartner.MivoTransaction;

import retrofit.RetrofitError;

public class GetMivoTransactionEvent {

    private List<MivoTransaction> mivoTransactions;
    public String status;
    public RetrofitError retrofitError;

    /**
     * The arguments come in the order error, list, status, which differs from the field order.
     */
    public GetMivoTransactionEvent(RetrofitError retrofitError, List<MivoTransaction> mivoTransactions, String status) {
        this.retrofitError = retrofitError;
        this.mivoTransactions = mivoTransactions;
        this.status = status;
    }


    public List<MivoTransaction> getMivoTransactions() {
        return mivoTransactions;
    }

}
