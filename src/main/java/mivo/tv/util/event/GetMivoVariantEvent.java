/*
 * Carries a product variant list and any Retrofit error. Here the list comes before the error in
 * the constructor, the reverse of most of its sibling events.
 */
package mivo.tv.util.event;

import java.util.List;

import mivo.tv.ui.ecommerce.MivoVariant;

import retrofit.RetrofitError;

public class GetMivoVariantEvent {
    public List<MivoVariant> variantList;
    public RetrofitError retrofitError;

    public GetMivoVariantEvent(List<MivoVariant> variantList, RetrofitError error) {
        this.variantList = variantList;
        this.retrofitError = error;
    }
}
