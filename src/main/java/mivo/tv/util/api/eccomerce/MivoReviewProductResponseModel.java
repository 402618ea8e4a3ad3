/*
 * Combines the common envelope with a data list of MivoReviewProduct. There is no logic beyond
 * reading and replacing that list.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoReviewProduct;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return product reviews.
 */
public class MivoReviewProductResponseModel extends MivoRootResponseModel {

    /**
     * Begins as an empty list, so a reply with no data key gives zero reviews instead of null.
     */
    @SerializedName("data")
    @Expose
    public List<MivoReviewProduct> data = new ArrayList<>();

    public List<MivoReviewProduct> getData() {
        return data;
    }

    public void setData(List<MivoReviewProduct> data) {
        this.data = data;
    }
}
