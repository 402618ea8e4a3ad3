/*
 * Carries one recommendation hit: a search string and its objectID.
 * ProductRecommendationAlgoliaParser builds it through the two-argument constructor, and the Gson
 * annotations map the same fields to the search and objectID keys.
 */
package mivo.tv.util.Parser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import mivo.tv.util.api.MivoRootResponseModel;

public class ProductRecommendationAlgolia extends MivoRootResponseModel implements Serializable {

    @Expose
    @SerializedName("search")
    private String search;

    @Expose
    @SerializedName("objectID")
    private String objectID;

    public ProductRecommendationAlgolia(String search, String objectID) {
        this.search = search;
        this.objectID = objectID;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getObjectID() {
        return objectID;
    }

    public void setObjectID(String objectID) {
        this.objectID = objectID;
    }
}
