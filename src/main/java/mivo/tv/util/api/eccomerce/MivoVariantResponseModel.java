/*
 * Puts a data list of MivoVariant entries on top of the common envelope. getData and setData read
 * and replace that list.
 */
package mivo.tv.util.api.eccomerce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import mivo.tv.ui.ecommerce.MivoVariant;
import mivo.tv.util.api.MivoRootResponseModel;

/**
 * The reply of the shop endpoints that return product variants.
 */
public class MivoVariantResponseModel extends MivoRootResponseModel {

    /**
     * Starts empty, so getData returns an empty list rather than null when the reply carries no
     * data key.
     */
    @SerializedName("data")
    @Expose
    public List<MivoVariant> data = new ArrayList<>();

    public List<MivoVariant> getData() {
        return data;
    }

    public void setData(List<MivoVariant> data) {
        this.data = data;
    }
}
