/*
 * Reports an add-account result in three parts: a public RetrofitError, a public errorMessage
 * string, and a private account model exposed only through getAccountBank.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.main.videopartner.MivoAccountBankVideoPartner;

import retrofit.RetrofitError;

public class GetMivoAddAccountEvent {
    public RetrofitError retrofitError;
    private MivoAccountBankVideoPartner mivoAccountBankVideoPartner;
    public String errorMessage;
    public GetMivoAddAccountEvent(RetrofitError retrofitError, MivoAccountBankVideoPartner mivoAccountBankVideoPartner, String errorMessage){
        this.retrofitError = retrofitError;
        this.mivoAccountBankVideoPartner = mivoAccountBankVideoPartner;
        this.errorMessage = errorMessage;
    }
    /**
     * Returns the constructor's account argument unchanged.
     */
    public MivoAccountBankVideoPartner getAccountBank(){
        return mivoAccountBankVideoPartner;
    }
}
