/*
 * Carries one page of talent results as video partner objects, together with the Retrofit error,
 * the page number and the category id. All four are set once by the constructor.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.util.api.main.videopartner.MivoVideoPartner;

import retrofit.RetrofitError;

public class GetMivoTalentListEvent {

    public List<MivoVideoPartner> mivoTalentList;
    public RetrofitError retrofitError;
    public int page;
    public int categoryId;

    public GetMivoTalentListEvent(RetrofitError retrofitError, List<MivoVideoPartner> mivoTalentList, int page, int categoryId) {
        this.retrofitError = retrofitError;
        this.mivoTalentList = mivoTalentList;
        this.page = page;
        this.categoryId = categoryId;
    }


    /**
     * Returns mivoTalentList, the same object that is also reachable directly as a public field.
     */
    public List<MivoVideoPartner> getMivoProductList() {
        return mivoTalentList;
    }

}
