/*
 * Carries a bank-account result. The RetrofitError is public, while the
 * MivoAccountBankVideoPartner is private and read only through getAccountBank.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoAccountBankVideoPartner;

import retrofit.RetrofitError;

public class GetMivoAccountBankEvent {
    public RetrofitError retrofitError;
    private MivoAccountBankVideoPartner mivoAccountBankVideoPartner;
    public GetMivoAccountBankEvent(RetrofitError retrofitError, MivoAccountBankVideoPartner mivoAccountBankVideoPartner){
        this.retrofitError = retrofitError;
        this.mivoAccountBankVideoPartner = mivoAccountBankVideoPartner;
    }
    /**
     * Returns the account exactly as the constructor received it, possibly null.
     */
    public MivoAccountBankVideoPartner getAccountBank(){
        return mivoAccountBankVideoPartner;
    }
}
