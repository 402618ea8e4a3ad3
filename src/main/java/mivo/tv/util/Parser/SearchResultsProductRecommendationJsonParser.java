/*
 * Turns the hits array of a recommendation search response into ProductRecommendationAlgolia
 * objects, passing each hit to one shared ProductRecommendationAlgoliaParser.
 */
package mivo.tv.util.Parser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchResultsProductRecommendationJsonParser {

    private ProductRecommendationAlgoliaParser productRecommendationAlgoliaParser;

    public SearchResultsProductRecommendationJsonParser() {
        productRecommendationAlgoliaParser = new ProductRecommendationAlgoliaParser();
    }

    /**
     * Returns null when the response is null or has no hits array; otherwise it returns a list in
     * hit order. Entries that are not objects, and hits the parser rejects, are skipped, so the
     * list may be empty.
     */
    public List<ProductRecommendationAlgolia> parseResults(final JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        List<ProductRecommendationAlgolia> result = new ArrayList<>();
        final JSONArray productListArr = jsonObject.optJSONArray("hits");

        if (productListArr == null) {
            return null;
        }

        for (int i = 0; i < productListArr.length(); i++) {
            final JSONObject productListJsonObj = productListArr.optJSONObject(i);
            if (productListJsonObj == null) {
                continue;
            }
            final ProductRecommendationAlgolia productRecommendationAlgolia = productRecommendationAlgoliaParser.parse(productListJsonObj);

            if (productRecommendationAlgolia != null) {
                result.add(productRecommendationAlgolia);
            }

        }
        return result;
    }
}
