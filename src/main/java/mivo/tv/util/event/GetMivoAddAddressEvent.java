/*
 * Carries an add-address result: a public RetrofitError and a private MivoCheckOut order, which
 * getOrder returns as stored.
 */
package mivo.tv.util.event;

import mivo.tv.ui.ecommerce.MivoCheckOut;

import retrofit.RetrofitError;

public class GetMivoAddAddressEvent {
    public RetrofitError retrofitError;
    private MivoCheckOut mivoCheckOut;
    public GetMivoAddAddressEvent(RetrofitError retrofitError, MivoCheckOut mivoCheckOut){
        this.retrofitError = retrofitError;
        this.mivoCheckOut = mivoCheckOut;
    }
    public MivoCheckOut getOrder(){
        return mivoCheckOut;
    }
}
