/*
 * Carries a country lookup result: a public Retrofit error field and a private country response
 * model. The model is set once in the constructor and is read only through its getter.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.region.MivoCountryGeneralResponseModel;

import retrofit.RetrofitError;

public class GetMivoCountryGeneralListEvent {

    public RetrofitError retrofitError;
    private MivoCountryGeneralResponseModel MivoCountryList;

    public GetMivoCountryGeneralListEvent(RetrofitError retrofitError, MivoCountryGeneralResponseModel MivoCountryList){
        this.retrofitError = retrofitError;
        this.MivoCountryList = MivoCountryList;
    }

    public MivoCountryGeneralResponseModel getMivoCountryList(){
        return MivoCountryList;
    }

}
