/*
 * Wraps the result of an address edit. The constructor keeps a Retrofit error and an address
 * exactly as given, and getMivoAddress returns that same address reference.
 */
package mivo.tv.util.event;

import mivo.tv.ui.ecommerce.MivoAddress;

import retrofit.RetrofitError;

/**
 * Editing mivo address buyer
 * Returns a {@link MivoAddress}
 */

public class GetMivoEditAddressEvent {

    public RetrofitError retrofitError;
    private MivoAddress mivoAddress;

    public GetMivoEditAddressEvent(RetrofitError retrofitError,MivoAddress mivoAddress){
        this.retrofitError = retrofitError;
        this.mivoAddress = mivoAddress;
    }

    public MivoAddress getMivoAddress(){
        return mivoAddress;
    }

}
