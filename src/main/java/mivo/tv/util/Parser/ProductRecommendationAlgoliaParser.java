/*
 * Maps one recommendation hit to a ProductRecommendationAlgolia by reading search and objectID
 * with optString, and returns null for null input.
 */
package mivo.tv.util.Parser;

import org.json.JSONObject;

public class ProductRecommendationAlgoliaParser {


    public ProductRecommendationAlgolia parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        String search = jsonObject.optString("search");
        String objectID = jsonObject.optString("objectID");

        if(search == null || objectID == null ){
            return null;
        }
        else {
            return new ProductRecommendationAlgolia(search, objectID);
        }
    }
}
