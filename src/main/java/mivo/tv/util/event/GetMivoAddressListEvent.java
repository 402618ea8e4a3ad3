/*
 * Carries an address-list result: a public RetrofitError and a private MivoAddress list.
 * getAddressList returns the list by reference, so changes made through it are seen by every
 * holder of this event.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoAddress;

import retrofit.RetrofitError;

public class GetMivoAddressListEvent {
    public RetrofitError retrofitError;
    private List<MivoAddress> mivoAddressList;
    public GetMivoAddressListEvent(RetrofitError retrofitError, List<MivoAddress> mivoAddressList){
        this.retrofitError = retrofitError;
        this.mivoAddressList = mivoAddressList;
    }
    public List<MivoAddress> getAddressList(){
        return mivoAddressList;
    }
}
