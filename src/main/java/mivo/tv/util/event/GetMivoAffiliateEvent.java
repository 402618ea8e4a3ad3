/*
 * Wraps an affiliate response with a RetrofitError and a status string. Despite the parameter and
 * getter names, it holds one MivoAffiliateResponseModel, not a list, and getMivoAffiliateList
 * returns it.
 */
package mivo.tv.util.event;

import mivo.tv.util.api.transactionpartner.MivoAffiliateResponseModel;

import retrofit.RetrofitError;

public class GetMivoAffiliateEvent {
    public RetrofitError retrofitError;
    private MivoAffiliateResponseModel mivoAffiliate;
    public String status;
    public GetMivoAffiliateEvent(RetrofitError retrofitError, MivoAffiliateResponseModel mivoAffiliateList, String status){
        this.retrofitError = retrofitError;
        this.mivoAffiliate = mivoAffiliateList;
        this.status = status;
    }
    public MivoAffiliateResponseModel getMivoAffiliateList(){
        return mivoAffiliate;
    }
}
